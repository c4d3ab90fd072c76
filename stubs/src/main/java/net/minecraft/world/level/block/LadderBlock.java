// Stand-in for Minecraft's LadderBlock: only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Ladder with facing and waterlogged states and a plate 3/16 of a block thick; unlike Minecraft's,
 * it has no survival or placement check, so it stays when its wall is gone.
 */
public class LadderBlock extends Block implements SimpleWaterloggedBlock {
    public static final DirectionProperty f_54337_ = HorizontalDirectionalBlock.f_54117_; // FACING
    private static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;

    public LadderBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.m_49959_(this.m_49966_().m_61124_(f_54337_, Direction.NORTH).m_61124_(WATERLOGGED, false));
    }

    /** A thin plate on the side of the wall it hangs on (it faces away from the wall). */
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { // getShape
        return switch (state.m_61143_(f_54337_)) {
            case SOUTH -> Shapes.m_83048_(0.0D, 0.0D, 0.0D, 1.0D, 1.0D, 0.1875D);
            case WEST -> Shapes.m_83048_(0.8125D, 0.0D, 0.0D, 1.0D, 1.0D, 1.0D);
            case EAST -> Shapes.m_83048_(0.0D, 0.0D, 0.0D, 0.1875D, 1.0D, 1.0D);
            default -> Shapes.m_83048_(0.0D, 0.0D, 0.8125D, 1.0D, 1.0D, 1.0D);
        };
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54337_, WATERLOGGED);
    }
}
