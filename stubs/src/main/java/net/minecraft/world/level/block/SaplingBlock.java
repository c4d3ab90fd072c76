// Stand-in for Minecraft's SaplingBlock: only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.grower.AbstractTreeGrower;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/** Random ticks (1 in 7, in light) and bone meal (45 %) advance the stage; past the last one the tree grows. */
public class SaplingBlock extends BushBlock implements BonemealableBlock {
    private static final IntegerProperty STAGE = IntegerProperty.m_61631_("stage", 0, 1);
    private final AbstractTreeGrower treeGrower;

    public SaplingBlock(AbstractTreeGrower treeGrower, BlockBehaviour.Properties properties) {
        super(properties);
        this.treeGrower = treeGrower;
        this.m_49959_(this.m_49966_().m_61124_(STAGE, 0));
    }

    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) { // randomTick
        if (level.m_46803_(pos.m_7494_()) >= 9 && random.m_188503_(7) == 0) {
            this.m_222000_(level, pos, state, random);
        }
    }

    /**
     * The first step sets stage 1; the next grows the tree. The stand-in has no chunk generator
     * (terrain generation stays plain), and the tree feature needs none.
     */
    public void m_222000_(ServerLevel level, BlockPos pos, BlockState state, RandomSource random) { // advanceTree
        if (state.m_61143_(STAGE) == 0) {
            level.m_7731_(pos, state.m_61122_(STAGE), 4);
        } else {
            this.treeGrower.m_213817_(level, null, pos, state, random);
        }
    }

    @Override
    public boolean m_214167_(Level level, RandomSource random, BlockPos pos, BlockState state) { // isBonemealSuccess
        return level.f_46441_.m_188501_() < 0.45F;
    }

    @Override
    public void m_214148_(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) { // performBonemeal
        this.m_222000_(level, pos, state, random);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(STAGE);
    }
}
