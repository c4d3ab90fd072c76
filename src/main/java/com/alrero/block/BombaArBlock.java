/*
 * Defines a facing machine block backed by BombaArBlockEntity. Using it on the server opens that
 * entity's menu, a floor lever placed directly on top passes its powered flag to the entity, and
 * breaking the block spills the entity's item slots. The block state carries FACING plus TANQUES
 * (0–3) and ESTAGIO (1–5), all given defaults in the constructor. Nothing in this class changes
 * TANQUES or ESTAGIO after placement.
 */
package com.alrero.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.LeverBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.AttachFace;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.Nullable;

public class BombaArBlock extends BaseEntityBlock {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    /**
     * The ranges are fixed here, and setting a value outside 0–3 or 1–5 on this state throws.
     */
    public static final IntegerProperty TANQUES = IntegerProperty.m_61631_("tanques", 0, 3);
    public static final IntegerProperty ESTAGIO = IntegerProperty.m_61631_("estagio", 1, 5);

    public BombaArBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283915_)
                .m_60918_(SoundType.f_243772_)
                .m_60913_(2.0f, 3.0f));
        
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(TANQUES, 0)
                .m_61124_(ESTAGIO, 1));
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Only the server opens the menu. This openScreen overload also writes the block position
        // into the data sent to the client.
        if (!level.f_46443_) {
            BlockEntity entity = level.m_7702_(pos);
            // O menu Forge só pode ser aberto para um ServerPlayer
            if (entity instanceof BombaArBlockEntity bombaArEntity && player instanceof ServerPlayer serverPlayer) {
                NetworkHooks.openScreen(serverPlayer, bombaArEntity, pos);
            }
        }
        // The result is SUCCESS on the client and CONSUME on the server, whether or not a menu
        // opened.
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        super.m_6861_(state, level, pos, block, fromPos, isMoving);
        // The parent update runs first. The lever check then runs only on the server and only when
        // the changed neighbour is the block directly above.
        if (!level.f_46443_ && fromPos.equals(pos.m_7494_())) {
            BlockState aboveState = level.m_8055_(fromPos);
            // The property check guards the face read, since reading a property a state lacks
            // throws. A lever mounted on a wall or ceiling above is ignored.
            if (aboveState.m_60713_(Blocks.f_50164_) && aboveState.m_61138_(LeverBlock.f_53179_) && aboveState.m_61143_(LeverBlock.f_53179_) == AttachFace.FLOOR) {
                // The current powered flag is passed on every update coming from above, not only
                // on a toggle, so the entity can receive the same value more than once.
                boolean isPowered = aboveState.m_61143_(LeverBlock.f_54622_);
                BlockEntity entity = level.m_7702_(pos);
                if (entity instanceof BombaArBlockEntity bombaArEntity) {
                    bombaArEntity.onAlavancaAcionada(isPowered);
                }
            }
        }
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Comparing block types skips state-only changes such as FACING, TANQUES or ESTAGIO
        // updates, so the inventory spills only when the block itself is replaced.
        if (state.m_60734_() != newState.m_60734_()) {
            BlockEntity blockEntity = level.m_7702_(pos);
            if (blockEntity instanceof BombaArBlockEntity bombaEntity) {
                for (int i = 0; i < bombaEntity.getItemHandler().getSlots(); i++) {
                    // Stacks drop at the block's integer corner coordinates. This must run before
                    // the parent call, which removes the block entity holding them.
                    Containers.m_18992_(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), bombaEntity.getItemHandler().getStackInSlot(i));
                }
            }
        }
        super.m_6810_(state, level, pos, newState, isMoving);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new BombaArBlockEntity(pos, state);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Facing is the opposite of the player's horizontal look direction, so the front faces the
        // placer. TANQUES and ESTAGIO keep their defaults of 0 and 1.
        return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING, TANQUES, ESTAGIO);
    }
}
