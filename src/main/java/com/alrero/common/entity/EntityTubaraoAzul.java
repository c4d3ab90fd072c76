/*
 * Defines a water-dwelling shark mob. On the server, each tick it picks one behaviour from a
 * priority chain: meeting a paired partner, a desperate chase or flight, fear, eating dropped
 * food, biting a chosen target, circling a nearby player, turning away from obstacles, a juvenile
 * following an adult, or plain cruising. A periodic scan picks targets, fear sources and food, and
 * the damage handler and the player interaction can override these through the shared target,
 * timers and partner links. The chosen behaviour goes into a synced integer state that the
 * GeckoLib controller turns into an animation, while a synced scale grows juveniles from half size
 * to adult and resizes the hitbox. Scale, age timer, variant and parent id are saved to NBT; the
 * behaviour timers and links are not.
 */
package com.alrero.common.entity;

import com.alrero.common.item.ModItems;
import com.alrero.common.registry.ModEffects;
import com.alrero.core.config.ModConfig;
import com.alrero.core.init.ModSounds;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.AbstractIllager;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Adulthood is always tested as scale >= 0.9. Below that a shark flees instead of biting, follows
 * a leader, never picks prey or circles players, and drops less loot.
 */
public class EntityTubaraoAzul extends WaterAnimal implements GeoEntity {

    /**
     * GeckoLib animation state for this one instance, returned by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Behaviour code read by the animation controller. By usage: 0 cruising, 1 biting, 2 fleeing,
     * 3 stranded on land, 4 circling a player, 5 swallowing food.
     */
    private static final EntityDataAccessor<Integer> STATE = SynchedEntityData.m_135353_(EntityTubaraoAzul.class, EntityDataSerializers.f_135028_);
    /**
     * Synced so that clients also rebuild the hitbox when it changes; 1.0 is adult size and babies
     * start at 0.5.
     */
    private static final EntityDataAccessor<Float> SHARK_SCALE = SynchedEntityData.m_135353_(EntityTubaraoAzul.class, EntityDataSerializers.f_135029_);
    /**
     * Skin index. Spawn setup picks 1 to 4, and the synced default is 1.
     */
    private static final EntityDataAccessor<Integer> VARIANT = SynchedEntityData.m_135353_(EntityTubaraoAzul.class, EntityDataSerializers.f_135028_);

    /**
     * Mating link. The interaction sets it on both sharks, and it is cleared on both after a birth
     * or a long stall. While it is set, scanning, pushing and most behaviours are suppressed.
     */
    private EntityTubaraoAzul partnerShark;
    /**
     * Ticks spent touching the partner; 60 of them produce a child.
     */
    private int interactionTimer = 0;
    /**
     * Counts colliding ticks while swimming to the partner; past 100 the pairing is dropped.
     */
    private int partnerStuckTimer = 0;
    /**
     * Growth counter, saved in NBT. It only advances while scale is below 1.0.
     */
    private int ageTimer = 0;
    /**
     * Ticks to grow from 0.5 to full scale: 2400 ticks of growth add the remaining 0.5.
     */
    private static final int MAX_AGE_TICKS = 2400;
    /**
     * Set on babies by spawnChild. findLeader tries this shark first before searching for any
     * adult.
     */
    private UUID parentUUID;
    /**
     * Entity being chased or fled from. Which one happens depends on state 2, desperationTimer and
     * scale.
     */
    private LivingEntity currentTarget;
    /**
     * While positive, no new prey or food is chosen. It is set after a meal (600), after a kill
     * (600), after a failed approach to food (200) and after a birth (2400).
     */
    private int hungerCooldown = 0;
    private int turnTimer = 0;
    /**
     * Heading that handleTurningLogic approaches while turnTimer counts down.
     */
    private float targetYaw;
    /**
     * While positive with a target set, the shark keeps chasing (adult) or fleeing (juvenile) and
     * skips the periodic scan. It is set by damage, by alerts and by a cornered flight.
     */
    private int desperationTimer = 0;
    /**
     * While positive, scanForEntities does nothing, and a state 2 shark is not released by the
     * check after the behaviour chain.
     */
    private int fearTimer = 0;
    /**
     * Counts colliding ticks while fleeing; past 60 the flight turns into desperation.
     */
    private int huntingStuckTimer = 0;
    /**
     * Blocks starting a new circle around a player; set to 1200 when a circle ends.
     */
    private int curiosityCooldown = 0;
    /**
     * Ticks spent circling the current player; a circle ends at 300.
     */
    private int curiosityTimer = 0;
    /**
     * Bite cycle counter. It is set to 20, the hit lands when it reads 12, and it counts down once
     * per tick at the end of the step.
     */
    private int attackCooldown = 0;
    /**
     * Which of the two circling roles this shark has: 0 orbits at the player's eye height with a
     * growing angle, 1 orbits one block higher in the other direction.
     */
    private int curiositySlot = 0;
    private ItemEntity targetFood;
    private int eatingTimer = 0;
    private int foodStuckTimer = 0;
    /**
     * Leader a juvenile follows. It is kept between ticks so findLeader's entity searches run at
     * most every 20 ticks unless the leader is lost.
     */
    private EntityTubaraoAzul cachedLeader = null;

    public EntityTubaraoAzul(EntityType<? extends WaterAnimal> type, Level level) {
        super(type, level);
    }

    /**
     * Base values for three attributes, layered on the generic mob attribute builder.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 30.0D)
                .m_22268_(Attributes.f_22281_, 6.0D)
                .m_22268_(Attributes.f_22279_, 1.2D);
    }

    @Override
    protected void m_8097_() {
        // Registers the three synced values with their defaults. A shark that never goes through
        // spawn setup or NBT loading keeps state 0, scale 1.0 and variant 1.
        super.m_8097_();
        this.f_19804_.m_135372_(STATE, 0);
        this.f_19804_.m_135372_(SHARK_SCALE, 1.0f);
        this.f_19804_.m_135372_(VARIANT, 1);
    }

    public void setSharkState(int s) { this.f_19804_.m_135381_(STATE, s); }
    public int getSharkState() { return this.f_19804_.m_135370_(STATE); }
    /**
     * Resizes the hitbox right away on the side that sets the value; the other side catches up
     * through the data update hook.
     */
    public void setSharkScale(float scale) { this.f_19804_.m_135381_(SHARK_SCALE, scale); this.m_6210_(); }
    public float getSharkScale() { return this.f_19804_.m_135370_(SHARK_SCALE); }
    public void setVariant(int variant) { this.f_19804_.m_135381_(VARIANT, variant); }
    public int getVariant() { return this.f_19804_.m_135370_(VARIANT); }
    public void setParentUUID(@Nullable UUID uuid) { this.parentUUID = uuid; }
    /**
     * Sets the link on this shark only; callers that pair two sharks must call it on both.
     */
    public void setPartnerShark(EntityTubaraoAzul partner) { this.partnerShark = partner; }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        // nextInt(4) gives 0 to 3, so the stored variant is 1 to 4. spawnChild sets no variant, so
        // a baby made there keeps the default.
        this.setVariant(this.f_19796_.m_188503_(4) + 1);
        return super.m_6518_(level, difficulty, reason, spawnData, dataTag);
    }

    @Override
    public EntityDimensions m_6972_(Pose pose) {
        // Scales both width and height, so a 0.5 baby has half the parent's hitbox in each
        // dimension.
        return super.m_6972_(pose).m_20388_(this.getSharkScale());
    }

    @Override
    public void m_7350_(EntityDataAccessor<?> key) {
        // Runs on clients when the synced scale arrives, so their hitbox matches the server's.
        if (SHARK_SCALE.equals(key)) this.m_6210_();
        super.m_7350_(key);
    }

    @Override
    public boolean m_6094_() { return super.m_6094_() && this.partnerShark == null; }
    @Override
    public boolean m_6040_() { return true; }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // All behaviour below runs on the server only; clients just see the synced state, scale
        // and motion.
        if (this.m_9236_().f_46443_) return;

        // Growth ignores the current scale and recomputes it from the counter. For example,
        // ageTimer 1200 gives progress 0.5 and scale 0.5 + 0.25 = 0.75; at 2400 the min caps it at
        // 1.0, and growth stops.
        if (this.getSharkScale() < 1.0f) {
            this.ageTimer++;
            float progress = (float) this.ageTimer / (float) MAX_AGE_TICKS;
            this.setSharkScale(Math.min(1.0f, 0.5f + (progress * 0.5f)));
        }

        // Out of water every pursuit and pairing is dropped and only the stranded routine runs;
        // the timers below are not decremented that tick.
        if (!this.m_20069_()) {
            this.abandonTarget();
            this.partnerShark = null;
            this.handleLandLogic();
            return;
        }

        // Proteção contra ficar preso na terra
        if (this.f_19797_ % 3 == 0) {
            // Every third tick, a solid block one or two blocks below pulls pitch toward -25 by up
            // to 2 degrees per tick, which tilts the nose upward and away from the bed.
            if (this.m_9236_().m_8055_(this.m_20183_().m_7495_()).m_280555_() ||
                    this.m_9236_().m_8055_(this.m_20183_().m_6625_(2)).m_280555_()) {
                this.m_146926_(Mth.m_14148_(this.m_146909_(), -25.0f, 2.0f));
            }
        }

        // Desvia de obstáculos à frente
        if (this.f_19797_ % 5 == 0 && this.turnTimer <= 0) {
            if (this.partnerShark == null) {
                Vec3 lookVec = this.m_20154_();
                // Looks just past the front of the hitbox at mid-height. For a width of 2.0 the
                // probe sits 2.1 blocks ahead along the horizontal look direction.
                double checkDistance = this.m_20205_() * 0.5 + 1.1;
                double checkY = this.m_20186_() + (this.m_20206_() * 0.5);
                BlockPos checkPos = BlockPos.m_274561_(
                        this.m_20185_() + (lookVec.f_82479_ * checkDistance),
                        checkY,
                        this.m_20189_() + (lookVec.f_82481_ * checkDistance)
                );
                // A probe position that is solid, or that holds no water (air above the surface,
                // for example), counts as blocked.
                boolean hasObstacle = this.m_9236_().m_8055_(checkPos).m_280555_() || !this.m_9236_().m_6425_(checkPos).m_205070_(net.minecraft.tags.FluidTags.f_13131_);
                // The horizontal collision flag from the last move also triggers a turn even when
                // the probe is clear.
                if (hasObstacle || this.f_19862_) {
                    this.turnTimer = 40;
                    // Turns 120 to 180 degrees, left or right at random. turnTimer 40 at 5 degrees
                    // per tick covers up to 200 degrees, so the turn completes before the timer
                    // runs out.
                    float turnAngle = 120.0f + (this.f_19796_.m_188501_() * 60.0f);
                    this.targetYaw = Mth.m_14177_(this.m_146908_() + (this.f_19796_.m_188499_() ? turnAngle : -turnAngle));
                }
            }
        }

        // One behaviour per tick, in priority order. The partner comes first, then desperation,
        // then fear, and only when no food is pending the target, curiosity, turning, following
        // and cruising.
        if (this.partnerShark != null) {
            this.handlePartnerLogic();
        } else if (this.desperationTimer > 0 && this.currentTarget != null) {
            if (this.currentTarget.m_6084_() && this.currentTarget.m_20069_()) {
                // Juveniles use the same flight routine even when desperate, so only adults fight
                // back.
                if (this.getSharkScale() < 0.9f) this.handleFleeLogic(this.currentTarget);
                else this.handleAttackLogic(this.currentTarget);
            } else {
                this.abandonTarget();
            }
        } else if (this.getSharkState() == 2 && this.currentTarget != null) {
            if (this.currentTarget.m_6084_() && this.currentTarget.m_20069_()) {
                this.handleFleeLogic(this.currentTarget);
            } else {
                this.abandonTarget();
            }
        } else if (this.eatingTimer <= 0 && this.targetFood == null) {
            if (this.currentTarget != null) {
                this.handleAttackLogic(this.currentTarget);
            } else if (this.getSharkState() == 4) {
                // Só continua curioso se o jogador ainda estiver perto.
                // Se não achar o jogador no raio de 12 blocos, limpa o estado.
                Player nearestPlayer = this.m_9236_().m_45930_(this, 12.0);
                // Creative-mode players neither start nor keep a circle.
                if (nearestPlayer != null && nearestPlayer.m_20069_() && !nearestPlayer.m_7500_()) {
                    this.handleCuriosityLogic(nearestPlayer);
                } else {
                    this.setSharkState(0);
                    this.curiosityTimer = 0;
                    this.curiositySlot = 0;
                    this.handleConstantSwim(); // Volta a nadar imediatamente
                }
            } else if (this.turnTimer > 0) {
                this.handleTurningLogic();
            } else if (this.getSharkScale() < 0.9f) {
                // The leader is looked up again every 20 ticks, or at once when there is none or
                // it is dead or out of water.
                if (this.f_19797_ % 20 == 0 || cachedLeader == null || !cachedLeader.m_6084_() || !cachedLeader.m_20069_()) {
                    cachedLeader = this.findLeader();
                }
                if (cachedLeader != null) this.handleFollowLogic(cachedLeader);
                else this.handleConstantSwim();
            } else {
                Player nearestPlayer = null;
                // The player lookup runs only on ticks divisible by 10; on the other ticks
                // nearestPlayer stays null and the shark just cruises. Circling therefore starts
                // only on those ticks.
                if (this.f_19797_ % 10 == 0) {
                    nearestPlayer = this.m_9236_().m_45930_(this, 12.0);
                }

                // Limite máximo de 2 tubarões curiosos simultaneamente
                if (nearestPlayer != null && nearestPlayer.m_20069_() && !nearestPlayer.m_7500_() && this.curiosityCooldown <= 0) {
                    // Counts other sharks already circling within 12 blocks of the player's box;
                    // this shark is not in state 4 here, so it never counts itself.
                    List<EntityTubaraoAzul> curiousSharks = this.m_9236_().m_45976_(
                            EntityTubaraoAzul.class,
                            nearestPlayer.m_20191_().m_82400_(12.0)
                    ).stream().filter(s -> s != this && s.getSharkState() == 4).toList();

                    // At most two sharks circle one player; a third keeps cruising.
                    if (curiousSharks.size() < 2) {
                        this.setSharkState(4);
                        if (curiousSharks.isEmpty()) {
                            this.curiositySlot = 0;
                        } else {
                            // Takes the role the other circler doesn't have, so the pair orbits on
                            // opposite paths at different heights.
                            this.curiositySlot = (curiousSharks.get(0).curiositySlot == 0) ? 1 : 0;
                        }
                        this.handleCuriosityLogic(nearestPlayer);
                    } else {
                        this.handleConstantSwim(); // Cota atingida, apenas nada
                    }
                } else {
                    this.handleConstantSwim();
                }
            }
        } else {
            this.handleEatingLogic();
        }

        // Target scan every 10 ticks, skipped while desperate, paired or in the swallowing
        // countdown.
        if (this.f_19797_ % 10 == 0 && this.desperationTimer <= 0 && this.partnerShark == null && this.eatingTimer <= 0) {
            this.scanForEntities();
        }

        // Releases a flight only when both the fear and desperation timers have run out, so a
        // flight started by damage lasts at least as long as its desperation timer.
        if (this.getSharkState() == 2 && this.desperationTimer <= 0 && this.fearTimer <= 0) {
            this.abandonTarget();
        }

        // All countdowns tick here, after the behaviour that reads them, so a value set this tick
        // is already one lower on the next.
        if (this.hungerCooldown > 0) this.hungerCooldown--;
        if (this.fearTimer > 0) this.fearTimer--;
        if (this.desperationTimer > 0) this.desperationTimer--;
        if (this.curiosityCooldown > 0) this.curiosityCooldown--;
        if (this.attackCooldown > 0) this.attackCooldown--;

        // Air directly above means the shark is at the surface: upward motion is cancelled so it
        // doesn't leave the water, and pitch is levelled below.
        boolean naSuperficie = this.m_9236_().m_8055_(this.m_20183_().m_7494_()).m_60795_();
        if (naSuperficie) {
            Vec3 currentDelta = this.m_20184_();
            if (currentDelta.f_82480_ > 0) {
                this.m_20334_(currentDelta.f_82479_, 0, currentDelta.f_82481_);
            }
        }

        Vec3 deltaMove = this.m_20184_();
        double horizontalSpeed = Math.sqrt(deltaMove.f_82479_ * deltaMove.f_82479_ + deltaMove.f_82481_ * deltaMove.f_82481_);
        float targetPitch = 0.0f;
        if (horizontalSpeed > 0.01 && Math.abs(deltaMove.f_82480_) > 0.02) {
            // Pitch follows the climb angle of the motion. For example, a vertical speed of 0.1 at
            // a horizontal speed of 0.1 gives -45 degrees, a nose-up climb. Tiny motions keep the
            // target at 0 so the body doesn't flicker.
            targetPitch = (float) (-Mth.m_14136_(deltaMove.f_82480_, horizontalSpeed) * (180.0 / Math.PI));
        }
        if (naSuperficie) targetPitch = 0.0f;
        // Eases pitch by up to 4 degrees per tick toward the target, which also undoes the tilts
        // set by the rotation helpers.
        this.m_146926_(Mth.m_14148_(this.m_146909_(), targetPitch, 4.0f));
    }

    /**
     * Drops the target, food, desperation and circling and returns to state 0. It leaves the fear
     * timer, the hunger cooldown and the partner link untouched.
     */
    private void abandonTarget() {
        this.currentTarget = null;
        this.targetFood = null;
        this.desperationTimer = 0;
        this.curiosityTimer = 0;
        this.curiositySlot = 0;
        this.setSharkState(0);
    }

    /**
     * Adds a small push along the look direction each tick, plus a sine bob of 0.008 with a period
     * of about 251 ticks (2π / 0.025). The damping in the travel override keeps the speed bounded.
     */
    private void handleConstantSwim() {
        this.setSharkState(0);
        Vec3 look = this.m_20154_();
        double speed = 0.012;
        double oscillation = Math.sin(this.f_19797_ * 0.025) * 0.008;
        this.m_20256_(this.m_20184_().m_82520_(look.f_82479_ * speed, look.f_82480_ * speed + oscillation, look.f_82481_ * speed));
    }

    /**
     * Yaw moves up to 5 degrees per tick toward targetYaw, and the body yaw is copied so the model
     * turns with it.
     */
    private void handleTurningLogic() {
        this.m_146922_(Mth.m_14148_(this.m_146908_(), this.targetYaw, 5.0f));
        this.f_20883_ = this.m_146908_();
        this.m_20256_(this.m_20184_().m_82520_(this.m_20154_().f_82479_ * 0.02, this.m_20154_().f_82480_ * 0.02, this.m_20154_().f_82481_ * 0.02));
        this.turnTimer--;
    }

    /**
     * Steers toward a point a little ahead on a circle of radius 4 around the player, instead of
     * toward the player, which makes the shark orbit.
     */
    private void handleCuriosityLogic(Player player) {
        this.curiosityTimer++;

        // Se a curiosidade durar mais de 15s, cancela e coloca em cooldown
        if (this.curiosityTimer < 300 && player.m_20069_()) {
            boolean clockwise = (this.curiositySlot == 0);
            double targetY = (this.curiositySlot == 0) ? player.m_20188_() : (player.m_20188_() + 1.0);
            double radius = 4.0;

            BlockPos checkPos = BlockPos.m_274561_(player.m_20185_(), targetY, player.m_20189_());
            // If the chosen height above the player's eyes isn't water, the orbit drops half a
            // block below eye height so the shark stays submerged.
            if (!this.m_9236_().m_6425_(checkPos).m_205070_(net.minecraft.tags.FluidTags.f_13131_)) {
                targetY = player.m_20188_() - 0.5;
            }

            double dx = this.m_20185_() - player.m_20185_();
            double dz = this.m_20189_() - player.m_20189_();
            // Angle of the shark's current bearing from the player in the horizontal plane.
            double currentAngle = Mth.m_14136_(dz, dx);

            // The step is 0.025 to 0.055 radians per tick. For example, at 0.04 the target point
            // is about 0.16 blocks along the radius-4 circle ahead of the shark.
            double baseAngleStep = 0.04;
            double speedFluctuation = Math.sin(this.f_19797_ * 0.03) * 0.015;
            double angleStep = baseAngleStep + speedFluctuation;

            double targetAngle = currentAngle + (clockwise ? angleStep : -angleStep);
            double targetX = player.m_20185_() + (Math.cos(targetAngle) * radius);
            double targetZ = player.m_20189_() + (Math.sin(targetAngle) * radius);
            Vec3 targetPos = new Vec3(targetX, targetY, targetZ);

            this.rotateTowards(targetPos, 5.0f);
            Vec3 dir = targetPos.m_82546_(this.m_20182_()).m_82541_();
            // Keeps 92% of the old velocity and adds 0.025 toward the target, giving a smooth lag
            // rather than snapping onto the circle.
            this.m_20256_(this.m_20184_().m_82490_(0.92).m_82549_(dir.m_82490_(0.025)));
        } else {
            this.curiosityCooldown = 1200; // Tempo de espera antes de poder ficar curioso de novo
            this.curiosityTimer = 0;
            this.curiositySlot = 0;
            this.setSharkState(0);
        }
    }

    /**
     * Eases yaw and pitch toward a point by at most speed degrees each. Yaw uses the atan2 of the
     * horizontal offset minus 90, which matches the game's convention that yaw 0 faces +Z. Pitch
     * is measured from eye height, negative when the point is above.
     */
    private void rotateTowards(Vec3 target, float speed) {
        float yaw = (float) (Mth.m_14136_(target.f_82481_ - this.m_20189_(), target.f_82479_ - this.m_20185_()) * (180 / Math.PI)) - 90.0f;
        this.m_146922_(Mth.m_14148_(this.m_146908_(), yaw, speed));
        this.f_20883_ = this.m_146908_();
        double dY = target.f_82480_ - this.m_20188_();
        double dH = Math.sqrt(Math.pow(target.f_82479_ - this.m_20185_(), 2) + Math.pow(target.f_82481_ - this.m_20189_(), 2));
        this.m_146926_(Mth.m_14148_(this.m_146909_(), (float) -(Mth.m_14136_(dY, dH) * (180 / Math.PI)), speed));
    }

    @Override
    public void m_7023_(Vec3 tv) {
        if (this.m_21515_() && this.m_20069_()) {
            this.m_19920_(0.01f, tv);
            this.m_6478_(MoverType.SELF, this.m_20184_());
            this.m_20256_(this.m_20184_().m_82490_(0.9));
        } else {
            super.m_7023_(tv);
        }
    }

    /**
     * Three passes in order, each returning on a match. First a bleeding entity within 24 blocks,
     * then a threat or the closest prey within 12, then edible items within 16.
     */
    private void scanForEntities() {
        if (this.fearTimer > 0) return;
        if (this.partnerShark != null) return;

        // A bleeding entity is one with the CHEIRANDO_SANGUE effect. Other blue sharks,
        // EntitySereia, adult EntityTubaraoMartelo and players who are in creative, spectating or
        // under PAZ_AQUATICA are skipped; the box is not limited by age or hunger.
        List<LivingEntity> bloodEntities = this.m_9236_().m_45976_(LivingEntity.class, this.m_20191_().m_82400_(24.0));
        for (LivingEntity entity : bloodEntities) {
            if (entity != this && entity.m_20069_() && entity.m_6084_() &&
                    !(entity instanceof EntityTubaraoAzul) &&
                    !(entity instanceof EntitySereia) &&
                    !(entity instanceof EntityTubaraoMartelo && !((EntityTubaraoMartelo) entity).m_6162_()) &&
                    !(entity instanceof Player && (((Player) entity).m_7500_() ||
                            ((Player) entity).m_5833_() ||
                            ((Player) entity).m_21023_(ModEffects.PAZ_AQUATICA.get()))) &&
                    entity.m_21023_(ModEffects.CHEIRANDO_SANGUE.get()) &&
                    this.canReach(entity)) {
                this.currentTarget = entity;
                this.targetFood = null;
                this.eatingTimer = 0;
                // 400 ticks of desperation makes adults chase and juveniles flee, and also stops
                // further scans until it expires.
                this.desperationTimer = 400;
                return;
            }
        }

        List<LivingEntity> entities = this.m_9236_().m_45976_(LivingEntity.class, this.m_20191_().m_82400_(12.0));
        // Size is the hitbox width times height, compared against other entities' products.
        float sharkSize = this.m_20205_() * this.m_20206_();
        LivingEntity closestPrey = null;
        double closestDist = Double.MAX_VALUE;

        for (LivingEntity entity : entities) {
            if (entity == this || !entity.m_20069_() || !entity.m_6084_() ||
                    entity instanceof EntityTubaraoAzul ||
                    entity instanceof EntitySereia) continue;
            if (entity instanceof Player && (((Player) entity).m_7500_() ||
                    ((Player) entity).m_5833_() ||
                    ((Player) entity).m_21023_(ModEffects.PAZ_AQUATICA.get()))) continue;

            float entitySize = entity.m_20205_() * entity.m_20206_();
            boolean isTubaraoMarteloAdulto = (entity instanceof EntityTubaraoMartelo) && !((EntityTubaraoMartelo) entity).m_6162_();

            // A threat is any reachable entity more than 1.2 times this shark's size, with more
            // than 40 max health, or an adult hammerhead. The first such entity in list order
            // wins, before any prey is considered.
            if ((entitySize > sharkSize * 1.2f || entity.m_21233_() > 40.0f || isTubaraoMarteloAdulto) && this.canReach(entity)) {
                this.currentTarget = entity;
                this.setSharkState(2);
                this.fearTimer = 300;
                return;
            }

            // Only adults off hunger cooldown hunt, and adult hammerheads are never prey.
            if (!isTubaraoMarteloAdulto && this.getSharkScale() >= 0.9f && this.hungerCooldown <= 0) {
                // Jogadores, aldeões, illagers e canibais só viram presa quando feridos
                if (entitySize <= sharkSize * 1.1f &&
                        (!(entity instanceof Player) &&
                        !(entity instanceof AbstractVillager) &&
                        !(entity instanceof AbstractIllager) &&
                        !(entity instanceof EntityCanibal) ||
                        !(entity.m_21223_() / entity.m_21233_() > 0.7f))) {
                    double distToEntity = m_20280_(entity);
                    // Squared distance 36 limits prey to 6 blocks even though the box reaches 12.
                    if (distToEntity <= 36.0 && distToEntity < closestDist) {
                        closestDist = distToEntity;
                        closestPrey = entity;
                    }
                }
            }
        }

        // Reachability is checked only for the single closest candidate; if it is blocked, no
        // other prey is tried this scan.
        if (closestPrey != null && this.canReach(closestPrey)) {
            this.currentTarget = closestPrey;
            this.targetFood = null;
            return;
        }

        // Food is looked for only when no food is already targeted and the hunger cooldown has run
        // out.
        if (this.targetFood == null && this.hungerCooldown <= 0) {
            List<ItemEntity> items = this.m_9236_().m_45976_(ItemEntity.class, this.m_20191_().m_82400_(16.0));
            for (ItemEntity item : items) {
                if (item.m_6084_() && item.m_20069_()) {
                    ItemStack stack = item.m_32055_();
                    if (stack.m_41720_().m_41472_()) {
                        String itemName = ForgeRegistries.ITEMS.getKey(stack.m_41720_()).m_135815_().toLowerCase();
                        // Name-based exclusion on the registry path. It overrides everything else,
                        // so a path such as pumpkin_pie is rejected because of "pie" even if its
                        // food properties report meat.
                        boolean isVegano = itemName.contains("apple") || itemName.contains("melon") ||
                                itemName.contains("banana") || itemName.contains("coco") ||
                                itemName.contains("carrot") || itemName.contains("potato") ||
                                itemName.contains("berry") || itemName.contains("seed") ||
                                itemName.contains("fruit") || itemName.contains("kelp") ||
                                itemName.contains("bread") || itemName.contains("cookie") ||
                                itemName.contains("pie") || itemName.contains("cake") ||
                                itemName.contains("wheat") || itemName.contains("beetroot") ||
                                itemName.contains("mushroom") || itemName.contains("pumpkin");

                        // Fish count as meat through an item tag or a name fragment, for example a
                        // path containing "cod" or "salmon".
                        boolean isFish = stack.m_204117_(ItemTags.f_13156_) ||
                                itemName.contains("fish") ||
                                itemName.contains("cod") ||
                                itemName.contains("salmon") ||
                                itemName.contains("puffer");

                        // The food-properties flag is read only when the item has food properties;
                        // items without them rely on the fish test.
                        boolean isMeat = (stack.m_41720_().m_41473_() != null && stack.m_41720_().m_41473_().m_38746_()) || isFish;

                        // The first accepted item in list order becomes the food target, and any
                        // creature target is dropped.
                        if (isMeat && !isVegano) {
                            this.targetFood = item;
                            this.currentTarget = null;
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Two phases. While eatingTimer runs, it is a 40-tick bite and swallow; otherwise the shark
     * approaches targetFood and starts that countdown when close.
     */
    private void handleEatingLogic() {
        if (this.eatingTimer > 0) {
            this.eatingTimer--;
            // The shark keeps lunging at the item for ticks 39 down to 16, then slows to 80% per
            // tick while swallowing.
            if (this.eatingTimer > 15) {
                if (this.targetFood != null && this.targetFood.m_6084_()) {
                    this.rotateTowards(this.targetFood.m_20182_(), 12.0f);
                    Vec3 dir = this.targetFood.m_20182_().m_82546_(this.m_20182_()).m_82541_();
                    this.m_20256_(this.m_20184_().m_82520_(dir.f_82479_ * 0.08, dir.f_82480_ * 0.06, dir.f_82481_ * 0.08));
                }
            } else {
                this.m_20256_(this.m_20184_().m_82490_(0.8));
            }
            // The bite lands at 15, which is the 25th tick after the countdown began at 40. One
            // item is removed, the entity is discarded if the stack becomes empty, and the shark
            // heals 4.
            if (this.eatingTimer == 15) {
                if (this.targetFood != null && this.targetFood.m_6084_()) {
                    ItemStack foodStack = this.targetFood.m_32055_();
                    foodStack.m_41774_(1);
                    if (foodStack.m_41619_()) this.targetFood.m_146870_();
                    this.m_5634_(4.0f);
                    this.m_5496_(SoundEvents.f_11912_, 1.0f, 1.0f);
                    if (this.m_9236_() instanceof ServerLevel serverLevel) {
                        serverLevel.m_8767_(ParticleTypes.f_123748_, this.m_20185_(), this.m_20186_() + 0.5, this.m_20189_(), 5, 0.2, 0.2, 0.2, 0.1);
                    }
                }
                // Cleared even when the item vanished first, so the remaining ticks only play out
                // the swallow.
                this.targetFood = null;
            }
            // When the countdown ends, the state returns to 0 and a 600-tick hunger cooldown keeps
            // the shark from eating again at once.
            if (this.eatingTimer <= 0) {
                this.setSharkState(0);
                this.hungerCooldown = 600;
            }
            return;
        }
        // Food that is gone or out of water is dropped in the final else.
        if (this.targetFood != null && this.targetFood.m_6084_() && this.targetFood.m_20069_()) {
            if (this.f_19862_) {
                this.foodStuckTimer++;
                // After more than 40 colliding ticks the meal is abandoned: a 200-tick hunger
                // cooldown, and a 40-tick about-turn using the normal turning routine.
                if (this.foodStuckTimer > 40) {
                    this.targetFood = null;
                    this.foodStuckTimer = 0;
                    this.hungerCooldown = 200;
                    this.setSharkState(0);
                    this.turnTimer = 40;
                    this.targetYaw = Mth.m_14177_(this.m_146908_() + 180.0f);
                    return;
                }
            } else this.foodStuckTimer = 0;

            Vec3 foodPos = this.targetFood.m_20182_();
            this.rotateTowards(foodPos, 8.0f);
            Vec3 dir = foodPos.m_82546_(this.m_20182_()).m_82541_();
            this.m_20256_(this.m_20184_().m_82520_(dir.f_82479_ * 0.05, dir.f_82480_ * 0.04, dir.f_82481_ * 0.05));

            double distSq = this.m_20280_(this.targetFood);
            // Squared distance 25 means within 5 blocks. State 5 starts the swallow animation, and
            // the next ticks run the countdown branch.
            if (distSq < 25.0) {
                this.setSharkState(5);
                this.eatingTimer = 40;
            } else {
                this.setSharkState(0);
            }
        } else {
            this.targetFood = null;
            this.setSharkState(0);
        }
    }

    /**
     * Chases the target's mid-height and bites on a fixed cycle driven by attackCooldown.
     */
    private void handleAttackLogic(LivingEntity target) {
        // Se o alvo morrer, aborta direto.
        if (!target.m_6084_()) {
            this.abandonTarget();
            return;
        }

        if (target.m_20069_() && this.m_20069_()) {
            // Aims at the centre of the target's height rather than its feet.
            Vec3 targetCenter = target.m_20182_().m_82520_(0, target.m_20206_() * 0.5, 0);
            this.rotateTowards(targetCenter, 8.0f);
            Vec3 dir = targetCenter.m_82546_(this.m_20182_()).m_82541_();
            this.m_20256_(this.m_20184_().m_82520_(dir.f_82479_ * 0.05, dir.f_82480_ * 0.04, dir.f_82481_ * 0.05));

            // Squared distance 5 is about 2.24 blocks. Setting the cooldown to 20 starts a bite
            // with state 1.
            if (this.m_20280_(target) < 5.0 && this.attackCooldown <= 0) {
                this.setSharkState(1);
                this.attackCooldown = 20;
            }

            // The cooldown is decremented once per tick after this method, so it reads 12 on the
            // 8th tick after the bite began. The hit lands only if the target is still within
            // about 2.83 blocks (squared 8).
            if (this.attackCooldown == 12 && this.m_20280_(target) < 8.0) {
                this.m_7327_(target); // Aplica o dano

                // Som da mordida
                this.m_5496_(ModSounds.TUBARAO_ATTACK.get(), 1.0f, 1.0f);

                // On a kill the shark clears its target and starts the 600-tick hunger cooldown.
                if (!target.m_6084_()) {
                    Vec3 deathPos = target.m_20182_();
                    // abandonTarget clears targetFood, so it must run before the drop search
                    // below, or the found item would be erased.
                    this.abandonTarget();
                    this.hungerCooldown = 600;

                    // Looks for dropped items within 3 blocks of the body on each axis and takes
                    // the first one in water. Because targetFood is set, the eating branch takes
                    // over on the next tick, even during the hunger cooldown.
                    List<ItemEntity> items = this.m_9236_().m_45976_(
                            ItemEntity.class,
                            new AABB(deathPos.f_82479_ - 3, deathPos.f_82480_ - 3, deathPos.f_82481_ - 3,
                                    deathPos.f_82479_ + 3, deathPos.f_82480_ + 3, deathPos.f_82481_ + 3)
                    );
                    for (ItemEntity item : items) {
                        if (item.m_6084_() && item.m_20069_()) {
                            this.targetFood = item;
                            break;
                        }
                    }
                }
            }
            // State 1 lasts while the cooldown is above 10, which covers the animation of the bite
            // that lands at 12.
            if (this.attackCooldown <= 10 && this.getSharkState() == 1) this.setSharkState(0);
        } else {
            this.abandonTarget();
        }
    }

    /**
     * Ray from the eyes to the target's mid-height against block collision shapes, ignoring
     * fluids. Only a miss, meaning no block in between, counts as reachable.
     */
    private boolean canReach(LivingEntity target) {
        HitResult result = this.m_9236_().m_45547_(
                new net.minecraft.world.level.ClipContext(
                        this.m_146892_(),
                        target.m_20182_().m_82520_(0, target.m_20206_() / 2.0f, 0),
                        net.minecraft.world.level.ClipContext.Block.COLLIDER,
                        net.minecraft.world.level.ClipContext.Fluid.NONE,
                        this
                )
        );
        return result.m_6662_() == HitResult.Type.MISS;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // A creative player or one under PAZ_AQUATICA causes no reaction at all.
        if (source.m_7639_() instanceof Player player &&
                (player.m_7500_() || player.m_21023_(ModEffects.PAZ_AQUATICA.get()))) {
            return super.m_6469_(source, amount);
        }
        if (source.m_7639_() instanceof LivingEntity attacker) {
            // While chasing a bleeding target the shark ignores new attackers and keeps its
            // current target.
            if (this.currentTarget != null && currentTarget.m_21023_(ModEffects.CHEIRANDO_SANGUE.get())) {
                return super.m_6469_(source, amount);
            }
            this.currentTarget = attacker;
            this.partnerShark = null;
            this.curiosityTimer = 0;
            this.curiositySlot = 0;
            // Juveniles enter state 2 with 100 ticks of desperation, so they flee. Adults get 200
            // ticks and, being adult, chase the attacker. Both alert other sharks nearby.
            if (this.getSharkScale() < 0.9f) {
                this.setSharkState(2);
                this.desperationTimer = 100;
                this.alertNearbyAdults(attacker);
            } else {
                this.desperationTimer = 200;
                this.alertNearbyAdults(attacker);
            }
        }
        return super.m_6469_(source, amount);
    }

    /**
     * Pushes directly away from the threat and turns quickly (up to 25 degrees per tick) to face
     * away.
     */
    private void handleFleeLogic(LivingEntity threat) {
        if (this.f_19862_) {
            this.huntingStuckTimer++;
            // More than 60 colliding ticks mean the shark is cornered. It gets 200 ticks of
            // desperation, which makes an adult attack the threat; a juvenile keeps using this
            // routine.
            if (this.huntingStuckTimer > 60) {
                this.desperationTimer = 200;
                this.currentTarget = threat;
                this.huntingStuckTimer = 0;
                return;
            }
        } else this.huntingStuckTimer = 0;

        Vec3 dirAway = this.m_20182_().m_82546_(threat.m_20182_()).m_82541_();
        this.rotateTowards(this.m_20182_().m_82549_(dirAway.m_82490_(10)), 25.0f);
        this.m_20256_(this.m_20184_().m_82520_(dirAway.f_82479_ * 0.06, dirAway.f_82480_ * 0.03, dirAway.f_82481_ * 0.06));

        // Squared 324 is 18 blocks. Escaping clears the target, and 400 ticks of fear then block
        // scanning.
        if (this.m_20280_(threat) > 324.0) {
            this.abandonTarget();
            this.fearTimer = 400;
            this.huntingStuckTimer = 0;
        }
    }

    /**
     * Every other blue shark within 20 blocks, adult or juvenile, gets the attacker as its target
     * with 400 ticks of desperation and loses any partner or circle. Juveniles therefore flee
     * while adults join the chase.
     */
    private void alertNearbyAdults(LivingEntity attacker) {
        if (attacker instanceof Player player && player.m_21023_(ModEffects.PAZ_AQUATICA.get())) return;
        List<EntityTubaraoAzul> nearbySharks = this.m_9236_().m_45976_(EntityTubaraoAzul.class, this.m_20191_().m_82400_(20.0));
        for (EntityTubaraoAzul shark : nearbySharks) {
            if (shark != this) {
                shark.currentTarget = attacker;
                shark.desperationTimer = 400;
                shark.partnerShark = null;
                shark.curiosityTimer = 0;
                shark.curiositySlot = 0;
                if (this.m_9236_() instanceof ServerLevel serverLevel) {
                    serverLevel.m_8767_(ParticleTypes.f_123792_, shark.m_20185_(), shark.m_20186_() + 0.5, shark.m_20189_(), 3, 0.2, 0.2, 0.2, 0.0);
                }
            }
        }
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        if (itemstack.m_150930_(Items.f_42528_) && this.getSharkScale() >= 0.9f && this.partnerShark == null) {
            if (!this.m_9236_().f_46443_) {
                // A partner candidate must be a different adult within 12 blocks, unpaired, in
                // line of sight and reachable without a block in between. The first one in list
                // order is taken.
                List<EntityTubaraoAzul> potentialPartners = this.m_9236_().m_6443_(EntityTubaraoAzul.class, this.m_20191_().m_82400_(12.0), e ->
                        e != this && e.m_6084_() && e.getSharkScale() >= 0.9f && ((EntityTubaraoAzul)e).partnerShark == null && this.m_142582_(e) && this.canReach(e));
                if (!potentialPartners.isEmpty()) {
                    EntityTubaraoAzul partner = potentialPartners.get(0);
                    this.setPartnerShark(partner);
                    partner.setPartnerShark(this);
                    this.abandonTarget();
                    partner.abandonTarget();
                    this.m_5496_(SoundEvents.f_11938_, 1.0f, 1.5f);
                    ((ServerLevel)this.m_9236_()).m_8767_(ParticleTypes.f_123750_, this.m_20185_(), this.m_20186_() + 0.5, this.m_20189_(), 5, 0.3, 0.3, 0.3, 0.05);
                    if (!player.m_7500_()) itemstack.m_41774_(1);
                    return InteractionResult.SUCCESS;
                }
            }
            // Items that fail the search still count as handled: success on the client and a
            // pass-through result on the server, so no other interaction runs.
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }
        return super.m_6071_(player, hand);
    }

    /**
     * Both partners run this. Each counts its own contact ticks, and the first to reach 60 spawns
     * the child and clears both links, so one pairing yields one baby.
     */
    private void handlePartnerLogic() {
        if (this.partnerShark != null && this.partnerShark.m_6084_() && this.partnerShark.m_20069_()) {
            double dist = this.m_20270_(this.partnerShark);
            // Within 1.6 blocks the shark stops dead and faces its partner, and the contact
            // counter advances.
            if (dist < 1.6) {
                this.partnerStuckTimer = 0;
                this.m_20256_(Vec3.f_82478_);
                this.setSharkState(0);
                this.rotateTowards(this.partnerShark.m_20182_(), 10.0f);
                // After a birth the link is gone, so from the next tick both sharks resume normal
                // behaviour. The parent gets a 2400-tick hunger cooldown; the partner does not.
                if (++this.interactionTimer >= 60) {
                    this.spawnChild();
                    this.partnerShark.interactionTimer = 0;
                    this.partnerShark.partnerShark = null;
                    this.partnerShark = null;
                    this.interactionTimer = 0;
                    this.hungerCooldown = 2400;
                    this.m_5496_(SoundEvents.f_11806_, 1f, 1f);
                }
                if (this.f_19797_ % 5 == 0) {
                    ((ServerLevel)this.m_9236_()).m_8767_(ParticleTypes.f_123750_, this.m_20185_(), this.m_20186_() + 0.5, this.m_20189_(), 1, 0.2, 0.2, 0.2, 0.02);
                }
            } else {
                if (this.f_19862_) {
                    this.partnerStuckTimer++;
                    // Stuck for more than 100 colliding ticks, the shark breaks the pairing on
                    // both sides.
                    if (this.partnerStuckTimer > 100) {
                        this.partnerShark.partnerShark = null;
                        this.partnerShark = null;
                        this.partnerStuckTimer = 0;
                        return;
                    }
                } else this.partnerStuckTimer = 0;
                this.interactionTimer = 0;
                this.rotateTowards(this.partnerShark.m_20182_(), 12.0f);
                Vec3 dir = this.partnerShark.m_20182_().m_82546_(this.m_20182_()).m_82541_();
                this.m_20256_(this.m_20184_().m_82520_(dir.f_82479_ * 0.06, dir.f_82480_ * 0.05, dir.f_82481_ * 0.06));
            }
        } else {
            this.partnerShark = null;
            this.interactionTimer = 0;
        }
    }

    /**
     * Creates a new shark of the same entity type at the parent's position and rotation, at half
     * scale, and records this parent for findLeader.
     */
    private void spawnChild() {
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            EntityTubaraoAzul baby = (EntityTubaraoAzul) this.m_6095_().m_20615_(serverLevel);
            if (baby != null) {
                baby.m_7678_(this.m_20185_(), this.m_20186_(), this.m_20189_(), this.m_146908_(), this.m_146909_());
                baby.setSharkScale(0.5f);
                baby.setParentUUID(this.m_20148_());
                serverLevel.m_7967_(baby);
                serverLevel.m_8767_(ParticleTypes.f_123750_, baby.m_20185_(), baby.m_20186_() + 0.5, baby.m_20189_(), 15, 0.8, 0.8, 0.8, 0.05);
            }
        }
    }

    /**
     * Prefers the recorded parent if it is loaded, alive, in water and visible. Otherwise it takes
     * the nearest visible adult within 15 blocks, or returns null.
     */
    private EntityTubaraoAzul findLeader() {
        if (this.parentUUID != null && this.m_9236_() instanceof ServerLevel serverLevel) {
            Entity e = serverLevel.m_8791_(this.parentUUID);
            if (e instanceof EntityTubaraoAzul adult && e.m_6084_() && e.m_20069_() && this.m_142582_(e)) {
                return adult;
            }
        }
        // Candidates need not be in water here, unlike the parent check.
        List<EntityTubaraoAzul> adults = this.m_9236_().m_6443_(EntityTubaraoAzul.class, this.m_20191_().m_82400_(15.0), e ->
                e != this && e.getSharkScale() >= 0.9f && this.m_142582_(e));
        EntityTubaraoAzul closest = null;
        double dist = Double.MAX_VALUE;
        for (EntityTubaraoAzul a : adults) {
            double d = this.m_20280_(a);
            if (d < dist) { dist = d; closest = a; }
        }
        return closest;
    }

    /**
     * Beyond 3 blocks the juvenile swims toward the leader; closer in, it slows to 80% per tick
     * and only turns gently to face it.
     */
    private void handleFollowLogic(EntityTubaraoAzul leader) {
        this.setSharkState(0);
        double dist = this.m_20270_(leader);
        if (dist > 3.0) {
            this.rotateTowards(leader.m_20182_(), 6.0f);
            Vec3 dir = leader.m_20182_().m_82546_(this.m_20182_()).m_82541_();
            this.m_20256_(this.m_20184_().m_82520_(dir.f_82479_ * 0.05, dir.f_82480_ * 0.04, dir.f_82481_ * 0.05));
        } else {
            this.m_20256_(this.m_20184_().m_82490_(0.8));
            this.rotateTowards(leader.m_20182_(), 3.0f);
        }
    }

    /**
     * Stranded behaviour. The state shows the suffocating animation and 1 damage is dealt every 20
     * ticks.
     */
    private void handleLandLogic() {
        this.setSharkState(3);
        if (this.f_19797_ % 20 == 0) {
            // Damage dealt here goes through the shark's own damage handler.
            this.m_6469_(this.m_269291_().m_269063_(), 1.0f);
        }
        // Jumps only when on the ground, at most every 10 ticks.
        if (this.m_20096_() && this.f_19797_ % 10 == 0) {
            BlockPos waterPos = findNearestWater();
            if (waterPos != null) {
                Vec3 targetWater = Vec3.m_82512_(waterPos);
                Vec3 diff = targetWater.m_82546_(this.m_20182_());
                Vec3 jumpDir = diff.m_82541_();
                // Aims 3 blocks past the water block so the leap carries the shark into the water
                // rather than onto its edge.
                Vec3 overshootTarget = targetWater.m_82549_(jumpDir.m_82490_(3.0));
                this.rotateTowards(overshootTarget, 50.0f);
                this.f_20885_ = this.m_146908_();
                this.f_20883_ = this.m_146908_();
                double horizontalForce = 0.8;
                double verticalForce = 0.4;
                this.m_20334_(jumpDir.f_82479_ * horizontalForce, verticalForce, jumpDir.f_82481_ * horizontalForce);
                this.m_5496_(SoundEvents.f_11938_, 1.0f, 0.8f);
            } else {
                // With no water in range it hops in a random direction within 90 degrees of its
                // heading, upward by 0.5, with up to 0.2 of sideways speed.
                float randomYaw = this.m_146908_() + (this.f_19796_.m_188501_() * 180.0f - 90.0f);
                this.m_146922_(randomYaw);
                this.f_20885_ = randomYaw;
                this.f_20883_ = randomYaw;
                this.m_20334_((this.f_19796_.m_188501_() * 2.0f - 1.0f) * 0.2, 0.5, (this.f_19796_.m_188501_() * 2.0f - 1.0f) * 0.2);
            }
        }
    }

    /**
     * Scans a 21 by 5 by 21 box around the block position and returns the water block with the
     * smallest squared distance, or null.
     */
    private BlockPos findNearestWater() {
        BlockPos mobPos = this.m_20183_();
        Iterable<BlockPos> checkPos = BlockPos.m_121940_(
                mobPos.m_7918_(-10, -2, -10),
                mobPos.m_7918_(10, 2, 10)
        );
        BlockPos closestWater = null;
        double closestDistance = Double.MAX_VALUE;
        for (BlockPos pos : checkPos) {
            if (this.m_9236_().m_6425_(pos).m_205070_(FluidTags.f_13131_)) {
                double dist = pos.m_123331_(mobPos);
                if (dist < closestDistance) {
                    closestDistance = dist;
                    // The iterated positions are one reused mutable object, so an immutable copy
                    // must be kept or the result would change on the next step.
                    closestWater = pos.m_7949_();
                }
            }
        }
        return closestWater;
    }

    /**
     * The step-sound hook is overridden with an empty body.
     */
    @Override protected void m_7355_(BlockPos pos, BlockState state) {}

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128350_("SharkScale", this.getSharkScale());
        tag.m_128405_("AgeTimer", this.ageTimer);
        tag.m_128405_("Variant", this.getVariant());
        if (this.parentUUID != null) tag.m_128362_("ParentUUID", this.parentUUID);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128441_("SharkScale")) this.setSharkScale(tag.m_128457_("SharkScale"));
        // A missing key reads as 0, which restarts growth for a juvenile loaded from older data.
        this.ageTimer = tag.m_128451_("AgeTimer");
        if (tag.m_128441_("Variant")) this.setVariant(tag.m_128451_("Variant"));
        if (tag.m_128403_("ParentUUID")) this.parentUUID = tag.m_128342_("ParentUUID");
    }

    @Nullable @Override protected SoundEvent m_7515_() { return null; }
    @Nullable @Override protected SoundEvent m_7975_(DamageSource ds) { return ModSounds.TUBARAO_HURT.get(); }
    @Nullable @Override protected SoundEvent m_5592_() { return ModSounds.TUBARAO_DEATH.get(); }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean hitByPlayer) {
        super.m_7472_(source, looting, hitByPlayer);
        boolean isAdulto = this.getSharkScale() >= 0.9f;
        int quantidade = isAdulto ? 2 : 1;
        this.m_19983_(new ItemStack(ModItems.SHARK_MEAT.get(), quantidade));

        if (isAdulto) {
            // The chance is 0.3 plus 0.02 per looting level. For example, looting 3 gives 0.36.
            float chanceDente = 0.3f + (looting * 0.02f);
            if (this.f_19796_.m_188501_() < chanceDente) {
                this.m_19983_(new ItemStack(ModItems.DENTE_TUBARAO.get(), 1));
            }
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar c) {
        c.add(new AnimationController<>(this, "controller", 10, s -> {
            int st = this.getSharkState();

            if (st == 3) { // Sufocando
                s.getController().setAnimationSpeed(1.0);
                return s.setAndContinue(RawAnimation.begin().thenLoop("sufocando"));
            }
            if (st == 5) { // Se alimentando
                s.getController().setAnimationSpeed(1.0);
                return s.setAndContinue(RawAnimation.begin().thenPlay("engolindo").thenLoop("nadando"));
            }
            if (st == 1) { // Atacando
                s.getController().setAnimationSpeed(1.5);
                return s.setAndContinue(RawAnimation.begin().thenLoop("ataque"));
            }

            // Se não for nenhum dos acima (parado, seguindo, com parceiro, fugindo), ele nada!
            s.getController().setAnimationSpeed(1.0);
            return s.setAndContinue(RawAnimation.begin().thenLoop("nadando"));
        }));
    }

    @Override public AnimatableInstanceCache getAnimatableInstanceCache() { return cache; }

    /**
     * Game time of the last water sound. It is shared by both sound hooks below, so together they
     * play at most once every 21 ticks.
     */
    private long ultimoSomAgua = 0;

    /**
     * Plays the parent's sound only when more than 20 game ticks have passed since the last one,
     * then records the time.
     */
    @Override
    protected void m_5841_() {
        // Toca o som apenas se já passou um tempo de 20 ticks desde o último som
        if (this.m_9236_().m_46467_() - ultimoSomAgua > 20) {
            super.m_5841_();
            ultimoSomAgua = this.m_9236_().m_46467_();
        }
    }

    @Override
    protected void m_5625_(float volume) {
        // Controla o som do bater da cauda/nadar do tubarão
        if (this.m_9236_().m_46467_() - ultimoSomAgua > 20) {
            super.m_5625_(volume);
            ultimoSomAgua = this.m_9236_().m_46467_();
        }
    }

    /**
     * Spawn only in source water. The configured density works as a percent chance: for example,
     * 25 passes when nextInt(100) gives 0 to 24, a chance of 25 in 100. At 100 or more the roll is
     * skipped, and at 0 or less spawning is refused. Passing spawns must still satisfy the
     * standard water-animal rule.
     */
    public static boolean checkTubaraoAzulSpawnRules(EntityType<EntityTubaraoAzul> type, LevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        // 1. Verificação de Elementos (Garante que é água de fonte)
        if (level.m_6425_(pos).m_205070_(FluidTags.f_13131_) && level.m_6425_(pos).m_76170_()) {
            // 2. Se a densidade for 0, retornamos false imediatamente (economiza processamento)
            if (ModConfig.densidadeTubaraoAzul <= 0) return false;

            // 3. Teste de Probabilidade Customizado
            // Para 100%, confiamos na regra base. Para menos, usamos o gerador de número aleatório.
            if (ModConfig.densidadeTubaraoAzul < 100) {
                if (random.m_188503_(100) >= ModConfig.densidadeTubaraoAzul) return false;
            }

            // 4. Regra base de spawn de animais aquáticos
            return WaterAnimal.m_218282_(type, level, spawnType, pos, random);
        }
        return false;
    }
}
