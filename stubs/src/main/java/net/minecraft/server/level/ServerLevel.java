// Stand-in for Minecraft's ServerLevel: only what this mod calls.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.DimensionDataStorage;

/**
 * The server side of a level. Each tick advances time, runs the block ticks that are due, random
 * ticks (each ticking block gets one with a chance of 3 in 4096 per tick, as with the default rule),
 * the block-entity tickers, and the entities' ticks (passengers through their vehicle).
 */
public class ServerLevel extends Level implements WorldGenLevel {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage = new DimensionDataStorage();
    private final ServerChunkCache chunkSource = new ServerChunkCache(this);

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(false, dimension);
        this.server = server;
        this.setRegistryAccess(server.m_206579_());
    }

    @Override
    public MinecraftServer m_7654_() { // getServer
        return this.server;
    }

    @Override
    public ServerLevel m_6018_() { // getLevel
        return this;
    }

    public DimensionDataStorage m_8895_() { // getDataStorage
        return this.dataStorage;
    }

    public ServerChunkCache m_7726_() { // getChunkSource
        return this.chunkSource;
    }

    @Override
    public List<ServerPlayer> m_6907_() { // players
        List<ServerPlayer> players = new ArrayList<>();
        for (Entity entity : this.entities()) {
            if (entity instanceof ServerPlayer player) {
                players.add(player);
            }
        }
        return players;
    }

    @Nullable
    public Entity m_8791_(UUID uuid) { // getEntity
        for (Entity entity : this.entities()) {
            if (uuid.equals(entity.m_20148_())) {
                return entity;
            }
        }
        return null;
    }

    public Iterable<Entity> m_8583_() { // getAllEntities
        return this.entities();
    }

    /** Recorded, one entry for the whole burst; answers how many players it would reach. */
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { // sendParticles
        this.particles.add(new ParticleRecord(particle, x, y, z, count, dx, dy, dz, speed));
        // Counts every player in the level; Minecraft counts only players in this level within
        // range of the position (32 blocks unless forced).
        return this.m_6907_().size();
    }

    /**
     * hasTimeLeft is ignored here, and there is no weather or fluid ticking, unlike Minecraft's
     * tick.
     */
    public void m_8793_(BooleanSupplier hasTimeLeft) { // tick
        this.advanceTime();
        this.runScheduledTicks();
        this.runRandomTicks();
        // Block entities tick before the entities here; Minecraft ticks them after the entities.
        this.tickBlockEntities();
        for (Entity entity : this.entities()) {
            if (!entity.m_213877_() && !entity.m_20159_()) {
                entity.m_8119_();
                this.tickPassengers(entity);
            }
        }
        this.entities.removeIf(Entity::m_213877_);
    }

    private void tickPassengers(Entity vehicle) {
        for (Entity passenger : new ArrayList<>(vehicle.m_20197_())) {
            if (!passenger.m_213877_()) {
                passenger.m_6083_();
                this.tickPassengers(passenger);
            }
        }
    }

    private void runRandomTicks() {
        for (BlockPos pos : this.blockPositions()) {
            BlockState state = this.m_8055_(pos);
            Block block = state.m_60734_();
            if (block.m_6724_(state) && this.f_46441_.m_188503_(4096) < 3) {
                block.m_213898_(state, this, pos, this.f_46441_);
            }
        }
    }

    private void runScheduledTicks() {
        List<ScheduledTick> due = new ArrayList<>();
        Iterator<ScheduledTick> iterator = this.scheduledTicks.iterator();
        while (iterator.hasNext()) {
            ScheduledTick tick = iterator.next();
            if (tick.dueTime() <= this.m_46467_()) {
                due.add(tick);
                iterator.remove();
            }
        }
        // Due ticks run in stored order here, with no cap; Minecraft orders them by due time, then
        // priority, then scheduling order, and runs at most 65536 per tick.
        for (ScheduledTick tick : due) {
            BlockState state = this.m_8055_(tick.pos());
            if (tick.type() instanceof Block block && state.m_60713_(block)) {
                block.m_213897_(state, this, tick.pos(), this.f_46441_);
            }
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void tickBlockEntities() {
        for (BlockPos pos : this.blockEntityPositions()) {
            BlockEntity blockEntity = this.m_7702_(pos);
            BlockState state = this.m_8055_(pos);
            if (blockEntity != null && state.m_60734_() instanceof EntityBlock block) {
                BlockEntityTicker ticker = block.m_142354_(this, state, blockEntity.m_58903_());
                if (ticker != null) {
                    ticker.m_155252_(this, pos, state, blockEntity);
                }
            }
        }
    }
}
