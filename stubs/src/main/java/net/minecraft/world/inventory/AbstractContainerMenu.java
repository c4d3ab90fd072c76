// Stand-in for Minecraft's AbstractContainerMenu: only what this mod calls.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> f_38839_ = NonNullList.m_122779_(); // slots
    /** One entry a data slot, numbered across the added ContainerData as the game numbers them. */
    private final List<DataSlotRef> dataSlots = new ArrayList<>();
    private final List<ItemStack> remoteSlots = new ArrayList<>();
    private int[] remoteData = new int[0];
    @Nullable
    private ContainerSynchronizer synchronizer;
    private final MenuType<?> f_38843_; // menuType
    public final int f_38840_; // containerId

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.f_38843_ = menuType;
        this.f_38840_ = containerId;
    }

    public MenuType<?> m_6772_() { // getType
        return this.f_38843_;
    }

    protected Slot m_38897_(Slot slot) { // addSlot
        slot.f_40219_ = this.f_38839_.size();
        this.f_38839_.add(slot);
        return slot;
    }

    protected void m_38884_(ContainerData data) { // addDataSlots
        for (int i = 0; i < data.m_6499_(); i++) {
            this.dataSlots.add(new DataSlotRef(data, i));
        }
    }

    private record DataSlotRef(ContainerData data, int index) {
        int get() {
            return this.data.m_6413_(this.index);
        }
    }

    public Slot m_38853_(int index) { // getSlot
        return this.f_38839_.get(index);
    }

    public abstract ItemStack m_7648_(Player player, int index); // quickMoveStack

    public abstract boolean m_6875_(Player player); // stillValid

    public void m_6877_(Player player) { // removed
    }

    /** The server side: from now on the client hears of this menu's slots and data, starting with all of them. */
    public void setSynchronizer(ContainerSynchronizer synchronizer) {
        this.synchronizer = synchronizer;
        this.remoteSlots.clear();
        for (Slot slot : this.f_38839_) {
            this.remoteSlots.add(slot.m_7993_().m_41777_());
        }
        this.remoteData = new int[this.dataSlots.size()];
        for (int id = 0; id < this.remoteData.length; id++) {
            this.remoteData[id] = this.dataSlots.get(id).get();
        }
        synchronizer.sendInitialData(this, new ArrayList<>(this.remoteSlots), this.remoteData.clone());
    }

    /** Sends the client each slot and data slot that changed since it was last told. */
    public void m_38946_() { // broadcastChanges
        if (this.synchronizer == null) {
            return;
        }
        for (int i = 0; i < this.f_38839_.size(); i++) {
            ItemStack stack = this.f_38839_.get(i).m_7993_();
            if (!ItemStack.m_41728_(this.remoteSlots.get(i), stack)) {
                this.remoteSlots.set(i, stack.m_41777_());
                this.synchronizer.sendSlotChange(this, i, stack.m_41777_());
            }
        }
        for (int id = 0; id < this.remoteData.length; id++) {
            int value = this.dataSlots.get(id).get();
            if (value != this.remoteData[id]) {
                this.remoteData[id] = value;
                this.synchronizer.sendDataChange(this, id, value);
            }
        }
    }

    /** The client side: a slot's contents as the server sent them. */
    public void setItem(int slot, ItemStack stack) {
        this.m_38853_(slot).m_5852_(stack);
    }

    /** The client side: a data slot's value as the server sent it. */
    public void m_7511_(int id, int value) { // setData
        DataSlotRef slot = this.dataSlots.get(id);
        slot.data().m_8050_(slot.index(), value);
    }

    protected static boolean m_38889_(ContainerLevelAccess access, Player player, Block block) { // stillValid
        return access.m_39299_((level, pos) -> level.m_8055_(pos).m_60713_(block)
                && player.m_20275_(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D) <= 64.0D, true);
    }

    protected boolean m_38903_(ItemStack stack, int startIndex, int endIndex, boolean reverse) { // moveItemStackTo
        boolean moved = false;
        if (stack.m_41753_()) {
            int i = reverse ? endIndex - 1 : startIndex;
            while (!stack.m_41619_() && (reverse ? i >= startIndex : i < endIndex)) {
                Slot slot = this.f_38839_.get(i);
                ItemStack there = slot.m_7993_();
                if (!there.m_41619_() && ItemStack.m_150942_(stack, there)) {
                    int max = slot.m_5866_(stack);
                    int total = there.m_41613_() + stack.m_41613_();
                    if (total <= max) {
                        stack.m_41764_(0);
                        there.m_41764_(total);
                        slot.m_6654_();
                        moved = true;
                    } else if (there.m_41613_() < max) {
                        stack.m_41774_(max - there.m_41613_());
                        there.m_41764_(max);
                        slot.m_6654_();
                        moved = true;
                    }
                }
                i += reverse ? -1 : 1;
            }
        }
        if (!stack.m_41619_()) {
            int i = reverse ? endIndex - 1 : startIndex;
            while (reverse ? i >= startIndex : i < endIndex) {
                Slot slot = this.f_38839_.get(i);
                if (slot.m_7993_().m_41619_() && slot.m_5857_(stack)) {
                    int max = slot.m_5866_(stack);
                    // The item's own stack size caps this too; Minecraft caps only by the slot's
                    // getMaxStackSize() and places through setByPlayer.
                    slot.m_5852_(stack.m_41620_(Math.min(stack.m_41613_(), max)));
                    slot.m_6654_();
                    moved = true;
                    break;
                }
                i += reverse ? -1 : 1;
            }
        }
        return moved;
    }
}
