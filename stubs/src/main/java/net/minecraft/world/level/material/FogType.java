// Stand-in for Minecraft's FogType: only what this mod calls.
package net.minecraft.world.level.material;

public enum FogType {
    LAVA,
    WATER,
    POWDER_SNOW,
    NONE
}
