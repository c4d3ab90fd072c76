/*
 * Defines a brown bed-based hammock whose interaction is gated on a per-player counter and whose
 * outline follows the bed's facing and half. Every state pairs a horizontal facing with a head or
 * foot part, and the shape lookup picks one of eight precomputed unions from those two values.
 * Interaction reads the player's persistent "cannibal_eats" integer and hands over to the bed
 * behaviour only once it reaches 26, the same count at which both totem blocks reach stage 4.
 */
package com.alrero.block;

import com.alrero.block.entity.RedeCipoBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockRedeCipo extends BedBlock {

    /**
     * Each shape is the union of a one-pixel-thick slab at height 8–9 and a post 4 wide and 2 deep
     * at the block's outer end. The slab stops 2 pixels short of that end so the post fills the
     * gap; for example PES_NORTH has its slab at z 0–14 and its post at z 14–16. The PES posts
     * stop at 13 pixels, while the CABECA posts reach the full 16.
     */
    protected static final VoxelShape PES_NORTH = Shapes.m_83110_(
            Block.m_49796_(2, 8, 0, 14, 9, 14), Block.m_49796_(6, 0, 14, 10, 13, 16));
    protected static final VoxelShape PES_SOUTH = Shapes.m_83110_(
            Block.m_49796_(2, 8, 2, 14, 9, 16), Block.m_49796_(6, 0, 0, 10, 13, 2));
    protected static final VoxelShape PES_EAST = Shapes.m_83110_(
            Block.m_49796_(2, 8, 2, 16, 9, 14), Block.m_49796_(0, 0, 6, 2, 13, 10));
    protected static final VoxelShape PES_WEST = Shapes.m_83110_(
            Block.m_49796_(0, 8, 2, 14, 9, 14), Block.m_49796_(14, 0, 6, 16, 13, 10));

    protected static final VoxelShape CABECA_NORTH = Shapes.m_83110_(
            Block.m_49796_(2, 8, 2, 14, 9, 16), Block.m_49796_(6, 0, 0, 10, 16, 2));
    protected static final VoxelShape CABECA_SOUTH = Shapes.m_83110_(
            Block.m_49796_(2, 8, 0, 14, 9, 14), Block.m_49796_(6, 0, 14, 10, 16, 16));
    protected static final VoxelShape CABECA_EAST = Shapes.m_83110_(
            Block.m_49796_(0, 8, 2, 14, 9, 14), Block.m_49796_(14, 0, 6, 16, 16, 10));
    protected static final VoxelShape CABECA_WEST = Shapes.m_83110_(
            Block.m_49796_(2, 8, 2, 16, 9, 14), Block.m_49796_(0, 0, 6, 2, 16, 10));

    public BlockRedeCipo(BlockBehaviour.Properties properties) {
        super(DyeColor.BROWN, properties);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // The hammock's own block entity, so it reports REDE_CIPO rather than the vanilla bed type.
        return new RedeCipoBlockEntity(pos, state);
    }


    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // The client returns CONSUME without reading the counter, so the message and any sleeping
        // are decided only on the server.
        if (level.f_46443_) return InteractionResult.CONSUME;

        // A missing key reads as 0, so a player with no recorded count falls below the threshold.
        int carnesComidas = player.getPersistentData().m_128451_("cannibal_eats");

        // Example: a count of 25 stops here with the message, while 26 passes on to the bed logic.
        if (carnesComidas < 26) {
            // The true flag shows the translated text above the hotbar instead of in chat, and
            // returning SUCCESS keeps the parent bed handling from running.
            player.m_5661_(Component.m_237115_("message.alrero.not_a_cannibal"), true);
            return InteractionResult.SUCCESS;
        }

        return super.m_6227_(state, level, pos, player, hand, hit);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // NORTH is served by the default arms, so each horizontal facing maps to exactly one head
        // shape and one foot shape.
        Direction direction = state.m_61143_(f_54117_);
        BedPart part = state.m_61143_(f_49440_);
        if (part == BedPart.HEAD) {
            return switch (direction) {
                case SOUTH -> CABECA_SOUTH;
                case WEST -> CABECA_WEST;
                case EAST -> CABECA_EAST;
                default -> CABECA_NORTH;
            };
        } else {
            return switch (direction) {
                case SOUTH -> PES_SOUTH;
                case WEST -> PES_WEST;
                case EAST -> PES_EAST;
                default -> PES_NORTH;
            }; 
        }
    }
}
