// Stand-in for Minecraft's PlayerModel: only what this mod calls.
package net.minecraft.client.model;

public class PlayerModel<T extends net.minecraft.world.entity.LivingEntity> extends HumanoidModel<T> {
}
