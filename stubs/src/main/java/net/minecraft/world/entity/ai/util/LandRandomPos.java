// Stand-in for Minecraft's LandRandomPos: only what this mod calls.
package net.minecraft.world.entity.ai.util;

public class LandRandomPos {
}
