package com.alrero.block;

import com.alrero.common.entity.EstatuaRutiaBlockEntity;
import com.alrero.core.init.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

import org.jetbrains.annotations.Nullable;

/**
 * Base of the Rutia statue. The model is drawn by the block entity renderer; the block above it
 * is an ESTATUA_RUTIA_PARTE, placed and removed together with this one.
 */
public class EstatuaRutiaBlock extends BaseEntityBlock {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

    public EstatuaRutiaBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // Drawing is left to the GeckoLib block entity renderer.
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // The statue needs room for its part above; without it the placement is refused.
        BlockPos above = context.m_8083_().m_7494_();
        if (!context.m_43725_().m_8055_(above).m_60629_(context)) {
            return null;
        }
        return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        super.m_6402_(level, pos, state, placer, stack);
        if (!level.f_46443_) {
            level.m_7731_(pos.m_7494_(), ModBlocks.ESTATUA_RUTIA_PARTE.get().m_49966_(), 3);
        }
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // When the statue goes away its part goes too. The part is removed without drops; the
        // statue itself drops as usual.
        if (!state.m_60713_(newState.m_60734_())) {
            BlockPos above = pos.m_7494_();
            if (level.m_8055_(above).m_60713_(ModBlocks.ESTATUA_RUTIA_PARTE.get())) {
                level.m_7471_(above, false);
            }
        }
        super.m_6810_(state, level, pos, newState, isMoving);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new EstatuaRutiaBlockEntity(pos, state);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING);
    }
}
