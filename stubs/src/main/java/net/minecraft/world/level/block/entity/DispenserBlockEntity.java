// Stand-in for Minecraft's DispenserBlockEntity: only what this mod calls.
package net.minecraft.world.level.block.entity;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Keeps the dispenser's nine slots in a list that m_6520_ swaps and m_7086_ reads. Its m_6555_
 * gives null here, where Minecraft builds a DispenserMenu.
 */
public class DispenserBlockEntity extends RandomizableContainerBlockEntity {
    static final BlockEntityType<DispenserBlockEntity> DISPENSER_TYPE =
            new BlockEntityType<>(DispenserBlockEntity::new, Set.of(Blocks.f_50061_), null);

    private NonNullList<ItemStack> items = NonNullList.m_122780_(9, ItemStack.f_41583_);

    protected DispenserBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    public DispenserBlockEntity(BlockPos pos, BlockState state) {
        this(DISPENSER_TYPE, pos, state);
    }

    @Override
    public int m_6643_() {
        return 9;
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
        return Component.m_237115_("container.dispenser");
    }

    @Override
    protected AbstractContainerMenu m_6555_(int id, Inventory inventory) {
        // The dispenser's own menu is not part of the stand-in.
        return null;
    }
}
