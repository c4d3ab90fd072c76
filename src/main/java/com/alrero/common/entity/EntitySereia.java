/*
 * A multipart, GeckoLib-animated pathfinding mob whose behaviour state (variant, sitting,
 * sleeping, singing and suction flags, photo mode, pacified and happy counters) lives in synced
 * entity data, so AI goals, the tick, hitbox sizing and the animation controller all read the same
 * values on both sides. The goals registered in m_8099_ choose actions, while m_8119_ runs every
 * tick: it decays timers, drops or spreads targets, tracks water and land exposure and switches
 * between swimming and standing poses. m_6972_, m_8107_ and the nested EntitySereiaPart derive the
 * main box and two part boxes from those flags, and every hit on a part is routed back into the
 * parent's m_6469_. Right-click handling either cycles a photo mode that freezes the mob or
 * applies a comb that makes it happy and pacified. Any change to a flag that affects size must be
 * followed by m_6210_ so the boxes follow; the setters and m_7350_ do this.
 */
package com.alrero.common.entity;

import com.alrero.common.item.ModItems;
import com.alrero.common.registry.ModEffects;
import com.alrero.core.init.ModSounds;

import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundStopSoundPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.FluidTags;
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
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.BodyRotationControl;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.entity.PartEntity;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class EntitySereia extends PathfinderMob implements GeoEntity {

    // --- GECKOLIB ---
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    // --- SINCRONIZADORES ---
    private static final EntityDataAccessor<Integer> VARIANT = SynchedEntityData.m_135353_(EntitySereia.class, EntityDataSerializers.f_135028_);
    /**
     * Each accessor gets its default in m_8097_ and is read and written through the getters and
     * setters below; IS_SITTING, SITTING_POSE, IS_SLEEPING, IS_SINGING and IS_SUCK_ATTACKING also
     * trigger a size refresh in m_7350_ when they change.
     */
    private static final EntityDataAccessor<Boolean> IS_SUCK_ATTACKING = SynchedEntityData.m_135353_(EntitySereia.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> IS_POSITIONING = SynchedEntityData.m_135353_(EntitySereia.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> IS_SITTING = SynchedEntityData.m_135353_(EntitySereia.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Integer> SITTING_POSE = SynchedEntityData.m_135353_(EntitySereia.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> IS_SLEEPING = SynchedEntityData.m_135353_(EntitySereia.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Integer> SLEEP_VARIANT = SynchedEntityData.m_135353_(EntitySereia.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> IS_SINGING = SynchedEntityData.m_135353_(EntitySereia.class, EntityDataSerializers.f_135035_);
    /**
     * Counts down by one per server tick in m_8119_; any value above zero makes isPacified true.
     * Combing sets it to 24000 and it is saved under "PacifiedTicks".
     */
    private static final EntityDataAccessor<Integer> PACIFIED_TICKS = SynchedEntityData.m_135353_(EntitySereia.class, EntityDataSerializers.f_135028_);
    /**
     * Reset to zero on every successful comb and saved under "HitsReceivedSinceCombed".
     */
    public int hitsReceivedSinceCombed = 0;

    // --- SINCRONIZADOR DO MODO FOTO ---
    private static final EntityDataAccessor<Integer> PHOTO_MODE = SynchedEntityData.m_135353_(EntitySereia.class, EntityDataSerializers.f_135028_);

    // --- CONTROLE SEQUENCIAL DE VARIANTE ---
    private static int proximaVariante = 1;

    // --- TIMERS E LÓGICA ---
    public int landTicks = 0;
    /**
     * Not read anywhere in this class.
     */
    public int seekWaterThreshold = 600;
    /**
     * Counts consecutive ticks spent afloat, not near shore and not moving; once it passes 40 the
     * pose switches to STANDING. It is reset to zero whenever the mob is on ground, out of water,
     * moving or suction-attacking.
     */
    public int idleTicks = 0;
    /**
     * While above zero it counts down one per tick. Damage and the pack check set it to 200, the
     * weak-voice effect holds it at 100, and many paths clear it to 0. A nonzero value also stops
     * findStaringPlayer and triples the animation speed.
     */
    public int fleeTicks = 0;
    /**
     * Counts down each tick; a successful hit sets it to 400, and returning to water from land
     * raises it to at least 600.
     */
    public int beachSitCooldown = 0;

    // Campos de "stare" para o incômodo quando alguém encara a sereia
    public Player staringPlayer = null; // player atualmente encarando
    /**
     * Goes up by 10 on each 10-tick check that finds a staring player and down by 10 otherwise,
     * never below 0. pararCanto and photo mode both zero it.
     */
    public int stareTimer = 0; // acumula tempo (ticks) que o player encarou esta sereia

    // --- ESTADO DE FELICIDADE ---
    private static final EntityDataAccessor<Integer> HAPPY_TICKS = SynchedEntityData.m_135353_(EntitySereia.class, EntityDataSerializers.f_135028_);

    // --- CONTROLE DE SONO AMBIENTE (ANIMAL) ---
    public long lastNightCheckedDay = -1;
    /**
     * Rolled once per day value by shouldSleepTonight and saved with lastNightCheckedDay, so
     * reloading within the same day keeps the same answer.
     */
    public boolean sleepsThisNight = false;
    /**
     * A Boolean so that null can mean "no tick seen yet"; this forces the first tick to refresh
     * the size whatever the water state is.
     */
    private Boolean wasInWater = null;

    // --- SISTEMA DE VINGANÇA (Apenas para Pente Dourado) ---
    public boolean isCuriousWithGoldenComb = false;
    // --- Trava de vingança da Sereia em terra ---
    public boolean isLandRevengeActive = false;

    // --- CALIBRAÇÃO CORPO ---
    public static double offsetCorpoY = 1.3;
    /**
     * These calibration values are static and mutable, so one change affects every instance at
     * once. Offsets are local to the body: movePart rotates X and Z by body yaw and adds Y as is.
     */
    public static double offsetCorpoZ = 0.0;
    public static float corpoW = 0.9f, corpoH = 1.9f;

    public static double offsetCorpoSwimY = 0.0;
    /**
     * Used for the body part both while swimming and on land when not singing.
     */
    public static double offsetCorpoSwimZ = 0.85;

    public static float sitMainW = 0.9f, sitMainH = 1.5f;
    /**
     * Main box and part box for sitting poses other than pose 1.
     */
    public static float sitPartW = 0.9f, sitPartH = 0.8f;
    public static double offsetCorpoSitX = 0.0;
    public static double offsetCorpoSitY = -0.25;
    public static double offsetCorpoSitZ = 0.65;

    // --- CALIBRAÇÃO POSE 1 ---
    public static float pose1MainW = 0.9f, pose1MainH = 0.8f;
    /**
     * Pose 1 is the only pose that gives the tail part a non-zero box and a non-zero offset.
     */
    public static float pose1CorpoW = 0.8f, pose1CorpoH = 0.6f;
    public static double offsetCorpoPose1X = 0.4;
    public static double offsetCorpoPose1Y = 0.8;
    public static double offsetCorpoPose1Z = 0.0;
    public static float pose1CaudaW = 1.0f, pose1CaudaH = 0.5f;
    public static double offsetCaudaPose1X = -1.0;
    public static double offsetCaudaPose1Y = 0.0;
    public static double offsetCaudaPose1Z = -0.0;

    /**
     * Array order matters: m_141965_ gives index 0 (corpo) the packet id plus 1 and index 1
     * (cauda) the packet id plus 2.
     */
    private final EntitySereiaPart[] parts;
    private final EntitySereiaPart corpoPart;
    private final EntitySereiaPart caudaPart;

    // Cooldowns de Ação
    public int songCooldown = 200;
    /**
     * Decremented every tick with no side check; m_6071_ reads the server copy before allowing a
     * comb.
     */
    public int combCooldown = 0;

    // --- CONTROLE INICIAL DE USOS DO PENTE ---
    public int combUsesCount = 0;
    /**
     * Zero means no roll has happened yet. m_6518_ rolls 1 to 3 at spawn, and m_6071_ rolls again
     * if it finds 0 or less.
     */
    public int maxCombUses = 0;

    /**
     * Both parts exist before any tick, because m_8107_ and getParts use them right away; each
     * part's real size comes from its own m_6972_, which reads this mob's state.
     */
    public EntitySereia(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
        this.corpoPart = new EntitySereiaPart(this, "corpo", corpoW, corpoH);
        this.caudaPart = new EntitySereiaPart(this, "cauda", 0.0f, 0.0f);
        this.parts = new EntitySereiaPart[]{this.corpoPart, this.caudaPart};
        this.m_274367_(1.2F);
    }

    /**
     * Starts from Mob's base builder and overrides three attributes with 30, 5 and 0.2.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 30.0D)
                .m_22268_(Attributes.f_22281_, 5.0D)
                .m_22268_(Attributes.f_22279_, 0.2D);
    }

    // --- CONTROLE DE CORPO (Para sentar estável) ---
    protected BodyRotationControl m_7560_() {
        // While sitting, both body-yaw fields are pinned to m_146908_ each update, so the body
        // cannot drift. movePart rotates part offsets by f_20883_, so this also keeps the seated
        // hitboxes still.
        return new BodyRotationControl(this) {
            @Override
            public void m_8121_() {
                if (EntitySereia.this.isSitting()) {
                    EntitySereia.this.f_20883_ = EntitySereia.this.m_146908_();
                    EntitySereia.this.f_20884_ = EntitySereia.this.m_146908_();
                } else {
                    super.m_8121_();
                }
            }
        };
    }

    @Override
    protected void m_8099_() {
        // Lower numbers have higher priority in the goal selector, so photo mode at 0 can take
        // over from every other goal, and the look goals at 13 and 14 run only when nothing above
        // uses their controls.
        super.m_8099_();

        // FASE 0: MODO FOTO (PRIORIDADE ABSOLUTA)
        this.f_21345_.m_25352_(0, new SereiaPhotoModeGoal(this));

        // FASE 1: PÂNICO E ATAQUES TERRESTRES
        this.f_21345_.m_25352_(1, new SereiaFirePanicGoal(this));
        this.f_21345_.m_25352_(2, new SereiaLandJumpAttackGoal(this));
        this.f_21345_.m_25352_(3, new SereiaGoldenCombCuriosityGoal(this));

        // FASE 2: AÇÕES DE SOBREVIVÊNCIA (FUGA E CANTO)
        this.f_21345_.m_25352_(4, new SereiaFleeGoal(this));
        this.f_21345_.m_25352_(5, new SereiaFleePlayerOnLandGoal(this));
        this.f_21345_.m_25352_(6, new SereiaSongGoal(this));

        // FASE 3: ATAQUE
        this.f_21345_.m_25352_(7, new SereiaAttackGoal(this));

        // FASE 4: ROTAS E REPOUSO (SONO, ÁGUA E PRAIA)
        this.f_21345_.m_25352_(8, new SereiaSleepGoal(this));       // Somente dorme se não for interrompida pelas de cima
        this.f_21345_.m_25352_(9, new SereiaSeekWaterGoal(this));
        this.f_21345_.m_25352_(10, new SereiaBeachSitGoal(this));

        // FASE 5: NATAÇÃO E INTERAÇÃO
        this.f_21345_.m_25352_(11, new SereiaSwimForwardGoal(this));
        this.f_21345_.m_25352_(12, new SereiaLandStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(13, new LookAtPlayerGoal(this, Player.class, 10.0F));
        this.f_21345_.m_25352_(14, new RandomLookAroundGoal(this));
    }

    /**
     * Does nothing unless singing. It ends the suction attack along with the song, sets a 400-tick
     * cooldown before the next song, clears the stare timer and refreshes the size, because
     * singing changes the dimensions.
     */
    public void pararCanto() {
        if (this.isSinging()) {
            this.setSinging(false);
            this.setSuckAttacking(false); // Garante que o ataque de sugar cesse junto
            this.songCooldown = 400;
            this.stareTimer = 0;
            this.m_6210_();
            // The stop-sound packet is built and sent only where the player list holds
            // ServerPlayer instances.
            if (!this.m_9236_().f_46443_) {
                // A null second argument means the packet names only the sound, not a category, so
                // the client stops the song whatever category it was played in.
                ClientboundStopSoundPacket stopPacket = new ClientboundStopSoundPacket(ModSounds.SEREIA_SONG.get().m_11660_(), null);
                for (Player p : this.m_9236_().m_6907_()) {
                    if (p instanceof ServerPlayer sp) {
                        // The squared distance must be below 10000, that is within 100 blocks;
                        // players farther away get no packet.
                        if (this.m_20280_(sp) < 10000) sp.f_8906_.m_9829_(stopPacket);
                    }
                }
            }
        }
    }

    /**
     * Every synced key must be defined here before any getter or setter touches it. Variant,
     * sitting pose and sleep variant all start at 1, and counters start at 0.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(VARIANT, 1);
        this.f_19804_.m_135372_(IS_SUCK_ATTACKING, false);
        this.f_19804_.m_135372_(IS_POSITIONING, false);
        this.f_19804_.m_135372_(IS_SITTING, false);
        this.f_19804_.m_135372_(SITTING_POSE, 1);
        this.f_19804_.m_135372_(IS_SLEEPING, false);
        this.f_19804_.m_135372_(SLEEP_VARIANT, 1);
        this.f_19804_.m_135372_(IS_SINGING, false);
        this.f_19804_.m_135372_(PHOTO_MODE, 0);
        this.f_19804_.m_135372_(PACIFIED_TICKS, 0);

        // --- registra contador de felicidade ---
        this.f_19804_.m_135372_(HAPPY_TICKS, 0);
    }

    /**
     * Runs whenever one of these keys changes, including when the client gets a sync update, so
     * client-side hitboxes resize without any extra packet.
     */
    @Override
    public void m_7350_(EntityDataAccessor<?> key) {
        if (IS_SITTING.equals(key) || SITTING_POSE.equals(key) || IS_SLEEPING.equals(key) || IS_SINGING.equals(key) || IS_SUCK_ATTACKING.equals(key)) {
            this.m_6210_();
        }
        super.m_7350_(key);
    }

    // --- GETTERS & SETTERS ---
    public boolean isSinging() { return this.f_19804_.m_135370_(IS_SINGING); }
    public void setSinging(boolean singing) { this.f_19804_.m_135381_(IS_SINGING, singing); }
    public int getVariant() { return this.f_19804_.m_135370_(VARIANT); }
    public void setVariant(int variant) { this.f_19804_.m_135381_(VARIANT, variant); }
    public boolean isSuckAttacking() { return this.f_19804_.m_135370_(IS_SUCK_ATTACKING); }
    public void setSuckAttacking(boolean value) { this.f_19804_.m_135381_(IS_SUCK_ATTACKING, value); }
    public boolean isPositioningForScream() { return this.f_19804_.m_135370_(IS_POSITIONING); }
    public void setPositioningForScream(boolean value) { this.f_19804_.m_135381_(IS_POSITIONING, value); }
    public boolean isSitting() { return this.f_19804_.m_135370_(IS_SITTING); }
    /**
     * Refreshes the size straight away on the calling side as well as through m_7350_.
     */
    public void setSitting(boolean value) {
        this.f_19804_.m_135381_(IS_SITTING, value);
        this.m_6210_();
    }

    public int getSittingPose() { return this.f_19804_.m_135370_(SITTING_POSE); }

    /**
     * Pose 3 raises HappyTicks to at least 1200, and only on the server. m_7378_ calls this before
     * it reads "HappyTicks", so a saved value such as 300 overwrites the 1200 floor on load until
     * the next tick brings it back to 600.
     */
    public void setSittingPose(int pose) {
        this.f_19804_.m_135381_(SITTING_POSE, pose);
        this.m_6210_();

        // Pose 3: relaxada com pente
        if (pose == 3) {
            if (!this.m_9236_().f_46443_) {
                // Se ela ainda não estiver feliz por pelo menos 1 minuto, garante esse tempo
                if (this.getHappyTicks() < 1200) {
                    this.setHappyTicks(1200);
                }
            }
        }
    }

    @Override
    public boolean m_5803_() { return this.f_19804_.m_135370_(IS_SLEEPING); }
    public void setSleeping(boolean sleeping) {
        this.f_19804_.m_135381_(IS_SLEEPING, sleeping);
        this.m_6210_();
    }

    public int getSleepVariant() { return this.f_19804_.m_135370_(SLEEP_VARIANT); }
    public void setSleepVariant(int variant) { this.f_19804_.m_135381_(SLEEP_VARIANT, variant); }

    public int getPhotoMode() { return this.f_19804_.m_135370_(PHOTO_MODE); }
    public void setPhotoMode(int mode) { this.f_19804_.m_135381_(PHOTO_MODE, mode); }

    /**
     * The day index is the level time value divided by 24000, so 50000 gives day 2. The first call
     * on a new day rolls a 50% chance, and later calls that day return the stored answer.
     */
    public boolean shouldSleepTonight() {
        long currentDay = this.m_9236_().m_46468_() / 24000L;
        if (this.lastNightCheckedDay != currentDay) {
            this.lastNightCheckedDay = currentDay;
            this.sleepsThisNight = this.f_19796_.m_188501_() < 0.5f;
        }
        return this.sleepsThisNight;
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        // The static counter is shared by every instance and is not saved, so spawns cycle through
        // variants 1,2,3,4,5,1 in spawn order, and the cycle starts again at 1 when the class is
        // reloaded.
        this.setVariant(proximaVariante);
        proximaVariante++;
        if (proximaVariante > 5) proximaVariante = 1;
        // nextInt(3) gives 0 to 2, so the limit is 1 to 3 combs before the long cooldown.
        this.maxCombUses = 1 + f_19796_.m_188503_(3); // 1 a 3 usos iniciais
        return super.m_6518_(level, difficulty, reason, spawnData, dataTag);
    }

    /**
     * IS_SITTING, IS_SLEEPING, IS_SINGING, SLEEP_VARIANT and the stare and flee fields are not
     * written, so they come back at their defaults after a reload. Key strings here must match
     * those in m_7378_.
     */
    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("Variant", this.getVariant());
        tag.m_128405_("LandTicks", this.landTicks);
        tag.m_128405_("BeachSitCooldown", this.beachSitCooldown);
        tag.m_128405_("SittingPose", this.getSittingPose());
        tag.m_128356_("LastNightCheckedDay", this.lastNightCheckedDay);
        tag.m_128379_("SleepsThisNight", this.sleepsThisNight);
        tag.m_128405_("PhotoMode", this.getPhotoMode());
        // salva estado de purificação
        tag.m_128405_("PacifiedTicks", this.f_19804_.m_135370_(PACIFIED_TICKS));
        tag.m_128405_("HitsReceivedSinceCombed", this.hitsReceivedSinceCombed);
        tag.m_128405_("CombCooldown", this.combCooldown);
        tag.m_128405_("CombUsesCount", this.combUsesCount);
        tag.m_128405_("MaxCombUses", this.maxCombUses);
        tag.m_128405_("HappyTicks", this.getHappyTicks());
    }

    /**
     * Every key is optional, and a missing key leaves the current value alone. Order matters:
     * SittingPose is applied before HappyTicks (see setSittingPose).
     */
    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128441_("Variant")) this.setVariant(tag.m_128451_("Variant"));
        if (tag.m_128441_("LandTicks")) this.landTicks = tag.m_128451_("LandTicks");
        if (tag.m_128441_("BeachSitCooldown")) this.beachSitCooldown = tag.m_128451_("BeachSitCooldown");
        if (tag.m_128441_("SittingPose")) this.setSittingPose(tag.m_128451_("SittingPose"));
        if (tag.m_128441_("LastNightCheckedDay")) this.lastNightCheckedDay = tag.m_128454_("LastNightCheckedDay");
        if (tag.m_128441_("SleepsThisNight")) this.sleepsThisNight = tag.m_128471_("SleepsThisNight");
        if (tag.m_128441_("PhotoMode")) this.setPhotoMode(tag.m_128451_("PhotoMode"));
        if (tag.m_128441_("PacifiedTicks")) this.setPacifiedTicks(tag.m_128451_("PacifiedTicks"));
        if (tag.m_128441_("HitsReceivedSinceCombed")) this.hitsReceivedSinceCombed = tag.m_128451_("HitsReceivedSinceCombed");
        if (tag.m_128441_("CombCooldown")) this.combCooldown = tag.m_128451_("CombCooldown");
        if (tag.m_128441_("CombUsesCount")) this.combUsesCount = tag.m_128451_("CombUsesCount");
        if (tag.m_128441_("MaxCombUses")) this.maxCombUses = tag.m_128451_("MaxCombUses");
        if (tag.m_128441_("HappyTicks")) this.setHappyTicks(tag.m_128451_("HappyTicks"));
    }

    /**
     * Two items are handled, the f_42751_ item and either comb; anything else goes to the
     * superclass.
     */
    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // Each use moves photo mode one step: 0 to 1 freezes, 2 to 4 sit in poses 1 to 3, and 4
        // wraps to 0, which stands the mob up again. Target and flee are cleared on every step.
        if (stack.m_150930_(Items.f_42751_)) {
            if (!this.m_9236_().f_46443_) {
                int currentMode = this.getPhotoMode();
                currentMode++;

                if (currentMode > 4) {
                    currentMode = 0;
                    this.setSitting(false);
                    player.m_5661_(Component.m_237113_("§a[Modo Foto] Sereia Liberada!"), true);
                }
                else if (currentMode == 1) {
                    player.m_5661_(Component.m_237113_("§e[Modo Foto] Congelada na pose atual!"), true);
                }
                else if (currentMode == 2) {
                    this.setSitting(true);
                    this.setSittingPose(1);
                    player.m_5661_(Component.m_237113_("§b[Modo Foto] Sentada (Pose 1 - Deitada)"), true);
                }
                else if (currentMode == 3) {
                    this.setSitting(true);
                    this.setSittingPose(2);
                    player.m_5661_(Component.m_237113_("§b[Modo Foto] Sentada (Pose 2 - Vertical)"), true);
                }
                else if (currentMode == 4) {
                    this.setSitting(true);
                    this.setSittingPose(3);
                    player.m_5661_(Component.m_237113_("§b[Modo Foto] Sentada (Pose 3 - Relaxada com Pente)"), true);
                }

                this.setPhotoMode(currentMode);
                this.m_6710_(null);
                this.fleeTicks = 0;
            }
            // Built from the side flag on both sides, so the client does not go on to other
            // interactions while the server makes the change.
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        // --- INTERAÇÃO COM O PENTE (pente comum ou dourado) ---
        boolean isNormalComb = stack.m_150930_(ModItems.PENTE_SEREIA.get());
        boolean isGoldenComb = stack.m_150930_(ModItems.PENTE_DOURADO.get());

        if (isNormalComb || isGoldenComb) {
            // Bloqueia o penteado se houver alvo, vingança, canto ou ataque em andamento
            boolean focoNoCombatOuCanto = (this.m_5448_() != null) || this.isLandRevengeActive ||
                    this.isSinging() || this.isSuckAttacking() || this.isPositioningForScream();

            if (focoNoCombatOuCanto) {
                if (!this.m_9236_().f_46443_) {
                    player.m_5661_(Component.m_237115_("message.alrero.sereia_comb_hostile"), true);
                }
                return InteractionResult.FAIL;
            }

            if (!this.m_9236_().f_46443_) {

                // The cooldown check runs only on the server, so a client may show the hand
                // animation even when the server then refuses.
                if (this.combCooldown > 0) {
                    player.m_5661_(Component.m_237115_("message.alrero.sereia_comb_cooldown"), true);
                    return InteractionResult.FAIL;
                }

                // A golden comb yields two of item f_42696_ and a normal comb yields one; both set
                // happy and pacified to 24000 ticks.
                int dropAmount = isGoldenComb ? 2 : 1;
                this.m_19983_(new ItemStack(Items.f_42696_, dropAmount));

                // Após penteada: fica feliz e pacificada por 1 dia
                this.setHappyTicks(24000);
                this.setPacifiedTicks(24000);

                // Reseta o contador de hits
                this.hitsReceivedSinceCombed = 0;

                this.m_6710_(null);
                this.fleeTicks = 0;

                // Uses up one point of the held comb's durability; the callback runs m_21190_ for
                // that hand when the item breaks.
                stack.m_41622_(1, player, p -> p.m_21190_(hand));
                this.m_5496_(SoundEvents.f_11675_, 1.0F, 1.2F);

                // Covers mobs whose limit was never rolled, for example a loaded save without
                // "MaxCombUses".
                if (this.maxCombUses <= 0) this.maxCombUses = 1 + f_19796_.m_188503_(3);

                // Example with maxCombUses 2: the first comb makes the count 1, and the second
                // makes it 2, which reaches the limit. That starts the 6000-tick cooldown, resets
                // the count to 0 and rolls a new limit of 1 to 3.
                this.combUsesCount++;
                if (this.combUsesCount >= this.maxCombUses) {
                    this.combCooldown = 6000; // 5 Minutos
                    this.combUsesCount = 0;
                    this.maxCombUses = 1 + f_19796_.m_188503_(3);
                }
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        return super.m_6071_(player, hand);
    }

    // --- SONS ---
    @Override public int m_8100_() { return 400 + this.f_19796_.m_188503_(400); }

    @Nullable
    @Override
    protected SoundEvent m_7515_() {
        // Returning null means no ambient sound at all while asleep, singing or in photo mode;
        // otherwise each of the three sounds has a one-in-three chance.
        if (this.m_5803_() || this.isSinging()) return null;
        if (this.getPhotoMode() > 0) return null; // Modo foto: silenciar ambiente

        int roll = this.f_19796_.m_188503_(3);
        if (roll == 0) return ModSounds.SEREIA_AMB1.get();
        if (roll == 1) return ModSounds.SEREIA_AMB2.get();
        return ModSounds.SEREIA_AMB3.get();
    }

    @Nullable
    @Override
    protected SoundEvent m_7975_(DamageSource damageSource) {
        return ModSounds.SEREIA_HURT.get();
    }

    @Nullable
    @Override
    protected SoundEvent m_5592_() {
        return ModSounds.SEREIA_DEATH.get();
    }

    /**
     * Each call picks one of three pitches at random, so repeated sounds vary.
     */
    public float m_6100_() {
        float[] pitches = {0.75f, 1.0f, 1.25f};
        return pitches[this.f_19796_.m_188503_(pitches.length)];
    }

    // --- FÍSICA E COMBATE ---
    @Override public boolean m_6785_(double distanceToClosestPlayer) { return false; }

    @Override
    public boolean m_6094_() {
        if (this.getPhotoMode() > 0) return false;
        return false;
    }

    @Override protected void m_7324_(Entity entity) {}

    /**
     * The checks run in a fixed order: photo mode lock, song immunity, pack revenge, then the
     * superclass damage, then reactions on the server if the hit landed.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // --- TRAVA ABSOLUTA: Modo Foto (Bypass para Criativo) ---
        if (this.getPhotoMode() > 0) {
            // In photo mode only a player for whom m_7500_ is true can deal damage; every other
            // source, including ones with no attacker, is rejected.
            if (source.m_7639_() instanceof Player attackingPlayer && attackingPlayer.m_7500_()) {
                // Criativo permitido
            } else {
                return false;
            }
        }

        // --- Se ela está cantando e o dano é melee ou de perto ---
        if (this.isSinging()) {
            Entity attacker = source.m_7639_();
            Entity directAttacker = source.m_7640_();

            if (attacker != null) {
                // Verifica se o ataque foi Melee (causador direto é o próprio atacante) ou bem próximo (5 blocos)
                boolean eAtaqueProximoOuMelee = (directAttacker == attacker) || (this.m_20280_(attacker) <= 25.0D);

                if (eAtaqueProximoOuMelee) {
                    boolean temProtetor = false;
                    // Only a living attacker can wear head protection: the mod's ear-plug item, or
                    // any item whose registry key string equals the fixed id below. Without one,
                    // the close hit is ignored.
                    if (attacker instanceof LivingEntity livingAttacker) {
                        net.minecraft.world.item.ItemStack headStack = livingAttacker.m_6844_(net.minecraft.world.entity.EquipmentSlot.HEAD);
                        if (!headStack.m_41619_()) {
                            if (headStack.m_150930_(com.alrero.common.item.ModItems.TAMPOES_OUVIDO.get())) {
                                temProtetor = true;
                            }
                            else {
                                net.minecraft.resources.ResourceLocation loc = net.minecraftforge.registries.ForgeRegistries.ITEMS.getKey(headStack.m_41720_());
                                if (loc != null && loc.toString().equals("iceandfire:earplugs")) temProtetor = true;
                            }
                        }
                    }

                    // Se não estiver usando o Tampão, ela ignora o ataque e continua cantando
                    if (!temProtetor) {
                        return false;
                    }
                }
            }
        }

        // Runs before the superclass damage, so the pack turns on the player even if the hit is
        // later rejected. The query includes this mob itself, and pacified members are left out.
        if (this.isCuriousWithGoldenComb && source.m_7639_() instanceof Player player) {
            List<EntitySereia> bando = this.m_9236_().m_6443_(
                    EntitySereia.class,
                    this.m_20191_().m_82400_(16.0),
                    s -> s.m_6084_() && !s.isPacified()
            );
            for (EntitySereia sereia : bando) {
                sereia.m_6710_(player);
                sereia.fleeTicks = 0;
                // Members out of water also get the land-revenge lock, which blocks combing until
                // m_8119_ drops the target.
                if (!sereia.m_20069_()) sereia.isLandRevengeActive = true;
            }
        }

        boolean result = super.m_6469_(source, amount);

        // Any hit that lands stands the mob up, wakes it and delays beach sitting by 400 ticks.
        if (result && !this.m_9236_().f_46443_) {
            this.setSitting(false);
            this.setSleeping(false);
            this.beachSitCooldown = 400;

            if (source.m_7639_() instanceof LivingEntity attacker) {
                boolean hasPazAquatica = false;
                // Creative, spectator, or either peace effect: the mob takes the damage but holds
                // no grudge, clearing its target and flee.
                if (attacker instanceof Player attackingPlayer) {
                    if (attackingPlayer.m_7500_() || attackingPlayer.m_5833_() ||
                            attackingPlayer.m_21023_(ModEffects.PAZ_AQUATICA.get()) ||
                            attackingPlayer.m_21023_(ModEffects.GRACA_SEREIA.get())) {
                        hasPazAquatica = true;
                    }
                }

                if (hasPazAquatica) {
                    this.fleeTicks = 0;
                    this.m_6710_(null);
                    return result;
                }

                // On land a player attacker becomes the target, while any other attacker makes the
                // mob flee for 200 ticks. The immune check has already returned, so every player
                // reaching here is a valid target.
                if (this.m_20069_() == false) { // Em Terra
                    this.m_6703_(attacker);
                    if (attacker instanceof Player attackingPlayer && !hasPazAquatica) {
                        this.m_6710_(attackingPlayer);
                        this.fleeTicks = 0;
                    } else {
                        this.fleeTicks = 200;
                        this.m_6710_(null);
                    }
                } else {
                    // NA ÁGUA -> DECIDE FUGIR OU BRIGAR
                    List<EntitySereia> allies = this.m_9236_().m_6443_(
                            EntitySereia.class, this.m_20191_().m_82400_(16.0),
                            other -> other != this && other.m_6084_()
                    );

                    boolean estaSozinha = allies.isEmpty();
                    // Example: alone, a roll of 0.45 is below 0.60, so it flees for 200 ticks;
                    // with one ally the same roll is above 0.10, so it fights, and each ally in
                    // water with no target joins in.
                    float chanceFugir = estaSozinha ? 0.60f : 0.10f;

                    if (this.f_19796_.m_188501_() < chanceFugir) {
                        this.m_6703_(attacker);
                        this.fleeTicks = 200;
                        this.m_6710_(null);
                    } else {
                        this.m_6710_(attacker);
                        this.fleeTicks = 0;

                        for (EntitySereia ally : allies) {
                            if (ally.m_5448_() == null && ally.m_20069_()) ally.m_6710_(attacker);
                        }
                    }
                }
            }
        }
        return result;
    }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean hitByPlayer) {
        super.m_7472_(source, looting, hitByPlayer);
        // Happy mobs only drop the happy tear, with a 10% chance; unhappy ones roll an 80% tear
        // and a 30% comb on their own.
        if (this.isHappy()) {
            // FELIZ: 10% para Lágrimas Felizes!
            if (this.f_19796_.m_188501_() < 0.1f) {
                // Looting adds nextInt(looting + 1), so looting 2 gives 1 to 3 items and no
                // looting gives exactly 1.
                int count = 1 + (looting > 0 ? f_19796_.m_188503_(looting + 1) : 0);
                this.m_19983_(new ItemStack(ModItems.LAGRIMA_SEREIA_FELIZ.get(), count));
            }
        } else {
            // NORMAL: 80% para Lágrima e 30% para Pente
            if (this.f_19796_.m_188501_() < 0.8f) {
                int count = 1 + (looting > 0 ? f_19796_.m_188503_(looting + 1) : 0);
                this.m_19983_(new ItemStack(ModItems.LAGRIMA_SEREIA.get(), count));
            }
            if (this.f_19796_.m_188501_() < 0.3f) this.m_19998_(ModItems.PENTE_SEREIA.get());
        }
    }

    @Override
    public void m_6667_(DamageSource cause) {
        // Stopping the song first sends the stop-sound packet to nearby players before death goes
        // on.
        this.pararCanto();

        // Remove o pente da mão antes de morrer, para que não caia como equipamento
        if (!this.m_9236_().f_46443_) {
            if (this.m_21205_().m_150930_(ModItems.PENTE_SEREIA.get())) {
                this.m_8061_(net.minecraft.world.entity.EquipmentSlot.MAINHAND, net.minecraft.world.item.ItemStack.f_41583_);
            }
        }

        super.m_6667_(cause);
    }

    // --- CONTROLE ENCARAR: detecção e incômodo ---
    private Player findStaringPlayer() {
        if (this.songCooldown > 0 || this.m_5803_() || this.fleeTicks > 0 || !this.isSitting()) return null;

        // Somente jogadores dentro do raio de 32 blocos
        List<Player> players = this.m_9236_().m_6443_(Player.class, this.m_20191_().m_82400_(32.0D), candidate -> !candidate.m_5833_() && !candidate.m_7500_() && !candidate.m_21023_(ModEffects.PAZ_AQUATICA.get()) && !candidate.m_21023_(ModEffects.GRACA_SEREIA.get()) && candidate.m_6084_());
        for (Player p : players) {
            Vec3 playerLook = p.m_20252_(1.0F).m_82541_();
            Vec3 vectorToSiren = new Vec3(this.m_20185_() - p.m_20185_(), this.m_20188_() - p.m_20188_(), this.m_20189_() - p.m_20189_());
            // The distance is clamped to at least 1 so the cone threshold below stays finite.
            double dist = Math.max(1.0D, vectorToSiren.m_82553_());
            vectorToSiren = vectorToSiren.m_82541_();
            // Verifica se o jogador está olhando para a sereia
            double dotPlayer = playerLook.m_82526_(vectorToSiren);
            // The look-cone threshold is 1 - 0.08/dist: at 8 blocks it is 0.99, a narrow cone of
            // about 8 degrees, and at 1 block or closer it is 0.92, about 23 degrees, so farther
            // players must aim more exactly.
            if (dotPlayer > (1.0D - 0.08D / dist)) {
                // Verifica se a sereia está "encarando de volta" (está olhando pro jogador)
                Vec3 sirenLook = this.m_20252_(1.0F).m_82541_();
                Vec3 vectorToPlayer = new Vec3(p.m_20185_() - this.m_20185_(), p.m_20188_() - this.m_20188_(), p.m_20189_() - this.m_20189_()).m_82541_();
                double dotSiren = sirenLook.m_82526_(vectorToPlayer);
                // The mob must also face the player's half-space (dot above 0) and have line of
                // sight; the first player in list order that passes is returned.
                if (dotSiren > 0 && this.m_142582_(p)) return p;
            }
        }
        return null;
    }

    // --- TICK PRINCIPAL ---
    @Override
    public void m_8119_() {
        super.m_8119_();

        // --- DECAIMENTO DA FELICIDADE ---
        if (!this.m_9236_().f_46443_) {
            // Happiness drops one per server tick; for pose 3 the floor of 600 is set after the
            // decrement, so a seated pose-3 mob never falls below 600.
            int currentHappy = this.getHappyTicks();
            if (currentHappy > 0) {
                this.setHappyTicks(currentHappy - 1);
            }

            // Pose 3 mantém a felicidade mínima
            if (this.isSitting() && this.getSittingPose() == 3) {
                if (this.getHappyTicks() < 600) {
                    this.setHappyTicks(600);
                }
            }
        }

        // --- MECÂNICA DO PENTE NA MÃO ---
        if (!this.m_9236_().f_46443_) {
            // A comb is equipped only for sitting pose 3 and taken away in every other state, so
            // the held item always follows the pose.
            if (this.isSitting() && this.getSittingPose() == 3) {
                // Se está na pose 3 e NÃO está com o pente, dá o pente
                if (!this.m_21205_().m_150930_(ModItems.PENTE_SEREIA.get())) {
                    this.m_8061_(net.minecraft.world.entity.EquipmentSlot.MAINHAND, new net.minecraft.world.item.ItemStack(ModItems.PENTE_SEREIA.get()));
                    this.m_21409_(net.minecraft.world.entity.EquipmentSlot.MAINHAND, 0.0F);
                }
            } else {
                // Em qualquer outra situação, recolhe o pente da mão
                if (this.m_21205_().m_150930_(ModItems.PENTE_SEREIA.get())) {
                    this.m_8061_(net.minecraft.world.entity.EquipmentSlot.MAINHAND, net.minecraft.world.item.ItemStack.f_41583_);
                }
            }
        }

        // ==============================================================================
        // TRAVA GLOBAL: Verificação de Segurança para Alvos
        // Se o alvo morrer ou fugir para bem longe, a sereia SOLTA o ódio
        // ==============================================================================
        if (!this.m_9236_().f_46443_ && this.f_19797_ % 20 == 0 && this.m_5448_() != null) {
            LivingEntity target = this.m_5448_();

            // Quebra o ódio se o alvo estiver morto ou a mais de 25 blocos
            if (!target.m_6084_() || this.m_20280_(target) > 625.0D) {
                this.m_6710_(null);
                this.isLandRevengeActive = false;
                this.fleeTicks = 0;
            }
        }

        // Counts down on both sides because there is no side check; only the server value gates
        // combing.
        if (this.combCooldown > 0) this.combCooldown--;

        // --- Decai o contador de pacificação/purificação ---
        if (!this.m_9236_().f_46443_) {
            int currentPacified = this.f_19804_.m_135370_(PACIFIED_TICKS);
            if (currentPacified > 0) {
                this.setPacifiedTicks(currentPacified - 1);
            }

            // --- MECÂNICA PRIORITÁRIA: Se a sereia estiver exausta (Voz Fraca) ---
            if (this.m_21023_(com.alrero.common.registry.ModEffects.VOZ_FRACA.get())) {
                // Se ela estiver cantando, deve parar a hipnose imediatamente!
                if (this.isSinging()) {
                    this.pararCanto();
                }
                // Ela solta o alvo e foge por 100 ticks.
                this.m_6710_(null);
                this.fleeTicks = 100;
            } else if (this.isPacified() || this.hasGoldenCombNearby()) {
                // Pacificada ou com pente dourado por perto: não foge
                this.fleeTicks = 0;
            }
        }

        // --- MODO FOTO: Sobrescreve TUDO ---
        if (this.getPhotoMode() > 0) {
            this.m_6710_(null);
            this.fleeTicks = 0;
            this.stareTimer = 0;
            this.songCooldown = 400;
            if (this.m_6060_()) this.m_20095_();
            return;
        }

        // --- LÓGICA DE ABANDONO DE ALVO:
        //  - Para jogadores imunes (criativo, espectador, Paz Aquática, Graça da Sereia)
        //  - Para alvos fora da água e muito longe da sereia (distância > 10)
        if (!this.m_9236_().f_46443_ && this.f_19797_ % 10 == 0 && this.m_5448_() != null) {
            LivingEntity target = this.m_5448_();
            boolean shouldDrop = false;

            boolean isPlayerInvulnerable = (target instanceof Player) && (
                    ((Player) target).m_7500_() ||
                            ((Player) target).m_5833_() ||
                            ((Player) target).m_21023_(ModEffects.PAZ_AQUATICA.get()) ||
                            ((Player) target).m_21023_(ModEffects.GRACA_SEREIA.get())
            );

            // Se o alvo não estiver na água (em terra) E estiver muito distante (mais de 10 blocos), vira o rosto
            boolean emTerraEAfastado = !target.m_20069_() && !target.m_20071_() && !target.m_204029_(FluidTags.f_13131_) && this.m_20280_(target) > 100.0D;

            if (isPlayerInvulnerable || emTerraEAfastado || !target.m_6084_()) {
                shouldDrop = true;
            }

            if (shouldDrop) {
                this.m_6710_(null);
                this.setSuckAttacking(false);
                this.setPositioningForScream(false);
                this.fleeTicks = 0;
            }
        }

        // --- MATILHA NA ÁGUA ---
        if (!this.m_9236_().f_46443_ && this.f_19797_ % 20 == 0) {
            if (this.m_20069_() && this.fleeTicks == 0 && this.m_5448_() == null && !this.isSinging()) {
                Player nearest = this.m_9236_().m_45930_(this, 12.0D);
                if (nearest != null && !nearest.m_7500_() && !nearest.m_5833_() && !nearest.m_21023_(ModEffects.PAZ_AQUATICA.get()) && !nearest.m_21023_(ModEffects.GRACA_SEREIA.get())) {

                    // --- CHECA PRIORITÁRIA PARA GRAÇA DA SEREIA ---
                    if (nearest.m_21023_(ModEffects.GRACA_SEREIA.get())) {
                        // As sereias ignoram totalmente a existência do jogador e prosseguem em paz
                        return;
                    }

                    List<EntitySereia> allies = this.m_9236_().m_6443_(
                            EntitySereia.class,
                            this.m_20191_().m_82400_(16.0),
                            s -> s.m_6084_() && s.m_20069_()
                    );

                    // The count includes this mob. Example: itself plus one other in water gives
                    // 2, below 3, so it flees for 200 ticks; three or more set the player as the
                    // target for every member that has none.
                    if (allies.size() < 3) {
                        this.fleeTicks = 200;
                    } else {
                        this.m_6710_(nearest);
                        for (EntitySereia ally : allies) {
                            if (ally.m_5448_() == null) ally.m_6710_(nearest);
                        }
                    }
                }
            }
        }

        // --- LÓGICAS DE TIMER (Cooldowns e Encarar) ---
        if (this.songCooldown > 0) this.songCooldown--;
        if (this.fleeTicks > 0) this.fleeTicks--;
        if (this.beachSitCooldown > 0) this.beachSitCooldown--;

        // Each 10-tick check adds 10 ticks of stare time, matching the interval; a seated mob also
        // turns its head toward the staring player.
        if (!this.m_9236_().f_46443_ && (this.f_19797_ % 10 == 0)) {
            Player staring = this.findStaringPlayer();
            if (staring != null) {
                this.stareTimer += 10;
                this.staringPlayer = staring;
                if (this.isSitting()) this.m_21563_().m_24960_(staring, 30.0F, 30.0F);
            } else {
                this.stareTimer = Math.max(0, this.stareTimer - 10);
                if (this.stareTimer == 0) this.staringPlayer = null;
            }
        }

        // --- ESTADO NA ÁGUA / SECA EM TERRA ---
        final boolean estaNaAgua = this.m_20069_() || this.m_20071_() || this.m_204029_(FluidTags.f_13131_);

        // A null or changed state always refreshes the size; only a land-to-water change raises
        // the beach-sit cooldown to at least 600.
        if (wasInWater == null || wasInWater != estaNaAgua) {
            if (estaNaAgua) {
                if (Boolean.FALSE.equals(wasInWater)) {
                    this.beachSitCooldown = Math.max(this.beachSitCooldown, 600);
                }
            }
            wasInWater = estaNaAgua;
            this.m_6210_();
        }

        // Being in water resets the land counter. On land the counter grows each tick, and only
        // the m_46461_ check gates damage.
        if (estaNaAgua) {
            if (this.landTicks > 0) this.landTicks = 0;
            if (this.m_6060_()) this.m_20095_();
        } else {
            this.landTicks++;
            if (this.m_9236_().m_46461_()) {
                boolean expostaAoSol = !this.m_9236_().m_46471_() && this.m_9236_().m_45527_(this.m_20183_());
                // Exposure needs m_46471_ false and m_45527_ true at the mob's position, which
                // gives a limit of 1200 ticks; otherwise the limit is 6000.
                int limiteSeca = expostaAoSol ? 1200 : 6000;

                // Past the limit, every 20 ticks it calls m_20254_(3) and deals 1.0 damage through
                // this class's own m_6469_, so a hit that lands also stands it up and wakes it.
                if (this.landTicks >= limiteSeca && this.f_19797_ % 20 == 0) {
                    this.m_20254_(3);
                    this.m_6469_(this.m_269291_().m_269549_(), 1.0F);
                }
            }
        }

        // --- POSE NA ÁGUA (NADANDO OU PARADA) ---
        if (this.m_20069_() && !this.m_20096_()) {
            if (!this.isSuckAttacking()) {
                boolean nearShore = false;
                for (Direction dir : Direction.Plane.HORIZONTAL) {
                    if (this.m_9236_().m_8055_(this.m_20183_().m_121945_(dir)).m_280555_()) {
                        nearShore = true;
                        break;
                    }
                }
                // Any horizontal neighbour block for which m_280555_ is true, horizontal motion
                // above 0.0003, or the f_19862_ flag counts as active swimming and resets the idle
                // counter.
                if (nearShore || (this.m_20184_().m_165925_() > 0.0003) || this.f_19862_) {
                    idleTicks = 0;
                    if (this.m_20089_() != Pose.SWIMMING) {
                        this.m_20124_(Pose.SWIMMING);
                        // A pose change alters m_6972_'s answer, so the size is refreshed right
                        // after each switch.
                        this.m_6210_();
                    }
                } else {
                    idleTicks++;
                    if (idleTicks > 40 && this.m_20089_() != Pose.STANDING) {
                        this.m_20124_(Pose.STANDING);
                        this.m_6210_();
                    }
                }
            } else {
                idleTicks = 0;
                if (this.m_20089_() != Pose.STANDING) {
                    this.m_20124_(Pose.STANDING);
                    this.m_6210_();
                }
            }
        } else {
            idleTicks = 0;
            if (this.m_20089_() != Pose.STANDING) {
                this.m_20124_(Pose.STANDING);
                this.m_6210_();
            }
        }
    }

    /**
     * Precedence: sleeping, then singing, then sitting, then in water, then default. A mob that is
     * both sitting and singing therefore gets the singing box of 0.9 by 1.9.
     */
    @Override
    public EntityDimensions m_6972_(Pose pose) {
        if (this.m_5803_()) return EntityDimensions.m_20395_(0.9f, 0.6f);
        if (this.isSinging()) return EntityDimensions.m_20395_(corpoW, corpoH);
        if (this.isSitting()) {
            if (this.getSittingPose() == 1) return EntityDimensions.m_20395_(pose1MainW, pose1MainH);
            return EntityDimensions.m_20395_(sitMainW, sitMainH);
        }
        if (this.m_20069_()) {
            if (pose == Pose.SWIMMING) return EntityDimensions.m_20395_(0.9f, 0.6f);
            return EntityDimensions.m_20395_(corpoW, corpoH);
        }
        return EntityDimensions.m_20395_(0.9f, 0.6f);
    }

    // --- MATEMÁTICA DAS PARTES ---
    @Override
    public void m_8107_() {
        // Part sizes are refreshed every call before the parts are placed, so they follow state
        // changes made earlier in the tick.
        super.m_8107_();
        for (EntitySereiaPart part : this.parts) part.m_6210_();

        // Precedence matches m_6972_, except that singing puts the body part at the upright offset
        // (Y 1.3) only when not sitting or swimming; a seated singer keeps the sitting offsets.
        if (this.m_5803_()) {
            movePart(this.corpoPart, 0, 0, 0);
            movePart(this.caudaPart, 0, 0, 0);
            return;
        }

        if (this.isSitting()) {
            if (this.getSittingPose() == 1) {
                movePart(this.corpoPart, offsetCorpoPose1X, offsetCorpoPose1Y, offsetCorpoPose1Z);
                movePart(this.caudaPart, offsetCaudaPose1X, offsetCaudaPose1Y, offsetCaudaPose1Z);
            } else {
                movePart(this.corpoPart, offsetCorpoSitX, offsetCorpoSitY, offsetCorpoSitZ);
                movePart(this.caudaPart, 0, 0, 0);
            }
        }
        else if (this.m_20089_() == Pose.SWIMMING && !this.isSinging()) {
            movePart(this.corpoPart, 0, offsetCorpoSwimY, offsetCorpoSwimZ);
            movePart(this.caudaPart, 0, 0, 0);
        }
        else if (!this.m_20069_() && !this.isSinging()) {
            movePart(this.corpoPart, 0, offsetCorpoSwimY, offsetCorpoSwimZ);
            movePart(this.caudaPart, 0, 0, 0);
        }
        else {
            movePart(this.corpoPart, 0, offsetCorpoY, offsetCorpoZ);
            movePart(this.caudaPart, 0, 0, 0);
        }
    }

    /**
     * Rotates the local offset by body yaw in degrees, multiplied by pi/180. Example with offset Z
     * 0.85: at yaw 0 this gives dx 0 and dz 0.85, and at yaw 90 it gives dx -0.85 and dz 0. Y is
     * added unrotated.
     */
    private void movePart(EntitySereiaPart part, double offsetX, double offsetY, double offsetZ) {
        double radY = this.f_20883_ * 0.017453292F;
        double sinY = Math.sin(radY);
        double cosY = Math.cos(radY);
        double dx = (-sinY * offsetZ) + (cosY * offsetX);
        double dy = offsetY;
        double dz = (cosY * offsetZ) + (sinY * offsetX);
        Vec3 oldPos = part.m_20182_();
        part.m_6034_(this.m_20185_() + dx, this.m_20186_() + dy, this.m_20189_() + dz);
        // Both sets of previous-position fields get the position from before the move, so each
        // tick's interpolation starts where the part last was.
        part.f_19854_ = oldPos.f_82479_; part.f_19855_ = oldPos.f_82480_; part.f_19856_ = oldPos.f_82481_;
        part.f_19790_ = oldPos.f_82479_; part.f_19791_ = oldPos.f_82480_; part.f_19792_ = oldPos.f_82481_;
    }

    @Override protected void m_7355_(net.minecraft.core.BlockPos pos, net.minecraft.world.level.block.state.BlockState blockState) {
        // Uses the stepped block's own sound type at volume 0.2 and pitch 0.7.
        this.m_5496_(blockState.m_60827_().m_56776_(), 0.2f, 0.7f);
    }

    @Override public boolean isMultipartEntity() { return true; }
    @Override public net.minecraftforge.entity.PartEntity<?>[] getParts() { return this.parts; }
    @Override public void m_141965_(net.minecraft.network.protocol.game.ClientboundAddEntityPacket packet) {
        super.m_141965_(packet);
        // Part ids are the packet's id plus the array index plus one, assigned in array order.
        for (int i = 0; i < this.parts.length; ++i) this.parts[i].m_20234_(i + 1 + packet.m_131496_());
    }
    /**
     * The part argument is ignored, so a hit on any part follows exactly the same rules as a hit
     * on the main body.
     */
    public boolean hurtPart(EntitySereiaPart part, DamageSource source, float amount) { return this.m_6469_(source, amount); }

    @Override public boolean m_6040_() { return true; }
    @Override
    public void m_7023_(Vec3 travelVector) {
        // In water, when m_21515_ is true, the mob moves by 0.04 of the travel vector and then
        // multiplies its motion by 0.88 each tick, so a speed of 1.0 becomes 0.88, then 0.77, and
        // so on; everything else uses the superclass movement.
        if (this.m_21515_() && this.m_20069_()) {
            this.m_19920_(0.04F, travelVector);
            this.m_6478_(MoverType.SELF, this.m_20184_());
            this.m_20256_(this.m_20184_().m_82490_(0.88D));
        } else {
            super.m_7023_(travelVector);
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The 3 is the transition length in ticks between animations. Speed is 3x while fleeing or
        // positioning, 2x when moving on land and 1x otherwise.
        controllers.add(new AnimationController<>(this, "controller", 3, event -> {
            if (this.fleeTicks > 0 || this.isPositioningForScream()) {
                event.getController().setAnimationSpeed(3.0D);
            } else if (!this.m_20069_() && event.isMoving()) {
                event.getController().setAnimationSpeed(2.0D);
            } else {
                event.getController().setAnimationSpeed(1.0D);
            }

            // The first matching state wins: sleeping (variant 2 picks the second loop), suction,
            // singing (which reuses the floating loop), sitting, then water or land. Sitting poses
            // other than 1 and 3 all use "pose2".
            if (this.m_5803_()) {
                if (this.getSleepVariant() == 2) return event.setAndContinue(RawAnimation.begin().thenLoop("dormindo2"));
                return event.setAndContinue(RawAnimation.begin().thenLoop("dormindo"));
            }
            if (this.isSuckAttacking()) return event.setAndContinue(RawAnimation.begin().thenLoop("sugando"));
            if (this.isSinging()) return event.setAndContinue(RawAnimation.begin().thenLoop("boiando"));
            if (this.isSitting()) {
                int pose = this.getSittingPose();
                if (pose == 1) return event.setAndContinue(RawAnimation.begin().thenLoop("pose1"));
                if (pose == 3) return event.setAndContinue(RawAnimation.begin().thenLoop("pose3"));
                return event.setAndContinue(RawAnimation.begin().thenLoop("pose2"));
            }

            if (this.m_20069_() && !this.m_20096_()) {
                if (this.m_20089_() == Pose.SWIMMING) return event.setAndContinue(RawAnimation.begin().thenLoop("nadando"));
                return event.setAndContinue(RawAnimation.begin().thenLoop("boiando"));
            } else {
                if (event.isMoving()) return event.setAndContinue(RawAnimation.begin().thenLoop("arrastando"));
                return event.setAndContinue(RawAnimation.begin().thenLoop("paradaemterra"));
            }
        }));
    }

    @Override public AnimatableInstanceCache getAnimatableInstanceCache() { return this.cache; }

    /**
     * Holds no data and saves nothing: its size comes from the parent's synced state and its hits
     * go to the parent, so it needs no sync of its own.
     */
    public static class EntitySereiaPart extends PartEntity<EntitySereia> {
        public final EntitySereia parentMob;
        public final String name;
        public EntitySereiaPart(EntitySereia parent, String name, float width, float height) {
            super(parent);
            this.parentMob = parent;
            this.name = name;
            this.m_6210_();
        }

        @Override protected void m_8097_() {}
        @Override protected void m_7378_(CompoundTag tag) {}
        @Override protected void m_7380_(CompoundTag tag) {}
        @Override public boolean m_6087_() { return true; }

        /**
         * The part named "cauda" has a real box only in sitting pose 1 and is zero-sized
         * otherwise. The body part follows the same precedence as the parent's m_6972_ but uses
         * part sizes when sitting.
         */
        public EntityDimensions m_6972_(Pose pose) {
            if (this.name.equals("cauda")) {
                if (this.parentMob.isSitting() && this.parentMob.getSittingPose() == 1) return EntityDimensions.m_20395_(pose1CaudaW, pose1CaudaH);
                return EntityDimensions.m_20395_(0.0f, 0.0f);
            }
            if (this.parentMob.m_5803_()) return EntityDimensions.m_20395_(0.9f, 0.6f);
            if (this.parentMob.isSinging()) return EntityDimensions.m_20395_(corpoW, corpoH);
            if (this.parentMob.isSitting()) {
                if (this.parentMob.getSittingPose() == 1) return EntityDimensions.m_20395_(pose1CorpoW, pose1CorpoH);
                return EntityDimensions.m_20395_(sitPartW, sitPartH);
            }
            if (this.parentMob.m_20069_()) {
                if (this.parentMob.m_20089_() == Pose.SWIMMING) return EntityDimensions.m_20395_(0.9f, 0.6f);
                return EntityDimensions.m_20395_(corpoW, corpoH);
            }
            return EntityDimensions.m_20395_(0.9f, 0.6f);
        }

        /**
         * Damage on the part goes to the parent's hurtPart.
         */
        @Override public boolean m_6469_(DamageSource source, float amount) { return this.parentMob.hurtPart(this, source, amount); }
        /**
         * Counts the parent as the same entity, so checks that compare the part with the parent
         * treat them as one.
         */
        @Override public boolean m_7306_(Entity entity) { return this == entity || this.parentMob == entity; }
    }

    // --- MÉTODOS DE PURIFICAÇÃO ---

    public boolean isPacified() {
        // Above zero means pacified; m_8119_ brings the counter down to zero one tick at a time.
        return this.f_19804_.m_135370_(PACIFIED_TICKS) > 0;
    }

    public void setPacifiedTicks(int ticks) {
        this.f_19804_.m_135381_(PACIFIED_TICKS, ticks);
    }

    public boolean hasGoldenCombNearby() {
        // Looks for living, non-spectator players in a box grown by 16 and returns true on the
        // first one for which m_21055_ is true with the golden comb item.
        List<Player> players = this.m_9236_().m_6443_(Player.class, this.m_20191_().m_82400_(16.0D), p -> p.m_6084_() && !p.m_5833_());
        for (Player p : players) {
            if (p.m_21055_(ModItems.PENTE_DOURADO.get())) return true;
        }
        return false;
    }

    public boolean isHappy() {
        // Read by m_7472_ to choose between the happy-tear drop and the normal drops.
        return this.f_19804_.m_135370_(HAPPY_TICKS) > 0;
    }

    public void setHappyTicks(int ticks) {
        this.f_19804_.m_135381_(HAPPY_TICKS, ticks);
    }

    public int getHappyTicks() {
        return this.f_19804_.m_135370_(HAPPY_TICKS);
    }
}
