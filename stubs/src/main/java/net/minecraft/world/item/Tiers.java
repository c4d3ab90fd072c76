// Stand-in for Minecraft's Tiers: only what this mod calls.
package net.minecraft.world.item;

public enum Tiers {
    ;
}
