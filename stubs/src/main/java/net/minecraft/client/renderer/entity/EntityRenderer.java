// Stand-in for Minecraft's EntityRenderer: only what this mod calls.
package net.minecraft.client.renderer.entity;

public class EntityRenderer<T extends net.minecraft.world.entity.Entity> {
}
