// Stand-in for Minecraft's ContainerSynchronizer: only what the menu data sync needs.
package net.minecraft.world.inventory;

import java.util.List;

import net.minecraft.world.item.ItemStack;

/** How a server menu tells the client what its slots and data slots hold. */
public interface ContainerSynchronizer {
    void sendInitialData(AbstractContainerMenu menu, List<ItemStack> items, int[] data);

    void sendSlotChange(AbstractContainerMenu menu, int slot, ItemStack stack);

    void sendDataChange(AbstractContainerMenu menu, int id, int value);
}
