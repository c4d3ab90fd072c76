// Stand-in for Minecraft's CrossCollisionBlock: only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Fences and iron bars build their outline and collision shapes from a central post plus an arm
 * toward each side whose north, east, south or west flag is set.
 */
public class CrossCollisionBlock extends Block implements SimpleWaterloggedBlock {
    private static final BooleanProperty NORTH = BooleanProperty.m_61465_("north");
    private static final BooleanProperty EAST = BooleanProperty.m_61465_("east");
    private static final BooleanProperty SOUTH = BooleanProperty.m_61465_("south");
    private static final BooleanProperty WEST = BooleanProperty.m_61465_("west");
    private static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;

    private final float nodeWidth;
    private final float extensionWidth;
    private final float nodeHeight;
    private final float collisionHeight;

    /**
     * extensionHeight is accepted but never stored, so each arm here is as tall as the post, while
     * Minecraft's outline arms rise only to extensionHeight.
     */
    protected CrossCollisionBlock(float nodeWidth, float extensionWidth, float nodeHeight, float extensionHeight,
            float collisionHeight, BlockBehaviour.Properties properties) {
        super(properties);
        this.nodeWidth = nodeWidth;
        this.extensionWidth = extensionWidth;
        this.nodeHeight = nodeHeight;
        this.collisionHeight = collisionHeight;
    }

    /** The post in the middle, with an arm toward each side it connects to (sizes in pixels). */
    private VoxelShape shape(BlockState state, float height) {
        float n = 8.0F - this.nodeWidth, m = 8.0F + this.nodeWidth, e = 8.0F - this.extensionWidth, f = 8.0F + this.extensionWidth;
        VoxelShape shape = Block.m_49796_(n, 0.0D, n, m, height, m);
        if (state.m_61143_(NORTH)) shape = Shapes.m_83110_(shape, Block.m_49796_(e, 0.0D, 0.0D, f, height, n));
        if (state.m_61143_(SOUTH)) shape = Shapes.m_83110_(shape, Block.m_49796_(e, 0.0D, m, f, height, 16.0D));
        if (state.m_61143_(WEST)) shape = Shapes.m_83110_(shape, Block.m_49796_(0.0D, 0.0D, e, n, height, f));
        if (state.m_61143_(EAST)) shape = Shapes.m_83110_(shape, Block.m_49796_(m, 0.0D, e, 16.0D, height, f));
        return shape;
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { // getShape
        return this.shape(state, this.nodeHeight);
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { // getCollisionShape
        return this.f_60443_ ? this.shape(state, this.collisionHeight) : Shapes.m_83040_();
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(NORTH, EAST, SOUTH, WEST, WATERLOGGED);
    }
}
