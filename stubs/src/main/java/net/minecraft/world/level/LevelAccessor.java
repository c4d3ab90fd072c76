// Stand-in for Minecraft's LevelAccessor: only what this mod calls.
package net.minecraft.world.level;

import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.AABB;

/**
 * Also carries what the host splits into EntityGetter, LevelWriter and LevelTimeAccess.
 */
public interface LevelAccessor extends LevelReader {
    // ---- entities (EntityGetter) ----

    <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter); // getEntitiesOfClass

    default <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { // getEntitiesOfClass
        return this.m_6443_(type, box, e -> !e.m_5833_());
    }

    List<Entity> m_6249_(@Nullable Entity except, AABB box, Predicate<? super Entity> filter); // getEntities

    default List<Entity> m_45933_(@Nullable Entity except, AABB box) { // getEntities
        return this.m_6249_(except, box, e -> !e.m_5833_());
    }

    List<? extends Player> m_6907_(); // players

    /** Nearest player within distance (negative: any distance), spectators left out, and creative players too when noCreative. */
    @Nullable
    default Player m_45924_(double x, double y, double z, double distance, boolean noCreative) { // getNearestPlayer
        Player nearest = null;
        double best = -1.0;
        for (Player player : this.m_6907_()) {
            if (player.m_5833_() || (noCreative && player.m_7500_())) {
                continue;
            }
            double d = player.m_20275_(x, y, z);
            if ((distance < 0.0 || d < distance * distance) && (best < 0.0 || d < best)) {
                best = d;
                nearest = player;
            }
        }
        return nearest;
    }

    @Nullable
    default Player m_45930_(Entity entity, double distance) { // getNearestPlayer
        return this.m_45924_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), distance, false);
    }

    @Nullable
    default Player m_45946_(TargetingConditions conditions, LivingEntity entity) { // getNearestPlayer
        Player nearest = null;
        double best = -1.0;
        for (Player player : this.m_6907_()) {
            if (!conditions.m_26885_(entity, player)) {
                continue;
            }
            double d = player.m_20275_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
            if (best < 0.0 || d < best) {
                best = d;
                nearest = player;
            }
        }
        return nearest;
    }

    @Nullable
    default Player m_46003_(UUID uuid) { // getPlayerByUUID
        for (Player player : this.m_6907_()) {
            if (uuid.equals(player.m_20148_())) {
                return player;
            }
        }
        return null;
    }

    // ---- writing (LevelWriter) ----

    boolean m_7731_(BlockPos pos, BlockState state, int flags); // setBlock

    boolean m_7471_(BlockPos pos, boolean isMoving); // removeBlock

    boolean m_46953_(BlockPos pos, boolean drop, @Nullable Entity breaker); // destroyBlock

    default boolean m_46961_(BlockPos pos, boolean drop) { // destroyBlock
        return this.m_46953_(pos, drop, null);
    }

    boolean m_7967_(Entity entity); // addFreshEntity

    // ---- the rest of LevelAccessor ----

    void m_186460_(BlockPos pos, Block block, int delay); // scheduleTick

    void m_186469_(BlockPos pos, Fluid fluid, int delay); // scheduleTick

    void m_5594_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch); // playSound

    void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz); // addParticle

    void m_46796_(int type, BlockPos pos, int data); // levelEvent

    void m_142346_(@Nullable Entity entity, GameEvent event, BlockPos pos); // gameEvent

    @Nullable
    MinecraftServer m_7654_(); // getServer

    Difficulty m_46791_(); // getDifficulty

    RandomSource m_213780_(); // getRandom

    DifficultyInstance m_6436_(BlockPos pos); // getCurrentDifficultyAt
}
