// Stand-in for Minecraft's ChestBlockEntity: only what this mod calls.
package net.minecraft.world.level.block.entity;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Unlike Minecraft's chest, this stub counts no openers and plays no lid sound or animation, since
 * startOpen and stopOpen stay the empty base ones.
 */
public class ChestBlockEntity extends RandomizableContainerBlockEntity {
    static final BlockEntityType<ChestBlockEntity> CHEST_TYPE =
            new BlockEntityType<>(ChestBlockEntity::new, Set.of(Blocks.f_50087_), null);

    private NonNullList<ItemStack> items = NonNullList.m_122780_(27, ItemStack.f_41583_);

    protected ChestBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    public ChestBlockEntity(BlockPos pos, BlockState state) {
        this(CHEST_TYPE, pos, state);
    }

    @Override
    public int m_6643_() {
        return 27;
    }

    @Override
    protected NonNullList<ItemStack> m_7086_() {
        return this.items;
    }

    @Override
    protected void m_6520_(NonNullList<ItemStack> items) {
        this.items = items;
    }

    @Override
    protected Component m_6820_() {
        return Component.m_237115_("container.chest");
    }

    /** The items are read from the tag unless it names a loot table. */
    @Override
    public void m_142466_(CompoundTag tag) { // load
        super.m_142466_(tag);
        this.items = NonNullList.m_122780_(this.m_6643_(), ItemStack.f_41583_);
        if (!this.m_59631_(tag)) {
            ContainerHelper.m_18980_(tag, this.items);
        }
    }

    /** The loot table, or else the items, are written to the tag. */
    @Override
    protected void m_183515_(CompoundTag tag) { // saveAdditional
        super.m_183515_(tag);
        if (!this.m_59634_(tag)) {
            ContainerHelper.m_18973_(tag, this.items);
        }
    }

    @Override
    protected AbstractContainerMenu m_6555_(int id, Inventory inventory) {
        return ChestMenu.m_39237_(id, inventory, this);
    }
}
