// Stand-in for Minecraft's EntitySelector: only what this mod calls.
package net.minecraft.world.entity;

public interface EntitySelector {
}
