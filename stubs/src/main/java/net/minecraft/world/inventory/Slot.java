// Stand-in for Minecraft's Slot: only what this mod calls.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot {
    private final int f_40217_; // slot
    public final Container f_40218_; // container
    public int f_40219_; // index
    public final int f_40220_; // x
    public final int f_40221_; // y

    public Slot(Container container, int slot, int x, int y) {
        this.f_40218_ = container;
        this.f_40217_ = slot;
        this.f_40220_ = x;
        this.f_40221_ = y;
    }

    public ItemStack m_7993_() { // getItem
        return this.f_40218_.m_8020_(this.f_40217_);
    }

    public boolean m_6657_() { // hasItem
        return !this.m_7993_().m_41619_();
    }

    public void m_5852_(ItemStack stack) { // set
        this.f_40218_.m_6836_(this.f_40217_, stack);
        this.m_6654_();
    }

    public void m_269060_(ItemStack stack) { // setByPlayer
        this.m_5852_(stack);
    }

    public void m_6654_() { // setChanged
        this.f_40218_.m_6596_();
    }

    public boolean m_5857_(ItemStack stack) { // mayPlace
        return true;
    }

    public boolean m_8010_(Player player) { // mayPickup
        return true;
    }

    public int m_6641_() { // getMaxStackSize
        return this.f_40218_.m_6893_();
    }

    public int m_5866_(ItemStack stack) { // getMaxStackSize
        return Math.min(this.m_6641_(), stack.m_41741_());
    }

    public ItemStack m_6201_(int amount) { // remove
        return this.f_40218_.m_7407_(this.f_40217_, amount);
    }

    public void m_142406_(Player player, ItemStack stack) { // onTake
        this.m_6654_();
    }

    public int getSlotIndex() {
        return this.f_40217_;
    }
}
