/*
 * A falling sand-like block that can hold water and works as a trap. When a non-immune entity
 * steps or falls on it on the server, it plays a sound and breaks without drops. It then pushes
 * nearby entities downward, sending the new motion to players directly. Immunity covers one entity
 * type, creative and spectator players, and players whose persistent "cannibal_eats" count is at
 * least 26. Falling follows the usual pattern: placement and neighbour changes schedule a tick,
 * and the tick spawns a falling block entity when the space below is free.
 */
package com.alrero.block;

import com.alrero.common.entity.EntityCanibal;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.FallingBlock;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

@SuppressWarnings("deprecation")
public class BlockAreiaDisfarcada extends FallingBlock implements SimpleWaterloggedBlock {

    /**
     * Reuses the standard waterlogged property. The constructor sets it to false in the default
     * state.
     */
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;

    public BlockAreiaDisfarcada() {
        // Low strength (0.5) and no occlusion, so the block breaks easily and doesn't hide
        // neighbouring faces.
        super(BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283761_)
                .m_60918_(SoundType.f_56746_)
                .m_60978_(0.5F)
                .m_60955_());

        this.m_49959_(this.f_49792_.m_61090_().m_61124_(WATERLOGGED, false));
    }

    @Override
    public int m_6248_(BlockState state, BlockGetter level, BlockPos pos) {
        return 14406560;
    }

    @Nullable
    @Override
    public BlockPathTypes getBlockPathType(BlockState state, BlockGetter level, BlockPos pos, @Nullable Mob mob) {
        // Zombies path across it as if it were solid ground, while every other mob treats it as
        // dangerous and avoids it.
        if (mob instanceof Zombie) {
            return BlockPathTypes.WALKABLE;
        }
        return BlockPathTypes.DANGER_OTHER;
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        FluidState fluidstate = context.m_43725_().m_6425_(context.m_8083_());
        // Placed waterlogged only when the fluid at that spot is source water. Flowing water is a
        // different fluid, so placing into a current gives a dry block.
        return this.m_49966_().m_61124_(WATERLOGGED, fluidstate.m_76152_() == Fluids.f_76193_);
    }

    @Override
    public FluidState m_5888_(BlockState state) {
        // A waterlogged state reports still source water. Otherwise the parent's fluid state is
        // used.
        return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        if (state.m_61143_(WATERLOGGED)) {
            // Schedules a water tick so the held water can spread to neighbours after a shape
            // update.
            level.m_186469_(pos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(level));
        }
        return super.m_7417_(state, direction, neighborState, level, pos, neighborPos);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(WATERLOGGED);
    }

    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        // Schedules the fall check only when the block below is free and the position is at or
        // above the level's minimum height.
        if (m_53241_(level.m_8055_(pos.m_7495_())) && pos.m_123342_() >= level.m_141937_()) {
            level.m_186460_(pos, this, this.m_7198_());
        }
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        if (m_53241_(level.m_8055_(pos.m_7495_())) && pos.m_123342_() >= level.m_141937_()) {
            level.m_186460_(pos, this, this.m_7198_());
        }
    }

    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // The same two conditions are checked again at tick time, because the space below may have
        // filled since the tick was scheduled.
        if (m_53241_(level.m_8055_(pos.m_7495_())) && pos.m_123342_() >= level.m_141937_()) {
            FallingBlockEntity.m_201971_(level, pos, state);
        }
    }

    @Override
    public void m_141947_(Level level, BlockPos pos, BlockState state, Entity entity) {
        // Stepping sets off the trap only for living entities, and only on the server.
        if (!level.f_46443_ && entity instanceof LivingEntity && !isImune(entity)) {
            acionarArmadilha(level, pos, entity);
        }
        super.m_141947_(level, pos, state, entity);
    }

    @Override
    public void m_142072_(Level level, BlockState state, BlockPos pos, Entity entity, float fallDistance) {
        // Unlike stepping, a fall onto the block sets off the trap for any non-immune entity, not
        // only living ones.
        if (!level.f_46443_ && !isImune(entity)) {
            acionarArmadilha(level, pos, entity);
        }
        super.m_142072_(level, state, pos, entity, fallDistance);
    }

    /**
     * The "cannibal_eats" value is read from the player's persistent data. A missing key reads as
     * 0, so such players are not immune.
     */
    private boolean isImune(Entity entity) {
        if (entity instanceof EntityCanibal) return true;
        if (entity instanceof Player player) {
            if (player.m_7500_() || player.m_5833_()) return true;
            int eats = player.getPersistentData().m_128451_("cannibal_eats");
            if (eats >= 26) return true;
        }
        return false;
    }

    private void acionarArmadilha(Level level, BlockPos pos, Entity vitima) {
        level.m_5594_(null, pos, SoundEvents.f_144073_, SoundSource.BLOCKS, 0.85F, 1.0F);
        // Destroys the block without dropping an item, which leaves a hole under the victim.
        level.m_46961_(pos, false);

        // The search box covers the block's space extended 1.2 blocks upward and widened by 0.2 on
        // every side. This catches entities standing on or just above the block.
        AABB area = new AABB(pos).m_82363_(0.0D, 1.2D, 0.0D).m_82400_(0.2D);
        List<Entity> entidades = level.m_45933_(null, area);

        // The triggering entity is added if the box missed it, so it is always affected unless
        // immune.
        if (vitima != null && !entidades.contains(vitima)) {
            entidades.add(vitima);
        }

        for (Entity e : entidades) {
            if (isImune(e)) continue;

            Vec3 movimentoAtual = e.m_20184_();
            // Horizontal speed is cut to a quarter and vertical speed is set to a fixed downward
            // pull. For example, motion (0.4, 0.1, -0.2) becomes (0.1, -0.22, -0.05).
            Vec3 quedaNatural = new Vec3(movimentoAtual.f_82479_ * 0.25D, -0.22D, movimentoAtual.f_82481_ * 0.25D);

            e.m_20256_(quedaNatural);
            // These flags mark the velocity change for sending and applying.
            e.f_19864_ = true;
            e.f_19812_ = true;

            if (e instanceof ServerPlayer serverPlayer) {
                // Players also get an explicit motion packet, so their client applies the downward
                // pull immediately.
                serverPlayer.f_8906_.m_9829_(new ClientboundSetEntityMotionPacket(serverPlayer.m_19879_(), quedaNatural));
            }
        }
    }
}
