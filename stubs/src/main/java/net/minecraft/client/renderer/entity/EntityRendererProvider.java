// Stand-in for Minecraft's EntityRendererProvider: only what this mod calls.
package net.minecraft.client.renderer.entity;

public interface EntityRendererProvider<T extends net.minecraft.world.entity.Entity> {
}
