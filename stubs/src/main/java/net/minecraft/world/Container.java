// Stand-in for Minecraft's Container: only what this mod calls.
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Every method has a default body here, so an implementer may leave out size, getItem, setItem,
 * setChanged, stillValid and the rest; in Minecraft's Container those are abstract.
 */
public interface Container {
    int f_146642_ = 64; // LARGE_MAX_STACK_SIZE

    default int m_6643_() { // getContainerSize
        return 0;
    }

    default boolean m_7983_() { // isEmpty
        for (int i = 0; i < this.m_6643_(); i++) {
            if (!this.m_8020_(i).m_41619_()) {
                return false;
            }
        }
        return true;
    }

    default ItemStack m_8020_(int slot) { // getItem
        return ItemStack.f_41583_;
    }

    default ItemStack m_7407_(int slot, int amount) { // removeItem
        ItemStack stack = this.m_8020_(slot);
        if (stack.m_41619_() || amount <= 0) {
            return ItemStack.f_41583_;
        }
        ItemStack split = stack.m_41620_(amount);
        this.m_6596_();
        return split;
    }

    default ItemStack m_8016_(int slot) { // removeItemNoUpdate
        ItemStack stack = this.m_8020_(slot);
        this.m_6836_(slot, ItemStack.f_41583_);
        return stack;
    }

    default void m_6836_(int slot, ItemStack stack) { // setItem
    }

    default int m_6893_() { // getMaxStackSize
        return f_146642_;
    }

    default void m_6596_() { // setChanged
    }

    default boolean m_6542_(Player player) { // stillValid
        return true;
    }

    default void m_6211_() { // clearContent
        for (int i = 0; i < this.m_6643_(); i++) {
            this.m_6836_(i, ItemStack.f_41583_);
        }
    }

    default boolean m_7013_(int slot, ItemStack stack) { // canPlaceItem
        return true;
    }
}
