// Stand-in for Minecraft's SkullBlock: only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/**
 * Unlike Minecraft's SkullBlock, the constructor takes no skull type, and placement does not set
 * the rotation from the player's facing.
 */
public class SkullBlock extends Block {
    public static final IntegerProperty f_56314_ = IntegerProperty.m_61631_("rotation", 0, 15); // ROTATION

    public SkullBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.m_49959_(this.m_49966_().m_61124_(f_56314_, 0));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_56314_);
    }
}
