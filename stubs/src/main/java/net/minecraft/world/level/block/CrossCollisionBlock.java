// Stand-in for Minecraft's CrossCollisionBlock: only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class CrossCollisionBlock extends Block implements SimpleWaterloggedBlock {
    private static final BooleanProperty NORTH = BooleanProperty.m_61465_("north");
    private static final BooleanProperty EAST = BooleanProperty.m_61465_("east");
    private static final BooleanProperty SOUTH = BooleanProperty.m_61465_("south");
    private static final BooleanProperty WEST = BooleanProperty.m_61465_("west");
    private static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;

    protected CrossCollisionBlock(float nodeWidth, float extensionWidth, float nodeHeight, float extensionHeight,
            float collisionHeight, BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(NORTH, EAST, SOUTH, WEST, WATERLOGGED);
    }
}
