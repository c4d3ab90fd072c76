/*
 * Runs a seagull-like animal that walks, flies, eats, scratches, sleeps and steals food, built as
 * a hand-written state machine driven from the server tick (m_8119_). Each tick updates eating and
 * scratching, publishes the dormindo, cocando and comendo flags through synced entity data, then
 * either holds the bird still (statue mode or sleep), advances the numbered flight phase held in
 * faseVoo, or runs the ground routine that decides when to take off. The AI goals registered in
 * m_8099_ check the same public flags, so goals and the tick loop must agree on which states block
 * movement. The client side only copies the synced flags and counts blinks, and the GeckoLib
 * controller picks an animation from those flags. Most timers and targets are persisted through
 * m_7380_ and m_7378_.
 */
package com.alrero.common.entity;

import com.alrero.common.item.ModItems;
import com.alrero.core.config.ModConfig;
import com.alrero.core.init.ModSounds;

import java.util.EnumSet;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Turtle;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Public fields double as shared state: nested goals read and write them, and other gulls read
 * alvoRoubo and alvoCaca or call iniciarDefesa, so a change to their meaning affects more than
 * this instance. Counters below count down by one per server tick unless stated otherwise.
 */
public class EntityGaivota extends Animal implements GeoEntity {

    /**
     * Created once per entity and returned unchanged by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Static, so one value covers every gull at once; while false, verificarSustoEntidade returns
     * before scanning for threats. It is not saved with the entity.
     */
    public static boolean assustarComJogador = true;

    /**
     * Statue mode, flipped by right-clicking with Items.f_42751_; while true the tick stops after
     * zeroing horizontal motion, and damage skips its flee logic. Saved under Congelada.
     */
    public boolean congelada = false;

    // SINCRONIZADORES
    private static final EntityDataAccessor<Boolean> DORMINDO_SYNC = SynchedEntityData.m_135353_(EntityGaivota.class, EntityDataSerializers.f_135035_);
    /**
     * These three boolean accessors carry dormindo, cocando and comendo to the client; the server
     * writes them every tick and the client copies them back into the plain fields before
     * animating.
     */
    private static final EntityDataAccessor<Boolean> COCANDO_SYNC = SynchedEntityData.m_135353_(EntityGaivota.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> COMENDO_SYNC = SynchedEntityData.m_135353_(EntityGaivota.class, EntityDataSerializers.f_135035_);

    /**
     * Mouth-open countdown and the length of the sound that started it; getMaxMouthOpenTicks
     * clamps the second to at least 1, so a ratio of the two never divides by zero.
     */
    private static final EntityDataAccessor<Integer> MOUTH_TICKS_SYNC = SynchedEntityData.m_135353_(EntityGaivota.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> MAX_MOUTH_TICKS_SYNC = SynchedEntityData.m_135353_(EntityGaivota.class, EntityDataSerializers.f_135028_);

    // LÓGICA DE COMER E COÇAR
    public boolean comendo = false;
    /**
     * tempoComendo starts at 15 and the bite happens when it reaches 6, nine ticks after starting.
     * tipoComendo is 1 for picking up a ground item, 2 for swallowing what is in the mouth and 0
     * when idle.
     */
    public int tempoComendo = 0;
    public int tipoComendo = 0;
    public ItemEntity itemParaPegar = null;

    public boolean cocando = false;
    public int tempoCocando = 0;
    /**
     * The first wait is 80 to 159 ticks from Math.random; later waits are rerolled from the
     * entity's own random source in processarCoceira.
     */
    public int cooldownCocando = 80 + (int)(Math.random() * 80);

    public int tempoPiscada = 0;
    /**
     * First blink comes after 50 to 109 ticks; later gaps are 50 to 139 ticks.
     */
    public int cooldownPiscada = 50 + (int)(Math.random() * 60);

    // LÓGICA DE VOO
    public boolean voando = false;
    /**
     * Phase numbers as the handlers use them: 0 not flying; 1 to 3 flee climb, sideways turn and
     * descent; 4 to 7 casual climb, cruise, wandering and landing; 8 approach to a player holding
     * a sardine; 9 chase of a food, player or prey target; 10 escape after a grab; 11 dive at a
     * defense target; 12 flight to the sleeping block from buscarFolhaProxima; 13 return to a
     * beach block.
     */
    public int faseVoo = 0;
    /**
     * Current point the bird steers toward; it is rewritten by each phase change and saved as
     * AlvoX, AlvoY, AlvoZ.
     */
    public Vec3 alvoVoo = Vec3.f_82478_;
    /**
     * Consecutive flying ticks spent colliding or moving less than a squared distance of 0.005;
     * reaching 40 triggers an unstick attempt.
     */
    public int tempoTravado = 0;
    public Vec3 posicaoAnterior = Vec3.f_82478_;
    /**
     * How many unstick attempts this flight has used; the first turns the bird around, the second
     * ends the flight, and encerrarVoo resets it.
     */
    public int tentativasDestravar = 0;
    /**
     * Chooses the handler: true sends ticks to processarVooCasual, false to processarVooFuga; it
     * also selects the slower steering speeds.
     */
    public boolean vooCasual = false;

    public int tempoNoChao = 0;
    /**
     * Ground ticks needed before a casual takeoff; encerrarVoo and the ground routine reroll it to
     * 100 to 299.
     */
    public int limiteTempoChao = 150;
    public int tempoVoando = 0;
    /**
     * Where the last casual or beach flight began; landings first search within 8 blocks of it so
     * the bird tends to return home. Null after encerrarVoo.
     */
    public Vec3 pontoDecolagem = null;

    /**
     * Set to 300 when an adult is hurt; while positive the sardine tempt goal, sardine radar and
     * sardine exemptions from scaring are all off.
     */
    public int cooldownSardinha = 0;
    /**
     * Set to 200 when a baby is hurt; BabyFleeGoal runs while it is positive.
     */
    public int tempoFugaBebe = 0;

    public LivingEntity alvoFuga = null;
    public Player alvoRoubo = null;
    public LivingEntity alvoCaca = null;
    /**
     * At most one of these targets drives a phase 9 chase; the dropped item wins over the player,
     * who wins over the prey.
     */
    public ItemEntity alvoComidaDropada = null;

    public int cooldownSatisfacao = 0;
    /**
     * Set once a target is chosen, which stops further target searches in processarVooCasual until
     * encerrarVoo clears it.
     */
    public boolean tentouRoubo = false;

    public int tempoIgnorarGaivotas = 0;
    public int sorteioCaca = 0; // 0 = não sorteado, 1 = caça presas, 2 = não caça

    // LÓGICA DE FAMÍLIA E DEFESA
    public UUID paiUUID;
    public UUID maeUUID;
    public LivingEntity alvoDefesa = null;
    public EntityGaivota filhoParaSeguir = null;
    /**
     * Set to 200 by iniciarDefesa; while positive, scratching, the ground routine and entity
     * scares are suppressed.
     */
    public int tempoDefesa = 0;

    /**
     * Twenty ticks after swallowing, during which verificarSustoEntidade returns early so the bird
     * does not bolt right after eating.
     */
    public int cooldownSustoPosComida = 0;

    // DORMINDO
    public boolean dormindo = false;
    /**
     * -1 means no wake-up countdown is running.
     */
    public int delayAcordar = -1; // Variável para cronômetro de espera ao nascer o sol

    /**
     * Registers the five synced values; the maximum mouth length starts at 24 so it is already
     * non-zero before the first sound.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DORMINDO_SYNC, false);
        this.f_19804_.m_135372_(COCANDO_SYNC, false);
        this.f_19804_.m_135372_(COMENDO_SYNC, false);
        this.f_19804_.m_135372_(MOUTH_TICKS_SYNC, 0);
        this.f_19804_.m_135372_(MAX_MOUTH_TICKS_SYNC, 24);
    }

    /**
     * Reads the synced countdown; the server decrements it once per tick in m_8119_.
     */
    public int getMouthOpenTicks() { return this.f_19804_.m_135370_(MOUTH_TICKS_SYNC); }
    public int getMaxMouthOpenTicks() { return Math.max(1, this.f_19804_.m_135370_(MAX_MOUTH_TICKS_SYNC)); }

    /**
     * m_8032_ sets both to the sound's length, e.g. 9 and 9 for the shortest call; damage sets 0
     * and 1 to shut the mouth.
     */
    public void setMouthOpenTicks(int ticks, int maxTicks) {
        this.f_19804_.m_135381_(MOUTH_TICKS_SYNC, ticks);
        this.f_19804_.m_135381_(MAX_MOUTH_TICKS_SYNC, maxTicks);
    }

    public EntityGaivota(EntityType<? extends Animal> entityType, Level level) {
        super(entityType, level);
        // Gives water a path-finding malus of 0 so ground navigation can route through water.
        this.m_21441_(BlockPathTypes.WATER, 0.0F);
    }

    /**
     * Adds four attributes on top of Animal's defaults; values are 8.0, 0.2, 32.0 and 2.0 in the
     * order listed.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Animal.m_21552_()
                .m_22268_(Attributes.f_22276_, 8.0D)
                .m_22268_(Attributes.f_22279_, 0.2D)
                .m_22268_(Attributes.f_22277_, 32.0D)
                .m_22268_(Attributes.f_22281_, 2.0D);
    }

    /**
     * Lower numbers run first; each vanilla goal is subclassed so it refuses to start while
     * flying, sleeping, scratching, eating or frozen.
     */
    @Override
    protected void m_8099_() {
        // Defense sits ahead of everything, so a parent with tempoDefesa set takes movement
        // control from stroll or tempt.
        this.f_21345_.m_25352_(0, new DefesaParentalGoal(this, 1.5D));
        this.f_21345_.m_25352_(1, new BabyFleeGoal(this, 1.8D));
        this.f_21345_.m_25352_(2, new BuscaComidaChaoGoal(this, 1.2D));
        this.f_21345_.m_25352_(3, new BreedGoal(this, 1.0D) {
            @Override
            public boolean m_8036_() { return super.m_8036_() && !voando && !dormindo && !cocando && !comandoOcupado(); }
        });
        // Follows a player holding the sardine item, but only while cooldownSardinha is zero; the
        // continue check repeats the start check so getting hurt mid-follow stops it.
        this.f_21345_.m_25352_(4, new TemptGoal(this, 1.2D, Ingredient.m_43929_(ModItems.SARDINHA_DROP.get()), false) {
            @Override
            public boolean m_8036_() { return super.m_8036_() && !voando && cooldownSardinha <= 0 && !dormindo && !cocando && !comandoOcupado(); }
            @Override
            public boolean m_8045_() { return super.m_8045_() && !voando && cooldownSardinha <= 0 && !dormindo && !cocando && !comandoOcupado(); }
        });
        // The continue check leaves out voando and dormindo, so a stroll that has started keeps
        // running until scratching or a busy state ends it.
        this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 1.0D) {
            @Override
            public boolean m_8036_() { return super.m_8036_() && !voando && !dormindo && !cocando && !comandoOcupado(); }
            @Override
            public boolean m_8045_() { return super.m_8045_() && !cocando && !comandoOcupado(); }
        });
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 6.0F) {
            @Override
            public boolean m_8036_() { return super.m_8036_() && !voando && !dormindo && !cocando && !comandoOcupado(); }
        });
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this) {
            @Override
            public boolean m_8036_() { return super.m_8036_() && !voando && !dormindo && !cocando && !comandoOcupado(); }
        });
    }

    /**
     * Busy means eating or in statue mode; every subclassed goal above refuses to start while this
     * is true.
     */
    public boolean comandoOcupado() { return this.comendo || this.congelada; }

    /**
     * Right-click with Items.f_42751_ toggles statue mode; any other item goes to Animal's
     * handling, which covers breeding with sardines.
     */
    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        if (itemstack.m_150930_(Items.f_42751_)) {
            // Only the server flips the flag, so the two sides cannot toggle it twice; the return
            // value is built from the client flag for both sides.
            if (!this.m_9236_().f_46443_) {
                this.congelada = !this.congelada;
                if (this.congelada) {
                    // Entering statue mode ends flight, drops any eating action and stops the path
                    // before the tick loop starts holding the bird.
                    if (this.voando) this.encerrarVoo();
                    this.cancelarComendo();
                    this.m_21573_().m_26573_();
                    // Keeps only downward vertical speed: a vertical speed of 0.3 becomes 0 while
                    // -0.2 is kept, so a frozen bird in the air still falls.
                    this.m_20334_(0, this.m_20184_().f_82480_ < 0 ? this.m_20184_().f_82480_ : 0D, 0);
                    player.m_5661_(Component.m_237113_("§e[Gaivota] §fModo Estátua: §aATIVADO"), true);
                } else {
                    player.m_5661_(Component.m_237113_("§e[Gaivota] §fModo Estátua: §cDESATIVADO"), true);
                }
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }
        return super.m_6071_(player, hand);
    }

    /**
     * Blocks standing on the f_13029_ tag get path weight 10, so random strolls prefer them over
     * the default weight.
     */
    @Override
    public float m_5610_(BlockPos pos, LevelReader level) {
        if (level.m_8055_(pos.m_7495_()).m_204336_(BlockTags.f_13029_)) { return 10.0F; }
        return super.m_5610_(pos, level);
    }

    /**
     * Reacts only when damage was taken and only on the server; the super call decides whether it
     * landed.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        boolean levouDano = super.m_6469_(source, amount);
        if (levouDano && !this.m_9236_().f_46443_) {

            // Any hit interrupts sleep, scratching, eating and an open mouth.
            this.dormindo = false;
            this.cocando = false; this.tempoCocando = 0;
            this.cancelarComendo();
            this.setMouthOpenTicks(0, 1);

            // A hit makes the bird release whatever it carries in its beak.
            if (!this.m_20197_().isEmpty()) {
                this.m_20153_();
            }

            // Food held in the main hand slot drops as a copy before the slot is cleared.
            ItemStack comidaNaBoca = this.m_6844_(EquipmentSlot.MAINHAND);
            if (!comidaNaBoca.m_41619_()) {
                this.m_19983_(comidaNaBoca.m_41777_());
                this.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
            }

            // Statue mode still drops items but skips fleeing and calling parents.
            if (congelada) return levouDano;

            Entity atacante = source.m_7639_();

            // Babies run on the ground through BabyFleeGoal and, if the config allows, call their
            // parents; they never take off from this handler.
            if (this.m_6162_()) {
                this.tempoFugaBebe = 200;
                if (atacante instanceof LivingEntity vivo) {
                    this.alvoFuga = vivo;
                    if (ModConfig.gaivotaDefenderFilhote) {
                        // Only adults whose UUID matches paiUUID or maeUUID inside a box grown by
                        // 32 blocks answer, and only if awake and not frozen.
                        List<EntityGaivota> gaivotasPerto = this.m_9236_().m_45976_(EntityGaivota.class, this.m_20191_().m_82400_(32.0));
                        for (EntityGaivota adulto : gaivotasPerto) {
                            if (!adulto.dormindo && !adulto.congelada && (adulto.m_20148_().equals(this.paiUUID) || adulto.m_20148_().equals(this.maeUUID))) {
                                adulto.iniciarDefesa(vivo, this);
                            }
                        }
                    }
                }
                return levouDano;
            }

            // Adults always take off in flee phase 1; the 300-tick sardine cooldown stops a held
            // sardine from luring them straight back.
            this.vooCasual = false;
            this.tempoVoando = 0;
            this.cooldownSardinha = 300;

            Vec3 dirFuga;
            // Direction is away from the attacker; with no attacking entity the bird flies along
            // its look vector instead.
            if (atacante != null) dirFuga = this.m_20182_().m_82546_(atacante.m_20182_()).m_82541_();
            else dirFuga = this.m_20154_();

            // With the attacker due west the direction is (1, 0, 0), giving a target 20 blocks
            // east and 12 blocks up.
            this.alvoVoo = this.m_20182_().m_82520_(dirFuga.f_82479_ * 20.0D, 12.0D, dirFuga.f_82481_ * 20.0D);
            this.voando = true;
            this.faseVoo = 1;
            this.m_5496_(SoundEvents.f_12191_, 1.0F, 1.0F);
        }
        return levouDano;
    }

    @Override
    public void m_8119_() {
        // Vanilla ticking runs first so movement flags such as ground contact are current for the
        // logic below.
        super.m_8119_();

        // All behavior decisions happen on the server; the else branch further down is the
        // client's copy of the flags.
        if (!this.m_9236_().f_46443_) {

            // One tick off the mouth timer; the maximum stays fixed until the next sound.
            if (this.getMouthOpenTicks() > 0) {
                this.f_19804_.m_135381_(MOUTH_TICKS_SYNC, this.getMouthOpenTicks() - 1);
            }

            // These run before the statue and sleep checks so they can cancel themselves in those
            // states, and the sync writes that follow publish this tick's results.
            processarCoceira();
            processarComendo();

            this.f_19804_.m_135381_(DORMINDO_SYNC, this.dormindo);
            this.f_19804_.m_135381_(COCANDO_SYNC, this.cocando);
            this.f_19804_.m_135381_(COMENDO_SYNC, this.comendo);

            // Statue mode ends flight and stops every later step; damage and the right-click
            // toggle are the ways out.
            if (this.congelada) {
                if (this.voando) this.encerrarVoo();
                this.m_21573_().m_26573_();
                this.m_20334_(0, this.m_20184_().f_82480_ < 0 ? this.m_20184_().f_82480_ : 0D, 0);
                return;
            }

            if (this.dormindo) {

                // --- ACORDA SE CAIR DURANTE O SONO ---
                if (!this.m_20096_() && this.m_20184_().f_82480_ < -0.15D) {
                    if (this.m_9236_().m_8055_(this.m_20183_().m_7495_()).m_60795_()) {
                        this.dormindo = false;
                        this.delayAcordar = -1;
                        this.acionarSustoQueda();
                    }
                } else if (this.m_9236_().m_46461_()) {
                    // Início do dia
                    if (this.delayAcordar == -1) {
                        // Sorteia um tempo de 1 a 3 segundos (20 a 60 ticks)
                        this.delayAcordar = 20 + this.m_217043_().m_188503_(41);
                    }

                    if (this.delayAcordar > 0) {
                        this.delayAcordar--;
                    } else {
                        // Tempo zerou
                        this.dormindo = false;
                        this.delayAcordar = -1;
                        // After waking, voarParaPraia looks for a beach; if none is found the bird
                        // simply stays awake on the ground.
                        this.voarParaPraia();
                    }
                } else {
                    this.delayAcordar = -1;
                }

                // A bird still asleep stops its path, keeps only downward speed and skips the rest
                // of the tick.
                if (this.dormindo) {
                    this.m_21573_().m_26573_();
                    this.m_20334_(0, this.m_20184_().f_82480_ < 0 ? this.m_20184_().f_82480_ : 0D, 0);
                    return;
                }
            }

            // Flechas próximas são direcionadas ao centro da gaivota
            if (this.f_19797_ % 2 == 0) {
                // Runs every second tick over arrows within 1.5 blocks that were not shot by this
                // bird and whose squared speed exceeds 0.05; each keeps its speed but is re-aimed
                // at the box centre, e.g. an arrow moving at speed 2 still moves at 2.
                List<AbstractArrow> flechas = this.m_9236_().m_45976_(AbstractArrow.class, this.m_20191_().m_82400_(1.5D));
                for (AbstractArrow flecha : flechas) {
                    if (flecha.m_19749_() != this && flecha.m_20184_().m_82556_() > 0.05D) {
                        Vec3 centroGaivota = this.m_20191_().m_82399_();
                        Vec3 direcao = centroGaivota.m_82546_(flecha.m_20182_()).m_82541_();
                        double velocidadeOriginal = flecha.m_20184_().m_82553_();
                        flecha.m_20256_(direcao.m_82490_(velocidadeOriginal));
                    }
                }
            }

            // --- PRESA NO BICO NÃO FICA SEM AR ---
            if (!this.m_20197_().isEmpty()) {
                // Only the first passenger is treated as prey; its air value is reset every tick
                // while carried.
                Entity presa = this.m_20197_().get(0);
                if (presa instanceof LivingEntity vivo) {
                    vivo.m_20301_(vivo.m_6062_());
                }
            }
            // ------------------------------------------------------

            if (this.tempoFugaBebe > 0) this.tempoFugaBebe--;
            if (this.cooldownSardinha > 0) this.cooldownSardinha--;
            if (this.tempoIgnorarGaivotas > 0) this.tempoIgnorarGaivotas--;
            if (this.cooldownSatisfacao > 0) this.cooldownSatisfacao--;
            if (this.tempoDefesa > 0) this.tempoDefesa--;
            if (this.cooldownSustoPosComida > 0) this.cooldownSustoPosComida--;

            // Runs before the flight branch, so a sardine seen this tick can start or redirect a
            // flight right away.
            processarRadarSardinha();

            if (this.voando) {

                // m_20242_(true) keeps the bird in the air while flying; encerrarVoo and the
                // ground routine set it back to false.
                this.m_20242_(true);

                // At night, checked once per second, any flight outside phases 1, 2, 3, 11 and 12
                // drops its targets and heads for a sleeping block within 16, or lands if there is
                // none.
                if (this.m_9236_().m_46462_() && this.f_19797_ % 20 == 0 && this.faseVoo != 12 && this.faseVoo != 11 && this.faseVoo != 1 && this.faseVoo != 2 && this.faseVoo != 3) {

                    this.alvoRoubo = null;
                    this.alvoCaca = null;
                    this.alvoComidaDropada = null;
                    this.tentouRoubo = false;

                    BlockPos folha = buscarFolhaProxima(16);
                    if (folha != null) {
                        this.vooCasual = true;
                        this.faseVoo = 12;
                        this.alvoVoo = new Vec3(folha.m_123341_() + 0.5D, folha.m_123342_() + 1.1D, folha.m_123343_() + 0.5D);
                        this.tempoVoando = 0;
                    } else {
                        encerrarVoo();
                    }
                }

                // The stuck sensor runs first and may end the flight or turn it, which is why the
                // distance is measured afterwards.
                processarSensorColisao();
                double distancia = this.m_20182_().m_82554_(this.alvoVoo);

                if (!this.vooCasual) processarVooFuga(distancia);
                else processarVooCasual(distancia);

                // Skipped when a handler ended the flight this tick, so the landing tick keeps the
                // velocity the handler left.
                if (this.voando) processarFisicaEAntiDrift();

            } else {
                // In water the bird bobs: it rises at 0.02 while the fluid height is above 0.08
                // and sinks at 0.01 otherwise, so it settles near the surface.
                if (this.m_20069_()) {
                    Vec3 motion = this.m_20184_();
                    double novaY = this.m_204036_(FluidTags.f_13131_) > 0.08D ? 0.02D : -0.01D;
                    this.m_20334_(motion.f_82479_, novaY, motion.f_82481_);
                } else if (!this.m_20096_() && this.m_20184_().f_82480_ < 0) {
                    // Falling without flight multiplies vertical speed by 0.6 each tick, e.g. -0.5
                    // becomes -0.3, giving a glide-like descent.
                    this.m_20256_(this.m_20184_().m_82542_(1.0D, 0.6D, 1.0D));
                }

                processarTedioNoChao();
            }

            return;
        }
        else {
            // The client overwrites its plain fields from synced data each tick so the animation
            // controller sees server state.
            this.dormindo = this.f_19804_.m_135370_(DORMINDO_SYNC);
            this.cocando = this.f_19804_.m_135370_(COCANDO_SYNC);
            this.comendo = this.f_19804_.m_135370_(COMENDO_SYNC);
            processarPiscada();
        }
    }


    @Override
    protected void m_19956_(Entity passenger, Entity.MoveFunction moveFunction) {
        // Only passengers this bird carries are placed here; anything else uses the default seat.
        if (this.m_20363_(passenger)) {
            // Uses body yaw rather than head yaw so the prey stays in front of the beak as the
            // body turns.
            Vec3 dirBico = Vec3.m_82498_(0, this.f_20883_);

            // Presa à frente do corpo, no bico
            double avanco = 0.8D;
            double offsetX = dirBico.f_82479_ * avanco;
            double offsetZ = dirBico.f_82481_ * avanco;

            // Altura da presa em relação aos pés da gaivota
            double offsetY = 0.15D;

            moveFunction.m_20372_(passenger, this.m_20185_() + offsetX, this.m_20186_() + offsetY, this.m_20189_() + offsetZ);
        } else {
            super.m_19956_(passenger, moveFunction);
        }
    }

    /**
     * Scratching needs the bird to be grounded, awake, not flying, eating, swimming or defending,
     * with an empty mouth and no passenger. A session lasts 40 ticks with the path stopped, then
     * waits 100 to 239 ticks; a new one starts only when horizontal speed squared is under 0.0025.
     */
    private void processarCoceira() {
        boolean podeCocar = !this.dormindo && !this.voando && !this.comendo && !this.m_20069_() && this.m_20096_() && this.m_6844_(EquipmentSlot.MAINHAND).m_41619_() && this.m_20197_().isEmpty() && this.tempoDefesa <= 0;
        if (podeCocar) {
            if (this.tempoCocando > 0) {
                this.tempoCocando--;
                this.m_21573_().m_26573_();
                if (this.tempoCocando <= 0) {
                    this.cocando = false;
                    this.cooldownCocando = 100 + this.m_217043_().m_188503_(140);
                }
            } else {
                this.cocando = false;
                if (this.cooldownCocando > 0) {
                    this.cooldownCocando--;
                } else if (this.m_20184_().m_165925_() < 0.0025D) {
                    this.cocando = true;
                    this.tempoCocando = 40;
                }
            }
        } else if (this.cocando) {
            // If conditions fail mid-session the session is dropped, and the cooldown stays at
            // whatever it already was.
            this.cocando = false;
            this.tempoCocando = 0;
        }
    }

    /**
     * Ignored while already eating, sleeping or flying; BuscaComidaChaoGoal calls this when it
     * comes within 1.2 blocks of the item.
     */
    public void iniciarPegarItemDoChao(ItemEntity item) {
        if (this.comendo || this.dormindo || this.voando) return;
        this.itemParaPegar = item;
        this.tipoComendo = 1; this.tempoComendo = 15; this.comendo = true;
        this.m_21573_().m_26573_();
    }

    /**
     * Called from the ground routine once the bird has held food long enough; the bite in
     * executarBocada checks the mouth again.
     */
    public void iniciarComerDaBoca() {
        if (this.comendo || this.dormindo || this.voando) return;
        this.tipoComendo = 2; this.tempoComendo = 15; this.comendo = true;
        this.m_21573_().m_26573_();
    }

    /**
     * Clears every eating field, including the target item, so a cancelled pickup cannot fire
     * later.
     */
    public void cancelarComendo() {
        this.comendo = false; this.tempoComendo = 0; this.tipoComendo = 0; this.itemParaPegar = null;
    }

    /**
     * An eating action is dropped as soon as the bird sleeps, flies, swims or leaves the ground.
     * Otherwise the path stays stopped and the 15-tick timer runs, with the bite at 6 and the end
     * at 0.
     */
    private void processarComendo() {
        if (!this.comendo) return;
        if (this.dormindo || this.voando || this.m_20069_() || !this.m_20096_()) {
            this.cancelarComendo();
            return;
        }
        this.m_21573_().m_26573_();
        this.tempoComendo--;
        if (this.tempoComendo == 6) { this.executarBocada(); }
        if (this.tempoComendo <= 0) { this.cancelarComendo(); }
    }

    /**
     * Pickup bites need the item still present, within 2 blocks and not in water at or below it;
     * one item is split off the stack into the mouth and an empty stack entity is discarded.
     */
    private void executarBocada() {
        if (this.tipoComendo == 1) {
            if (this.itemParaPegar != null && this.itemParaPegar.m_6084_() && this.m_20270_(this.itemParaPegar) < 2.0D) {
                BlockPos p = this.itemParaPegar.m_20183_();
                boolean naAgua = this.m_9236_().m_6425_(p).m_205070_(FluidTags.f_13131_) || this.m_9236_().m_6425_(p.m_7495_()).m_205070_(FluidTags.f_13131_);
                if (!naAgua) {
                    this.m_8061_(EquipmentSlot.MAINHAND, this.itemParaPegar.m_32055_().m_41620_(1));
                    this.m_5496_(SoundEvents.f_11945_, 1.0F, 1.2F);
                    if (this.itemParaPegar.m_32055_().m_41619_()) this.itemParaPegar.m_146870_();
                    // 400 ticks of satiety stop BuscaComidaChaoGoal and the flying food searches
                    // from starting.
                    this.cooldownSatisfacao = 400;
                }
            }
            this.itemParaPegar = null;
        } else if (this.tipoComendo == 2) {
            ItemStack comidaBoca = this.m_6844_(EquipmentSlot.MAINHAND);
            if (!comidaBoca.m_41619_()) {
                this.m_5496_(SoundEvents.f_12190_, 1.0F, 1.0F);
                this.m_5634_(2.0F);
                if (this.m_9236_() instanceof ServerLevel serverLevel) {
                    serverLevel.m_8767_(new ItemParticleOption(ParticleTypes.f_123752_, comidaBoca), this.m_20185_(), this.m_20186_() + 0.3, this.m_20189_(), 10, 0.2, 0.2, 0.2, 0.05);
                }
                this.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
                this.cooldownSustoPosComida = 20;
            }
            // Resetting the ground timer delays the next casual takeoff by a full limiteTempoChao
            // after a meal.
            this.tempoNoChao = 0;
        }
    }

    /**
     * Client-side only. Each blink lasts 3 ticks and the gap between blinks is redrawn as 50 to
     * 139 ticks; sleep forces the eyes open state to reset.
     */
    private void processarPiscada() {
        if (this.dormindo) {
            this.tempoPiscada = 0;
            return;
        }
        if (this.tempoPiscada > 0) {
            this.tempoPiscada--;
        } else {
            if (this.cooldownPiscada > 0) {
                this.cooldownPiscada--;
            } else {
                this.tempoPiscada = 3;
                this.cooldownPiscada = 50 + this.m_217043_().m_188503_(90);
            }
        }
    }

    public boolean isPiscando() { return this.tempoPiscada > 0; }

    /**
     * Counts ticks where the bird collides horizontally or moves under a squared distance of 0.005
     * since the last tick; position is stored each call for the next comparison.
     */
    private void processarSensorColisao() {
        if (this.f_19862_ || this.m_20182_().m_82557_(this.posicaoAnterior) < 0.005D) {
            this.tempoTravado++;
        } else {
            this.tempoTravado = 0;
        }
        this.posicaoAnterior = this.m_20182_();

        // Each trigger needs 40 new stuck ticks because the counter restarts at zero.
        if (this.tempoTravado >= 40) {
            this.tempoTravado = 0;
            this.tentativasDestravar++;

            // A bird stuck on its way to a sleeping block is placed straight onto the target and
            // falls asleep there.
            if (this.faseVoo == 12) {
                this.m_6034_(this.alvoVoo.f_82479_, this.alvoVoo.f_82480_, this.alvoVoo.f_82481_);
                this.m_20256_(Vec3.f_82478_);
                encerrarVoo();
                this.dormindo = true;
                return;
            }

            this.vooCasual = false;
            // First attempt: turn 120 to 180 degrees either way and flee 15 ahead and 3 up. With
            // yaw 0 and +150 degrees, the offset is about (-7.5, 3, -13.0). A second attempt ends
            // the flight.
            if (this.tentativasDestravar == 1) {
                float variacaoGraus = 120.0F + (this.m_217043_().m_188501_() * 60.0F);
                if (this.m_217043_().m_188499_()) variacaoGraus = -variacaoGraus;
                float novoAnguloRad = (this.m_146908_() + variacaoGraus) * ((float)Math.PI / 180F);
                double nx = -Math.sin(novoAnguloRad);
                double nz = Math.cos(novoAnguloRad);
                this.alvoVoo = this.m_20182_().m_82520_(nx * 15.0D, 3.0D, nz * 15.0D);
                this.faseVoo = 1;
            } else {
                encerrarVoo();
            }
        }
    }

    /**
     * Handles the non-casual phases 11, 8 and 1 to 3; other phase numbers do nothing here.
     */
    private void processarVooFuga(double distancia) {
        if (this.faseVoo == 11) {
            // The defense dive follows the target 0.5 above its feet every tick and ends on
            // arrival within 2.5, on touching ground or on collision; a dead or missing target
            // ends it at once.
            if (this.alvoDefesa != null && this.alvoDefesa.m_6084_()) {
                this.alvoVoo = this.alvoDefesa.m_20182_().m_82520_(0, 0.5D, 0);
                if (distancia < 2.5D || this.m_20096_() || this.f_19862_) encerrarVoo();
            } else encerrarVoo();
            return;
        }

        if (this.faseVoo == 8) {
            // The sardine approach ends within 4 blocks so the bird lands near the player and the
            // tempt goal can take over.
            if (distancia < 4.0D || this.m_20096_() || this.f_19862_) encerrarVoo();
            return;
        }

        // On reaching the flee point there is a 40 percent chance to switch to casual cruising 25
        // blocks further on the same heading; otherwise the heading turns by up to 90 degrees
        // either way for a 15-block leg in phase 2.
        if (this.faseVoo == 1 && distancia < 3.0D) {
            if (this.m_217043_().m_188501_() < 0.4F) {
                this.vooCasual = true; this.tempoVoando = 0;
                this.faseVoo = 5;
                Vec3 dirAtual = this.alvoVoo.m_82546_(this.m_20182_()).m_82541_();
                this.alvoVoo = this.m_20182_().m_82520_(dirAtual.f_82479_ * 25.0D, 0.0D, dirAtual.f_82481_ * 25.0D);
            } else {
                double angulo = this.m_217043_().m_188501_() * (Math.PI / 2);
                if (this.m_217043_().m_188499_()) angulo = -angulo;
                Vec3 dirAtual = this.alvoVoo.m_82546_(this.m_20182_()).m_82541_();
                // Rotates the flat heading by the angle: with heading (1, 0) and a quarter-turn
                // angle the new heading becomes (0, 1).
                double nx = dirAtual.f_82479_ * Math.cos(angulo) - dirAtual.f_82481_ * Math.sin(angulo);
                double nz = dirAtual.f_82479_ * Math.sin(angulo) + dirAtual.f_82481_ * Math.cos(angulo);
                this.alvoVoo = this.m_20182_().m_82520_(nx * 15.0D, 0.0D, nz * 15.0D);
                this.faseVoo = 2;
            }
        } else if (this.faseVoo == 2 && distancia < 3.0D) {
            // After the sideways leg it looks for ground within 40 blocks that is at least 10
            // away; failing that it dives 20 ahead and 12 down.
            BlockPos pouso = encontrarPouso(this.m_20182_(), 40, 10.0D);
            if (pouso != null) {
                this.alvoVoo = new Vec3(pouso.m_123341_() + 0.5D, pouso.m_123342_(), pouso.m_123343_() + 0.5D);
            } else {
                Vec3 dirFrente = Vec3.m_82498_(0, this.m_146908_());
                this.alvoVoo = this.m_20182_().m_82520_(dirFrente.f_82479_ * 20.0D, -12.0D, dirFrente.f_82481_ * 20.0D);
            }
            this.faseVoo = 3;
        } else if (this.faseVoo == 3 && (distancia < 1.5D || this.m_20096_())) {
            encerrarVoo();
        }
    }

    /**
     * Edible stacks count as food except the two gull meat items.
     */
    private boolean isComidaDrop(ItemStack stack) {
        return stack.m_41614_() && stack.m_41720_() != ModItems.FILE_GAIVOTA.get() && stack.m_41720_() != ModItems.FILE_GAIVOTA_ASSADO.get();
    }

    /**
     * Same as dropped food but sardines are excluded, so a player's held sardine is never taken.
     */
    private boolean isComidaPlayer(ItemStack stack) {
        return isComidaDrop(stack) && stack.m_41720_() != ModItems.SARDINHA_DROP.get();
    }

    private void processarVooCasual(double distancia) {
        // Counts every casual flight tick; wandering lands after 600 and the hunt search waits for
        // 100.
        this.tempoVoando++;

        // Every 10 ticks, with an empty mouth, no satiety and no current item target, it takes the
        // first edible item in list order within 32 blocks that is dry and in line of sight; that
        // is not necessarily the nearest.
        if (this.f_19797_ % 10 == 0 && this.m_6844_(EquipmentSlot.MAINHAND).m_41619_() && cooldownSatisfacao <= 0 && this.alvoComidaDropada == null) {
            List<ItemEntity> itensDropados = this.m_9236_().m_45976_(ItemEntity.class, this.m_20191_().m_82400_(32.0D));
            for (ItemEntity item : itensDropados) {
                if (isComidaDrop(item.m_32055_())) {
                    BlockPos posItem = item.m_20183_();
                    boolean naAgua = this.m_9236_().m_6425_(posItem).m_205070_(FluidTags.f_13131_) || this.m_9236_().m_6425_(posItem.m_7495_()).m_205070_(FluidTags.f_13131_);
                    if (!naAgua && this.m_142582_(item)) {
                        this.alvoRoubo = null; this.alvoCaca = null; this.tentouRoubo = true;
                        this.alvoComidaDropada = item; this.faseVoo = 9;
                        break;
                    }
                }
            }
        }

        // Player and prey targets are considered only after 100 flying ticks, once per second,
        // during phases 4 to 6 and only if no target was tried yet this flight.
        if (this.tempoVoando > 100 && this.f_19797_ % 20 == 0 && !this.tentouRoubo) {
            if (this.faseVoo >= 4 && this.faseVoo <= 6 && this.m_6844_(EquipmentSlot.MAINHAND).m_41619_() && this.alvoComidaDropada == null && cooldownSatisfacao <= 0) {

                boolean achouAlvo = false;

                // ROUBAR COMIDA DO PLAYER É OPCIONAL (CONFIG)
                if (ModConfig.gaivotaRoubarComidaPlayer) {
                    // Only the nearest player within 48 is considered, skipping those flagged by
                    // m_7500_ or m_5833_ and those out of sight.
                    Player vitima = this.m_9236_().m_45930_(this, 48.0D);
                    if (vitima != null && !vitima.m_7500_() && !vitima.m_5833_() && this.m_142582_(vitima)) {
                        // A player whose block above the feet is water counts as too deep to rob.
                        boolean muitoFundo = this.m_9236_().m_6425_(vitima.m_20183_().m_7494_()).m_205070_(FluidTags.f_13131_);
                        if (!muitoFundo) {
                            boolean temComida = isComidaPlayer(vitima.m_21205_()) || isComidaPlayer(vitima.m_21206_());
                            if (temComida) {
                                boolean outroRoubando = false;
                                // Only one gull robs a given player at a time; any other gull
                                // within 48 of the victim already targeting them blocks this one.
                                for(EntityGaivota g : this.m_9236_().m_45976_(EntityGaivota.class, vitima.m_20191_().m_82400_(48.0D))) {
                                    if (g != this && g.alvoRoubo == vitima) { outroRoubando = true; break; }
                                }
                                if (!outroRoubando) {
                                    this.tentouRoubo = true; this.alvoRoubo = vitima; this.faseVoo = 9;
                                    achouAlvo = true;
                                }
                            }
                        }
                    }
                }

                if (!achouAlvo) {
                    // The hunting draw happens once per flight: 60 percent hunt, 40 percent do
                    // not, and encerrarVoo resets it to 0.
                    if (this.sorteioCaca == 0) {
                        this.sorteioCaca = this.m_217043_().m_188501_() <= 0.6F ? 1 : 2;
                    }

                    if (this.sorteioCaca == 1) {
                        // Candidates come from every living entity within 48 blocks, in list
                        // order; the first that passes every check is chosen.
                        List<LivingEntity> presas = this.m_9236_().m_45976_(LivingEntity.class, this.m_20191_().m_82400_(48.0D));
                        for (LivingEntity presa : presas) {
                            if (presa != this && presa.m_6084_() && !presa.m_5833_()) {

                                if (presa instanceof EntityCaranguejo caranguejo) {
                                    // Crabs of variant 4 or with animation state 3 or higher are
                                    // skipped.
                                    if (caranguejo.getVariant() == 4 || caranguejo.getAnimState() >= 3) continue;
                                }

                                // Registry path names decide squid exclusion and crab identity, so
                                // modded mobs with those words match too.
                                String nomeMob = BuiltInRegistries.f_256780_.m_7981_(presa.m_6095_()).m_135815_().toLowerCase();
                                if (nomeMob.contains("squid") || nomeMob.contains("lula")) continue;

                                boolean isCaranguejo = nomeMob.contains("crab") || nomeMob.contains("caranguejo");
                                boolean isPeixe = presa instanceof WaterAnimal;
                                boolean isTartarugaBebe = presa instanceof Turtle && presa.m_6162_();

                                // Crabs pass on size alone; water animals also need max health at
                                // most 10 and shallow water. Size means width and height each at
                                // most twice the gull's, e.g. a 0.6-wide gull accepts prey up to
                                // 1.2 wide. Baby turtles skip the size rule.
                                boolean vidaValida = presa.m_21233_() <= 10.0F;
                                boolean tamanhoValido = presa.m_20205_() <= (this.m_20205_() * 2.0F) && presa.m_20206_() <= (this.m_20206_() * 2.0F);

                                boolean profundidadeValida = true;
                                if (isPeixe) {
                                    // For fish, the block three above must not be water, so only
                                    // fish near the surface qualify.
                                    profundidadeValida = !this.m_9236_().m_6425_(presa.m_20183_().m_6630_(3)).m_205070_(FluidTags.f_13131_);
                                }

                                boolean presaValidaGeral = (isCaranguejo || (isPeixe && vidaValida && profundidadeValida)) && tamanhoValido;

                                if (isTartarugaBebe || presaValidaGeral) {
                                    // Prey already carried by another gull is contested with 30
                                    // percent chance; either way this gull ignores carried prey
                                    // for the next 600 ticks.
                                    boolean estaNaBocaDeOutra = presa.m_20202_() instanceof EntityGaivota;
                                    if (estaNaBocaDeOutra) {
                                        if (this.tempoIgnorarGaivotas > 0) continue;
                                        if (this.m_217043_().m_188501_() > 0.3F) { this.tempoIgnorarGaivotas = 600; continue; }
                                        else { this.tempoIgnorarGaivotas = 600; }
                                    }

                                    if (this.m_142582_(presa)) {
                                        boolean outroCacando = false;
                                        // Another gull within 48 of the prey already targeting it
                                        // keeps this one from joining.
                                        for(EntityGaivota g : this.m_9236_().m_45976_(EntityGaivota.class, presa.m_20191_().m_82400_(48.0D))) {
                                            if (g != this && g.alvoCaca == presa) { outroCacando = true; break; }
                                        }
                                        if (!outroCacando) { this.tentouRoubo = true; this.alvoCaca = presa; this.faseVoo = 9; break; }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Phase 9 rechecks the target every tick and returns early, so the phase 4 to 13 handlers
        // below do not run during a chase.
        if (this.faseVoo == 9) {

            Entity alvoAtual = this.alvoComidaDropada != null ? this.alvoComidaDropada : (this.alvoRoubo != null ? this.alvoRoubo : this.alvoCaca);

            // A crab that turned invalid mid-chase sends the bird back to wandering.
            if (alvoAtual instanceof EntityCaranguejo caranguejo) {
                if (caranguejo.getVariant() == 4 || caranguejo.getAnimState() >= 3) {
                    this.faseVoo = 6;
                    this.alvoCaca = null;
                    return;
                }
            }

            if (alvoAtual != null && alvoAtual.m_6084_()) {

                // A robbery is abandoned if the config was switched off, the player no longer
                // holds stealable food or is under water.
                if (alvoAtual instanceof Player jogador) {
                    if (!ModConfig.gaivotaRoubarComidaPlayer) {
                        this.faseVoo = 6; this.alvoRoubo = null; return;
                    }
                    boolean muitoFundo = this.m_9236_().m_6425_(jogador.m_20183_().m_7494_()).m_205070_(FluidTags.f_13131_);
                    boolean temComida = isComidaPlayer(jogador.m_21205_()) || isComidaPlayer(jogador.m_21206_());
                    if (!temComida || muitoFundo) { this.faseVoo = 6; this.alvoRoubo = null; return; }
                }

                if (alvoAtual instanceof ItemEntity item) {
                    BlockPos p = item.m_20183_();
                    // A dropped item that drifted into water is abandoned the same way.
                    if (this.m_9236_().m_6425_(p).m_205070_(FluidTags.f_13131_) || this.m_9236_().m_6425_(p.m_7495_()).m_205070_(FluidTags.f_13131_)) {
                        this.faseVoo = 6; this.alvoComidaDropada = null; return;
                    }
                }

                if (this.f_19797_ % 10 == 0) this.m_5496_(SoundEvents.f_12191_, 1.0F, 1.0F);

                // Players are aimed at 0.4 above the feet, everything else at half its height, and
                // the target point moves with them each tick.
                double offsetAltura = alvoAtual instanceof Player ? 0.4D : (alvoAtual.m_20206_() / 2.0D);
                this.alvoVoo = alvoAtual.m_20182_().m_82520_(0, offsetAltura, 0);

                // Capture range is 2.0 for players and 1.8 otherwise, widened to 2.5 when the bird
                // is standing on ground.
                double distanciaCaptura = alvoAtual instanceof Player ? 2.0D : 1.8D;

                if (distancia < distanciaCaptura || (this.m_20096_() && distancia < 2.5D)) {
                    if (alvoAtual instanceof ItemEntity item) {
                        // One item is split off the stack; an emptied item entity is discarded.
                        this.m_8061_(EquipmentSlot.MAINHAND, item.m_32055_().m_41620_(1));
                        this.m_5496_(SoundEvents.f_11945_, 1.0F, 1.2F);
                        if (item.m_32055_().m_41619_()) item.m_146870_();
                        this.cooldownSatisfacao = 400;
                    }
                    else if (alvoAtual instanceof Player jogador) {
                        ItemStack maoP = jogador.m_21205_();
                        ItemStack maoS = jogador.m_21206_();
                        ItemStack roubado = ItemStack.f_41583_;

                        // Main hand is tried before off hand, and only one item is taken.
                        if (isComidaPlayer(maoP)) roubado = maoP.m_41620_(1);
                        else if (isComidaPlayer(maoS)) roubado = maoS.m_41620_(1);

                        if (!roubado.m_41619_()) {
                            this.m_8061_(EquipmentSlot.MAINHAND, roubado);
                            this.m_5496_(SoundEvents.f_11945_, 1.0F, 1.2F);
                            // A successful theft deals 2 damage with 30 percent chance and always
                            // adds 0.6 upward motion to the player, raising f_19812_ and f_19864_
                            // with it.
                            if (this.m_217043_().m_188501_() <= 0.3F) {
                                jogador.m_6469_(this.m_269291_().m_269333_(this), 2.0F);
                            }
                            jogador.m_20256_(jogador.m_20184_().m_82520_(0, 0.6D, 0));
                            jogador.f_19812_ = true;
                            jogador.f_19864_ = true;
                        }
                    }
                    else {
                        // Prey is made to ride the bird, so m_19956_ carries it in the beak and
                        // the ground routine later kills it.
                        alvoAtual.m_7998_(this, true);
                        this.m_5496_(SoundEvents.f_11945_, 1.0F, 1.2F);
                    }
                    // After any capture the bird flees 20 blocks away from the target and 15 up in
                    // phase 10.
                    Vec3 fuga = this.m_20182_().m_82546_(alvoAtual.m_20182_()).m_82541_();
                    this.alvoVoo = this.m_20182_().m_82520_(fuga.f_82479_ * 20.0D, 15.0D, fuga.f_82481_ * 20.0D);
                    this.faseVoo = 10;
                }
            } else {
                // A dead or missing target clears all three target fields and returns to
                // wandering.
                this.faseVoo = 6; this.alvoRoubo = null; this.alvoCaca = null; this.alvoComidaDropada = null;
            }
            return;
        }

        // Landing prefers ground within 8 blocks of the takeoff point and at least 2 from it, then
        // ground within 35 and at least 20 from here, else a glide 35 ahead and 15 down.
        if (this.faseVoo == 10 && distancia < 3.0D) {
            BlockPos pouso = null;
            if (this.pontoDecolagem != null) pouso = encontrarPouso(this.pontoDecolagem, 8, 2.0D);
            if (pouso == null) pouso = encontrarPouso(this.m_20182_(), 35, 20.0D);
            if (pouso != null) {
                this.alvoVoo = new Vec3(pouso.m_123341_() + 0.5D, pouso.m_123342_(), pouso.m_123343_() + 0.5D);
            } else {
                Vec3 dirFrente = Vec3.m_82498_(0, this.m_146908_());
                this.alvoVoo = this.m_20182_().m_82520_(dirFrente.f_82479_ * 35.0D, -15.0D, dirFrente.f_82481_ * 35.0D);
            }
            this.faseVoo = 7; this.alvoRoubo = null; this.alvoCaca = null; this.alvoComidaDropada = null;
            return;
        }

        // Reaching the climb point extends the same heading by 25 blocks for the cruise.
        if (this.faseVoo == 4 && distancia < 3.0D) {
            Vec3 dirAtual = this.alvoVoo.m_82546_(this.m_20182_()).m_82541_();
            this.alvoVoo = this.m_20182_().m_82520_(dirAtual.f_82479_ * 25.0D, 0.0D, dirAtual.f_82481_ * 25.0D);
            this.faseVoo = 5;
        } else if (this.faseVoo == 5 && distancia < 3.0D) {
            this.faseVoo = 6;
        } else if (this.faseVoo == 6 && distancia < 3.0D) {
            if (this.tempoVoando >= 600) {
                BlockPos pouso = null;
                if (this.pontoDecolagem != null) pouso = encontrarPouso(this.pontoDecolagem, 8, 2.0D);
                if (pouso == null) pouso = encontrarPouso(this.m_20182_(), 35, 20.0D);
                if (pouso != null) {
                    this.alvoVoo = new Vec3(pouso.m_123341_() + 0.5D, pouso.m_123342_(), pouso.m_123343_() + 0.5D);
                } else {
                    Vec3 dirFrente = Vec3.m_82498_(0, this.m_146908_());
                    this.alvoVoo = this.m_20182_().m_82520_(dirFrente.f_82479_ * 35.0D, -15.0D, dirFrente.f_82481_ * 35.0D);
                }
                this.faseVoo = 7;
            } else {
                float variacaoGraus = 120.0F + (this.m_217043_().m_188501_() * 30.0F);
                if (this.m_217043_().m_188499_()) variacaoGraus = -variacaoGraus;
                float novoAnguloRad = (this.m_146908_() + variacaoGraus) * ((float)Math.PI / 180F);
                this.alvoVoo = this.m_20182_().m_82520_(-Math.sin(novoAnguloRad) * 30.0D, 0.0D, Math.cos(novoAnguloRad) * 30.0D);
            }
        } else if (this.faseVoo == 7) {
            // Landing ends on arrival within 3, on touching ground, or on a collision within 5
            // blocks; horizontal speed is zeroed first so the bird does not skid.
            if (distancia < 3.0D || this.m_20096_() || (this.f_19862_ && distancia < 5.0D)) {
                this.m_20334_(0, this.m_20184_().f_82480_ < 0 ? this.m_20184_().f_82480_ : 0D, 0);
                encerrarVoo();
            }
        } else if (this.faseVoo == 12) {
            // The tempoVoando over 40 guard keeps the ground contact at takeoff from counting as
            // arrival; on arrival the bird is snapped onto the target and sleeps.
            if (distancia < 3.0D || (this.f_19862_ && distancia < 6.0D) || (this.m_20096_() && this.tempoVoando > 40)) {
                this.m_6034_(this.alvoVoo.f_82479_, this.alvoVoo.f_82480_, this.alvoVoo.f_82481_);
                this.m_20256_(Vec3.f_82478_);
                this.m_21573_().m_26573_();
                encerrarVoo();
                this.dormindo = true;
            }
            return;
        } else if (this.faseVoo == 13) {
            // The beach flight uses the same 40-tick guard for both ground and collision endings.
            if (distancia < 2.0D || (this.m_20096_() && this.tempoVoando > 40) || (this.f_19862_ && this.tempoVoando > 40)) {
                encerrarVoo();
            }
        }
    }

    /**
     * Phases 7 and 9 to 13 face the target directly and fly a straight line at a fixed speed.
     * Chasing an item uses 1.2 and other chases 0.7; defense uses 1.6, sleep 0.25, beach 0.3,
     * landing 0.4, and phase 10 the default 0.5.
     */
    private void processarFisicaEAntiDrift() {
        Vec3 dirParaAlvo = this.alvoVoo.m_82546_(this.m_20182_()).m_82541_();

        if (this.faseVoo == 7 || this.faseVoo == 9 || this.faseVoo == 10 || this.faseVoo == 11 || this.faseVoo == 12 || this.faseVoo == 13) {
            // Atan2 of z over x in degrees minus 90 matches the forward vector (-sin yaw, cos yaw)
            // used below: a target straight along +Z gives 90 minus 90, a yaw of 0.
            float anguloDesejado = (float)(Mth.m_14136_(dirParaAlvo.f_82481_, dirParaAlvo.f_82479_) * (180D / Math.PI)) - 90.0F;
            this.m_146922_(anguloDesejado);
            this.f_20883_ = anguloDesejado;
            this.f_20885_ = anguloDesejado;

            double velocidadeMissil = 0.5D;
            if (this.faseVoo == 9) {
                if (this.alvoComidaDropada != null) velocidadeMissil = 1.2D;
                else velocidadeMissil = 0.7D;
            } else if (this.faseVoo == 11) velocidadeMissil = 1.6D;
            else if (this.faseVoo == 12) velocidadeMissil = 0.25D;
            else if (this.faseVoo == 13) velocidadeMissil = 0.3D;
            else if (this.faseVoo == 7) velocidadeMissil = 0.4D;

            this.m_20256_(dirParaAlvo.m_82490_(velocidadeMissil));
            return;
        }

        // Other phases steer at most 15 degrees per tick and only while horizontal distance
        // exceeds about 2.24 blocks, the square root of 5, then fly forward along the current yaw.
        // This produces curved paths instead of instant turns.
        if (this.faseVoo != 9 && this.faseVoo != 10 && this.faseVoo != 11 && this.faseVoo != 12 && this.faseVoo != 13) {
            double distHorizontalSqr = (alvoVoo.f_82479_ - this.m_20185_()) * (alvoVoo.f_82479_ - this.m_20185_()) + (alvoVoo.f_82481_ - this.m_20189_()) * (alvoVoo.f_82481_ - this.m_20189_());

            if (distHorizontalSqr > 5.0D) {
                float anguloDesejado = (float)(Mth.m_14136_(dirParaAlvo.f_82481_, dirParaAlvo.f_82479_) * (180D / Math.PI)) - 90.0F;
                float rotacaoSuave = Mth.m_14148_(this.m_146908_(), anguloDesejado, 15.0F);
                this.m_146922_(rotacaoSuave);
                this.f_20883_ = rotacaoSuave;
                this.f_20885_ = rotacaoSuave;
            }

            // Forward speed is 0.22 casual and 0.40 fleeing; vertical speed is the target
            // direction's y scaled by 0.15 or 0.40.
            double velocidade = this.vooCasual ? 0.22D : 0.40D;

            float yawRadiano = this.m_146908_() * ((float)Math.PI / 180F);
            double moveX = -Math.sin(yawRadiano) * velocidade;
            double moveZ = Math.cos(yawRadiano) * velocidade;
            double moveY = dirParaAlvo.f_82480_ * (this.vooCasual ? 0.15D : 0.40D);

            this.m_20256_(new Vec3(moveX, moveY, moveZ));
        } else {
            float anguloDesejado = (float)(Mth.m_14136_(dirParaAlvo.f_82481_, dirParaAlvo.f_82479_) * (180D / Math.PI)) - 90.0F;
            this.m_146922_(anguloDesejado);
            this.f_20883_ = anguloDesejado;
            this.f_20885_ = anguloDesejado;

            double velocidadeMissil = 0.5D;
            if (this.faseVoo == 9) {
                if (this.alvoComidaDropada != null) velocidadeMissil = 1.2D;
                else velocidadeMissil = 0.7D;
            } else if (this.faseVoo == 11) velocidadeMissil = 1.6D;
            else if (this.faseVoo == 12) velocidadeMissil = 0.25D;
            else if (this.faseVoo == 13) velocidadeMissil = 0.3D;

            this.m_20256_(dirParaAlvo.m_82490_(velocidadeMissil));
        }
    }

    /**
     * Ground routine, run every grounded tick: night sleep, prey kill, eating held food, scares,
     * sardine waits, then takeoff once the ground timer passes its limit. Earlier steps return
     * early and block later ones.
     */
    private void processarTedioNoChao() {
        // Cleared every ground tick so nothing left from flight keeps the bird weightless.
        this.m_20242_(false);
        this.tempoNoChao++;

        // Defense and eating pause the routine while the ground timer keeps running.
        if (this.tempoDefesa > 0 || this.comendo) return;

        if (this.m_9236_().m_46462_()) {
            BlockPos posAtual = this.m_20183_();
            BlockState chao = this.m_9236_().m_8055_(posAtual.m_7495_());

            // At night a bird standing on the BlockTags.f_13035_ tag falls asleep on the spot.
            if (chao.m_204336_(BlockTags.f_13035_)) {
                this.m_21573_().m_26573_();
                this.tempoNoChao = 0;
                this.dormindo = true;
                return;
            }

            // Otherwise every 60 ticks, with one chance in three and an empty mouth, it flies in
            // phase 12 to a sleeping block within 16, landing 1.1 above it.
            if (this.f_19797_ % 60 == 0 && this.m_217043_().m_188503_(3) == 0) {
                if (this.m_6844_(EquipmentSlot.MAINHAND).m_41619_()) {
                    BlockPos folha = buscarFolhaProxima(16);
                    if (folha != null) {
                        this.voando = true; this.vooCasual = true;
                        this.faseVoo = 12;
                        this.alvoVoo = new Vec3(folha.m_123341_() + 0.5D, folha.m_123342_() + 1.1D, folha.m_123343_() + 0.5D);
                        this.tempoVoando = 0;
                        return;
                    }
                }
            }
        }

        // Carried prey is dealt 40 damage once the bird is grounded and then released.
        if (!this.m_20197_().isEmpty() && this.m_20096_()) {
            Entity presa = this.m_20197_().get(0);
            if (presa instanceof LivingEntity livingPresa) {

                livingPresa.m_6469_(this.m_269291_().m_269333_(this), 40.0F);
                livingPresa.m_8127_();

                // A baby turtle that died puts Items.f_42526_ straight into the mouth before the
                // drop search.
                if (livingPresa instanceof Turtle && !livingPresa.m_6084_()) this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42526_));

                // Drops within 2 blocks are searched twice: the first pass takes edible items
                // other than sardines, and the second accepts any edible item if the mouth is
                // still empty.
                List<ItemEntity> itens = this.m_9236_().m_45976_(ItemEntity.class, this.m_20191_().m_82400_(2.0D));
                for (ItemEntity item : itens) {
                    if (this.m_6844_(EquipmentSlot.MAINHAND).m_41619_() && item.m_32055_().m_41720_().m_41472_() && item.m_32055_().m_41720_() != ModItems.SARDINHA_DROP.get()) {
                        this.m_8061_(EquipmentSlot.MAINHAND, item.m_32055_().m_41620_(1));
                        if (item.m_32055_().m_41619_()) item.m_146870_();
                        break;
                    }
                }

                for (ItemEntity item : itens) {
                    if (this.m_6844_(EquipmentSlot.MAINHAND).m_41619_() && item.m_32055_().m_41720_().m_41472_()) {
                        this.m_8061_(EquipmentSlot.MAINHAND, item.m_32055_().m_41620_(1));
                        if (item.m_32055_().m_41619_()) item.m_146870_();
                        return;
                    }
                }
            }
            return;
        }

        ItemStack comidaBoca = this.m_6844_(EquipmentSlot.MAINHAND);
        // The delay is redrawn as 40 to 80 every tick, so eating can start once the ground timer
        // reaches 40 and is certain by 80.
        if (!comidaBoca.m_41619_() && this.m_20096_()) {
            int atrasoMastigar = 40 + this.m_217043_().m_188503_(41);
            if (this.tempoNoChao >= atrasoMastigar) this.iniciarComerDaBoca();
            return;
        }

        // Babies and birds for which m_27593_ holds never scare off or take off here.
        if (this.m_6162_() || this.m_27593_()) return;

        if (verificarSustoEntidade()) return;

        // Every 15 ticks, a nearby player holding a sardine resets the ground timer, keeping the
        // bird grounded while it is being lured.
        if (this.cooldownSardinha <= 0 && this.f_19797_ % 15 == 0) {
            Player jogadorComida = this.m_9236_().m_45930_(this, 32.0D);
            if (jogadorComida != null && !jogadorComida.m_5833_() && !jogadorComida.m_7500_()) {
                boolean segurandoSardinha = (jogadorComida.m_21205_().m_41720_() == ModItems.SARDINHA_DROP.get()) || (jogadorComida.m_21206_().m_41720_() == ModItems.SARDINHA_DROP.get());
                if (segurandoSardinha) {
                    this.tempoNoChao = 0;
                    return;
                }
            }
        }

        if (this.tempoNoChao >= this.limiteTempoChao) {

            // No casual takeoff at night; the limit is rerolled to 100 to 299 instead.
            if (this.m_9236_().m_46462_()) {
                this.tempoNoChao = 0;
                this.limiteTempoChao = 100 + this.m_217043_().m_188503_(200);
                return;
            }

            boolean sobTeto = false;
            BlockPos posAtual = this.m_20183_();

            // Any non-air block with a collision shape up to 15 above counts as a roof, except
            // blocks in the same tag used for sleeping.
            for (int i = 1; i <= 15; i++) {
                BlockState estadoAcima = this.m_9236_().m_8055_(posAtual.m_6630_(i));
                if (!estadoAcima.m_60795_() && !estadoAcima.m_204336_(BlockTags.f_13035_)) {
                    VoxelShape forma = estadoAcima.m_60812_(this.m_9236_(), posAtual.m_6630_(i));
                    if (!forma.m_83281_()) {
                        sobTeto = true;
                        break;
                    }
                }
            }

            if (sobTeto) {
                this.tempoNoChao = 0;
                this.limiteTempoChao = 100 + this.m_217043_().m_188503_(200);
                return;
            }

            // Takeoff starts casual climb phase 4 toward a point 30 ahead and 15 up; facing +Z
            // from (0, 64, 0) gives a target of (0, 79, 30).
            this.voando = true;
            this.vooCasual = true;
            this.faseVoo = 4;
            this.tempoVoando = 0;

            this.pontoDecolagem = this.m_20182_();

            Vec3 dirBico = Vec3.m_82498_(0, this.m_146908_());
            this.alvoVoo = this.m_20182_().m_82520_(dirBico.f_82479_ * 30.0D, 15.0D, dirBico.f_82481_ * 30.0D);
        }
    }

    /**
     * Scares are suppressed while defending, sleeping, carrying prey, holding food, after a meal,
     * when the static flag is off or for babies, and the scan runs only every fifth tick.
     */
    private boolean verificarSustoEntidade() {
        if (this.tempoDefesa > 0 || this.dormindo) return false;
        if (!this.m_20197_().isEmpty()) return false;
        if (!this.m_6844_(EquipmentSlot.MAINHAND).m_41619_()) return false;
        if (this.cooldownSustoPosComida > 0) return false;
        if (!assustarComJogador || this.m_6162_()) return false;

        if (this.f_19797_ % 5 != 0) return false;

        // The scan covers living entities within 5 blocks and stops at the first one that
        // qualifies.
        List<LivingEntity> entidadesPerto = this.m_9236_().m_45976_(LivingEntity.class, this.m_20191_().m_82400_(5.0D));

        for (LivingEntity entidade : entidadesPerto) {
            if (entidade == this || !entidade.m_6084_() || entidade.m_5833_()) continue;

            if (entidade instanceof Player jogador) {
                // Players flagged by m_7500_ are ignored; sneaking players are ignored until
                // closer than 1.5 blocks.
                if (jogador.m_7500_() || (jogador.m_6144_() && this.m_20270_(jogador) > 1.5D)) continue;
                // While the sardine cooldown is zero, a player holding a sardine is also allowed
                // near.
                if (this.cooldownSardinha <= 0) {
                    boolean temSardinha = (jogador.m_21205_().m_41720_() == ModItems.SARDINHA_DROP.get()) || (jogador.m_21206_().m_41720_() == ModItems.SARDINHA_DROP.get());
                    if (temSardinha) continue;
                }
                acionarSusto(entidade); return true;
            } else {
                // Non-players scare only if at least twice as wide or twice as tall as the bird.
                boolean duasVezesMaior = entidade.m_20205_() >= (this.m_20205_() * 2.0F) || entidade.m_20206_() >= (this.m_20206_() * 2.0F);
                if (duasVezesMaior) { acionarSusto(entidade); return true; }
            }
        }
        return false;
    }

    /**
     * Starts flee phase 1 directly away from the source, 20 out and 12 up, and stops scratching.
     */
    private void acionarSusto(Entity assustador) {
        this.vooCasual = false; this.tempoVoando = 0;
        this.cocando = false; this.tempoCocando = 0;
        Vec3 dirFuga = this.m_20182_().m_82546_(assustador.m_20182_()).m_82541_();
        this.alvoVoo = this.m_20182_().m_82520_(dirFuga.f_82479_ * 20.0D, 12.0D, dirFuga.f_82481_ * 20.0D);
        this.voando = true; this.faseVoo = 1;
        this.m_5496_(SoundEvents.f_12191_, 1.0F, 1.0F);
    }

    /**
     * Every 10 ticks, with no cooldown, the nearest player within 32 who holds a sardine and is
     * more than 6 blocks away pulls the bird into phase 8. This can override a flight already in
     * progress.
     */
    private void processarRadarSardinha() {
        if (this.cooldownSardinha > 0) return;
        if (this.f_19797_ % 10 == 0) {
            Player jogador = this.m_9236_().m_45930_(this, 32.0D);
            if (jogador != null && !jogador.m_7500_() && !jogador.m_5833_()) {
                boolean temSardinha = (jogador.m_21205_().m_41720_() == ModItems.SARDINHA_DROP.get()) || (jogador.m_21206_().m_41720_() == ModItems.SARDINHA_DROP.get());
                if (temSardinha) {
                    double dist = this.m_20270_(jogador);
                    if (dist > 6.0D) {
                        this.vooCasual = false;
                        this.voando = true; this.faseVoo = 8;
                        this.alvoVoo = jogador.m_20182_().m_82520_(0, 1.0D, 0);
                    }
                }
            }
        }
    }

    /**
     * Falling from sleep has no threat to flee from, so the bird flies along its look vector
     * instead.
     */
    private void acionarSustoQueda() {
        this.vooCasual = false; this.tempoVoando = 0;
        Vec3 dirFuga = this.m_20154_();
        this.alvoVoo = this.m_20182_().m_82520_(dirFuga.f_82479_ * 20.0D, 12.0D, dirFuga.f_82481_ * 20.0D);
        this.voando = true; this.faseVoo = 1;
        this.m_5496_(SoundEvents.f_12191_, 1.0F, 1.0F);
    }

    /**
     * Has no effect on awake or frozen birds; a sleeping one wakes at any hour and flees from the
     * caller.
     */
    public void acordarPorApito(Entity jogador) {
        if (this.congelada) return;
        if (this.dormindo) {
            this.dormindo = false;

            // Independentemente de ser noite ou dia, se o jogador apitar a gaivota acorda
            this.delayAcordar = -1;
            this.acionarSusto(jogador);
        }
    }

    /**
     * Resets every flight field and rerolls the ground limit to 100 to 299; it must run whenever a
     * flight stops so targets, unstick attempts and the hunt draw start fresh.
     */
    private void encerrarVoo() {
        this.voando = false; this.vooCasual = false; this.faseVoo = 0;
        this.m_20242_(false);
        this.tempoTravado = 0; this.tentativasDestravar = 0; this.tempoVoando = 0;
        this.tempoNoChao = 0; this.tentouRoubo = false;
        this.alvoRoubo = null; this.alvoCaca = null; this.alvoComidaDropada = null;

        this.sorteioCaca = 0;

        this.limiteTempoChao = 100 + this.m_217043_().m_188503_(200);
        this.pontoDecolagem = null;
    }

    /**
     * Samples a grid every 4 blocks within raio of the centre, so raio 40 gives 21 by 21 columns.
     * It keeps the top column position whose ground is neither water nor air, nearest to the
     * centre by squared distance but at least minDistanciaDesejada away. Returns null when none
     * qualify.
     */
    private BlockPos encontrarPouso(Vec3 centroDesejado, int raio, double minDistanciaDesejada) {
        BlockPos centro = BlockPos.m_274446_(centroDesejado);
        BlockPos melhorPouso = null;
        double menorDist = Double.MAX_VALUE;
        double minDistSqr = minDistanciaDesejada * minDistanciaDesejada;

        for (int x = -raio; x <= raio; x += 4) {
            for (int z = -raio; z <= raio; z += 4) {
                BlockPos posBusca = centro.m_7918_(x, 0, z);
                BlockPos topo = this.m_9236_().m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, posBusca);
                BlockPos blocoChao = topo.m_7495_();

                if (!this.m_9236_().m_6425_(blocoChao).m_205070_(FluidTags.f_13131_) && !this.m_9236_().m_8055_(blocoChao).m_60795_()) {
                    double dist = centroDesejado.m_82557_(new Vec3(topo.m_123341_(), topo.m_123342_(), topo.m_123343_()));
                    if (dist >= minDistSqr && dist < menorDist) {
                        menorDist = dist;
                        melhorPouso = topo;
                    }
                }
            }
        }
        return melhorPouso;
    }

    /**
     * Samples every 2 blocks within raio, so 16 gives 17 by 17 columns. Each column's top and up
     * to 3 blocks below it are checked for a tag block with air above, and the nearest by flat
     * squared distance wins.
     */
    private BlockPos buscarFolhaProxima(int raio) {
        BlockPos posAtual = this.m_20183_();
        BlockPos melhorFolha = null;
        double menorDist = Double.MAX_VALUE;

        for (int x = -raio; x <= raio; x += 2) {
            for (int z = -raio; z <= raio; z += 2) {
                BlockPos pos = posAtual.m_7918_(x, 0, z);
                BlockPos topo = this.m_9236_().m_5452_(Heightmap.Types.MOTION_BLOCKING, pos);

                for (int y = 0; y <= 3; y++) {
                    BlockPos posBusca = topo.m_6625_(y);
                    if (this.m_9236_().m_8055_(posBusca).m_204336_(BlockTags.f_13035_) && this.m_9236_().m_8055_(posBusca.m_7494_()).m_60795_()) {
                        double distX = posBusca.m_123341_() - posAtual.m_123341_();
                        double distZ = posBusca.m_123343_() - posAtual.m_123343_();
                        double dist2D = distX * distX + distZ * distZ;

                        if (dist2D < menorDist) { menorDist = dist2D; melhorFolha = posBusca; }
                        break;
                    }
                }
            }
        }
        return melhorFolha;
    }


    // --- LÓGICA DE VOLTAR PRA CASA DE MANHÃ ---
    public void voarParaPraia() {
        BlockPos praia = buscarPraiaProxima(48);

        if (praia != null) {
            this.voando = true;
            this.vooCasual = true;
            this.faseVoo = 13; // Voo de volta para a praia
            this.tempoVoando = 0;
            this.pontoDecolagem = this.m_20182_();
            this.m_20256_(this.m_20184_().m_82520_(0, 0.5D, 0));
            this.alvoVoo = new Vec3(praia.m_123341_() + 0.5D, praia.m_123342_() + 1.0D, praia.m_123343_() + 0.5D);
        }
    }

    /**
     * Samples every 4 blocks within raio, so 48 gives 25 by 25 columns. A column's top solid block
     * must be in the f_13029_ tag and have water 1 to 4 blocks away along x or z, level with it or
     * one lower. The nearest such block by squared distance is returned.
     */
    private BlockPos buscarPraiaProxima(int raio) {
        BlockPos atual = this.m_20183_();
        BlockPos melhorPraia = null;
        double menorDist = Double.MAX_VALUE;

        for (int x = -raio; x <= raio; x += 4) {
            for (int z = -raio; z <= raio; z += 4) {
                BlockPos pos = atual.m_7918_(x, 0, z);
                BlockPos topo = this.m_9236_().m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos).m_7495_();

                if (this.m_9236_().m_8055_(topo).m_204336_(BlockTags.f_13029_)) {
                    boolean pertoDaAgua = false;
                    for (int i = 1; i <= 4; i++) {
                        if (this.m_9236_().m_6425_(topo.m_7918_(i, 0, 0)).m_205070_(FluidTags.f_13131_) ||
                                this.m_9236_().m_6425_(topo.m_7918_(-i, 0, 0)).m_205070_(FluidTags.f_13131_) ||
                                this.m_9236_().m_6425_(topo.m_7918_(0, 0, i)).m_205070_(FluidTags.f_13131_) ||
                                this.m_9236_().m_6425_(topo.m_7918_(0, 0, -i)).m_205070_(FluidTags.f_13131_) ||
                                this.m_9236_().m_6425_(topo.m_7918_(i, -1, 0)).m_205070_(FluidTags.f_13131_) ||
                                this.m_9236_().m_6425_(topo.m_7918_(-i, -1, 0)).m_205070_(FluidTags.f_13131_) ||
                                this.m_9236_().m_6425_(topo.m_7918_(0, -1, i)).m_205070_(FluidTags.f_13131_) ||
                                this.m_9236_().m_6425_(topo.m_7918_(0, -1, -i)).m_205070_(FluidTags.f_13131_)) {
                            pertoDaAgua = true; break;
                        }
                    }
                    if (pertoDaAgua) {
                        double dist = topo.m_123331_(atual);
                        if (dist < menorDist) { menorDist = dist; melhorPraia = topo; }
                    }
                }
            }
        }
        return melhorPraia;
    }

    /**
     * Checks run in priority order: sleep, flight, eating, swimming, airborne, walking,
     * scratching, idle. A falling bird therefore shows the flight loop even when not in a flight
     * phase.
     */
    private PlayState animaController(AnimationState<EntityGaivota> event) {
        if (this.dormindo) {
            event.getController().setAnimationSpeed(1.0D);
            event.getController().setAnimation(RawAnimation.begin().thenLoop("dormindo"));
            return PlayState.CONTINUE;
        }

        if (this.voando) {
            event.getController().setAnimationSpeed(3.0D);
            event.getController().setAnimation(RawAnimation.begin().thenLoop("voando"));
            return PlayState.CONTINUE;
        }

        if (this.comendo) {
            event.getController().setAnimationSpeed(1.0D);
            event.getController().setAnimation(RawAnimation.begin().thenPlay("comendo"));
            return PlayState.CONTINUE;
        }

        if (this.m_20069_()) {
            event.getController().setAnimationSpeed(1.0D);
            event.getController().setAnimation(RawAnimation.begin().thenLoop("nadando"));
            return PlayState.CONTINUE;
        } else if (!this.m_20096_()) {
            event.getController().setAnimationSpeed(3.0D);
            event.getController().setAnimation(RawAnimation.begin().thenLoop("voando"));
            return PlayState.CONTINUE;
        }

        if (event.isMoving()) {
            event.getController().setAnimationSpeed(2.0D);
            event.getController().setAnimation(RawAnimation.begin().thenLoop("andando"));
            return PlayState.CONTINUE;
        }

        if (this.cocando) {
            event.getController().setAnimationSpeed(1.0D);
            event.getController().setAnimation(RawAnimation.begin().thenLoop("cocando"));
            return PlayState.CONTINUE;
        }

        event.getController().setAnimationSpeed(1.0D);
        event.getController().setAnimation(RawAnimation.begin().thenLoop("idle"));
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar data) {
        // Registers one controller with a 2-tick transition between animations.
        data.add(new AnimationController<>(this, "controller", 2, this::animaController));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    /**
     * Stays silent with something in its mouth, at night or asleep. Otherwise a roll from 0 to 9
     * picks the call: 0 to 3 the first sound for 9 ticks, 4 to 7 the second for 11, 8 the third
     * for 48, 9 the fourth for 70.
     */
    @Override
    public void m_8032_() {
        if (!this.m_6844_(EquipmentSlot.MAINHAND).m_41619_()) return;

        if (this.m_9236_().m_46462_() || this.dormindo) {
            return;
        }

        int r = this.m_217043_().m_188503_(10);

        SoundEvent soundevent;
        int duracaoTicks;

        if (r < 4) {
            soundevent = ModSounds.GAIVOTA_AMB1.get();
            duracaoTicks = 9;
        } else if (r < 8) {
            soundevent = ModSounds.GAIVOTA_AMB2.get();
            duracaoTicks = 11;
        } else if (r == 8) {
            soundevent = ModSounds.GAIVOTA_AMB3.get();
            duracaoTicks = 48;
        } else {
            soundevent = ModSounds.GAIVOTA_AMB4.get();
            duracaoTicks = 70;
        }

        if (soundevent != null) {
            this.m_5496_(soundevent, 2.5f, this.m_6100_());
        }

        // Only the server sets the mouth timer; the client receives it through synced data.
        if (!this.m_9236_().f_46443_) {
            this.setMouthOpenTicks(duracaoTicks, duracaoTicks);
        }
    }

    @Override
    public int m_8100_() { return 400 + this.f_19796_.m_188503_(400); }

    @Override
    protected SoundEvent m_7515_() { return ModSounds.GAIVOTA_AMB1.get(); }

    /**
     * Hurt and death sounds pick between the same two sounds with an even chance.
     */
    @Override
    protected SoundEvent m_7975_(DamageSource damageSource) { return this.m_217043_().m_188499_() ? ModSounds.GAIVOTA_HURT1.get() : ModSounds.GAIVOTA_HURT2.get(); }

    @Override
    protected SoundEvent m_5592_() { return this.m_217043_().m_188499_() ? ModSounds.GAIVOTA_HURT1.get() : ModSounds.GAIVOTA_HURT2.get(); }

    @Override
    protected void m_7355_(BlockPos pos, BlockState block) {
        // Step sounds only play above a horizontal speed of 0.05, with pitch 0.8 to 1.2 from the
        // difference of two random floats.
        if (this.m_20184_().m_165924_() > 0.05D) {
            this.m_5496_(ModSounds.CARANGUEJO_STEP.get(), 0.25F, 1.0F + (this.m_217043_().m_188501_() - this.m_217043_().m_188501_()) * 0.2F);
        }
    }

    @Override
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) { return false; }

    /**
     * Eating, blinking, mouth state and every target entity are left out, so after loading they
     * start empty and a phase 9 chase falls back to wandering on its next tick.
     */
    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        compound.m_128379_("Congelada", this.congelada);
        compound.m_128379_("Voando", this.voando);
        compound.m_128405_("FaseVoo", this.faseVoo);
        compound.m_128379_("VooCasual", this.vooCasual);
        compound.m_128405_("TempoNoChao", this.tempoNoChao);
        compound.m_128405_("TempoVoando", this.tempoVoando);
        compound.m_128405_("CooldownSardinha", this.cooldownSardinha);
        compound.m_128379_("TentouRoubo", this.tentouRoubo);
        compound.m_128405_("TempoFugaBebe", this.tempoFugaBebe);
        compound.m_128405_("TempoIgnorarGaivotas", this.tempoIgnorarGaivotas);
        compound.m_128405_("SorteioCaca", this.sorteioCaca);
        compound.m_128405_("CooldownSatisfacao", this.cooldownSatisfacao);
        if (this.paiUUID != null) compound.m_128362_("PaiUUID", this.paiUUID);
        if (this.maeUUID != null) compound.m_128362_("MaeUUID", this.maeUUID);
        compound.m_128405_("TempoDefesa", this.tempoDefesa);
        compound.m_128379_("Dormindo", this.dormindo);
        compound.m_128379_("Cocando", this.cocando);
        compound.m_128405_("TempoCocando", this.tempoCocando);
        compound.m_128405_("CooldownCocando", this.cooldownCocando);
        compound.m_128347_("AlvoX", this.alvoVoo.f_82479_);
        compound.m_128347_("AlvoY", this.alvoVoo.f_82480_);
        compound.m_128347_("AlvoZ", this.alvoVoo.f_82481_);
        if (this.pontoDecolagem != null) {
            compound.m_128379_("TemMemoria", true);
            compound.m_128347_("MemoriaX", this.pontoDecolagem.f_82479_);
            compound.m_128347_("MemoriaY", this.pontoDecolagem.f_82480_);
            compound.m_128347_("MemoriaZ", this.pontoDecolagem.f_82481_);
        } else {
            compound.m_128379_("TemMemoria", false);
        }
    }

    /**
     * Keys absent from the tag load as 0 or false, so an older save restores a grounded bird with
     * the flight target at the origin.
     */
    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        this.congelada = compound.m_128471_("Congelada");
        this.voando = compound.m_128471_("Voando");
        this.faseVoo = compound.m_128451_("FaseVoo");
        this.vooCasual = compound.m_128471_("VooCasual");
        this.tempoNoChao = compound.m_128451_("TempoNoChao");
        this.tempoVoando = compound.m_128451_("TempoVoando");
        this.cooldownSardinha = compound.m_128451_("CooldownSardinha");
        this.tentouRoubo = compound.m_128471_("TentouRoubo");
        this.tempoFugaBebe = compound.m_128451_("TempoFugaBebe");
        this.tempoIgnorarGaivotas = compound.m_128451_("TempoIgnorarGaivotas");
        this.sorteioCaca = compound.m_128451_("SorteioCaca");
        this.cooldownSatisfacao = compound.m_128451_("CooldownSatisfacao");
        if (compound.m_128403_("PaiUUID")) this.paiUUID = compound.m_128342_("PaiUUID");
        if (compound.m_128403_("MaeUUID")) this.maeUUID = compound.m_128342_("MaeUUID");
        this.tempoDefesa = compound.m_128451_("TempoDefesa");
        this.dormindo = compound.m_128471_("Dormindo");
        this.cocando = compound.m_128471_("Cocando");
        this.tempoCocando = compound.m_128451_("TempoCocando");
        this.cooldownCocando = compound.m_128451_("CooldownCocando");
        double ax = compound.m_128459_("AlvoX");
        double ay = compound.m_128459_("AlvoY");
        double az = compound.m_128459_("AlvoZ");
        this.alvoVoo = new Vec3(ax, ay, az);
        // The takeoff point is only restored when the TemMemoria flag was saved as true.
        if (compound.m_128471_("TemMemoria")) {
            double mx = compound.m_128459_("MemoriaX");
            double my = compound.m_128459_("MemoriaY");
            double mz = compound.m_128459_("MemoriaZ");
            this.pontoDecolagem = new Vec3(mx, my, mz);
        } else {
            this.pontoDecolagem = null;
        }
    }

    @Nullable @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob mate) {
        EntityGaivota filhote = (EntityGaivota) this.m_6095_().m_20615_(level);
        if (filhote != null) {
            filhote.maeUUID = this.m_20148_();
            filhote.paiUUID = mate.m_20148_();
        }
        return filhote;
    }

    @Override
    public boolean m_6898_(ItemStack stack) { return stack.m_41720_() == ModItems.SARDINHA_DROP.get(); }

    public static boolean checkGaivotaSpawnRules(EntityType<EntityGaivota> entityType, LevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        // Density 0 or below disables spawning; below 100 it acts as a percentage, so 25 passes
        // when a roll from 0 to 99 lands under 25.
        if (ModConfig.densidadeGaivota <= 0) return false;
        if (ModConfig.densidadeGaivota < 100 && random.m_188503_(100) >= ModConfig.densidadeGaivota) return false;

        BlockState chao = level.m_8055_(pos.m_7495_());
        // Ground must be in either of two block tags and the light value from m_45524_ at the
        // spawn position must be above 8.
        boolean chaoValido = chao.m_204336_(BlockTags.f_13029_) || chao.m_204336_(BlockTags.f_144274_);
        boolean temLuz = level.m_45524_(pos, 0) > 8;

        return chaoValido && temLuz;
    }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean hitByPlayer) {
        super.m_7472_(source, looting, hitByPlayer);
        if (!this.m_9236_().f_46443_) {
            if (this.m_217043_().m_188501_() < 0.5F) {
                // Feathers drop with 50 percent chance: 1, plus 0 or 1, plus 0 to looting, so
                // looting 2 gives 1 to 5.
                int qtdPenas = 1 + this.m_217043_().m_188503_(2) + this.m_217043_().m_188503_(looting + 1);
                this.m_19983_(new ItemStack(Items.f_42402_, qtdPenas));
            }

            // Only adults drop meat, 1 plus 0 to looting pieces, cooked when m_6060_ holds.
            if (!this.m_6162_()) {
                int qtdCarne = 1 + this.m_217043_().m_188503_(looting + 1);
                Item carneDrop = this.m_6060_() ? ModItems.FILE_GAIVOTA_ASSADO.get() : ModItems.FILE_GAIVOTA.get();
                this.m_19983_(new ItemStack(carneDrop, qtdCarne));
            }
        }
    }

    /**
     * Moves a hurt baby away from its attacker or, failing that, from the nearest player within
     * 24. It runs while tempoFugaBebe is positive and picks a new spot whenever the current path
     * is finished.
     */
    private static class BabyFleeGoal extends Goal {
        private final EntityGaivota bebe;
        private final double speedModifier;
        private double fx, fy, fz;
        public BabyFleeGoal(EntityGaivota bebe, double speed) { this.bebe = bebe; this.speedModifier = speed; this.m_7021_(EnumSet.of(Flag.MOVE)); }
        @Override public boolean m_8036_() { return bebe.m_6162_() && bebe.tempoFugaBebe > 0 && procurarCaminhoLonge(); }
        private boolean procurarCaminhoLonge() {
            LivingEntity agressor = bebe.alvoFuga != null ? bebe.alvoFuga : bebe.m_9236_().m_45930_(bebe, 24.0D);
            if (agressor == null) return false;
            // A null position means no spot was found, so the goal cannot start or repath this
            // tick.
            Vec3 pos = DefaultRandomPos.m_148407_(bebe, 16, 7, agressor.m_20182_());
            if (pos == null) return false;
            fx = pos.f_82479_; fy = pos.f_82480_; fz = pos.f_82481_;
            return true;
        }
        @Override public void m_8056_() { bebe.m_21573_().m_26519_(fx, fy, fz, this.speedModifier); }
        @Override public boolean m_8045_() { return bebe.tempoFugaBebe > 0; }
        @Override public void m_8037_() { if (bebe.m_21573_().m_26571_() && procurarCaminhoLonge()) bebe.m_21573_().m_26519_(fx, fy, fz, this.speedModifier); }
    }

    /**
     * Walks to dry edible items within 32 blocks and hands off to iniciarPegarItemDoChao at 1.2
     * blocks; the speed argument is not stored, and 1.8 is used for every move.
     */
    private class BuscaComidaChaoGoal extends Goal {
        private final EntityGaivota gaivota;
        private ItemEntity alvo;
        public BuscaComidaChaoGoal(EntityGaivota gaivotaDona, double speedIgnorada) { this.gaivota = gaivotaDona; this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK)); }

        @Override
        public boolean m_8036_() {
            // Blocked by statue, sleep, flight, eating, satiety or a full mouth; the first dry
            // food item in list order becomes the target.
            if (gaivota.congelada || gaivota.dormindo || gaivota.voando || gaivota.comendo || gaivota.cooldownSatisfacao > 0 || !gaivota.m_6844_(EquipmentSlot.MAINHAND).m_41619_()) return false;
            List<ItemEntity> itens = gaivota.m_9236_().m_45976_(ItemEntity.class, gaivota.m_20191_().m_82400_(32.0D));
            for (ItemEntity item : itens) {
                if (gaivota.isComidaDrop(item.m_32055_())) {
                    BlockPos p = item.m_20183_();
                    boolean naAgua = gaivota.m_9236_().m_6425_(p).m_205070_(FluidTags.f_13131_) || gaivota.m_9236_().m_6425_(p.m_7495_()).m_205070_(FluidTags.f_13131_);
                    if (!naAgua) { this.alvo = item; return true; }
                }
            }
            return false;
        }
        @Override public boolean m_8045_() { return !gaivota.congelada && alvo != null && alvo.m_6084_() && !gaivota.voando && !gaivota.comendo && gaivota.m_6844_(EquipmentSlot.MAINHAND).m_41619_(); }
        @Override public void m_8056_() { gaivota.m_21573_().m_5624_(alvo, 1.8D); }
        @Override public void m_8037_() {
            // Waits out the bite without clearing the target, since the continue check ends the
            // goal when comendo turns true.
            if (gaivota.comendo) return;
            gaivota.m_21563_().m_24960_(alvo, 30.0F, 30.0F);
            // The path is renewed every 5 ticks because the item entity may move.
            if (gaivota.f_19797_ % 5 == 0) gaivota.m_21573_().m_5624_(alvo, 1.8D);
            if (gaivota.m_20270_(alvo) < 1.2D) { gaivota.iniciarPegarItemDoChao(alvo); this.alvo = null; }
        }
    }

    /**
     * Drops carried prey and held food, then stores the aggressor, the child and a 200-tick
     * defense window. A flying parent switches to the phase 11 dive; a grounded one is taken over
     * by DefesaParentalGoal.
     */
    public void iniciarDefesa(LivingEntity agressor, EntityGaivota filho) {
        if (!ModConfig.gaivotaDefenderFilhote) return;
        if (!this.m_20197_().isEmpty()) this.m_20153_();
        ItemStack comidaNaBoca = this.m_6844_(EquipmentSlot.MAINHAND);
        if (!comidaNaBoca.m_41619_()) {
            this.m_19983_(comidaNaBoca.m_41777_());
            this.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
        }
        this.alvoDefesa = agressor;
        this.filhoParaSeguir = filho;
        this.tempoDefesa = 200;
        this.m_5496_(SoundEvents.f_11943_, 1.0F, 1.0F);
        if (this.voando) { this.vooCasual = false; this.faseVoo = 11; }
    }

    /**
     * Ground-side defense: a parent chases the aggressor, pecks once, then stays within 3 blocks
     * of the child until the defense timer runs out.
     */
    private class DefesaParentalGoal extends Goal {
        private final EntityGaivota pai;
        private final double velocidade;
        public DefesaParentalGoal(EntityGaivota pai, double velocidade) { this.pai = pai; this.velocidade = velocidade; this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK)); }
        /**
         * Starts only on the ground with a living child; m_8056_ calls encerrarVoo so no leftover
         * flight state or targets remain.
         */
        @Override public boolean m_8036_() { return ModConfig.gaivotaDefenderFilhote && !pai.dormindo && pai.tempoDefesa > 0 && pai.filhoParaSeguir != null && pai.filhoParaSeguir.m_6084_() && !pai.voando; }
        @Override public void m_8056_() { pai.encerrarVoo(); }
        @Override public void m_8037_() {
            if (pai.alvoDefesa != null && pai.alvoDefesa.m_6084_()) {
                pai.m_21563_().m_24960_(pai.alvoDefesa, 30.0F, 30.0F);
                pai.m_21573_().m_5624_(pai.alvoDefesa, velocidade);
                // Within 2 blocks the parent hops 0.3 up and deals 3 damage, then clears the
                // target so later ticks follow the child.
                if (pai.m_20270_(pai.alvoDefesa) < 2.0D) { pai.m_20256_(pai.m_20184_().m_82520_(0, 0.3D, 0)); pai.alvoDefesa.m_6469_(pai.m_269291_().m_269333_(pai), 3.0F); pai.m_5496_(SoundEvents.f_11945_, 1.0F, 1.0F); pai.alvoDefesa = null; }
            } else { pai.m_21563_().m_24960_(pai.filhoParaSeguir, 30.0F, 30.0F); if (pai.m_20270_(pai.filhoParaSeguir) > 3.0D) pai.m_21573_().m_5624_(pai.filhoParaSeguir, velocidade); else pai.m_21573_().m_26573_(); }
        }
    }

    /**
     * Game time of the last swim or splash sound; shared by both overrides below.
     */
    private long ultimoSomAgua = 0;

    @Override
    protected void m_5841_() {
        // Limits swim and splash sounds to one per 21 game ticks, shared between the two kinds.
        if (this.m_9236_().m_46467_() - ultimoSomAgua > 20) {
            super.m_5841_();
            ultimoSomAgua = this.m_9236_().m_46467_();
        }
    }

    @Override
    protected void m_5625_(float volume) {
        if (this.m_9236_().m_46467_() - ultimoSomAgua > 20) {
            super.m_5625_(volume);
            ultimoSomAgua = this.m_9236_().m_46467_();
        }
    }

    @Override
    public EntityDimensions m_6972_(Pose pose) {
        // Babies get their default dimensions scaled by 2.
        return this.m_6162_() ? super.m_6972_(pose).m_20388_(2.0F) : super.m_6972_(pose);
    }

}
