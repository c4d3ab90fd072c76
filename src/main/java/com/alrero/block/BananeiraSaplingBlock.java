/*
 * A sapling block whose only change from the standard sapling is the ground it accepts: a block
 * qualifies when its state belongs to either of two block tags. Growth is left to the tree grower
 * passed to the constructor.
 */
package com.alrero.block;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.grower.AbstractTreeGrower;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class BananeiraSaplingBlock extends SaplingBlock {

    public BananeiraSaplingBlock(AbstractTreeGrower treeGrower, BlockBehaviour.Properties properties) {
        super(treeGrower, properties);
    }

    @Override
    protected boolean m_6266_(BlockState state, BlockGetter level, BlockPos pos) {
        // Either tag is enough; this replaces the inherited ground test instead of adding to it.
        return state.m_204336_(BlockTags.f_144274_) || state.m_204336_(BlockTags.f_13029_);
    }
}
