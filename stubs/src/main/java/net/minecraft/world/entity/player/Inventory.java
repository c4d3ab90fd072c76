// Stand-in for Minecraft's Inventory: only what this mod calls.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/** Slots 0-35 (0-8 the hotbar), then 4 armour slots (feet first), then the offhand: 41 in all. */
public class Inventory implements Container {
    public final List<ItemStack> f_35974_ = filled(36); // items
    public final List<ItemStack> f_35975_ = filled(4); // armor
    public final List<ItemStack> f_35976_ = filled(1); // offhand
    public int f_35977_; // selected
    public final Player f_35978_; // player

    public Inventory(Player player) {
        this.f_35978_ = player;
    }

    private static List<ItemStack> filled(int size) {
        return new ArrayList<>(Collections.nCopies(size, ItemStack.f_41583_));
    }

    private List<ItemStack> partOf(int slot) {
        if (slot < 36) {
            return this.f_35974_;
        }
        return slot < 40 ? this.f_35975_ : this.f_35976_;
    }

    private static int indexIn(int slot) {
        if (slot < 36) {
            return slot;
        }
        return slot < 40 ? slot - 36 : slot - 40;
    }

    public static final int[] f_150068_ = {0, 1, 2, 3}; // ALL_ARMOR_SLOTS

    /** A blow wears each armour piece in the given slots by a quarter of the damage, at least 1. */
    public void m_150072_(net.minecraft.world.damagesource.DamageSource source, float damage, int[] slots) { // hurtArmor
        if (damage <= 0.0F) {
            return;
        }
        int wear = Math.max(1, (int) (damage / 4.0F));
        for (int slot : slots) {
            ItemStack stack = this.f_35975_.get(slot);
            // The damage source is ignored in this stub, while Minecraft's Inventory also spares a
            // fire-resistant armour piece from fire damage.
            if (stack.m_41720_() instanceof net.minecraft.world.item.ArmorItem) {
                net.minecraft.world.entity.EquipmentSlot equipmentSlot = net.minecraft.world.entity.EquipmentSlot.m_20744_(net.minecraft.world.entity.EquipmentSlot.Type.ARMOR, slot);
                stack.m_41622_(wear, this.f_35978_, p -> p.m_21166_(equipmentSlot));
            }
        }
    }

    /** Each stack of the items, armour and offhand ticks in the player's inventory. */
    public void m_36068_() { // tick
        for (List<ItemStack> part : List.of(this.f_35974_, this.f_35975_, this.f_35976_)) {
            for (int i = 0; i < part.size(); i++) {
                part.get(i).m_41666_(this.f_35978_.m_9236_(), this.f_35978_, i, this.f_35977_ == i);
            }
        }
    }

    public ItemStack m_36056_() { // getSelected
        return this.f_35977_ >= 0 && this.f_35977_ < 9 ? this.f_35974_.get(this.f_35977_) : ItemStack.f_41583_;
    }

    @Override
    public int m_6643_() { // getContainerSize
        return 41;
    }

    @Override
    public ItemStack m_8020_(int slot) { // getItem
        if (slot < 0 || slot >= this.m_6643_()) {
            return ItemStack.f_41583_;
        }
        return this.partOf(slot).get(indexIn(slot));
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) { // setItem
        if (slot >= 0 && slot < this.m_6643_()) {
            this.partOf(slot).set(indexIn(slot), stack);
        }
    }

    @Override
    public ItemStack m_7407_(int slot, int amount) { // removeItem
        ItemStack stack = this.m_8020_(slot);
        if (stack.m_41619_() || amount <= 0) {
            return ItemStack.f_41583_;
        }
        ItemStack split = stack.m_41620_(amount);
        if (stack.m_41619_()) {
            this.m_6836_(slot, ItemStack.f_41583_);
        }
        return split;
    }

    @Override
    public ItemStack m_8016_(int slot) { // removeItemNoUpdate
        ItemStack stack = this.m_8020_(slot);
        this.m_6836_(slot, ItemStack.f_41583_);
        return stack;
    }

    public void m_36057_(ItemStack stack) { // removeItem
        for (List<ItemStack> part : List.of(this.f_35974_, this.f_35975_, this.f_35976_)) {
            for (int i = 0; i < part.size(); i++) {
                if (part.get(i) == stack) {
                    part.set(i, ItemStack.f_41583_);
                    return;
                }
            }
        }
    }

    public int m_36062_() { // getFreeSlot
        for (int i = 0; i < this.f_35974_.size(); i++) {
            if (this.f_35974_.get(i).m_41619_()) {
                return i;
            }
        }
        return -1;
    }

    /** Adds the stack to matching stacks, then to free slots; shrinks it by what fitted. */
    public boolean m_36054_(ItemStack stack) { // add
        if (stack.m_41619_()) {
            return false;
        }
        // Matching stacks are sought only in slot order 0-35 here, while Minecraft's Inventory
        // first tries the selected hotbar slot and then the offhand.
        for (ItemStack existing : this.f_35974_) {
            if (stack.m_41619_()) {
                break;
            }
            if (!existing.m_41619_() && ItemStack.m_150942_(existing, stack) && existing.m_41613_() < existing.m_41741_()) {
                int move = Math.min(stack.m_41613_(), existing.m_41741_() - existing.m_41613_());
                existing.m_41769_(move);
                stack.m_41774_(move);
            }
        }
        while (!stack.m_41619_()) {
            int free = this.m_36062_();
            if (free < 0) {
                return false;
            }
            this.f_35974_.set(free, stack.m_41620_(Math.min(stack.m_41613_(), stack.m_41741_())));
        }
        return true;
    }

    public boolean m_36063_(ItemStack stack) { // contains
        for (List<ItemStack> part : List.of(this.f_35974_, this.f_35975_, this.f_35976_)) {
            for (ItemStack s : part) {
                if (!s.m_41619_() && ItemStack.m_150942_(s, stack)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean m_7983_() { // isEmpty
        for (int i = 0; i < this.m_6643_(); i++) {
            if (!this.m_8020_(i).m_41619_()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void m_6211_() { // clearContent
        for (int i = 0; i < this.m_6643_(); i++) {
            this.m_6836_(i, ItemStack.f_41583_);
        }
    }

    /**
     * setChanged does nothing in this stub, while Minecraft's Inventory counts each change.
     */
    @Override
    public void m_6596_() { // setChanged
    }

    @Override
    public boolean m_6542_(Player player) { // stillValid
        // Only the owning player passes in this stub, while Minecraft's Inventory accepts any
        // player within 8 blocks of an owner that is not removed.
        return player == this.f_35978_;
    }
}
