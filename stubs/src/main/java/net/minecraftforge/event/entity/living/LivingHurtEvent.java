// Stand-in for Forge's LivingHurtEvent: only what this mod calls.
package net.minecraftforge.event.entity.living;

public class LivingHurtEvent extends LivingEvent {
}
