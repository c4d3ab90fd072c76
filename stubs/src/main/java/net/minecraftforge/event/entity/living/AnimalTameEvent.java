// Stand-in for Forge's AnimalTameEvent: only what this mod calls.
package net.minecraftforge.event.entity.living;

public class AnimalTameEvent extends LivingEvent {
}
