package com.alrero.block;

import com.alrero.core.init.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The upper part of the Rutia statue. It has no look of its own (the statue's renderer draws the
 * whole figure) and no loot; it gives the statue its height for collision, for the worshippers'
 * searches and for the protection events, which treat it as the statue. Breaking it breaks the
 * statue below, which drops the statue item.
 */
public class EstatuaRutiaPartBlock extends Block {

    public EstatuaRutiaPartBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.INVISIBLE;
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // The statue below goes with its part, unless it is already being removed (then the cell
        // below no longer holds it).
        if (!state.m_60713_(newState.m_60734_())) {
            BlockPos below = pos.m_7495_();
            if (level.m_8055_(below).m_60713_(ModBlocks.ESTATUA_RUTIA.get())) {
                level.m_46961_(below, true);
            }
        }
        super.m_6810_(state, level, pos, newState, isMoving);
    }

    @Override
    public ItemStack m_7397_(BlockGetter level, BlockPos pos, BlockState state) {
        // Picking the part gives the statue, the only form a player can hold.
        return new ItemStack(ModBlocks.ESTATUA_RUTIA.get());
    }
}
