// Stand-in for Minecraft's BaseContainerBlockEntity: only what this mod calls.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BaseContainerBlockEntity extends BlockEntity implements Container, MenuProvider {
    private Component name;

    protected BaseContainerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    public void m_58638_(Component name) { // setCustomName
        this.name = name;
    }

    public Component m_7755_() { // getName
        return this.name != null ? this.name : this.m_6820_();
    }

    public Component m_5446_() { // getDisplayName
        return this.m_7755_();
    }

    public Component m_7770_() { // getCustomName
        return this.name;
    }

    protected abstract Component m_6820_(); // getDefaultName

    /**
     * Minecraft returns null here for a locked container whose key the player lacks; this stub has
     * no lock and always builds the menu.
     */
    public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) { // createMenu
        return this.m_6555_(id, inventory);
    }

    protected abstract AbstractContainerMenu m_6555_(int id, Inventory inventory); // createMenu

    public abstract int m_6643_(); // getContainerSize

    public abstract boolean m_7983_(); // isEmpty

    public abstract net.minecraft.world.item.ItemStack m_8020_(int slot); // getItem

    public abstract net.minecraft.world.item.ItemStack m_7407_(int slot, int amount); // removeItem

    public abstract net.minecraft.world.item.ItemStack m_8016_(int slot); // removeItemNoUpdate

    public abstract void m_6836_(int slot, net.minecraft.world.item.ItemStack stack); // setItem

    /**
     * Minecraft also requires the player within reach and the block entity still in place in its
     * level; this stub ignores the player.
     */
    public boolean m_6542_(Player player) { // stillValid
        return !this.m_58901_();
    }

    public abstract void m_6211_(); // clearContent

    public void m_5856_(Player player) { // startOpen
    }

    public void m_5785_(Player player) { // stopOpen
    }

    public int m_6893_() { // getMaxStackSize
        return 64;
    }
}
