// Stand-in for Minecraft's InteractionResult: only what this mod calls.
package net.minecraft.world;

public enum InteractionResult {
    ;
}
