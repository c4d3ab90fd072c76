// Stand-in for Minecraft's GameRules: only what this mod calls.
package net.minecraft.world.level;

public class GameRules {
}
