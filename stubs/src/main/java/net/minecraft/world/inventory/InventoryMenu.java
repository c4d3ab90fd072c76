// Stand-in for Minecraft's InventoryMenu: only what this mod calls.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** The player's own inventory menu: one slot per inventory slot, no crafting grid. */
public class InventoryMenu extends AbstractContainerMenu {
    public final boolean f_39811_; // active
    private final Player owner;

    public InventoryMenu(Inventory inventory, boolean active, Player owner) {
        super(null, 0);
        this.f_39811_ = active;
        this.owner = owner;
        for (int i = 0; i < inventory.m_6643_(); i++) {
            this.m_38897_(new Slot(inventory, i, 0, 0));
        }
    }

    @Override
    public ItemStack m_7648_(Player player, int index) { // quickMoveStack
        return ItemStack.f_41583_;
    }

    @Override
    public boolean m_6875_(Player player) { // stillValid
        return true;
    }
}
