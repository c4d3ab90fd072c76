// Stand-in for Minecraft's HumanoidMobRenderer: only what this mod calls.
package net.minecraft.client.renderer.entity;

public class HumanoidMobRenderer<T extends net.minecraft.world.entity.Mob, M extends net.minecraft.client.model.HumanoidModel<T>> extends MobRenderer<T,M> {
}
