/*
 * Defines a basket block that occupies the bottom half or the top half of its space, or the whole
 * space after a second basket is merged in, and that can hold water. The TYPE property picks one
 * of three precomputed open-box shapes, returned by both shape overrides. The placement methods
 * decide which half a new basket takes and when it merges into an existing one. Placement records
 * water, the fluid override reports it and neighbour updates keep it flowing.
 */
package com.alrero.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class CestoOferendaBlock extends Block implements SimpleWaterloggedBlock {
    
    /**
     * TYPE reuses the slab-half property, so BOTTOM, TOP and DOUBLE carry their slab meanings.
     */
    public static final EnumProperty<SlabType> TYPE = BlockStateProperties.f_61397_;
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;

    // --- HITBOX EM BAIXO (Com Parede Sul em 16) ---
    private static final VoxelShape BOTTOM_BASE = Block.m_49796_(0, 0, 0, 16, 2, 16);
    /**
     * Each half is a 2-pixel floor with walls rising 6 pixels above it. The north and south walls
     * span the full width, while the west and east walls fit between them from z 2 to 14.
     */
    private static final VoxelShape BOTTOM_WALL_NORTH = Block.m_49796_(0, 2, 0, 16, 8, 2);
    private static final VoxelShape BOTTOM_WALL_SOUTH = Block.m_49796_(0, 2, 14, 16, 8, 16);
    private static final VoxelShape BOTTOM_WALL_WEST = Block.m_49796_(0, 2, 2, 2, 8, 14);
    private static final VoxelShape BOTTOM_WALL_EAST = Block.m_49796_(14, 2, 2, 16, 8, 14);
    private static final VoxelShape SHAPE_BOTTOM = Shapes.m_83124_(BOTTOM_BASE, BOTTOM_WALL_NORTH, BOTTOM_WALL_SOUTH, BOTTOM_WALL_WEST, BOTTOM_WALL_EAST);

    // --- HITBOX EM CIMA (Com Parede Sul em 16) ---
    private static final VoxelShape TOP_BASE = Block.m_49796_(0, 8, 0, 16, 10, 16);
    /**
     * The top half is the same box raised by 8 pixels, spanning y 8 to 16.
     */
    private static final VoxelShape TOP_WALL_NORTH = Block.m_49796_(0, 10, 0, 16, 16, 2);
    private static final VoxelShape TOP_WALL_SOUTH = Block.m_49796_(0, 10, 14, 16, 16, 16);
    private static final VoxelShape TOP_WALL_WEST = Block.m_49796_(0, 10, 2, 2, 16, 14);
    private static final VoxelShape TOP_WALL_EAST = Block.m_49796_(14, 10, 2, 16, 16, 14);
    private static final VoxelShape SHAPE_TOP = Shapes.m_83124_(TOP_BASE, TOP_WALL_NORTH, TOP_WALL_SOUTH, TOP_WALL_WEST, TOP_WALL_EAST);

    /**
     * The union keeps both floors, at y 0 and y 8, so a merged basket is two stacked boxes.
     */
    private static final VoxelShape SHAPE_DOUBLE = Shapes.m_83110_(SHAPE_BOTTOM, SHAPE_TOP);

    public CestoOferendaBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // The default is a dry bottom half, which needs TYPE and WATERLOGGED registered by the
        // state-definition override at the end.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(TYPE, SlabType.BOTTOM).m_61124_(WATERLOGGED, false));
    }

    /**
     * Settings for constructing the block, with strength 1.5 and 6.0.
     */
    public static BlockBehaviour.Properties createProperties() {
        return BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283947_)
                .m_60913_(1.5F, 6.0F)
                .m_60918_(SoundType.f_56742_)
                .m_60999_()
                .m_60955_();
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        SlabType slabtype = state.m_61143_(TYPE);
        // Any type that is neither DOUBLE nor TOP, that is BOTTOM, falls to the default.
        return switch (slabtype) {
            case DOUBLE -> SHAPE_DOUBLE;
            case TOP -> SHAPE_TOP;
            default -> SHAPE_BOTTOM;
        };
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        SlabType slabtype = state.m_61143_(TYPE);
        // Uses the same mapping as the shape override above, so both overrides return identical
        // shapes for each state.
        return switch (slabtype) {
            case DOUBLE -> SHAPE_DOUBLE;
            case TOP -> SHAPE_TOP;
            default -> SHAPE_BOTTOM;
        };
    }

    /**
     * Lets a second basket merge into this one. When clicking this block itself, a bottom half
     * accepts its top face or a side hit above the midpoint, and a top half its underside or a
     * side hit below the midpoint. Placement aimed from a neighbouring block always merges.
     */
    @Override
    public boolean m_6864_(BlockState state, BlockPlaceContext useContext) {
        ItemStack itemstack = useContext.m_43722_();
        SlabType slabtype = state.m_61143_(TYPE);

        // A double basket never accepts another, and only an item of this same block can merge.
        if (slabtype != SlabType.DOUBLE && itemstack.m_150930_(this.m_5456_())) {
            if (useContext.m_7058_()) {
                boolean clickOnTop = useContext.m_43719_() == Direction.UP;
                boolean clickOnBottom = useContext.m_43719_() == Direction.DOWN;
                // Height of the hit point inside the block: a hit at y 64.7 on a block at y 64
                // gives 0.7, the upper half.
                boolean upperHalf = useContext.m_43720_().f_82480_ - useContext.m_8083_().m_123342_() > 0.5D;
                if (slabtype == SlabType.BOTTOM) return clickOnTop || (upperHalf && !clickOnBottom);
                // Exactly 0.5 does not count as upper, so a side hit at the midpoint merges into a
                // top half.
                return clickOnBottom || (!upperHalf && !clickOnTop);
            }
            return true;
        }
        return false;
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        BlockPos pos = context.m_8083_();
        BlockState blockstate = context.m_43725_().m_8055_(pos);
        FluidState fluid = context.m_43725_().m_6425_(pos);

        // Merging into an existing basket gives DOUBLE and clears water, so a full basket never
        // holds it.
        if (blockstate.m_60713_(this)) {
            return blockstate.m_61124_(TYPE, SlabType.DOUBLE).m_61124_(WATERLOGGED, false);
        } else {
            // A new basket starts as a bottom half and is waterlogged when the fluid already at
            // the position is water.
            BlockState defaultState = this.m_49966_().m_61124_(TYPE, SlabType.BOTTOM).m_61124_(WATERLOGGED, fluid.m_76152_() == Fluids.f_76193_);
            Direction direction = context.m_43719_();
            // A top-face click gives the bottom half and an underside click gives the top half. A
            // side hit gives the top half only above the midpoint, so a hit at offset 0.7 places a
            // top half.
            if (direction != Direction.DOWN && (direction == Direction.UP || !(context.m_43720_().f_82480_ - pos.m_123342_() > 0.5D))) {
                return defaultState;
            } else {
                return defaultState.m_61124_(TYPE, SlabType.TOP);
            }
        }
    }

    @Override
    public FluidState m_5888_(BlockState state) {
        // A waterlogged basket reports water as its fluid.
        return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos currentPos, BlockPos neighborPos) {
        if (state.m_61143_(WATERLOGGED)) {
            // Scheduling a water tick lets the held water spread after a neighbour changes.
            level.m_186469_(currentPos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(level));
        }
        return super.m_7417_(state, direction, neighborState, level, currentPos, neighborPos);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Both properties must be registered here, or the constructor could not set them on the
        // default state.
        builder.m_61104_(TYPE, WATERLOGGED);
    }
}
