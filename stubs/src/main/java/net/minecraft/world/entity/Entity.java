// Stand-in for Minecraft's Entity: only what this mod calls.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.fluids.FluidType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraftforge.entity.PartEntity;

/**
 * Position, rotation and motion are plain fields; move adds the delta, stopped only by full solid
 * blocks; the bounding box follows the dimensions of the entity's type and pose.
 */
public abstract class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

    private final EntityType<?> type;
    private int id = ENTITY_COUNTER.incrementAndGet();
    protected UUID f_19820_; // uuid
    private Level level;
    private Vec3 position = Vec3.f_82478_;
    private BlockPos blockPosition = BlockPos.f_121853_;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private float yRot;
    private float xRot;
    private AABB bb = new AABB(0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D);
    private EntityDimensions dimensions;
    private float eyeHeight;
    private boolean onGround;
    private Pose pose = Pose.STANDING;
    private final List<Entity> passengers = new ArrayList<>();
    @Nullable
    private Entity vehicle;
    @Nullable
    private RemovalReason removalReason;
    private final Set<String> tags = new LinkedHashSet<>();
    private CompoundTag persistentData;
    @Nullable
    private Component customName;
    private boolean customNameVisible;
    private int remainingFireTicks;
    private int airSupply = 300;
    private boolean noGravity;
    private boolean silent;
    private boolean invulnerable;
    private boolean swimming;
    private boolean sprinting;
    private boolean shiftKeyDown;
    private boolean invisible;
    private float maxUpStep;
    @Nullable
    private Collection<ItemEntity> captureDrops;

    protected final RandomSource f_19796_ = RandomSource.m_216327_(); // random
    public int f_19797_; // tickCount
    protected final SynchedEntityData f_19804_; // entityData
    public float f_19786_; // walkDistO
    public float f_19787_; // walkDist
    public float f_19788_; // moveDist
    public float f_19789_; // fallDistance
    public double f_19790_; // xo
    public double f_19791_; // yo
    public double f_19792_; // zo
    public double f_19854_; // xOld
    public double f_19855_; // yOld
    public double f_19856_; // zOld
    public float f_19859_; // yRotO
    public float f_19860_; // xRotO
    public boolean f_19862_; // horizontalCollision
    public boolean f_19863_; // verticalCollision
    public boolean f_19864_; // hasImpulse
    public boolean f_19812_; // hurtMarked
    public boolean f_19794_; // noPhysics
    public int f_19802_; // invulnerableTime

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.f_19820_ = new UUID(this.f_19796_.m_188505_(), this.f_19796_.m_188505_());
        this.dimensions = type != null ? type.m_20680_() : EntityDimensions.m_20395_(0.6F, 1.8F);
        this.f_19804_ = new SynchedEntityData(this);
        this.m_8097_();
        this.m_6034_(0.0D, 0.0D, 0.0D);
        this.eyeHeight = this.m_6431_(Pose.STANDING, this.dimensions);
    }

    // ---- identity ----

    public int m_19879_() { // getId
        return this.id;
    }

    public void m_20234_(int id) { // setId
        this.id = id;
    }

    public UUID m_20148_() { // getUUID
        return this.f_19820_;
    }

    public String m_20149_() { // getStringUUID
        return this.f_19820_.toString();
    }

    public void m_20084_(UUID uuid) { // setUUID
        this.f_19820_ = uuid;
    }

    public EntityType<?> m_6095_() { // getType
        return this.type;
    }

    public Level m_9236_() { // level
        return this.level;
    }

    public Level level() {
        return this.m_9236_();
    }

    public net.minecraft.server.MinecraftServer m_20194_() { // getServer
        return this.m_9236_().m_7654_();
    }

    public void m_284535_(Level level) { // setLevel
        this.level = level;
    }

    public SynchedEntityData m_20088_() { // getEntityData
        return this.f_19804_;
    }

    public RandomSource m_217043_() { // getRandom
        return this.f_19796_;
    }

    public RandomSource getRandom() {
        return this.m_217043_();
    }

    public DamageSources m_269291_() { // damageSources
        return this.level.m_269111_();
    }

    /** Forge: data kept with the entity and saved under "ForgeData". */
    public CompoundTag getPersistentData() {
        if (this.persistentData == null) {
            this.persistentData = new CompoundTag();
        }
        return this.persistentData;
    }

    public boolean isMultipartEntity() {
        return false;
    }

    @Nullable
    public PartEntity<?>[] getParts() {
        return null;
    }

    // ---- synched data ----

    protected void m_8097_() { // defineSynchedData
    }

    public void m_7350_(EntityDataAccessor<?> key) { // onSyncedDataUpdated
    }

    // ---- position ----

    public Vec3 m_20182_() { // position
        return this.position;
    }

    public BlockPos m_20183_() { // blockPosition
        return this.blockPosition;
    }

    public BlockPos blockPosition() {
        return this.m_20183_();
    }

    public double m_20185_() { // getX
        return this.position.f_82479_;
    }

    public double m_20186_() { // getY
        return this.position.f_82480_;
    }

    public double m_20189_() { // getZ
        return this.position.f_82481_;
    }

    public ChunkPos m_146902_() { // chunkPosition
        return new ChunkPos(this.blockPosition);
    }

    public int m_146903_() { // getBlockX
        return this.blockPosition.m_123341_();
    }

    public int m_146904_() { // getBlockY
        return this.blockPosition.m_123342_();
    }

    public int m_146907_() { // getBlockZ
        return this.blockPosition.m_123343_();
    }

    public double m_20165_(double scale) { // getX
        return this.m_20185_() + this.m_20205_() * scale;
    }

    public double m_20227_(double scale) { // getY
        return this.m_20186_() + this.m_20206_() * scale;
    }

    public double m_20246_(double scale) { // getZ
        return this.m_20189_() + this.m_20205_() * scale;
    }

    public double m_20208_(double scale) { // getRandomX
        return this.m_20165_((2.0D * this.f_19796_.m_188500_() - 1.0D) * scale);
    }

    public double m_20187_() { // getRandomY
        return this.m_20227_(this.f_19796_.m_188500_());
    }

    public double m_20262_(double scale) { // getRandomZ
        return this.m_20246_((2.0D * this.f_19796_.m_188500_() - 1.0D) * scale);
    }

    public double m_20188_() { // getEyeY
        return this.m_20186_() + this.eyeHeight;
    }

    public float m_20192_() { // getEyeHeight
        return this.eyeHeight;
    }

    public Vec3 m_146892_() { // getEyePosition
        return new Vec3(this.m_20185_(), this.m_20188_(), this.m_20189_());
    }

    public Vec3 m_20299_(float partialTick) { // getEyePosition
        double x = this.f_19790_ + (this.m_20185_() - this.f_19790_) * partialTick;
        double y = this.f_19791_ + (this.m_20186_() - this.f_19791_) * partialTick + this.eyeHeight;
        double z = this.f_19792_ + (this.m_20189_() - this.f_19792_) * partialTick;
        return new Vec3(x, y, z);
    }

    public void m_20343_(double x, double y, double z) { // setPosRaw
        if (this.position.f_82479_ != x || this.position.f_82480_ != y || this.position.f_82481_ != z) {
            this.position = new Vec3(x, y, z);
            this.blockPosition = new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
        }
    }

    public void m_6034_(double x, double y, double z) { // setPos
        this.m_20343_(x, y, z);
        this.m_20011_(this.dimensions.m_20393_(x, y, z));
    }

    public void setPos(double x, double y, double z) {
        this.m_6034_(x, y, z);
    }

    public void m_146884_(Vec3 pos) { // setPos
        this.m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) { // moveTo
        this.m_6034_(x, y, z);
        this.f_19790_ = this.f_19854_ = x;
        this.f_19791_ = this.f_19855_ = y;
        this.f_19792_ = this.f_19856_ = z;
        this.m_146922_(yRot);
        this.m_146926_(xRot);
        this.f_19859_ = yRot;
        this.f_19860_ = xRot;
    }

    public void m_20219_(Vec3 pos) { // moveTo
        this.m_7678_(pos.f_82479_, pos.f_82480_, pos.f_82481_, this.yRot, this.xRot);
    }

    public void m_6021_(double x, double y, double z) { // teleportTo
        // Runs on the client as well; the game teleports only when the level is a server level.
        this.m_7678_(x, y, z, this.yRot, this.xRot);
        for (Entity passenger : this.passengers) {
            this.m_7332_(passenger);
        }
    }

    /** Set by makeStuckInBlock: the next move is scaled by it, and the motion stops. */
    private Vec3 stuckSpeedMultiplier = Vec3.f_82478_;

    public void m_6478_(MoverType type, Vec3 delta) { // move
        if (this.stuckSpeedMultiplier.m_82556_() > 1.0E-7D) {
            delta = delta.m_82542_(this.stuckSpeedMultiplier.f_82479_, this.stuckSpeedMultiplier.f_82480_, this.stuckSpeedMultiplier.f_82481_);
            this.stuckSpeedMultiplier = Vec3.f_82478_;
            this.m_20256_(Vec3.f_82478_);
        }
        // Only block collision shapes stop the move here; the game also stops it at the world
        // border and against entities that have collision shapes, such as boats and shulkers.
        delta = this.blockVerticalMoveForStandIn(delta);
        Vec3 wanted = delta;
        delta = this.blockHorizontalMoveForStandIn(delta);
        if (this.f_19862_ && this.onGround && this.maxUpStep > 0.0F) {
            delta = this.stepUpForStandIn(wanted, delta);
        }
        this.m_6034_(this.m_20185_() + delta.f_82479_, this.m_20186_() + delta.f_82480_, this.m_20189_() + delta.f_82481_);
        double horizontal = Math.sqrt(delta.f_82479_ * delta.f_82479_ + delta.f_82481_ * delta.f_82481_);
        this.f_19787_ += (float) horizontal * 0.6F;
        this.f_19788_ += (float) Math.sqrt(horizontal * horizontal + delta.f_82480_ * delta.f_82480_) * 0.6F;
        // No block speed factor is applied afterwards and horizontal motion survives a wall hit,
        // unlike the game, which slows the entity on blocks such as soul sand or honey and zeroes
        // motion along each blocked axis.
        this.afterMoveForStandIn(delta);
    }

    /** The boxes of the block's collision shape for this entity, in the level. */
    private List<AABB> collisionBoxesForStandIn(BlockPos pos) {
        return this.level.m_8055_(pos).m_60742_(this.level, pos, CollisionContext.m_82750_(this))
                .m_83216_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()).m_83299_();
    }

    /** The block whose collision shape stopped this move going down (the one landed on), or null. */
    @Nullable
    private BlockPos landedOnForStandIn;

    /**
     * A downward move stops on the top of the first collision shape box under any part of the
     * bounding box, an upward one under its bottom; the vertical motion then ends, and
     * verticalCollision tells of it. A downward stop puts the entity on the ground, on the block
     * that stopped it (of equal stops, the one nearest its centre); a move with no vertical part
     * leaves the ground as it was.
     */
    private Vec3 blockVerticalMoveForStandIn(Vec3 delta) {
        this.f_19863_ = false;
        this.landedOnForStandIn = null;
        if (this.level == null || this.f_19794_ || delta.f_82480_ == 0.0D) {
            return delta;
        }
        AABB box = this.m_20191_();
        double dy = delta.f_82480_;
        double nearest = Double.MAX_VALUE;
        int from = (int) Math.floor(dy < 0.0D ? box.f_82289_ - 1.0E-7D : box.f_82292_ + 1.0E-7D);
        int to = (int) Math.floor(dy < 0.0D ? box.f_82289_ + dy : box.f_82292_ + dy);
        int step = dy < 0.0D ? -1 : 1;
        for (int x = (int) Math.floor(box.f_82288_ + 1.0E-7D); x <= (int) Math.floor(box.f_82291_ - 1.0E-7D); x++) {
            for (int z = (int) Math.floor(box.f_82290_ + 1.0E-7D); z <= (int) Math.floor(box.f_82293_ - 1.0E-7D); z++) {
                double near = Math.pow(x + 0.5D - this.m_20185_(), 2) + Math.pow(z + 0.5D - this.m_20189_(), 2); // to the column's centre
                for (int y = from; step * y <= step * to; y += step) {
                    BlockPos pos = new BlockPos(x, y, z);
                    for (AABB b : this.collisionBoxesForStandIn(pos)) {
                        double stop = step < 0 ? b.f_82292_ - box.f_82289_ : b.f_82289_ - box.f_82292_;
                        if (b.f_82288_ < box.f_82291_ && b.f_82291_ > box.f_82288_ && b.f_82290_ < box.f_82293_ && b.f_82293_ > box.f_82290_
                                && step * stop >= -1.0E-7D && (step * stop < step * dy || stop == dy && near < nearest)) {
                            dy = stop;
                            nearest = near;
                            this.landedOnForStandIn = step < 0 ? pos : null;
                        }
                    }
                }
            }
        }
        if (dy == delta.f_82480_) {
            this.landedOnForStandIn = null;
            this.onGround = false;
            return delta;
        }
        this.onGround = this.landedOnForStandIn != null;
        this.f_19863_ = true;
        // Any vertical stop, up or down, zeroes vertical motion here; the game lets the block
        // under the entity decide, so slime blocks and beds bounce.
        this.m_20334_(this.deltaMovement.f_82479_, 0.0D, this.deltaMovement.f_82481_);
        return new Vec3(delta.f_82479_, dy, delta.f_82481_);
    }

    /**
     * Each horizontal axis, the larger first, from where the vertical move left the bounding box,
     * goes up to the face of the first block collision shape box in its way (boxes it is already
     * in do not stop it), so a mob slides along a wall; horizontalCollision tells of it.
     */
    private Vec3 blockHorizontalMoveForStandIn(Vec3 delta) {
        this.f_19862_ = false;
        if (this.level == null || this.f_19794_ || (delta.f_82479_ == 0.0D && delta.f_82481_ == 0.0D)) {
            return delta;
        }
        AABB box = this.m_20191_().m_82386_(0.0D, delta.f_82480_, 0.0D);
        double dx = delta.f_82479_;
        double dz = delta.f_82481_;
        if (Math.abs(dx) >= Math.abs(dz)) {
            dx = this.sweepForStandIn(box, dx, true);
            dz = this.sweepForStandIn(box.m_82386_(dx, 0.0D, 0.0D), dz, false);
        } else {
            dz = this.sweepForStandIn(box, dz, false);
            dx = this.sweepForStandIn(box.m_82386_(0.0D, 0.0D, dz), dx, true);
        }
        this.f_19862_ = dx != delta.f_82479_ || dz != delta.f_82481_;
        return new Vec3(dx, delta.f_82480_, dz);
    }

    /** How far the box goes along x (or z) by d before the face of the first collision box it would enter. */
    private double sweepForStandIn(AABB box, double d, boolean alongX) {
        double sign = Math.signum(d);
        AABB swept = box.m_82363_(alongX ? d : 0.0D, 0.0D, alongX ? 0.0D : d);
        // the lane the box moves along; boxes only touching its sides are out of the way
        AABB lane = alongX ? box.m_82377_(1.0E9D, -1.0E-7D, -1.0E-7D) : box.m_82377_(-1.0E-7D, -1.0E-7D, 1.0E9D);
        for (int x = (int) Math.floor(swept.f_82288_); x <= (int) Math.floor(swept.f_82291_); x++) {
            for (int y = (int) Math.floor(swept.f_82289_); y <= (int) Math.floor(swept.f_82292_); y++) {
                for (int z = (int) Math.floor(swept.f_82290_); z <= (int) Math.floor(swept.f_82293_); z++) {
                    for (AABB b : this.collisionBoxesForStandIn(new BlockPos(x, y, z))) {
                        double stop = alongX ? (sign > 0.0D ? b.f_82288_ - box.f_82291_ : b.f_82291_ - box.f_82288_)
                                : (sign > 0.0D ? b.f_82290_ - box.f_82293_ : b.f_82293_ - box.f_82290_);
                        if (b.m_82381_(lane) && sign * stop >= -1.0E-7D && sign * stop < sign * d) {
                            d = stop;
                        }
                    }
                }
            }
        }
        return d;
    }

    /**
     * Blocked sideways on the ground: the move is tried again from up to maxUpStep higher (less
     * under a ceiling), then down onto what is there; kept when it goes farther, as the host steps
     * onto a low shape or ledge.
     */
    private Vec3 stepUpForStandIn(Vec3 wanted, Vec3 blocked) {
        Vec3 start = this.m_20182_();
        BlockPos landed = this.landedOnForStandIn;
        double up = this.blockVerticalMoveForStandIn(new Vec3(0.0D, this.maxUpStep, 0.0D)).f_82480_;
        this.m_6034_(start.f_82479_, start.f_82480_ + up, start.f_82481_);
        Vec3 side = this.blockHorizontalMoveForStandIn(wanted);
        boolean sideCollision = this.f_19862_;
        this.m_6034_(start.f_82479_ + side.f_82479_, start.f_82480_ + up, start.f_82481_ + side.f_82481_);
        double down = this.blockVerticalMoveForStandIn(new Vec3(0.0D, -up, 0.0D)).f_82480_;
        this.m_6034_(start.f_82479_, start.f_82480_, start.f_82481_);
        if (this.onGround && side.m_165925_() > blocked.m_165925_()) {
            this.f_19862_ = sideCollision;
            return new Vec3(side.f_82479_, up + down, side.f_82481_);
        }
        this.onGround = true;
        this.landedOnForStandIn = landed;
        this.f_19862_ = true;
        return blocked;
    }

    /**
     * What the game's move does once the entity has moved: the fall (fallOn on the block landed
     * on, then the fall distance reset), stepOn on it, and entityInside for every block the
     * bounding box touches.
     */
    private void afterMoveForStandIn(Vec3 delta) {
        if (this.level == null || this.f_19794_ || this.m_213877_()) {
            return;
        }
        BlockPos onPos = this.landedOnForStandIn;
        if (onPos != null) {
            BlockState onState = this.level.m_8055_(onPos);
            if (this.f_19789_ > 0.0F) {
                onState.m_60734_().m_142072_(this.level, onState, onPos, this, this.f_19789_);
            }
            this.m_183634_();
            onState.m_60734_().m_141947_(this.level, onPos, onState, this);
        } else if (this.m_20069_()) {
            this.m_183634_(); // water breaks a fall
        } else if (delta.f_82480_ < 0.0D) {
            this.f_19789_ -= (float) delta.f_82480_;
        }
        AABB box = this.m_20191_();
        for (int x = (int) Math.floor(box.f_82288_ + 1.0E-7D); x <= (int) Math.floor(box.f_82291_ - 1.0E-7D); x++) {
            for (int y = (int) Math.floor(box.f_82289_ + 1.0E-7D); y <= (int) Math.floor(box.f_82292_ - 1.0E-7D); y++) {
                for (int z = (int) Math.floor(box.f_82290_ + 1.0E-7D); z <= (int) Math.floor(box.f_82293_ - 1.0E-7D); z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    BlockState state = this.level.m_8055_(pos);
                    if (!state.m_60795_()) {
                        state.m_60682_(this.level, pos, this);
                    }
                }
            }
        }
    }

    public void m_19920_(float speed, Vec3 input) { // moveRelative
        double lengthSqr = input.f_82479_ * input.f_82479_ + input.f_82480_ * input.f_82480_ + input.f_82481_ * input.f_82481_;
        if (lengthSqr < 1.0E-7D) {
            return;
        }
        double scale = lengthSqr > 1.0D ? 1.0D / Math.sqrt(lengthSqr) : 1.0D;
        double ix = input.f_82479_ * scale * speed;
        double iy = input.f_82480_ * scale * speed;
        double iz = input.f_82481_ * scale * speed;
        double sin = Math.sin(this.yRot * (Math.PI / 180.0D));
        double cos = Math.cos(this.yRot * (Math.PI / 180.0D));
        this.m_20256_(this.deltaMovement.m_82520_(ix * cos - iz * sin, iy, iz * cos + ix * sin));
    }

    public Vec3 m_20184_() { // getDeltaMovement
        return this.deltaMovement;
    }

    public void m_20256_(Vec3 motion) { // setDeltaMovement
        this.deltaMovement = motion;
    }

    public void m_20334_(double x, double y, double z) { // setDeltaMovement
        this.m_20256_(new Vec3(x, y, z));
    }

    public void m_5997_(double x, double y, double z) { // push
        this.m_20256_(this.deltaMovement.m_82520_(x, y, z));
        this.f_19864_ = true;
    }

    public void m_7334_(Entity entity) { // push
        if (this.m_20365_(entity) || entity.f_19794_ || this.f_19794_) {
            return;
        }
        double dx = entity.m_20185_() - this.m_20185_();
        double dz = entity.m_20189_() - this.m_20189_();
        double max = Math.max(Math.abs(dx), Math.abs(dz));
        if (max >= 0.01D) {
            double dist = Math.sqrt(max);
            dx /= dist;
            dz /= dist;
            double scale = Math.min(1.0D, 1.0D / dist) * 0.05D;
            dx *= scale;
            dz *= scale;
            if (!this.m_20160_() && this.m_6094_()) {
                this.m_5997_(-dx, 0.0D, -dz);
            }
            if (!entity.m_20160_() && entity.m_6094_()) {
                entity.m_5997_(dx, 0.0D, dz);
            }
        }
    }

    public boolean m_20365_(Entity entity) { // isPassengerOfSameVehicle
        return this.m_20201_() == entity.m_20201_();
    }

    public boolean m_20096_() { // onGround
        return this.onGround;
    }

    public void m_6853_(boolean onGround) { // setOnGround
        this.onGround = onGround;
    }

    public void m_274367_(float maxUpStep) { // setMaxUpStep
        this.maxUpStep = maxUpStep;
    }

    public float m_274421_() { // maxUpStep
        return this.maxUpStep;
    }

    public void m_7601_(BlockState state, Vec3 motionMultiplier) { // makeStuckInBlock
        this.f_19789_ = 0.0F;
        this.stuckSpeedMultiplier = motionMultiplier;
    }

    // ---- rotation ----

    protected void m_19915_(float yRot, float xRot) { // setRot
        this.m_146922_(yRot % 360.0F);
        this.m_146926_(xRot % 360.0F);
    }

    public float m_146908_() { // getYRot
        return this.yRot;
    }

    public float m_146909_() { // getXRot
        return this.xRot;
    }

    public void m_146922_(float yRot) { // setYRot
        if (Float.isFinite(yRot)) {
            this.yRot = yRot;
        }
    }

    public void m_146926_(float xRot) { // setXRot
        if (Float.isFinite(xRot)) {
            // The pitch is clamped to -90..90 here; the game's setter stores any finite value and
            // clamps only when turning or in absolute moves.
            this.xRot = Math.max(-90.0F, Math.min(90.0F, xRot % 360.0F));
        }
    }

    public float m_5675_(float partialTick) { // getViewYRot
        return partialTick == 1.0F ? this.yRot : this.f_19859_ + (this.yRot - this.f_19859_) * partialTick;
    }

    public float m_5686_(float partialTick) { // getViewXRot
        return partialTick == 1.0F ? this.xRot : this.f_19860_ + (this.xRot - this.f_19860_) * partialTick;
    }

    public float m_6080_() { // getYHeadRot
        return 0.0F;
    }

    public void m_5616_(float yHeadRot) { // setYHeadRot
    }

    public void m_5618_(float yBodyRot) { // setYBodyRot
    }

    public float m_6079_() { // getVisualRotationYInDegrees
        return this.m_6080_();
    }

    protected final Vec3 m_20171_(float xRot, float yRot) { // calculateViewVector
        double pitch = xRot * (Math.PI / 180.0D);
        double yaw = -yRot * (Math.PI / 180.0D);
        double cosYaw = Math.cos(yaw);
        double sinYaw = Math.sin(yaw);
        double cosPitch = Math.cos(pitch);
        double sinPitch = Math.sin(pitch);
        return new Vec3(sinYaw * cosPitch, -sinPitch, cosYaw * cosPitch);
    }

    public Vec3 m_20154_() { // getLookAngle
        return this.m_20252_(1.0F);
    }

    public Vec3 m_20252_(float partialTick) { // getViewVector
        return this.m_20171_(this.m_5686_(partialTick), this.m_5675_(partialTick));
    }

    public Direction m_6350_() { // getDirection
        return Direction.m_122364_(this.yRot);
    }

    public Direction m_6374_() { // getMotionDirection
        return this.m_6350_();
    }

    // ---- size ----

    public AABB m_20191_() { // getBoundingBox
        return this.bb;
    }

    public final void m_20011_(AABB box) { // setBoundingBox
        this.bb = box;
    }

    public AABB m_142242_() { // getBoundingBoxForCulling
        return this.m_20191_();
    }

    public float m_20205_() { // getBbWidth
        return this.dimensions.f_20377_;
    }

    public float m_20206_() { // getBbHeight
        return this.dimensions.f_20378_;
    }

    public EntityDimensions m_6972_(Pose pose) { // getDimensions
        return this.type != null ? this.type.m_20680_() : this.dimensions;
    }

    protected float m_6431_(Pose pose, EntityDimensions dimensions) { // getStandingEyeHeight
        return dimensions.f_20378_ * 0.85F;
    }

    public void m_6210_() { // refreshDimensions
        EntityDimensions next = this.m_6972_(this.m_20089_());
        this.dimensions = next;
        this.eyeHeight = this.m_6431_(this.m_20089_(), next);
        this.m_20011_(next.m_20393_(this.m_20185_(), this.m_20186_(), this.m_20189_()));
    }

    public Pose m_20089_() { // getPose
        return this.pose;
    }

    public void m_20124_(Pose pose) { // setPose
        if (this.pose != pose) {
            this.pose = pose;
            this.m_6210_();
        }
    }

    public boolean m_217003_(Pose pose) { // hasPose
        return this.pose == pose;
    }

    // ---- tick ----

    public void m_8119_() { // tick
        this.m_6075_();
    }

    public void m_6075_() { // baseTick
        this.f_19786_ = this.f_19787_;
        this.f_19860_ = this.xRot;
        this.f_19859_ = this.yRot;
        this.f_19790_ = this.m_20185_();
        this.f_19791_ = this.m_20186_();
        this.f_19792_ = this.m_20189_();
        // Fire counts down by one tick on both sides and even in water here; in the game the
        // client clears it, water puts it out, fire-immune entities lose four ticks a tick, and
        // standing in lava skips this damage.
        if (this.remainingFireTicks > 0) {
            if (this.remainingFireTicks % 20 == 0 && !this.type.m_20672_() && !this.level.f_46443_) {
                this.m_6469_(this.m_269291_().onFire(), 1.0F); // burning hurts once a second
            }
            --this.remainingFireTicks;
        }
        this.m_5844_();
        if (this.level != null && this.m_20186_() < this.level.m_141937_() - 64) {
            this.m_6088_();
        }
        ++this.f_19797_;
    }

    /** 64 blocks below the world's bottom: the entity is discarded. */
    protected void m_6088_() { // onBelowWorld
        this.m_146870_();
    }

    public void m_6083_() { // rideTick
        this.m_20256_(Vec3.f_82478_);
        this.m_8119_();
        if (this.vehicle != null) {
            this.vehicle.m_7332_(this);
        }
    }

    /** Sets the old position and rotation to the current ones (the level does this each tick). */
    public void m_146867_() { // setOldPosAndRot
        this.f_19854_ = this.f_19790_ = this.m_20185_();
        this.f_19855_ = this.f_19791_ = this.m_20186_();
        this.f_19856_ = this.f_19792_ = this.m_20189_();
        this.f_19859_ = this.yRot;
        this.f_19860_ = this.xRot;
    }

    // ---- fluids, fire, air ----

    public boolean m_20069_() { // isInWater
        // Only the fluid at the block position counts here; the game tests fluid heights across
        // the whole bounding box.
        return this.level != null && this.level.m_6425_(this.m_20183_()).m_205070_(FluidTags.f_13131_);
    }

    public boolean isInWater() {
        return this.m_20069_();
    }

    public boolean m_20070_() { // isInWaterOrRain
        return this.m_20069_() || this.isInRain();
    }

    /**
     * Bubble columns do not count here or in the next method, unlike the game.
     */
    public boolean m_20071_() { // isInWaterRainOrBubble
        return this.m_20070_();
    }

    public boolean m_20072_() { // isInWaterOrBubble
        return this.m_20069_();
    }

    private boolean isInRain() {
        // Rain is checked only at the block position; the game also checks at the top of the
        // bounding box.
        return this.level != null && this.level.m_46758_(this.m_20183_());
    }

    public boolean m_5842_() { // isUnderWater
        // Any water in the eye's block counts here, and likewise in the next method; the game also
        // requires the eye to be below the fluid's surface within that block.
        return this.level != null && this.level.m_6425_(BlockPos.m_274561_(this.m_20185_(), this.m_20188_(), this.m_20189_())).m_205070_(FluidTags.f_13131_);
    }

    public boolean m_204029_(TagKey<Fluid> tag) { // isEyeInFluid
        return this.level != null && this.level.m_6425_(BlockPos.m_274561_(this.m_20185_(), this.m_20188_(), this.m_20189_())).m_205070_(tag);
    }

    /** Forge: whether the eyes are in a fluid of this type (the stand-in knows water). */
    public boolean isEyeInFluidType(FluidType type) {
        return type == ForgeMod.WATER_TYPE.get() && this.m_204029_(FluidTags.f_13131_);
    }

    /** How deep the feet are in the fluid: from the entity's y up to the top of the fluid column. */
    public double m_204036_(TagKey<Fluid> tag) { // getFluidHeight
        if (this.level == null || !this.level.m_6425_(this.m_20183_()).m_205070_(tag)) {
            return 0.0D;
        }
        BlockPos pos = this.m_20183_();
        int steps = 0;
        while (steps < 16 && this.level.m_6425_(pos.m_7494_()).m_205070_(tag)) {
            pos = pos.m_7494_();
            ++steps;
        }
        // Each fluid block up the column counts as full, and at most 16 blocks above are followed;
        // the game uses each fluid's own surface height over the whole bounding box.
        return Math.max(0.0D, pos.m_123342_() + 1.0D - this.m_20186_());
    }

    public boolean m_6060_() { // isOnFire
        return this.remainingFireTicks > 0;
    }

    public void m_20254_(int seconds) { // setSecondsOnFire
        // Fire protection does not shorten the time here, unlike the game, where it does for
        // living entities.
        this.remainingFireTicks = Math.max(this.remainingFireTicks, seconds * 20);
    }

    public void m_7311_(int ticks) { // setRemainingFireTicks
        this.remainingFireTicks = ticks;
    }

    public int m_20094_() { // getRemainingFireTicks
        return this.remainingFireTicks;
    }

    public void m_20095_() { // clearFire
        this.remainingFireTicks = 0;
    }

    public int m_20146_() { // getAirSupply
        return this.airSupply;
    }

    public void m_20301_(int air) { // setAirSupply
        this.airSupply = air;
    }

    public int m_6062_() { // getMaxAirSupply
        return 300;
    }

    public void m_183634_() { // resetFallDistance
        this.f_19789_ = 0.0F;
    }

    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) { // causeFallDamage
        for (Entity passenger : this.passengers) {
            passenger.m_142535_(fallDistance, multiplier, source);
        }
        return false;
    }

    // ---- flags ----

    public boolean m_20068_() { // isNoGravity
        return this.noGravity;
    }

    public void m_20242_(boolean noGravity) { // setNoGravity
        this.noGravity = noGravity;
    }

    public boolean m_20067_() { // isSilent
        return this.silent;
    }

    public void m_20225_(boolean silent) { // setSilent
        this.silent = silent;
    }

    public boolean m_20147_() { // isInvulnerable
        return this.invulnerable;
    }

    public void m_20331_(boolean invulnerable) { // setInvulnerable
        this.invulnerable = invulnerable;
    }

    public boolean m_6673_(DamageSource source) { // isInvulnerableTo
        // The source is ignored: an invulnerable entity resists all damage here, while the game
        // lets sources that bypass invulnerability, and creative players, through.
        return this.m_213877_() || this.invulnerable;
    }

    public boolean m_6069_() { // isSwimming
        return this.swimming;
    }

    public void m_20282_(boolean swimming) { // setSwimming
        this.swimming = swimming;
    }

    public boolean m_6067_() { // isVisuallySwimming
        return this.m_20089_() == Pose.SWIMMING;
    }

    public void m_5844_() { // updateSwimming
        if (this.m_6069_()) {
            this.m_20282_(this.m_20142_() && this.m_20069_() && !this.m_20159_());
        } else {
            this.m_20282_(this.m_20142_() && this.m_5842_() && !this.m_20159_());
        }
    }

    public boolean m_20142_() { // isSprinting
        return this.sprinting;
    }

    public void m_6858_(boolean sprinting) { // setSprinting
        this.sprinting = sprinting;
    }

    public boolean m_6144_() { // isShiftKeyDown
        return this.shiftKeyDown;
    }

    public void m_20260_(boolean shiftKeyDown) { // setShiftKeyDown
        this.shiftKeyDown = shiftKeyDown;
    }

    public boolean m_20161_() { // isSteppingCarefully
        return this.m_6144_();
    }

    public boolean m_6047_() { // isCrouching
        return this.m_20089_() == Pose.CROUCHING;
    }

    public boolean m_20145_() { // isInvisible
        return this.invisible;
    }

    public void m_6842_(boolean invisible) { // setInvisible
        this.invisible = invisible;
    }

    public boolean m_5833_() { // isSpectator
        return false;
    }

    public boolean m_6087_() { // isPickable
        return false;
    }

    public boolean m_6094_() { // isPushable
        return false;
    }

    public boolean m_7306_(Entity entity) { // is
        return this == entity;
    }

    public boolean m_7307_(Entity other) { // isAlliedTo
        // Always false here; the game counts entities on allied scoreboard teams as allied.
        return false;
    }

    public boolean m_6000_(double x, double y, double z) { // shouldRender
        // Always true here; the game compares the distance to the camera with a limit set by the
        // entity's size and the view scale.
        return true;
    }

    // ---- name and tags ----

    public Component m_7755_() { // getName
        Component name = this.m_7770_();
        return name != null ? name : this.m_6095_() != null ? this.m_6095_().m_20676_() : Component.m_237113_("entity");
    }

    public Component m_5446_() { // getDisplayName
        // Gives the bare name; the game adds team formatting, a hover event and the UUID as
        // insertion text.
        return this.m_7755_();
    }

    @Nullable
    public Component m_7770_() { // getCustomName
        return this.customName;
    }

    public boolean m_8077_() { // hasCustomName
        return this.customName != null;
    }

    public void m_6593_(@Nullable Component name) { // setCustomName
        this.customName = name;
    }

    public boolean m_20151_() { // isCustomNameVisible
        return this.customNameVisible;
    }

    public void m_20340_(boolean visible) { // setCustomNameVisible
        this.customNameVisible = visible;
    }

    public Set<String> m_19880_() { // getTags
        return this.tags;
    }

    public boolean m_20049_(String tag) { // addTag
        return this.tags.size() < 1024 && this.tags.add(tag);
    }

    public boolean m_20137_(String tag) { // removeTag
        return this.tags.remove(tag);
    }

    // ---- passengers ----

    public List<Entity> m_20197_() { // getPassengers
        return Collections.unmodifiableList(this.passengers);
    }

    @Nullable
    public Entity m_146895_() { // getFirstPassenger
        return this.passengers.isEmpty() ? null : this.passengers.get(0);
    }

    public boolean m_20363_(Entity entity) { // hasPassenger
        return this.passengers.contains(entity);
    }

    public boolean m_20160_() { // isVehicle
        return !this.passengers.isEmpty();
    }

    public boolean m_20159_() { // isPassenger
        return this.vehicle != null;
    }

    @Nullable
    public Entity m_20202_() { // getVehicle
        return this.vehicle;
    }

    /** Forge's IForgeEntity: whether this vehicle's riders are drawn sitting. */
    public boolean shouldRiderSit() {
        return true;
    }

    public Entity m_20201_() { // getRootVehicle
        Entity root = this;
        while (root.m_20159_()) {
            root = root.m_20202_();
        }
        return root;
    }

    @Nullable
    public LivingEntity m_6688_() { // getControllingPassenger
        return null;
    }

    public boolean m_20329_(Entity vehicle) { // startRiding
        return this.m_7998_(vehicle, false);
    }

    public boolean m_7998_(Entity vehicle, boolean force) { // startRiding
        if (vehicle == this.vehicle || vehicle == null || vehicle == this) {
            return false;
        }
        for (Entity e = vehicle.vehicle; e != null; e = e.vehicle) {
            if (e == this) {
                return false;
            }
        }
        // Without force only canAddPassenger is asked; the game also refuses a rider that is
        // sneaking or still in its boarding cooldown.
        if (!force && !vehicle.m_7310_(this)) {
            return false;
        }
        if (this.m_20159_()) {
            this.m_8127_();
        }
        this.m_20124_(Pose.STANDING);
        this.vehicle = vehicle;
        vehicle.m_20348_(this);
        vehicle.m_7332_(this);
        return true;
    }

    public void m_8127_() { // stopRiding
        if (this.vehicle != null) {
            Entity old = this.vehicle;
            this.vehicle = null;
            old.m_20351_(this);
        }
    }

    public void m_20153_() { // ejectPassengers
        for (int i = this.passengers.size() - 1; i >= 0; --i) {
            this.passengers.get(i).m_8127_();
        }
    }

    protected void m_20348_(Entity passenger) { // addPassenger
        // Simply appends; the game throws unless the passenger already names this entity as its
        // vehicle, puts a player first on the server when the first rider is not one, and sends a
        // mount game event.
        this.passengers.add(passenger);
    }

    protected void m_20351_(Entity passenger) { // removePassenger
        // Simply removes; the game also throws if the passenger still names this entity as its
        // vehicle, gives it a boarding cooldown and sends a dismount game event.
        this.passengers.remove(passenger);
    }

    protected boolean m_7310_(Entity passenger) { // canAddPassenger
        return this.passengers.isEmpty();
    }

    public void m_7332_(Entity passenger) { // positionRider
        this.m_19956_(passenger, Entity::m_6034_);
    }

    protected void m_19956_(Entity passenger, MoveFunction moveFunction) { // positionRider
        if (this.m_20363_(passenger)) {
            double y = this.m_20186_() + this.m_6048_() + passenger.m_6049_();
            moveFunction.m_20372_(passenger, this.m_20185_(), y, this.m_20189_());
        }
    }

    public double m_6048_() { // getPassengersRidingOffset
        return this.dimensions.f_20378_ * 0.75D;
    }

    public double m_6049_() { // getMyRidingOffset
        return 0.0D;
    }

    public boolean m_6109_() { // isControlledByLocalInstance
        return this.level != null && !this.level.f_46443_;
    }

    // ---- distance ----

    public float m_20270_(Entity entity) { // distanceTo
        return (float) Math.sqrt(this.m_20280_(entity));
    }

    public double m_20280_(Entity entity) { // distanceToSqr
        return this.m_20238_(entity.m_20182_());
    }

    public double m_20275_(double x, double y, double z) { // distanceToSqr
        double dx = this.m_20185_() - x;
        double dy = this.m_20186_() - y;
        double dz = this.m_20189_() - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double m_20238_(Vec3 pos) { // distanceToSqr
        return this.m_20275_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
    }

    public boolean m_19950_(Entity entity, double distance) { // closerThan
        return this.m_20280_(entity) < distance * distance;
    }

    // ---- damage, removal ----

    public boolean m_6469_(DamageSource source, float amount) { // hurt
        if (this.m_6673_(source)) {
            return false;
        }
        this.m_5834_();
        return false;
    }

    protected void m_5834_() { // markHurt
        this.f_19812_ = true;
    }

    public boolean m_6084_() { // isAlive
        return !this.m_213877_();
    }

    public boolean m_213877_() { // isRemoved
        return this.removalReason != null;
    }

    @Nullable
    public RemovalReason m_146911_() { // getRemovalReason
        return this.removalReason;
    }

    public void m_146870_() { // discard
        this.m_142687_(RemovalReason.DISCARDED);
    }

    public void m_6074_() { // kill
        // No death game event is sent here, unlike the game's kill.
        this.m_142687_(RemovalReason.KILLED);
    }

    public void m_142687_(RemovalReason reason) { // remove
        this.m_142467_(reason);
    }

    public void m_142467_(RemovalReason reason) { // setRemoved
        if (this.removalReason == null) {
            this.removalReason = reason;
        }
        if (reason.m_146965_()) {
            this.m_8127_();
        }
        this.m_20153_();
    }

    public void m_19970_(LivingEntity attacker, Entity target) { // doEnchantDamageEffects
    }

    public void m_146850_(GameEvent event) { // gameEvent
        this.m_146852_(event, this);
    }

    public void m_146852_(GameEvent event, @Nullable Entity source) { // gameEvent
        if (this.level != null) {
            this.level.m_142346_(source, event, this.m_20183_());
        }
    }

    public void m_7822_(byte id) { // handleEntityEvent
    }

    public InteractionResult m_6096_(Player player, InteractionHand hand) { // interact
        return InteractionResult.PASS;
    }

    public void m_6452_(ServerPlayer player) { // startSeenByPlayer
    }

    public void m_6457_(ServerPlayer player) { // stopSeenByPlayer
    }

    @Nullable
    public Packet<ClientGamePacketListener> m_5654_() { // getAddEntityPacket
        return null;
    }

    public boolean m_142391_() { // shouldBeSaved
        // Passengers, and vehicles carrying exactly one player, count as saveable here; the game
        // excludes them.
        return this.removalReason == null || this.removalReason.m_146966_();
    }

    public void m_141965_(ClientboundAddEntityPacket packet) { // recreateFromPacket
    }

    // ---- sounds ----

    public SoundSource m_5720_() { // getSoundSource
        return SoundSource.NEUTRAL;
    }

    public void m_5496_(SoundEvent sound, float volume, float pitch) { // playSound
        if (!this.m_20067_() && this.level != null) {
            this.level.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), sound, this.m_5720_(), volume, pitch);
        }
    }

    protected void m_5625_(float volume) { // playSwimSound
    }

    protected void m_5841_() { // doWaterSplashEffect
    }

    protected void m_7355_(BlockPos pos, BlockState state) { // playStepSound
    }

    protected float m_6059_() { // nextStep
        return (float) (int) this.f_19788_ + 1.0F;
    }

    // ---- drops ----

    /** Forge: while a collection is set, dropped items go into it instead of the level. */
    @Nullable
    public Collection<ItemEntity> captureDrops() {
        return this.captureDrops;
    }

    @Nullable
    public Collection<ItemEntity> captureDrops(@Nullable Collection<ItemEntity> value) {
        Collection<ItemEntity> old = this.captureDrops;
        this.captureDrops = value;
        return old;
    }

    @Nullable
    public ItemEntity m_19998_(ItemLike item) { // spawnAtLocation
        return this.m_19983_(new ItemStack(item));
    }

    @Nullable
    public ItemEntity m_19983_(ItemStack stack) { // spawnAtLocation
        return this.m_5552_(stack, 0.0F);
    }

    @Nullable
    public ItemEntity m_5552_(ItemStack stack, float yOffset) { // spawnAtLocation
        if (stack.m_41619_() || this.level == null || this.level.f_46443_) {
            return null;
        }
        ItemEntity item = new ItemEntity(this.level, this.m_20185_(), this.m_20186_() + yOffset, this.m_20189_(), stack);
        item.m_32060_();
        if (this.captureDrops != null) {
            this.captureDrops.add(item);
        } else {
            this.level.m_7967_(item);
        }
        return item;
    }

    // ---- saving ----

    public CompoundTag m_20240_(CompoundTag tag) { // saveWithoutId
        // Position, motion and rotation go under separate PosX, MotionX and Yaw-style keys, fire
        // and air as ints, tags as a compound of booleans and the custom name as plain text; the
        // game writes Pos, Motion, Rotation and Tags lists, shorts and a JSON name, so tags from
        // the game and from this stub do not load into each other.
        tag.m_128347_("PosX", this.m_20185_());
        tag.m_128347_("PosY", this.m_20186_());
        tag.m_128347_("PosZ", this.m_20189_());
        tag.m_128347_("MotionX", this.deltaMovement.f_82479_);
        tag.m_128347_("MotionY", this.deltaMovement.f_82480_);
        tag.m_128347_("MotionZ", this.deltaMovement.f_82481_);
        tag.m_128350_("Yaw", this.yRot);
        tag.m_128350_("Pitch", this.xRot);
        tag.m_128350_("FallDistance", this.f_19789_);
        tag.m_128405_("Fire", this.remainingFireTicks);
        tag.m_128405_("Air", this.airSupply);
        tag.m_128379_("OnGround", this.onGround);
        tag.m_128379_("Invulnerable", this.invulnerable);
        tag.m_128362_("UUID", this.f_19820_);
        if (this.customName != null) {
            tag.m_128359_("CustomName", this.customName.getString());
        }
        if (this.customNameVisible) {
            tag.m_128379_("CustomNameVisible", true);
        }
        if (this.silent) {
            tag.m_128379_("Silent", true);
        }
        if (this.noGravity) {
            tag.m_128379_("NoGravity", true);
        }
        if (!this.tags.isEmpty()) {
            CompoundTag tagSet = new CompoundTag();
            for (String t : this.tags) {
                tagSet.m_128379_(t, true);
            }
            tag.m_128365_("Tags", tagSet);
        }
        if (this.persistentData != null) {
            tag.m_128365_("ForgeData", this.persistentData.m_6426_());
        }
        this.m_7380_(tag);
        return tag;
    }

    public boolean m_20223_(CompoundTag tag) { // save
        ResourceLocation key = this.m_6095_() != null ? EntityType.m_20613_(this.m_6095_()) : null;
        if (key != null) {
            tag.m_128359_("id", key.toString());
        }
        this.m_20240_(tag);
        // Always true here; the game returns false, writing nothing, for a passenger, when the
        // removal reason forbids saving or when the type has no save id.
        return true;
    }

    public void m_20258_(CompoundTag tag) { // load
        this.m_6034_(tag.m_128459_("PosX"), tag.m_128459_("PosY"), tag.m_128459_("PosZ"));
        // Motion is taken as stored; the game zeroes any motion component above 10 in size and
        // rejects non-finite positions or rotations.
        this.m_20334_(tag.m_128459_("MotionX"), tag.m_128459_("MotionY"), tag.m_128459_("MotionZ"));
        this.m_146922_(tag.m_128457_("Yaw"));
        this.m_146926_(tag.m_128457_("Pitch"));
        this.m_146867_();
        this.f_19789_ = tag.m_128457_("FallDistance");
        this.remainingFireTicks = tag.m_128451_("Fire");
        if (tag.m_128441_("Air")) {
            this.airSupply = tag.m_128451_("Air");
        }
        this.onGround = tag.m_128471_("OnGround");
        this.invulnerable = tag.m_128471_("Invulnerable");
        if (tag.m_128403_("UUID")) {
            this.f_19820_ = tag.m_128342_("UUID");
        }
        if (tag.m_128441_("CustomName")) {
            this.customName = Component.m_237113_(tag.m_128461_("CustomName"));
        }
        this.customNameVisible = tag.m_128471_("CustomNameVisible");
        this.silent = tag.m_128471_("Silent");
        this.noGravity = tag.m_128471_("NoGravity");
        this.tags.clear();
        if (tag.m_128441_("Tags")) {
            this.tags.addAll(tag.m_128469_("Tags").m_128431_());
        }
        if (tag.m_128441_("ForgeData")) {
            this.persistentData = tag.m_128469_("ForgeData");
        }
        this.m_7378_(tag);
    }

    protected void m_7378_(CompoundTag tag) { // readAdditionalSaveData
    }

    protected void m_7380_(CompoundTag tag) { // addAdditionalSaveData
    }

    @Override
    public String toString() {
        return this.getClass().getSimpleName() + "[" + this.id + " @ " + this.m_20185_() + ", " + this.m_20186_() + ", " + this.m_20189_() + "]";
    }

    @FunctionalInterface
    public interface MoveFunction {
        void m_20372_(Entity entity, double x, double y, double z); // accept
    }

    public enum RemovalReason {
        KILLED(true, false),
        DISCARDED(true, false),
        UNLOADED_TO_CHUNK(false, true),
        UNLOADED_WITH_PLAYER(false, false),
        CHANGED_DIMENSION(false, false);

        private final boolean destroy;
        private final boolean save;

        RemovalReason(boolean destroy, boolean save) {
            this.destroy = destroy;
            this.save = save;
        }

        public boolean m_146965_() { // shouldDestroy
            return this.destroy;
        }

        public boolean m_146966_() { // shouldSave
            return this.save;
        }
    }
}
