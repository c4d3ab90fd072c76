/*
 * Builds the container menu for a BombaArBlockEntity. Three slots backed by the block entity's
 * item handler are added first, then the 27 main and 9 hotbar slots of the player's inventory, so
 * indices 0-2 belong to the block and 3-38 to the player. Slot 0 takes only the two ESCAFANDRO
 * chestplate items. Slots 1 and 2 take TANQUE_OXIGENIO stacks, and each compares its "stage" with
 * the stack in the other. The shift-click handler depends on that index order, and a one-entry
 * ContainerData carries the value that getNivelArTanques reads.
 */
package com.alrero.client.gui;

import com.alrero.block.BombaArBlockEntity;
import com.alrero.common.item.ModItems;
import com.alrero.core.init.ModBlocks;
import com.alrero.core.init.ModMenuTypes;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.items.SlotItemHandler;

public class BombaArMenu extends AbstractContainerMenu {

    private final BombaArBlockEntity blockEntity;
    private final ContainerLevelAccess levelAccess;
    private final ContainerData data;

    /**
     * Used on the client: the value read from extraData selects the block entity in the level of
     * inv.f_35978_, and the data starts as a fresh one-entry SimpleContainerData that the synced
     * values fill in.
     */
    public BombaArMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
        this(id, inv, inv.f_35978_.m_9236_().m_7702_(extraData.m_130135_()), new SimpleContainerData(1));
    }

    public BombaArMenu(int id, Inventory inv, BlockEntity entity, ContainerData data) {
        super(ModMenuTypes.BOMBA_AR_MENU.get(), id);
        // The cast throws ClassCastException if the looked-up entity is any other block entity
        // type, so the block at that position must own a BombaArBlockEntity.
        this.blockEntity = (BombaArBlockEntity) entity;
        // Built from the entity's own level and position, so the validity check at the bottom is
        // tied to this block.
        this.levelAccess = ContainerLevelAccess.m_39289_(entity.m_58904_(), entity.m_58899_());
        this.data = data;

        // Block slot 0, at (24, 35); the override returns true only for
        // ESCAFANDRO_CHESTPLATE_TANQUE1 or ESCAFANDRO_CHESTPLATE_TANQUE2.
        this.m_38897_(new SlotItemHandler(blockEntity.getItemHandler(), 0, 24, 35) {
            @Override public boolean m_5857_(ItemStack stack) { return stack.m_150930_(ModItems.ESCAFANDRO_CHESTPLATE_TANQUE1.get()) || stack.m_150930_(ModItems.ESCAFANDRO_CHESTPLATE_TANQUE2.get()); }
        });

        // ===== SLOTS DE TANQUES (só aceitam tanques do mesmo estágio) =====
        this.m_38897_(new SlotItemHandler(blockEntity.getItemHandler(), 1, 81, 34) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                if (!stack.m_150930_(ModItems.TANQUE_OXIGENIO.get())) {
                    return false;
                }
                // Reads slot 2 straight from the item handler, so the comparison sees the stored
                // stack even before the menu syncs. An empty slot 2 lets any oxygen tank in.
                ItemStack outroTanque = blockEntity.getItemHandler().getStackInSlot(2);
                if (outroTanque.m_41619_()) {
                    return true;
                }
                // A stack with no "stage" entry counts as stage 1. For example, a stage-2 tank in
                // slot 2 makes an untagged tank fail here, because 1 != 2.
                int stageEste = (stack.m_41782_() && stack.m_41783_().m_128441_("stage")) ? stack.m_41783_().m_128451_("stage") : 1;
                int stageOutro = (outroTanque.m_41782_() && outroTanque.m_41783_().m_128441_("stage")) ? outroTanque.m_41783_().m_128451_("stage") : 1;
                return stageEste == stageOutro;
            }
        });

        // Mirror of slot 1 at (112, 34): it checks against slot 1, so together the two slots never
        // both hold tanks of different stages.
        this.m_38897_(new SlotItemHandler(blockEntity.getItemHandler(), 2, 112, 34) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                if (!stack.m_150930_(ModItems.TANQUE_OXIGENIO.get())) {
                    return false;
                }
                ItemStack outroTanque = blockEntity.getItemHandler().getStackInSlot(1);
                if (outroTanque.m_41619_()) {
                    return true;
                }
                int stageEste = (stack.m_41782_() && stack.m_41783_().m_128441_("stage")) ? stack.m_41783_().m_128451_("stage") : 1;
                int stageOutro = (outroTanque.m_41782_() && outroTanque.m_41783_().m_128441_("stage")) ? outroTanque.m_41783_().m_128451_("stage") : 1;
                return stageEste == stageOutro;
            }
        });

        // Must follow the three block slots; quick-move assumes that player slots start at index
        // 3.
        addInventarioDoPlayer(inv);
        // Registers the data slots for syncing. Index 0 is the only entry, and it is what
        // getNivelArTanques returns.
        this.m_38884_(data);
    }

    public int getNivelArTanques() { return data.m_6413_(0); }

    private void addInventarioDoPlayer(Inventory playerInv) {
        // Rows 0-2 map to inventory indices 9-35 and the hotbar to 0-8. For example, i = 2 and l =
        // 8 gives index 35, drawn at (152, 120); the hotbar sits lower at y = 142.
        for (int i = 0; i < 3; ++i) { for (int l = 0; l < 9; ++l) { this.m_38897_(new Slot(playerInv, l + i * 9 + 9, 8 + l * 18, 84 + i * 18)); } }
        for (int i = 0; i < 9; ++i) { this.m_38897_(new Slot(playerInv, i, 8 + i * 18, 142)); }
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        ItemStack itemstack = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(index);
        if (slot != null && slot.m_6657_()) {
            ItemStack stackInSlot = slot.m_7993_();
            itemstack = stackInSlot.m_41777_();
            // Block slots push into 3..size with the reverse flag, so they try the player slots
            // from the end of the list.
            if (index < 3) {
                if (!this.m_38903_(stackInSlot, 3, this.f_38839_.size(), true)) {
                    return ItemStack.f_41583_;
                }
            } else if (stackInSlot.m_150930_(ModItems.ESCAFANDRO_CHESTPLATE_TANQUE1.get()) || stackInSlot.m_150930_(ModItems.ESCAFANDRO_CHESTPLATE_TANQUE2.get())) {
                // Player-side chestplates target only slot 0, that is the range 0 to 1 exclusive.
                if (!this.m_38903_(stackInSlot, 0, 1, false)) return ItemStack.f_41583_;
            } else if (stackInSlot.m_150930_(ModItems.TANQUE_OXIGENIO.get())) {
                // Tanques vão para os slots 1 e 2
                if (!this.m_38903_(stackInSlot, 1, 3, false)) return ItemStack.f_41583_;
            } else {
                // Any other item from the player inventory is left in place.
                return ItemStack.f_41583_;
            }
            // The stack was shrunk in place by the move, so an emptied slot is cleared; otherwise
            // the slot is marked changed.
            if (stackInSlot.m_41619_()) {
                slot.m_5852_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }
        }
        return itemstack;
    }

    /**
     * Passes only while the block at levelAccess is still ModBlocks.BOMBA_AR.
     */
    @Override
    public boolean m_6875_(Player player) { return m_38889_(this.levelAccess, player, ModBlocks.BOMBA_AR.get()); }
}
