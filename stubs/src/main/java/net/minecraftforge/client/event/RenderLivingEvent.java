// Stand-in for Forge's RenderLivingEvent: only what this mod calls.
package net.minecraftforge.client.event;

public class RenderLivingEvent<T extends net.minecraft.world.entity.LivingEntity, M extends net.minecraft.client.model.EntityModel<T>> extends net.minecraftforge.eventbus.api.Event {
}
