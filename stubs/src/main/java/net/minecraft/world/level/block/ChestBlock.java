// Stand-in for Minecraft's ChestBlock: only what this mod calls.
package net.minecraft.world.level.block;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.Container;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;

/**
 * Chest block with facing, type and waterlogged states that gives each position a
 * ChestBlockEntity.
 */
public class ChestBlock extends AbstractChestBlock<ChestBlockEntity> implements SimpleWaterloggedBlock {
    public static final DirectionProperty f_51478_ = HorizontalDirectionalBlock.f_54117_; // FACING
    private static final EnumProperty<ChestType> TYPE = EnumProperty.m_61587_("type", ChestType.class);
    private static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;

    public ChestBlock(BlockBehaviour.Properties properties, Supplier<BlockEntityType<? extends ChestBlockEntity>> blockEntityType) {
        super(properties, blockEntityType);
        this.m_49959_(this.m_49966_().m_61124_(f_51478_, Direction.NORTH).m_61124_(TYPE, ChestType.SINGLE).m_61124_(WATERLOGGED, false));
    }

    /** The chest's container; a double chest is not joined in the stand-in, so it is the chest itself. */
    public static Container m_51511_(ChestBlock block, BlockState state, Level level, BlockPos pos, boolean ignoreBlocked) { // getContainer
        // The block, state and ignoreBlocked arguments are ignored here; Minecraft returns null
        // for a chest with a solid block or a sitting cat above it unless ignoreBlocked is true.
        BlockEntity blockEntity = level.m_7702_(pos);
        return blockEntity instanceof ChestBlockEntity chest ? chest : null;
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new ChestBlockEntity(pos, state);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_51478_, TYPE, WATERLOGGED);
    }
}
