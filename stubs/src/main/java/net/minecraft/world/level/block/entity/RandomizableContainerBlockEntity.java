// Stand-in for Minecraft's RandomizableContainerBlockEntity: only what this mod calls.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootContext;

/**
 * Holds an optional loot table and seed that m_59640_ rolls into the slots once, when the
 * container is opened through m_7208_, and that m_59631_ and m_59634_ read and write as tags.
 */
public abstract class RandomizableContainerBlockEntity extends BaseContainerBlockEntity {
    protected ResourceLocation f_59605_; // lootTable
    protected long f_59606_; // lootTableSeed

    protected RandomizableContainerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    protected abstract NonNullList<ItemStack> m_7086_(); // getItems

    protected abstract void m_6520_(NonNullList<ItemStack> items); // setItems

    public void m_59626_(ResourceLocation lootTable, long seed) { // setLootTable
        this.f_59605_ = lootTable;
        this.f_59606_ = seed;
    }

    /**
     * The container's loot table, if it has one, fills it once on the server and is then dropped:
     * a seed of 0 rolls with the level's random source, any other seed with its own.
     */
    public void m_59640_(Player player) { // unpackLootTable
        // The player argument goes unused here, whereas Minecraft puts the player and position
        // into the loot context.
        if (this.f_59605_ != null && this.f_58857_ instanceof ServerLevel level) {
            ResourceLocation table = this.f_59605_;
            this.f_59605_ = null;
            RandomSource random = this.f_59606_ == 0L ? level.f_46441_ : RandomSource.m_216335_(this.f_59606_);
            level.m_7654_().m_278653_().m_278676_(table).fill(this, new LootContext(random, null));
            this.m_6596_();
        }
    }

    /** A player opening the container unpacks its loot table first. */
    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) { // createMenu
        this.m_59640_(player);
        return super.m_7208_(id, inventory, player);
    }

    protected boolean m_59631_(CompoundTag tag) { // tryLoadLootTable
        if (tag.m_128425_("LootTable", 8)) {
            this.f_59605_ = new ResourceLocation(tag.m_128461_("LootTable"));
            this.f_59606_ = tag.m_128454_("LootTableSeed");
            return true;
        }
        return false;
    }

    protected boolean m_59634_(CompoundTag tag) { // trySaveLootTable
        if (this.f_59605_ == null) {
            return false;
        }
        tag.m_128359_("LootTable", this.f_59605_.toString());
        if (this.f_59606_ != 0L) {
            tag.m_128356_("LootTableSeed", this.f_59606_);
        }
        return true;
    }

    @Override
    public boolean m_7983_() {
        // Minecraft unpacks a pending loot table before this check and before m_8020_, m_7407_,
        // m_8016_ and m_6211_; here only m_7208_ does, so an unopened container with a table reads
        // as empty.
        for (ItemStack stack : this.m_7086_()) {
            if (!stack.m_41619_()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return this.m_7086_().get(slot);
    }

    @Override
    public ItemStack m_7407_(int slot, int amount) {
        NonNullList<ItemStack> items = this.m_7086_();
        if (slot < 0 || slot >= items.size() || items.get(slot).m_41619_() || amount <= 0) {
            return ItemStack.f_41583_;
        }
        ItemStack taken = items.get(slot).m_41620_(amount);
        if (!taken.m_41619_()) {
            this.m_6596_();
        }
        return taken;
    }

    @Override
    public ItemStack m_8016_(int slot) {
        NonNullList<ItemStack> items = this.m_7086_();
        if (slot < 0 || slot >= items.size()) {
            return ItemStack.f_41583_;
        }
        ItemStack old = items.get(slot);
        items.set(slot, ItemStack.f_41583_);
        return old;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        // Minecraft also cuts the stack down to the container's maximum stack size; this stub
        // stores it as given.
        this.m_7086_().set(slot, stack);
        this.m_6596_();
    }

    @Override
    public void m_6211_() {
        NonNullList<ItemStack> items = this.m_7086_();
        for (int i = 0; i < items.size(); i++) {
            items.set(i, ItemStack.f_41583_);
        }
    }
}
