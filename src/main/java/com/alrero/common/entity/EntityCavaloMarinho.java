/*
 * Defines a water creature that roams with smooth swimming controls, turns away from walls, flees
 * from nearby players and larger swimmers, and flops toward water when stranded on land. Each tick
 * the server picks one branch in priority order (fear, turning, then idle scanning), and the
 * branch both moves the creature and writes a synced state number. The animation controller reads
 * that number to choose its loop. A synced colour variant is chosen from biome temperature at
 * spawn, saved and loaded under "Variant", and mapped to the item dropped on death.
 */
package com.alrero.common.entity;

import com.alrero.common.item.ModItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.SmoothSwimmingLookControl;
import net.minecraft.world.entity.ai.control.SmoothSwimmingMoveControl;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomSwimmingGoal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.navigation.WaterBoundPathNavigation;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class EntityCavaloMarinho extends WaterAnimal implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Both values are synced entity data, so the client-side animation controller can read what
     * the server wrote; the defaults are set in the method below.
     */
    private static final EntityDataAccessor<Integer> VARIANT = SynchedEntityData.m_135353_(EntityCavaloMarinho.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> STATE = SynchedEntityData.m_135353_(EntityCavaloMarinho.class, EntityDataSerializers.f_135028_);

    /**
     * Set by either scan and cleared only implicitly: the fear branch stops using it once
     * fearTimer reaches zero.
     */
    private LivingEntity currentThreat;
    /**
     * Tick countdowns: fearTimer takes priority over turnTimer in the tick method, and a new turn
     * can only start while both are zero.
     */
    private int fearTimer = 0;
    private int turnTimer = 0;
    /**
     * Target heading in degrees, chosen when a turn starts and approached by handleTurningLogic.
     */
    private float targetYaw;

    public EntityCavaloMarinho(EntityType<? extends WaterAnimal> type, Level world) {
        super(type, world);
        this.f_21342_ = new SmoothSwimmingMoveControl(this, 85, 10, 0.02f, 0.1f, true);
        this.f_21365_ = new SmoothSwimmingLookControl(this, 10);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(VARIANT, 0);
        this.f_19804_.m_135372_(STATE, 0);
    }

    @Nullable
    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return SoundEvents.f_12529_;
    }
    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_12527_;
    }
    @Nullable
    @Override
    protected SoundEvent m_7515_() {
        return SoundEvents.f_12526_;
    }

    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {}

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Everything below runs only on the server; the client sees the results through the synced
        // STATE value.
        if (this.m_9236_().f_46443_) return;

        if (!this.m_20069_()) {
            handleLandLogic();
            return;
        }

        // A turn starts only on horizontal collision while not already turning or afraid, so
        // repeated bumps during a turn don't pick a new heading.
        if (this.f_19862_ && turnTimer <= 0 && fearTimer <= 0) {
            turnTimer = 40;

            // Gives 120 to 180 degrees; e.g. yaw 90 plus a left turn of 150 gives 240, wrapped to
            // -120.
            float turnAngle = 120f + (f_19796_.m_188501_() * 60f);
            targetYaw = Mth.m_14177_(this.m_146908_() + (f_19796_.m_188499_() ? turnAngle : -turnAngle));
        }

        // Fear outranks turning, and turning outranks scanning, so a frightened seahorse never
        // runs the scans and a turning one never starts fleeing.
        if (fearTimer > 0) {
            setSeahorseState(1);
            fearTimer--;
            if (currentThreat != null && currentThreat.m_6084_()) {
                this.handleFleeLogic(currentThreat);
            } else {
                fearTimer = 0;
            }
        } else if (turnTimer > 0) {
            setSeahorseState(0);
            handleTurningLogic();
        } else {
            setSeahorseState(0);
            // Scans run every 10 ticks; predators are checked after players, so a predator found
            // in the same pass replaces a player threat and sets 160 ticks instead of 120.
            if (this.f_19797_ % 10 == 0) {
                scanForPlayers();
                scanForPredators();
            }
        }
    }

    /**
     * Looks only 3 blocks around its box; the first player in list order meeting any trigger
     * becomes the threat with 120 ticks of fear, and later players are ignored.
     */
    private void scanForPlayers() {
        List<Player> players = this.m_9236_().m_45976_(Player.class, this.m_20191_().m_82400_(3.0));

        for (Player p : players) {
            if (p.m_7500_()) continue;

            double speed = p.m_20184_().m_82553_();
            boolean isInWater = p.m_20069_();

            boolean isSprinting = p.m_20142_() && isInWater;
            // Fast swimming needs speed above 0.12 blocks per tick, so gentle paddling nearby
            // doesn't scare it.
            boolean isSwimmingFast = isInWater && (p.m_6069_() || p.m_20142_()) && speed > 0.12;
            boolean recentlyAttacked = p.f_20911_ || p.f_20921_ > 0.0f;
            boolean tryingToInteract = p.m_6117_();
            // The player's box grown by 0.2 overlapping counts as touching, so a near graze also
            // triggers fear.
            boolean touching = p.m_20191_().m_82400_(0.2).m_82381_(this.m_20191_());

            if (isSprinting || isSwimmingFast || recentlyAttacked || tryingToInteract || touching) {
                this.currentThreat = p;
                fearTimer = 120;
                return;
            }
        }
    }

    private void handleTurningLogic() {
        // Rotates at most 8 degrees per tick; 40 ticks allow 320 degrees, enough to reach any
        // target of up to 180.
        this.m_146922_(Mth.m_14148_(this.m_146908_(), targetYaw, 8.0f));

        // Body and head yaw are forced to match the new heading so the model doesn't twist against
        // it.
        this.f_20883_ = this.m_146908_();
        this.f_20885_ = this.m_146908_();

        Vec3 look = this.m_20154_();
        // Adds a small 0.02 push along the facing so it swims out of the wall while turning.
        this.m_20256_(this.m_20184_().m_82520_(look.f_82479_ * 0.02, look.f_82480_ * 0.02, look.f_82481_ * 0.02));

        turnTimer--;
    }
    /**
     * Sets state 2 (suffocating animation), takes 1 damage every 20 ticks and plays a sound every
     * 7 ticks with pitch between 1.0 and 1.3.
     */
    private void handleLandLogic() {
        this.setSeahorseState(2);
        if (this.f_19797_ % 20 == 0) {
            // 1. Acessa o tipo de dano (DamageSources)
            // 2. Acessa a FONTE do dano (DamageSource)
            this.m_6469_(this.m_269291_().m_269063_(), 1.0f);
        }
        if (this.f_19797_ % 7 == 0) this.m_5496_(SoundEvents.f_12528_, 0.4f, 1.0f + (f_19796_.m_188501_() * 0.3f));
        if (this.m_20096_() && this.f_19797_ % 10 == 0) {
            // Scans a 17x5x17 box (1445 positions) and takes the closest water block.
            BlockPos waterPos = findNearestWater();
            if (waterPos != null) {
                // Aims at the centre of the water block; only when on the ground and every 10
                // ticks does it hop with 0.3 times the unit direction horizontally and a fixed
                // 0.25 upward.
                Vec3 jumpDir = Vec3.m_82512_(waterPos).m_82546_(this.m_20182_()).m_82541_();
                this.rotateTowards(Vec3.m_82512_(waterPos), 50.0f);
                this.m_20334_(jumpDir.f_82479_ * 0.3, 0.25, jumpDir.f_82481_ * 0.3);
            }
        }
    }

    /**
     * Faces a point 5 blocks directly away from the threat, turning up to 15 degrees a tick, then
     * accelerates along its facing with 0.07 horizontally and 0.05 vertically.
     */
    private void handleFleeLogic(LivingEntity threat) {
        Vec3 dirAway = this.m_20182_().m_82546_(threat.m_20182_()).m_82541_();
        this.rotateTowards(this.m_20182_().m_82549_(dirAway.m_82490_(5.0)), 15.0f);
        Vec3 look = this.m_20154_();
        this.m_20256_(this.m_20184_().m_82520_(look.f_82479_ * 0.07, look.f_82480_ * 0.05, look.f_82481_ * 0.07));
        // Squared distance above 256 means farther than 16 blocks, which ends the fear early.
        if (this.m_20280_(threat) > 256.0) fearTimer = 0;
    }
    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        super.m_7472_(source, looting, recentlyHit);

        // Escolhe o item de drop com base na variante
        Item dropItem = switch (this.getVariant()) {
            case 0 -> ModItems.CAVALO_MARINHO_ROSA.get();
            case 1 -> ModItems.CAVALO_MARINHO_PRETO.get();
            case 2 -> ModItems.CAVALO_MARINHO_LIMA.get();
            case 3 -> ModItems.CAVALO_MARINHO_BRANCO.get();
            case 4 -> ModItems.CAVALO_MARINHO_TURQUESA.get();
            case 5 -> ModItems.CAVALO_MARINHO_AZUL.get();
            case 6 -> ModItems.CAVALO_MARINHO_AMARELO.get();
            default -> ModItems.CAVALO_MARINHO_AMARELO.get();
        };

        // Tenta spawnar o item na posição do mob
        this.m_19983_(new ItemStack(dropItem));
    }
    /**
     * Converts the horizontal offset to a yaw with atan2 in degrees minus 90; a target straight
     * along +z gives atan2 of 90 degrees, so yaw 0.
     */
    private void rotateTowards(Vec3 target, float speed) {
        float yaw = (float)(Mth.m_14136_(target.f_82481_ - m_20189_(), target.f_82479_ - m_20185_()) * (180 / Math.PI)) - 90f;
        this.m_146922_(Mth.m_14148_(this.m_146908_(), yaw, speed));
        this.f_20883_ = this.m_146908_();
        this.f_20885_ = this.m_146908_();
    }
    /**
     * Keeps only strictly closer water positions, so ties keep the first one found; returns null
     * when no water lies in range.
     */
    private BlockPos findNearestWater() {
        BlockPos mobPos = this.m_20183_();
        Iterable<BlockPos> checkPos = BlockPos.m_121940_(
            mobPos.m_7918_(-8, -2, -8), mobPos.m_7918_(8, 2, 8)
        );
        BlockPos nearest = null;
        for (BlockPos pos : checkPos) {
            if (this.m_9236_().m_6425_(pos).m_205070_(FluidTags.f_13131_)
                    && (nearest == null || pos.m_123331_(mobPos) < nearest.m_123331_(mobPos))) nearest = pos.m_7949_();
        }
        return nearest;
    }
    /**
     * Any non-player entity in water within 10 blocks whose width times height is more than double
     * its own counts as a predator; with its own product 0.4, a threat needs more than 0.8.
     */
    private void scanForPredators() {
        List<LivingEntity> entities = this.m_9236_().m_45976_(
            LivingEntity.class, this.m_20191_().m_82400_(10.0)
        );
        float mySize = this.m_20205_() * this.m_20206_();
        for (LivingEntity entity : entities) {
            if (entity == this) continue;
            if (entity.m_20069_() && !(entity instanceof Player)) {
                if ((entity.m_20205_() * entity.m_20206_()) > (mySize * 2)) {
                    this.currentThreat = entity;
                    fearTimer = 160;
                    return;
                }
            }
        }
    }
    public static AttributeSupplier.Builder createAttributes() {
        // Base attribute values 8 and 0.4 are added on top of the water animal defaults.
        return WaterAnimal.m_21552_().m_22268_(Attributes.f_22276_, 8.0D).m_22268_(Attributes.f_22279_, 0.4D);
    }
    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(2, new RandomSwimmingGoal(this, 1.0, 10));
        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 6.0f));
    }
    public void setSeahorseState(int state) { this.f_19804_.m_135381_(STATE, state); }
    public int getSeahorseState() { return this.f_19804_.m_135370_(STATE); }
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The controller blends over 5 ticks: state 2 loops "sufocando", state 1 or any movement
        // loops "nadando", and otherwise "idle" plays.
        controllers.add(new AnimationController<>(this, "controller", 5, e -> {
            int st = this.getSeahorseState();
            if (st == 2) return e.setAndContinue(RawAnimation.begin().thenLoop("sufocando"));
            if (st == 1 || e.isMoving()) return e.setAndContinue(RawAnimation.begin().thenLoop("nadando"));
            return e.setAndContinue(RawAnimation.begin().thenLoop("idle"));
        }));
    }
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() { return this.cache; }

    @Override
    protected PathNavigation m_6037_(Level world) {
        return new WaterBoundPathNavigation(this, world);
    }

    // --- SISTEMA DE VARIANTES ---

    public int getVariant() {
        return this.f_19804_.m_135370_(VARIANT);
    }

    public void setVariant(int variant) {
        this.f_19804_.m_135381_(VARIANT, variant);
    }

    @Override
    public void m_7380_(CompoundTag nbt) {
        super.m_7380_(nbt);
        nbt.m_128405_("Variant", this.getVariant()); // Salva a cor
    }

    @Override
    public void m_7378_(CompoundTag nbt) {
        super.m_7378_(nbt);
        this.setVariant(nbt.m_128451_("Variant")); // Carrega a cor
    }

    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor world, DifficultyInstance difficulty, MobSpawnType spawnReason, @Nullable SpawnGroupData entityData, @Nullable CompoundTag entityNbt) {
        // Temperature 0.5 or above picks uniformly among six warm colours; below it, 1 has a 4 in
        // 6 chance, and 3 and 5 each 1 in 6.
        Holder<Biome> biome = world.m_204166_(this.m_20183_());
        float temperatura = biome.m_203334_().m_47554_();

        if (temperatura >= 0.5f) {
            // Rosa (0), Lima (2), Branco (3), Turquesa (4), Azul (5), Amarelo (6)
            int[] coresQuentes = {0, 2, 3, 4, 5, 6};
            this.setVariant(coresQuentes[f_19796_.m_188503_(coresQuentes.length)]);
        } else {
            int[] coresFrias = {1, 1, 1, 1, 3, 5}; // Preto (1) e Azul (5) = 83%
            this.setVariant(coresFrias[f_19796_.m_188503_(coresFrias.length)]);
        }

        return super.m_6518_(world, difficulty, spawnReason, entityData, entityNbt);
    }
}
