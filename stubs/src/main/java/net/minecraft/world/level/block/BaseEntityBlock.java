// Stand-in for Minecraft's BaseEntityBlock: only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BaseEntityBlock extends Block implements EntityBlock {
    protected BaseEntityBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.INVISIBLE;
    }

    @Override
    public boolean m_8133_(BlockState state, Level level, BlockPos pos, int id, int param) { // triggerEvent
        super.m_8133_(state, level, pos, id, param);
        BlockEntity blockEntity = level.m_7702_(pos);
        return blockEntity != null && blockEntity.m_7531_(id, param);
    }

    @Override
    public MenuProvider m_7246_(BlockState state, Level level, BlockPos pos) { // getMenuProvider
        BlockEntity blockEntity = level.m_7702_(pos);
        return blockEntity instanceof MenuProvider provider ? provider : null;
    }

    @SuppressWarnings("unchecked")
    protected static <E extends BlockEntity, A extends BlockEntity> BlockEntityTicker<A> m_152132_(
            BlockEntityType<A> actual, BlockEntityType<E> expected, BlockEntityTicker<? super E> ticker) { // createTickerHelper
        return expected == actual ? (BlockEntityTicker<A>) ticker : null;
    }
}
