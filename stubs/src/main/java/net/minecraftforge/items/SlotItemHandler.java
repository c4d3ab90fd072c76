// Stand-in for Forge's SlotItemHandler: only what this mod calls.
package net.minecraftforge.items;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/** A menu slot backed by one slot of an item handler instead of a container. */
public class SlotItemHandler extends Slot {
    private final IItemHandler itemHandler;
    private final int index;

    public SlotItemHandler(IItemHandler itemHandler, int index, int xPosition, int yPosition) {
        super(null, index, xPosition, yPosition);
        this.itemHandler = itemHandler;
        this.index = index;
    }

    @Override
    public boolean m_5857_(ItemStack stack) { // mayPlace
        return !stack.m_41619_() && itemHandler.isItemValid(index, stack);
    }

    @Override
    public ItemStack m_7993_() { // getItem
        return itemHandler.getStackInSlot(index);
    }

    @Override
    public void m_5852_(ItemStack stack) { // set
        ((IItemHandlerModifiable) itemHandler).setStackInSlot(index, stack);
        this.m_6654_();
    }

    @Override
    public void m_6654_() { // setChanged
    }

    @Override
    public int m_6641_() { // getMaxStackSize
        return itemHandler.getSlotLimit(index);
    }

    @Override
    public boolean m_8010_(Player player) { // mayPickup
        return !itemHandler.extractItem(index, 1, true).m_41619_();
    }

    @Override
    public ItemStack m_6201_(int amount) { // remove
        return itemHandler.extractItem(index, amount, false);
    }

    public IItemHandler getItemHandler() {
        return itemHandler;
    }
}
