// Stand-in for Minecraft's AbstractContainerMenu: only what this mod calls.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> f_38839_ = NonNullList.m_122779_(); // slots
    private final List<ContainerData> dataSlots = new ArrayList<>();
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
        this.dataSlots.add(data);
    }

    public Slot m_38853_(int index) { // getSlot
        return this.f_38839_.get(index);
    }

    public abstract ItemStack m_7648_(Player player, int index); // quickMoveStack

    public abstract boolean m_6875_(Player player); // stillValid

    public void m_6877_(Player player) { // removed
    }

    public void m_38946_() { // broadcastChanges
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
