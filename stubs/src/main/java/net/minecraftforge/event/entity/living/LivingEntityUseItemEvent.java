// Stand-in for Forge's LivingEntityUseItemEvent: only what this mod calls.
package net.minecraftforge.event.entity.living;

public class LivingEntityUseItemEvent extends LivingEvent {
}
