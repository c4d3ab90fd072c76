// Stand-in for Minecraft's EntityModel: only what this mod calls.
package net.minecraft.client.model;

public class EntityModel<T extends net.minecraft.world.entity.Entity> {
}
