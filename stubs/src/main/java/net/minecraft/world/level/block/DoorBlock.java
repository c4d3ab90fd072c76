// Stand-in for Minecraft's DoorBlock: only what this mod calls.
package net.minecraft.world.level.block;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.DoorHingeSide;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.Vec3;

public class DoorBlock extends Block {
    private static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    public static final BooleanProperty f_52727_ = BlockStateProperties.f_61446_; // OPEN
    private static final EnumProperty<DoorHingeSide> HINGE = EnumProperty.m_61587_("hinge", DoorHingeSide.class);
    private static final BooleanProperty POWERED = BlockStateProperties.f_61448_;
    private static final EnumProperty<DoubleBlockHalf> HALF = DoublePlantBlock.f_52858_;
    private final BlockSetType type;

    public DoorBlock(BlockBehaviour.Properties properties, BlockSetType type) {
        super(properties);
        this.type = type;
        this.m_49959_(this.m_49966_().m_61124_(FACING, Direction.NORTH).m_61124_(f_52727_, false)
                .m_61124_(HINGE, DoorHingeSide.LEFT).m_61124_(POWERED, false).m_61124_(HALF, DoubleBlockHalf.LOWER));
    }

    public BlockSetType m_278815_() { // type
        return this.type;
    }

    /** The lower half, facing the player's way, when the block above can take the upper half. */
    @Override
    public BlockState m_5573_(BlockPlaceContext context) { // getStateForPlacement
        BlockPos pos = context.m_8083_();
        Level level = context.m_43725_();
        if (pos.m_123342_() >= level.m_151558_() - 1 || !level.m_8055_(pos.m_7494_()).m_60629_(context)) {
            return null;
        }
        return this.m_49966_().m_61124_(FACING, context.m_8125_()).m_61124_(HINGE, this.hingeFor(context)).m_61124_(HALF, DoubleBlockHalf.LOWER);
    }

    /**
     * The hinge goes away from a door of this kind beside it on one side only, or to the side with
     * more full blocks beside the two halves; else to the side of the middle that was clicked.
     */
    private DoorHingeSide hingeFor(BlockPlaceContext context) {
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        Direction right = context.m_8125_().m_122427_();
        int walls = 0;
        for (BlockPos at : new BlockPos[] {pos, pos.m_7494_()}) {
            BlockPos onRight = at.m_121945_(right);
            BlockPos onLeft = at.m_121945_(right.m_122424_());
            walls += (level.m_8055_(onRight).m_60838_(level, onRight) ? 1 : 0) - (level.m_8055_(onLeft).m_60838_(level, onLeft) ? 1 : 0);
        }
        boolean doorRight = this.isLowerHalf(level.m_8055_(pos.m_121945_(right)));
        boolean doorLeft = this.isLowerHalf(level.m_8055_(pos.m_121945_(right.m_122424_())));
        if (doorLeft && !doorRight || walls > 0) {
            return DoorHingeSide.RIGHT;
        }
        if (doorRight && !doorLeft || walls < 0) {
            return DoorHingeSide.LEFT;
        }
        Vec3 click = context.m_43720_();
        double toRight = (click.f_82479_ - pos.m_123341_() - 0.5) * right.m_122429_() + (click.f_82481_ - pos.m_123343_() - 0.5) * right.m_122431_();
        return toRight > 0 ? DoorHingeSide.RIGHT : DoorHingeSide.LEFT;
    }

    private boolean isLowerHalf(BlockState state) {
        return state.m_60713_(this) && state.m_61143_(HALF) == DoubleBlockHalf.LOWER;
    }

    /** The upper half goes above the placed lower half. */
    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) { // setPlacedBy
        level.m_7731_(pos.m_7494_(), state.m_61124_(HALF, DoubleBlockHalf.UPPER), 3);
    }

    /** The lower half stands on a sturdy top face, the upper half on the lower half. */
    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) { // canSurvive
        BlockState below = level.m_8055_(pos.m_7495_());
        return state.m_61143_(HALF) == DoubleBlockHalf.LOWER ? below.m_60783_(level, pos.m_7495_(), Direction.UP) : below.m_60713_(this);
    }

    /**
     * Each half follows the other: it takes the other half's state (so opening one opens both)
     * and turns to air when the other half is gone; the lower half also when it loses its floor.
     */
    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level,
            BlockPos pos, BlockPos neighborPos) { // updateShape
        DoubleBlockHalf half = state.m_61143_(HALF);
        if (direction == (half == DoubleBlockHalf.LOWER ? Direction.UP : Direction.DOWN)) {
            return neighborState.m_60713_(this) && neighborState.m_61143_(HALF) != half
                    ? neighborState.m_61124_(HALF, half) : Blocks.f_50016_.m_49966_();
        }
        if (half == DoubleBlockHalf.LOWER && direction == Direction.DOWN && !state.m_60710_(level, pos)) {
            return Blocks.f_50016_.m_49966_();
        }
        return super.m_7417_(state, direction, neighborState, level, pos, neighborPos);
    }

    public boolean m_52815_(BlockState state) { // isOpen
        return state.m_61143_(f_52727_);
    }

    public void m_153165_(Entity entity, Level level, BlockState state, BlockPos pos, boolean open) { // setOpen
        if (state.m_60713_(this) && state.m_61143_(f_52727_) != open) {
            level.m_7731_(pos, state.m_61124_(f_52727_, open), 10);
        }
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(HALF, FACING, f_52727_, HINGE, POWERED);
    }
}
