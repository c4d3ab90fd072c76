// Stand-in for Minecraft's FenceGateBlock: only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.WoodType;

/**
 * Fence gate with facing, open, powered and in_wall states only; unlike Minecraft's, it never
 * opens on use or redstone, and its wood type is never read.
 */
public class FenceGateBlock extends HorizontalDirectionalBlock {
    private static final BooleanProperty OPEN = BlockStateProperties.f_61446_;
    private static final BooleanProperty POWERED = BlockStateProperties.f_61448_;
    private static final BooleanProperty IN_WALL = BooleanProperty.m_61465_("in_wall");
    private final WoodType type;

    public FenceGateBlock(BlockBehaviour.Properties properties, WoodType type) {
        super(properties);
        this.type = type;
        this.m_49959_(this.m_49966_().m_61124_(OPEN, false).m_61124_(POWERED, false).m_61124_(IN_WALL, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54117_, OPEN, POWERED, IN_WALL);
    }
}
