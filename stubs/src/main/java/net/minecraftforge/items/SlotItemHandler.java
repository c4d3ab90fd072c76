// Stand-in for Forge's SlotItemHandler: only what this mod calls.
package net.minecraftforge.items;

import net.minecraft.world.inventory.Slot;
public class SlotItemHandler extends Slot {
}
