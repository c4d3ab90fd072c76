// Stand-in for Minecraft's DoublePlantBlock: only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;

/**
 * Two-block plant that, unlike Minecraft's, only holds the half state and places or removes no
 * upper half.
 */
public class DoublePlantBlock extends BushBlock {
    public static final EnumProperty<DoubleBlockHalf> f_52858_ = EnumProperty.m_61587_("half", DoubleBlockHalf.class); // HALF

    public DoublePlantBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.m_49959_(this.m_49966_().m_61124_(f_52858_, DoubleBlockHalf.LOWER));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_52858_);
    }
}
