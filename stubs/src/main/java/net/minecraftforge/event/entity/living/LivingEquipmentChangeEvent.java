// Stand-in for Forge's LivingEquipmentChangeEvent: only what this mod calls.
package net.minecraftforge.event.entity.living;

public class LivingEquipmentChangeEvent extends LivingEvent {
}
