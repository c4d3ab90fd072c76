// Stand-in for Minecraft's DamageTypes: only what this mod calls.
package net.minecraft.world.damagesource;

public class DamageTypes {
}
