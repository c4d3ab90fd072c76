// Stand-in for Minecraft's ChestMenu: only what this mod calls.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.SimpleContainer;

public class ChestMenu extends AbstractContainerMenu {
    private final Container container;
    private final int containerRows;

    public ChestMenu(MenuType<?> type, int id, Inventory inventory, Container container, int rows) {
        super(type, id);
        this.container = container;
        this.containerRows = rows;
        // Unlike Minecraft, there is no container size check and no startOpen call here.
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < 9; col++) {
                this.m_38897_(new Slot(container, col + row * 9, 8 + col * 18, 18 + row * 18));
            }
        }
        // Player rows start at y 103 and the hotbar at 161 whatever the rows; Minecraft shifts
        // both by (rows - 4) * 18, to 85 and 143 for three.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                this.m_38897_(new Slot(inventory, col + row * 9 + 9, 8 + col * 18, 103 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            this.m_38897_(new Slot(inventory, col, 8 + col * 18, 161));
        }
    }

    public static ChestMenu m_39237_(int id, Inventory inventory) { // threeRows
        return new ChestMenu(MenuType.f_39959_, id, inventory, new SimpleContainer(27), 3);
    }

    public static ChestMenu m_39237_(int id, Inventory inventory, Container container) { // threeRows
        return new ChestMenu(MenuType.f_39959_, id, inventory, container, 3);
    }

    public Container m_39261_() { // getContainer
        return this.container;
    }

    public int m_39265_() { // getRowCount
        return this.containerRows;
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        ItemStack result = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(index);
        if (slot.m_6657_()) {
            ItemStack stack = slot.m_7993_();
            result = stack.m_41777_();
            int containerSlots = this.containerRows * 9;
            if (index < containerSlots) {
                if (!this.m_38903_(stack, containerSlots, this.f_38839_.size(), true)) {
                    return ItemStack.f_41583_;
                }
            } else if (!this.m_38903_(stack, 0, containerSlots, false)) {
                return ItemStack.f_41583_;
            }
            if (stack.m_41619_()) {
                slot.m_5852_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }
        }
        return result;
    }

    @Override
    public boolean m_6875_(Player player) {
        return this.container.m_6542_(player);
    }
}
