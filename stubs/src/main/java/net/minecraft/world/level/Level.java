// Stand-in for Minecraft's Level: only what this mod calls.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.ticks.LevelTickAccess;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.level.ChunkEvent;

/**
 * A level held in memory: blocks in a map (air elsewhere), block entities, a list of entities,
 * game and day time, weather flags, game rules, a biome per column (settable), scheduled ticks.
 * Sounds, particles, level events, game events and entity events are recorded, not played.
 */
public class Level implements LevelAccessor {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(ResourceKey.<Level>m_135788_(new ResourceLocation("minecraft", "dimension")), new ResourceLocation("minecraft", "overworld")); // OVERWORLD

    public final boolean f_46443_; // isClientSide
    public final RandomSource f_46441_ = RandomSource.m_216327_(); // random

    private final ResourceKey<Level> dimension;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final Map<ChunkPos, LevelChunk> chunks = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    private final Map<Long, Holder<Biome>> biomes = new HashMap<>();
    /** Temperate and nameless, until setDefaultBiome says otherwise. */
    private Holder<Biome> defaultBiome = Holder.m_205709_(new Biome(0.8F));
    protected final List<ScheduledTick> scheduledTicks = new ArrayList<>();
    private final GameRules gameRules = new GameRules();
    private RegistryAccess registryAccess = new RegistryAccess.Simple();
    @Nullable
    private DamageSources damageSources;
    private long gameTime;
    private long dayTime;
    private boolean raining;
    private boolean thundering;
    private Difficulty difficulty = Difficulty.NORMAL;

    /** What was played or sent, in order, for whoever wants to look. */
    public final List<SoundRecord> sounds = new ArrayList<>();
    public final List<ParticleRecord> particles = new ArrayList<>();
    public final List<LevelEventRecord> levelEvents = new ArrayList<>();
    public final List<GameEventRecord> gameEvents = new ArrayList<>();
    public final List<EntityEventRecord> entityEvents = new ArrayList<>();
    public final List<BlockEventRecord> blockEvents = new ArrayList<>();

    public record SoundRecord(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    public record ParticleRecord(ParticleOptions particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
    }

    public record LevelEventRecord(int type, BlockPos pos, int data) {
    }

    public record GameEventRecord(@Nullable Entity entity, GameEvent event, BlockPos pos) {
    }

    public record EntityEventRecord(Entity entity, byte id) {
    }

    public record BlockEventRecord(BlockPos pos, Block block, int type, int data) {
    }

    /** A block or fluid tick waiting for its game time. */
    public record ScheduledTick(BlockPos pos, Object type, long dueTime) {
    }

    public Level() {
        this(false, f_46428_);
    }

    public Level(boolean isClientSide, ResourceKey<Level> dimension) {
        this.f_46443_ = isClientSide;
        this.dimension = dimension;
    }

    public ResourceKey<Level> m_46472_() { // dimension
        return this.dimension;
    }

    @Override
    public boolean m_5776_() { // isClientSide
        return this.f_46443_;
    }

    // ---- blocks ----

    @Override
    public BlockState m_8055_(BlockPos pos) { // getBlockState
        BlockState state = this.blocks.get(pos);
        return state != null ? state : Blocks.f_50016_.m_49966_();
    }

    public BlockState getBlockState(BlockPos pos) {
        return this.m_8055_(pos);
    }

    @Override
    public FluidState m_6425_(BlockPos pos) { // getFluidState
        return this.m_8055_(pos).m_60819_();
    }

    @Override
    @Nullable
    public BlockEntity m_7702_(BlockPos pos) { // getBlockEntity
        return this.blockEntities.get(pos);
    }

    /**
     * Loads the chunk, stores the state (air removes it), replaces the block entity when the block
     * changes, and calls the old block's onRemove and the new block's onPlace on the server side.
     */
    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) { // setBlock
        if (this.m_151570_(pos)) {
            return false;
        }
        BlockPos key = pos.m_7949_();
        this.m_6522_(key.m_123341_() >> 4, key.m_123343_() >> 4, ChunkStatus.f_62326_, true);
        BlockState old = this.m_8055_(key);
        if (old == state) {
            return false;
        }
        if (state.m_60713_(Blocks.f_50016_)) { // other blocks that answer isAir (built from air's properties) are still kept
            this.blocks.remove(key);
        } else {
            this.blocks.put(key, state);
        }
        Block oldBlock = old.m_60734_();
        Block newBlock = state.m_60734_();
        if (!this.f_46443_) {
            oldBlock.m_6810_(old, this, key, state, false);
        }
        BlockEntity added = null;
        if (oldBlock != newBlock || !this.blockEntities.containsKey(key)) {
            BlockEntity removed = this.blockEntities.remove(key);
            if (removed != null) {
                removed.m_7651_();
            }
            if (newBlock instanceof EntityBlock entityBlock) {
                BlockEntity blockEntity = entityBlock.m_142194_(key, state);
                if (blockEntity != null) {
                    blockEntity.m_142339_(this);
                    this.blockEntities.put(key, blockEntity);
                    added = blockEntity;
                }
            }
        }
        if (!this.f_46443_) {
            newBlock.m_6807_(state, this, key, old, false);
        }
        if (added != null) {
            added.onLoad(); // Forge: a block entity new to the level
        }
        this.notifyNeighboursForStandIn(key, old, state, flags);
        return true;
    }

    private int shapeUpdateDepth;

    /**
     * What the game does after a block change: with flag 1 the six neighbours get neighborChanged;
     * unless flag 16 is set, each neighbour's updateShape runs and a changed shape is set (without
     * flags 1 and 32), or destroyed with drops when it turns into air.
     */
    private void notifyNeighboursForStandIn(BlockPos pos, BlockState old, BlockState state, int flags) {
        if ((flags & 1) != 0 && !this.f_46443_) {
            this.m_46672_(pos, old.m_60734_());
        }
        if ((flags & 16) != 0 || this.shapeUpdateDepth >= 64) {
            return;
        }
        this.shapeUpdateDepth++;
        try {
            for (Direction direction : Direction.values()) {
                BlockPos neighbourPos = pos.m_121945_(direction);
                BlockState neighbour = this.m_8055_(neighbourPos);
                BlockState updated = neighbour.m_60728_(direction.m_122424_(), state, this, neighbourPos, pos);
                if (updated != neighbour) {
                    if (updated.m_60795_() && !neighbour.m_60795_()) {
                        this.m_46953_(neighbourPos, true, null);
                    } else {
                        this.m_7731_(neighbourPos, updated, flags & -34);
                    }
                }
            }
        } finally {
            this.shapeUpdateDepth--;
        }
    }

    /** The six neighbours of the position get neighborChanged from it. */
    public void m_46672_(BlockPos pos, Block block) { // updateNeighborsAt
        for (Direction direction : Direction.values()) {
            BlockPos neighbourPos = pos.m_121945_(direction);
            this.m_8055_(neighbourPos).m_60690_(this, neighbourPos, block, pos, false);
        }
    }

    public boolean m_46597_(BlockPos pos, BlockState state) { // setBlockAndUpdate
        return this.m_7731_(pos, state, 3);
    }

    @Override
    public boolean m_7471_(BlockPos pos, boolean isMoving) { // removeBlock
        return this.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3 | (isMoving ? 64 : 0));
    }

    public boolean removeBlock(BlockPos pos, boolean isMoving) {
        return this.m_7471_(pos, isMoving);
    }

    /** Records the break effect, drops the block's resources when asked (server side), sets air. */
    @Override
    public boolean m_46953_(BlockPos pos, boolean drop, @Nullable Entity breaker) { // destroyBlock
        BlockState state = this.m_8055_(pos);
        if (state.m_60795_()) {
            return false;
        }
        this.m_46796_(2001, pos, Block.m_49956_(state));
        if (drop && !this.f_46443_) {
            Block.m_49950_(state, this, pos);
        }
        return this.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    /** Clients are not told: there is no separate client copy of a level. */
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) { // sendBlockUpdated
    }

    public boolean m_46749_(BlockPos pos) { // isLoaded
        return !this.m_151570_(pos);
    }

    public boolean m_151570_(BlockPos pos) { // isOutsideBuildHeight
        return pos.m_123342_() < this.m_141937_() || pos.m_123342_() >= this.m_151558_();
    }

    /** Positions holding a block other than air. */
    protected Set<BlockPos> blockPositions() {
        return new HashSet<>(this.blocks.keySet());
    }

    /** Positions holding a block entity, for chunk views. */
    public Set<BlockPos> blockEntityPositions() {
        return new HashSet<>(this.blockEntities.keySet());
    }

    @Override
    @Nullable
    public ChunkAccess m_6522_(int chunkX, int chunkZ, ChunkStatus status, boolean load) { // getChunk
        ChunkPos pos = new ChunkPos(chunkX, chunkZ);
        LevelChunk chunk = this.chunks.get(pos);
        if (chunk == null) { // a chunk first asked for is loaded, and Forge is told
            chunk = new LevelChunk(this, pos);
            this.chunks.put(pos, chunk);
            MinecraftForge.EVENT_BUS.post(new ChunkEvent.Load(chunk, this, true));
        }
        return chunk;
    }

    /** Recorded only: block events (chest lids, note blocks) are not played. */
    public void m_7696_(BlockPos pos, Block block, int type, int data) { // blockEvent
        this.blockEvents.add(new BlockEventRecord(pos.m_7949_(), block, type, data));
    }

    // ---- biomes ----

    @Override
    public Holder<Biome> m_204166_(BlockPos pos) { // getBiome
        Holder<Biome> biome = this.biomes.get(columnKey(pos));
        return biome != null ? biome : this.defaultBiome;
    }

    /** Sets the biome of the column holding the position. */
    public void setBiome(BlockPos pos, Holder<Biome> biome) {
        this.biomes.put(columnKey(pos), biome);
    }

    /** The biome of every column not set by setBiome. */
    public void setDefaultBiome(Holder<Biome> biome) {
        this.defaultBiome = biome;
    }

    private static long columnKey(BlockPos pos) {
        return ((long) pos.m_123341_() << 32) ^ (pos.m_123343_() & 0xffffffffL);
    }

    // ---- entities ----

    /** Posts EntityJoinLevelEvent; unless cancelled, the entity joins the list. */
    @Override
    public boolean m_7967_(Entity entity) { // addFreshEntity
        if (entity.m_213877_() || this.entities.contains(entity)) {
            return false;
        }
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) {
            return false;
        }
        this.entities.add(entity);
        return true;
    }

    public boolean addFreshEntity(Entity entity) {
        return this.m_7967_(entity);
    }

    /** Entities still in the level. */
    public List<Entity> entities() {
        this.entities.removeIf(Entity::m_213877_);
        return new ArrayList<>(this.entities);
    }

    @Override
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) { // getEntitiesOfClass
        List<T> found = new ArrayList<>();
        for (Entity entity : this.entities()) {
            if (type.isInstance(entity) && entity.m_20191_().m_82381_(box)) {
                T cast = type.cast(entity);
                if (filter.test(cast)) {
                    found.add(cast);
                }
            }
        }
        return found;
    }

    @Override
    public List<Entity> m_6249_(@Nullable Entity except, AABB box, Predicate<? super Entity> filter) { // getEntities
        List<Entity> found = new ArrayList<>();
        for (Entity entity : this.entities()) {
            if (entity != except && entity.m_20191_().m_82381_(box) && filter.test(entity)) {
                found.add(entity);
            }
        }
        return found;
    }

    @Override
    public List<? extends Player> m_6907_() { // players
        List<Player> players = new ArrayList<>();
        for (Entity entity : this.entities()) {
            if (entity instanceof Player player) {
                players.add(player);
            }
        }
        return players;
    }

    @Nullable
    public Entity m_6815_(int id) { // getEntity
        for (Entity entity : this.entities()) {
            if (entity.m_19879_() == id) {
                return entity;
            }
        }
        return null;
    }

    public void m_7605_(Entity entity, byte id) { // broadcastEntityEvent
        this.entityEvents.add(new EntityEventRecord(entity, id));
    }

    // ---- ticks ----

    @Override
    public void m_186460_(BlockPos pos, Block block, int delay) { // scheduleTick
        this.scheduledTicks.add(new ScheduledTick(pos.m_7949_(), block, this.gameTime + delay));
    }

    @Override
    public void m_186469_(BlockPos pos, Fluid fluid, int delay) { // scheduleTick
        this.scheduledTicks.add(new ScheduledTick(pos.m_7949_(), fluid, this.gameTime + delay));
    }

    /** Block ticks: whether one is due at this position for the block by now. */
    public LevelTickAccess<Block> m_183326_() { // getBlockTicks
        return (pos, block) -> {
            for (ScheduledTick tick : this.scheduledTicks) {
                if (tick.type() == block && tick.pos().equals(pos) && tick.dueTime() <= this.gameTime) {
                    return true;
                }
            }
            return false;
        };
    }

    // ---- time and weather ----

    public long m_46467_() { // getGameTime
        return this.gameTime;
    }

    public long getGameTime() {
        return this.m_46467_();
    }

    public long m_46468_() { // getDayTime
        return this.dayTime;
    }

    public void setGameTime(long time) {
        this.gameTime = time;
    }

    public void setDayTime(long time) {
        this.dayTime = time;
    }

    /** Advances game and day time by one tick. */
    protected void advanceTime() {
        this.gameTime++;
        this.dayTime++;
    }

    public boolean m_46461_() { // isDay
        long time = Math.floorMod(this.dayTime, 24000L);
        return time < 13000L || time >= 23000L;
    }

    public boolean m_46462_() { // isNight
        return !this.m_46461_();
    }

    public boolean m_46471_() { // isRaining
        return this.raining;
    }

    public boolean m_46470_() { // isThundering
        return this.raining && this.thundering;
    }

    public void setWeather(boolean raining, boolean thundering) {
        this.raining = raining;
        this.thundering = thundering;
    }

    public boolean m_46758_(BlockPos pos) { // isRainingAt
        return this.m_46471_() && this.m_45527_(pos);
    }

    // ---- rules, difficulty, random, registries ----

    public GameRules m_46469_() { // getGameRules
        return this.gameRules;
    }

    public GameRules getGameRules() {
        return this.m_46469_();
    }

    @Override
    public Difficulty m_46791_() { // getDifficulty
        return this.difficulty;
    }

    public void setDifficulty(Difficulty difficulty) {
        this.difficulty = difficulty;
    }

    @Override
    public DifficultyInstance m_6436_(BlockPos pos) { // getCurrentDifficultyAt
        return new DifficultyInstance(this.difficulty, this.dayTime, 0L, 1.0F);
    }

    @Override
    public RandomSource m_213780_() { // getRandom
        return this.f_46441_;
    }

    public RegistryAccess m_9598_() { // registryAccess
        return this.registryAccess;
    }

    public void setRegistryAccess(RegistryAccess registryAccess) {
        this.registryAccess = registryAccess;
    }

    public DamageSources m_269111_() { // damageSources
        if (this.damageSources == null) {
            this.damageSources = new DamageSources();
        }
        return this.damageSources;
    }

    @Override
    @Nullable
    public MinecraftServer m_7654_() { // getServer
        return null;
    }

    // ---- sounds, particles, events (recorded) ----

    @Override
    public void m_5594_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { // playSound
        this.m_6263_(player, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }

    public void m_6263_(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) { // playSound
        this.sounds.add(new SoundRecord(player, x, y, z, sound, source, volume, pitch));
    }

    public void m_6269_(@Nullable Player player, Entity entity, SoundEvent sound, SoundSource source, float volume, float pitch) { // playSound
        this.m_6263_(player, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), sound, source, volume, pitch);
    }

    public void m_245803_(@Nullable Entity entity, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { // playSound
        this.m_5594_(entity instanceof Player player ? player : null, pos, sound, source, volume, pitch);
    }

    @Override
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) { // addParticle
        this.particles.add(new ParticleRecord(particle, x, y, z, 1, dx, dy, dz, 0.0));
    }

    @Override
    public void m_46796_(int type, BlockPos pos, int data) { // levelEvent
        this.levelEvents.add(new LevelEventRecord(type, pos.m_7949_(), data));
    }

    @Override
    public void m_142346_(@Nullable Entity entity, GameEvent event, BlockPos pos) { // gameEvent
        this.gameEvents.add(new GameEventRecord(entity, event, pos.m_7949_()));
    }
}
