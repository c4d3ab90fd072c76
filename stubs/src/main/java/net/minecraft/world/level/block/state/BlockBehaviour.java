// Stand-in for Minecraft's BlockBehaviour: only what this mod calls.
package net.minecraft.world.level.block.state;

import java.util.function.Function;
import java.util.function.Supplier;
import java.util.function.ToIntFunction;

import com.google.common.collect.ImmutableMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Keeps a block's settings from its Properties builder and answers the block callbacks, mostly
 * with fixed defaults. BlockStateBase sends each state query to its owning block, passing itself
 * as the state, or reads the owner's Properties directly. Several of its shape and solidity
 * answers come from those flags rather than from measured shapes, unlike Minecraft.
 */
public abstract class BlockBehaviour {
    protected final boolean f_60443_; // hasCollision
    protected final float f_60444_; // explosionResistance
    protected final boolean f_60445_; // isRandomlyTicking
    protected final SoundType f_60446_; // soundType
    protected final float f_60447_; // friction
    protected final float f_60448_; // speedFactor
    protected final float f_60449_; // jumpFactor
    protected final boolean f_60442_; // dynamicShape
    protected final Properties f_60439_; // properties

    public BlockBehaviour(Properties properties) {
        this.f_60443_ = properties.hasCollision;
        this.f_60444_ = properties.explosionResistance;
        this.f_60445_ = properties.isRandomlyTicking;
        this.f_60446_ = properties.soundType;
        this.f_60447_ = properties.friction;
        this.f_60448_ = properties.speedFactor;
        this.f_60449_ = properties.jumpFactor;
        this.f_60442_ = properties.dynamicShape;
        this.f_60439_ = properties;
    }

    protected abstract Block m_7374_(); // asBlock

    public Properties properties() {
        return this.f_60439_;
    }

    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { // getShape
        return Shapes.m_83144_();
    }

    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { // getCollisionShape
        return this.f_60443_ ? state.m_60651_(level, pos, context) : Shapes.m_83040_();
    }

    public VoxelShape m_5909_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { // getVisualShape
        return this.m_5939_(state, level, pos, context);
    }

    public RenderShape m_7514_(BlockState state) { // getRenderShape
        return RenderShape.MODEL;
    }

    public FluidState m_5888_(BlockState state) { // getFluidState
        return Fluids.f_76191_.m_76145_();
    }

    public boolean m_6724_(BlockState state) { // isRandomlyTicking
        return this.f_60445_;
    }

    public float m_7749_(BlockState state, BlockGetter level, BlockPos pos) { // getShadeBrightness
        return state.m_60838_(level, pos) ? 0.2F : 1.0F;
    }

    public boolean m_7923_(BlockState state) { // useShapeForLightOcclusion
        return false;
    }

    public boolean m_7420_(BlockState state, BlockGetter level, BlockPos pos) { // propagatesSkylightDown
        // Whether the state occludes decides here; Minecraft instead asks whether its shape is a
        // full block.
        return !state.m_60815_() && state.m_60819_().m_76178_();
    }

    public int m_7753_(BlockState state, BlockGetter level, BlockPos pos) { // getLightBlock
        // Minecraft gives the level's maximum light for a solid-render state, and otherwise 0 or 1
        // depending on whether skylight passes down; here occlusion alone picks 15 or 0.
        return state.m_60815_() ? 15 : 0;
    }

    public boolean m_6864_(BlockState state, BlockPlaceContext context) { // canBeReplaced
        return state.m_247087_() && (context.m_43722_().m_41619_() || !context.m_43722_().m_150930_(this.m_5456_()));
    }

    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) { // canSurvive
        return true;
    }

    public boolean m_7357_(BlockState state, BlockGetter level, BlockPos pos, PathComputationType type) { // isPathfindable
        // Minecraft answers per path type, testing for a full collision shape on land and in the
        // air and for water in water; here the type is ignored and only m_280555_ counts.
        return !state.m_280555_();
    }

    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level,
            BlockPos currentPos, BlockPos neighborPos) { // updateShape
        return state;
    }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand,
            BlockHitResult hit) { // use
        return InteractionResult.PASS;
    }

    public void m_6256_(BlockState state, Level level, BlockPos pos, Player player) { // attack
    }

    /** The redstone signal the block gives toward a neighbour: none, unless a source says otherwise. */
    public int m_6378_(BlockState state, BlockGetter level, BlockPos pos, Direction direction) { // getSignal
        return 0;
    }

    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) { // neighborChanged
    }

    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) { // onPlace
    }

    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) { // onRemove
        // The level drops the block entity itself when the block changes.
    }

    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) { // entityInside
    }

    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) { // tick
    }

    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) { // randomTick
        this.m_213897_(state, level, pos, random);
    }

    public void m_5581_(Level level, BlockState state, BlockHitResult hit, Projectile projectile) { // onProjectileHit
    }

    public boolean m_8133_(BlockState state, Level level, BlockPos pos, int id, int param) { // triggerEvent
        return false;
    }

    public net.minecraft.world.MenuProvider m_7246_(BlockState state, Level level, BlockPos pos) { // getMenuProvider
        return null;
    }

    public Item m_5456_() { // asItem
        return this.m_7374_().m_5456_();
    }

    /** blocks/<the block's path> in its namespace; the other block's with dropsLike; none with noLootTable. */
    public final ResourceLocation m_60589_() { // getLootTable
        if (this.f_60439_.noLootTable) {
            return BuiltInLootTables.f_78712_;
        }
        if (this.f_60439_.dropsLike != null) {
            return this.f_60439_.dropsLike.get().m_60589_();
        }
        ResourceLocation key = ForgeRegistries.BLOCKS.getKey(this.m_7374_());
        return key != null ? new ResourceLocation(key.m_135827_(), "blocks/" + key.m_135815_()) : BuiltInLootTables.f_78712_;
    }

    public enum OffsetType {
        NONE,
        XZ,
        XYZ
    }

    @FunctionalInterface
    public interface StatePredicate {
        boolean m_61035_(BlockState state, BlockGetter level, BlockPos pos); // test
    }

    @FunctionalInterface
    public interface StateArgumentPredicate<A> {
        boolean m_61030_(BlockState state, BlockGetter level, BlockPos pos, A arg); // test
    }

    public static class Properties {
        /**
         * Minecraft's default here is MapColor.NONE; this stub gives null.
         */
        Function<BlockState, MapColor> mapColor = state -> null; // no map colour unless one is set
        boolean hasCollision = true;
        SoundType soundType = SoundType.f_56742_;
        ToIntFunction<BlockState> lightEmission = state -> 0;
        float explosionResistance;
        float destroyTime;
        boolean requiresCorrectToolForDrops;
        boolean isRandomlyTicking;
        float friction = 0.6F;
        float speedFactor = 1.0F;
        float jumpFactor = 1.0F;
        Supplier<Block> dropsLike;
        boolean noLootTable;
        boolean canOcclude = true;
        boolean isAir;
        boolean liquid;
        boolean forceSolidOff;
        boolean forceSolidOn;
        boolean replaceable;
        boolean dynamicShape;
        boolean spawnParticlesOnBreak = true;
        OffsetType offsetType = OffsetType.NONE;
        StatePredicate isSuffocating = (state, level, pos) -> state.m_280555_() && state.m_60838_(level, pos);
        StatePredicate isViewBlocking = (state, level, pos) -> state.m_280555_() && state.m_60838_(level, pos);
        StatePredicate hasPostProcess = (state, level, pos) -> false;
        StatePredicate emissiveRendering = (state, level, pos) -> false;
        /**
         * Minecraft's default asks for a sturdy top face and a light emission below 14; here
         * m_280296_ alone decides.
         */
        StateArgumentPredicate<net.minecraft.world.entity.EntityType<?>> isValidSpawn = (state, level, pos, type) -> state.m_280296_();

        private Properties() {
        }

        public static Properties m_284310_() { // of
            return new Properties();
        }

        public static Properties m_60926_(BlockBehaviour behaviour) { // copy
            Properties from = behaviour.f_60439_;
            Properties p = new Properties();
            p.destroyTime = from.destroyTime;
            p.explosionResistance = from.explosionResistance;
            p.hasCollision = from.hasCollision;
            p.isRandomlyTicking = from.isRandomlyTicking;
            p.lightEmission = from.lightEmission;
            p.mapColor = from.mapColor;
            p.soundType = from.soundType;
            p.friction = from.friction;
            p.speedFactor = from.speedFactor;
            p.jumpFactor = from.jumpFactor;
            p.dynamicShape = from.dynamicShape;
            p.canOcclude = from.canOcclude;
            p.isAir = from.isAir;
            p.liquid = from.liquid;
            p.forceSolidOff = from.forceSolidOff;
            p.forceSolidOn = from.forceSolidOn;
            p.replaceable = from.replaceable;
            p.requiresCorrectToolForDrops = from.requiresCorrectToolForDrops;
            p.offsetType = from.offsetType;
            p.spawnParticlesOnBreak = from.spawnParticlesOnBreak;
            p.isSuffocating = from.isSuffocating;
            p.isViewBlocking = from.isViewBlocking;
            p.hasPostProcess = from.hasPostProcess;
            p.emissiveRendering = from.emissiveRendering;
            p.isValidSpawn = from.isValidSpawn;
            return p;
        }

        public Properties m_284180_(MapColor color) { // mapColor
            this.mapColor = state -> color;
            return this;
        }

        public Properties m_60910_() { // noCollission
            this.hasCollision = false;
            this.canOcclude = false;
            return this;
        }

        public Properties m_60955_() { // noOcclusion
            this.canOcclude = false;
            return this;
        }

        public Properties m_60953_(ToIntFunction<BlockState> lightEmission) { // lightLevel
            this.lightEmission = lightEmission;
            return this;
        }

        public Properties m_60918_(SoundType soundType) { // sound
            this.soundType = soundType;
            return this;
        }

        public Properties m_60913_(float destroyTime, float explosionResistance) { // strength
            this.destroyTime = destroyTime;
            this.explosionResistance = Math.max(0.0F, explosionResistance);
            return this;
        }

        public Properties m_60966_() { // instabreak
            return this.m_60978_(0.0F);
        }

        public Properties m_60978_(float strength) { // strength
            return this.m_60913_(strength, strength);
        }

        public Properties m_60977_() { // randomTicks
            this.isRandomlyTicking = true;
            return this;
        }

        public Properties m_222994_() { // noLootTable
            this.noLootTable = true;
            return this;
        }

        public Properties m_60916_(Block block) { // dropsLike
            this.dropsLike = () -> block;
            return this;
        }

        public Properties m_278788_() { // liquid
            this.liquid = true;
            return this;
        }

        public Properties m_280170_() { // replaceable
            this.replaceable = true;
            return this;
        }

        public Properties m_222979_(OffsetType offsetType) { // offsetType
            this.offsetType = offsetType;
            return this;
        }

        public Properties m_60999_() { // requiresCorrectToolForDrops
            this.requiresCorrectToolForDrops = true;
            return this;
        }

        public Properties m_60996_() { // air
            this.isAir = true;
            return this;
        }

        public Properties m_60960_(StatePredicate predicate) { // isSuffocating
            this.isSuffocating = predicate;
            return this;
        }

        public Properties m_60971_(StatePredicate predicate) { // isViewBlocking
            this.isViewBlocking = predicate;
            return this;
        }

    }

    public abstract static class BlockStateBase extends StateHolder<Block, BlockState> {
        private final boolean isAir;

        protected BlockStateBase(Block owner, ImmutableMap<Property<?>, Comparable<?>> values) {
            super(owner, values);
            Properties p = ((BlockBehaviour) owner).f_60439_;
            this.isAir = p.isAir;
        }

        protected abstract BlockState m_7160_(); // asState

        private Properties props() {
            return ((BlockBehaviour) this.f_61112_).f_60439_;
        }

        public Block m_60734_() { // getBlock
            return this.f_61112_;
        }

        public Block getBlock() {
            return this.m_60734_();
        }

        public boolean m_60713_(Block block) { // is
            return this.f_61112_ == block;
        }

        public boolean m_204336_(TagKey<Block> tag) { // is(tag)
            return tag != null && Block.inBuiltInTag(this.f_61112_, tag);
        }

        public boolean m_60795_() { // isAir
            return this.isAir;
        }

        public boolean m_155947_() { // hasBlockEntity
            return this.f_61112_ instanceof EntityBlock;
        }

        public FluidState m_60819_() { // getFluidState
            return this.f_61112_.m_5888_(this.m_7160_());
        }

        public boolean m_60815_() { // canOcclude
            return this.props().canOcclude;
        }

        public boolean m_280296_() { // isSolid
            Properties p = this.props();
            if (p.forceSolidOn) return true;
            if (p.forceSolidOff || this.isAir || p.liquid) return false;
            // Minecraft measures the collision shape when neither force flag is set; here having
            // collision is enough.
            return p.hasCollision;
        }

        public boolean m_280555_() { // blocksMotion
            Properties p = this.props();
            // Minecraft derives this from m_280296_, excepting cobweb and bamboo sapling; here it
            // comes from the collision, air, liquid and replaceable flags.
            return p.hasCollision && !this.isAir && !p.liquid && !p.replaceable;
        }

        public boolean m_278721_() { // liquid
            return this.props().liquid;
        }

        public boolean m_247087_() { // canBeReplaced
            return this.props().replaceable || this.isAir;
        }

        public boolean m_60629_(BlockPlaceContext context) { // canBeReplaced(context)
            return this.f_61112_.m_6864_(this.m_7160_(), context);
        }

        public boolean m_60823_() { // isRandomlyTicking
            return this.f_61112_.m_6724_(this.m_7160_());
        }

        public RenderShape m_60799_() { // getRenderShape
            return this.f_61112_.m_7514_(this.m_7160_());
        }

        public SoundType m_60827_() { // getSoundType
            return this.f_61112_.m_49962_(this.m_7160_());
        }

        public SoundType getSoundType(LevelReader level, BlockPos pos, Entity entity) { // Forge's IForgeBlockState
            return this.f_61112_.getSoundType(this.m_7160_(), level, pos, entity);
        }

        public int m_60791_() { // getLightEmission
            return this.props().lightEmission.applyAsInt(this.m_7160_());
        }

        public float m_60800_(BlockGetter level, BlockPos pos) { // getDestroySpeed
            return this.props().destroyTime;
        }

        public VoxelShape m_60808_(BlockGetter level, BlockPos pos) { // getShape
            // Minecraft passes an empty collision context here, not null, so a shape override that
            // reads the context must allow null under this stub.
            return this.m_60651_(level, pos, null /* no entity context */);
        }

        public VoxelShape m_60651_(BlockGetter level, BlockPos pos, CollisionContext context) { // getShape
            return this.f_61112_.m_5940_(this.m_7160_(), level, pos, context);
        }

        public VoxelShape m_60812_(BlockGetter level, BlockPos pos) { // getCollisionShape
            return this.m_60742_(level, pos, null /* no entity context */);
        }

        public VoxelShape m_60742_(BlockGetter level, BlockPos pos, CollisionContext context) { // getCollisionShape
            return this.f_61112_.m_5939_(this.m_7160_(), level, pos, context);
        }

        public boolean m_60838_(BlockGetter level, BlockPos pos) { // isCollisionShapeFullBlock
            // Minecraft tests whether the collision shape fills the block; here a combination of
            // flags stands in for that, so a block with a partial shape but default flags still
            // counts as full.
            return this.props().hasCollision && !this.props().replaceable && !this.isAir && !this.props().dynamicShape
                    && this.props().canOcclude;
        }

        public boolean m_60804_(BlockGetter level, BlockPos pos) { // isSolidRender
            return this.props().canOcclude && this.m_60838_(level, pos);
        }

        public boolean m_60783_(BlockGetter level, BlockPos pos, Direction direction) { // isFaceSturdy
            // The direction is ignored here: every face counts as sturdy exactly when m_60838_
            // holds, while Minecraft checks the support shape of the given face.
            return this.m_60838_(level, pos);
        }

        public boolean m_60828_(BlockGetter level, BlockPos pos) { // isSuffocating
            return this.props().isSuffocating.m_61035_(this.m_7160_(), level, pos);
        }

        public boolean m_60831_(BlockGetter level, BlockPos pos) { // isViewBlocking
            return this.props().isViewBlocking.m_61035_(this.m_7160_(), level, pos);
        }

        public Vec3 m_60824_(BlockGetter level, BlockPos pos) { // getOffset
            OffsetType type = this.props().offsetType;
            if (type == OffsetType.NONE) {
                return Vec3.f_82478_;
            }
            // Minecraft multiplies x by 3129871 in int arithmetic before widening, so for large x
            // the seed can differ from this long product. It also clamps the horizontal offsets to
            // the block's own maximum, which is skipped here.
            long seed = (long) pos.m_123341_() * 3129871L ^ (long) pos.m_123343_() * 116129781L;
            seed = seed * seed * 42317861L + seed * 11L;
            seed = seed >> 16;
            double x = (((seed & 15L) / 15.0F) - 0.5D) * 0.5D;
            double y = type == OffsetType.XYZ ? (((seed >> 4 & 15L) / 15.0F) - 1.0D) * 0.2D : 0.0D;
            double z = (((seed >> 8 & 15L) / 15.0F) - 0.5D) * 0.5D;
            return new Vec3(x, y, z);
        }

        public boolean m_60710_(LevelReader level, BlockPos pos) { // canSurvive
            return this.f_61112_.m_7898_(this.m_7160_(), level, pos);
        }

        public boolean m_60647_(BlockGetter level, BlockPos pos, PathComputationType type) { // isPathfindable
            return this.f_61112_.m_7357_(this.m_7160_(), level, pos, type);
        }

        public BlockState m_60728_(Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos,
                BlockPos neighborPos) { // updateShape
            return this.f_61112_.m_7417_(this.m_7160_(), direction, neighborState, level, pos, neighborPos);
        }

        public InteractionResult m_60664_(Level level, Player player, InteractionHand hand, BlockHitResult hit) { // use
            return this.f_61112_.m_6227_(this.m_7160_(), level, hit.m_82425_(), player, hand, hit);
        }

        public void m_60686_(Level level, BlockPos pos, Player player) { // attack
            this.f_61112_.m_6256_(this.m_7160_(), level, pos, player);
        }

        public int m_60746_(BlockGetter level, BlockPos pos, Direction direction) { // getSignal
            return this.f_61112_.m_6378_(this.m_7160_(), level, pos, direction);
        }

        public void m_60690_(Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) { // neighborChanged
            this.f_61112_.m_6861_(this.m_7160_(), level, pos, block, fromPos, isMoving);
        }

        public void m_60696_(Level level, BlockPos pos, BlockState oldState, boolean isMoving) { // onPlace
            this.f_61112_.m_6807_(this.m_7160_(), level, pos, oldState, isMoving);
        }

        public void m_60753_(Level level, BlockPos pos, BlockState newState, boolean isMoving) { // onRemove
            this.f_61112_.m_6810_(this.m_7160_(), level, pos, newState, isMoving);
        }

        public void m_60682_(Level level, BlockPos pos, Entity entity) { // entityInside
            this.f_61112_.m_7892_(this.m_7160_(), level, pos, entity);
        }

        public void m_222963_(ServerLevel level, BlockPos pos, RandomSource random) { // tick
            this.f_61112_.m_213897_(this.m_7160_(), level, pos, random);
        }

        public void m_222972_(ServerLevel level, BlockPos pos, RandomSource random) { // randomTick
            this.f_61112_.m_213898_(this.m_7160_(), level, pos, random);
        }

        public boolean m_60677_(Level level, BlockPos pos, int id, int param) { // triggerEvent
            return this.f_61112_.m_8133_(this.m_7160_(), level, pos, id, param);
        }

        public void m_60669_(Level level, BlockState state, BlockHitResult hit, Projectile projectile) { // onProjectileHit
            this.f_61112_.m_5581_(level, state, hit, projectile);
        }

        public net.minecraft.world.MenuProvider m_60750_(Level level, BlockPos pos) { // getMenuProvider
            return this.f_61112_.m_7246_(this.m_7160_(), level, pos);
        }

        public boolean m_60643_(BlockGetter level, BlockPos pos, net.minecraft.world.entity.EntityType<?> type) { // isValidSpawn
            return this.props().isValidSpawn.m_61030_(this.m_7160_(), level, pos, type);
        }

        public <T extends BlockEntity> net.minecraft.world.level.block.entity.BlockEntityTicker<T> m_155944_(Level level,
                net.minecraft.world.level.block.entity.BlockEntityType<T> type) { // getTicker
            return this.f_61112_ instanceof EntityBlock entityBlock ? entityBlock.m_142354_(level, this.m_7160_(), type) : null;
        }
    }
}
