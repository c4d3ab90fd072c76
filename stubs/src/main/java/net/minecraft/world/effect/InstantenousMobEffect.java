// Stand-in for Minecraft's InstantenousMobEffect: only what this mod calls.
package net.minecraft.world.effect;

public class InstantenousMobEffect extends MobEffect {
}
