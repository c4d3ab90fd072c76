// Stand-in for Minecraft's AgeableListModel: only what this mod calls.
package net.minecraft.client.model;

public abstract class AgeableListModel<T extends net.minecraft.world.entity.Entity> extends EntityModel<T> {
}
