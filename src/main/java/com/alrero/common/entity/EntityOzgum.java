/*
 * Runs a large water boss whose health, damage and animation live in one body, with three
 * invisible hitbox parts (head, middle, tail) placed around it each tick. Each tick m_8107_
 * updates the boss bar and chooses one of three paths: frozen photo mode, a still summon pose, or
 * normal movement. Normal movement is either a computed jump arc over a rock in its path or
 * wandering swim steering. All three paths end by placing the parts and widening the entity box to
 * cover them. Boolean and integer flags kept in synced entity data carry the combat state to the
 * client, where registerControllers maps them to animations. Parts forward damage and photo-mode
 * interaction to the parent. Death handling records the defeat in OzgumSavedData and drops the
 * giant fang item entity after a timed death sequence.
 */
package com.alrero.common.entity;

import com.alrero.common.item.ModItems;
import com.alrero.core.worlddata.OzgumSavedData;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.BossEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.entity.PartEntity;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * EntityOzgum — Boss aquático.
 * <p>
 * Corpo de WaterAnimal com sistema multipart.
 * 3 partes hitbox: cabeça, meio, cauda.
 * <p>
 * Animações:
 * - sumonando
 * - transicaoataque
 * - investindo
 * - jorrando
 * - nadando
 * - idle
 * - morrendo
 */
public class EntityOzgum extends WaterAnimal implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Green boss bar with ten notches; its progress is set each tick in m_8107_, and players join
     * or leave it in m_6457_ and m_6452_.
     */
    private final ServerBossEvent bossEvent = new ServerBossEvent(
            Component.m_237113_("Ozgum"), BossEvent.BossBarColor.GREEN, BossEvent.BossBarOverlay.NOTCHED_10);

    // ==================== SynchedEntityData ====================
    private static final EntityDataAccessor<Boolean> MODO_FOTO       = SynchedEntityData.<Boolean>m_135353_(EntityOzgum.class, EntityDataSerializers.f_135035_);
    /**
     * When true, m_8107_ holds pitch at -90 and the controller plays "jorrando".
     */
    private static final EntityDataAccessor<Boolean> IS_JORRANDO     = SynchedEntityData.<Boolean>m_135353_(EntityOzgum.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> IS_TRANSICAO_ATAQUE = SynchedEntityData.<Boolean>m_135353_(EntityOzgum.class, EntityDataSerializers.f_135035_);
    /**
     * Written through setAttackTransitionTicks, which clamps it to zero or more.
     */
    private static final EntityDataAccessor<Integer> ATTACK_TRANSITION_TICKS = SynchedEntityData.<Integer>m_135353_(EntityOzgum.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> IS_INVESTINDO   = SynchedEntityData.<Boolean>m_135353_(EntityOzgum.class, EntityDataSerializers.f_135035_);
    /**
     * Picks the faster "nadando" loop (speed 2.5) in the animation controller.
     */
    private static final EntityDataAccessor<Boolean> IS_RETREATING   = SynchedEntityData.<Boolean>m_135353_(EntityOzgum.class, EntityDataSerializers.f_135035_);

    // ==================== PARTES: TAMANHO E POSIÇÃO ====================
    // Tamanho e posição de cada hitbox individual.
    //
    // - headW / headH: largura e altura da cabeça em blocos.
    // - midW / midH: largura e altura do tronco.
    // - tailW / tailH: largura e altura da cauda.
    // - offsetHeadZ / offsetHeadY: distância da cabeça ao longo do corpo e altura em relação à base.
    // - offsetMidZ / offsetMidY: distância e altura do tronco.
    // - offsetTailZ / offsetTailY: distância e altura da cauda.
    public static double offsetHeadZ = 10.5;
    /**
     * These offsets are read each time the parts are placed, so changing them moves the hitboxes
     * from the next tick on without respawning.
     */
    public static double offsetHeadY = 1.15;
    public static double offsetMidZ  = 6.3;
    public static double offsetMidY  = 0.95;
    public static double offsetTailZ = -5.3;
    public static double offsetTailY = 0.65;
    
    /**
     * Sizes are read again by EntityOzgumPart.m_6972_ whenever a part's m_6210_ runs, which
     * happens each tick before placement, so edits here resize live hitboxes.
     */
    public static float headW = 2.0F, headH = 1.0F;
    public static float midW = 3.0F, midH = 1.5F;
    public static float tailW = 3.0F, tailH = 2.0F;

    // ==================== PARTES DO CORPO ====================
    // EntityOzgumPart instances — hitboxes invisíveis.
    private final EntityOzgumPart headPart;
    private final EntityOzgumPart midPart;
    private final EntityOzgumPart tailPart;
    /**
     * Kept in head, middle, tail order; m_141965_ gives client ids in this same order.
     */
    private final EntityOzgumPart[] parts;

    /**
     * Starting value shared with Vec3.f_82478_; m_8107_ compares by reference to spot "never set"
     * and then seeds the steering state.
     */
    private Vec3 lastTurnPos   = Vec3.f_82478_;
    /**
     * Yaw the wander steering turns toward, at most 6 degrees per tick.
     */
    private float targetYRot;
    /**
     * Pitch the wander steering turns toward, at most 4 degrees per tick; 0 in summon.
     */
    private float targetXRot;
    /**
     * Ticks left before another wall hit may trigger a half turn; set to 40 after one.
     */
    private int cooldownColisao = 0;

    // ==================== DURAÇÃO DA ANIMAÇÃO ====================
    // Tick (no cliente) em que a transição de ataque começou.
    private int clientTransitionStartTick = -1;

    // ==================== FÍSICA CUSTOMIZADA DE SALTO ====================
    private int ticksSaltoRochedo    = 0;
    /**
     * Counts down each tick in water or not, including during the jump itself; no new jump starts
     * while above zero.
     */
    private int cooldownSaltoRochedo = 0;
    /**
     * Current vertical speed of the jump arc, lowered by 0.045 each jump tick.
     */
    private double saltoDynamicY       = 0.0;
    /**
     * Horizontal blocks per tick during the jump, fixed for the whole arc.
     */
    private double saltoDynamicForward = 0.0;
    /**
     * Stops the death sound from replaying on each tick of the death sequence.
     */
    private boolean deathSoundPlayed = false;

    // ==================== SUMMON / CICLO DE ATAQUE ====================
    // Sincronizado entre servidor e cliente via entity_data
    private static final EntityDataAccessor<Boolean> SUMONANDO =
            SynchedEntityData.<Boolean>m_135353_(EntityOzgum.class, EntityDataSerializers.f_135035_);

    /**
     * Set to 1 when a non-player mob hits the boss.
     */
    private static final EntityDataAccessor<Integer> ATTACK_CYCLE =
            SynchedEntityData.<Integer>m_135353_(EntityOzgum.class, EntityDataSerializers.f_135028_);

    // ==================== CONSTRUTOR ====================

    public EntityOzgum(EntityType<? extends EntityOzgum> type, Level level) {
        super(type, level);
        // Parts are created after super so they can hold this parent; their sizes come from the
        // static fields at this moment and are refreshed later.
        this.headPart = new EntityOzgumPart(this, "cabeca", EntityOzgum.headW, EntityOzgum.headH);
        this.midPart  = new EntityOzgumPart(this, "meio",  EntityOzgum.midW, EntityOzgum.midH);
        this.tailPart = new EntityOzgumPart(this, "cauda", EntityOzgum.tailW, EntityOzgum.tailH);
        this.parts = new EntityOzgumPart[]{this.headPart, this.midPart, this.tailPart};
    }

    /**
     * Movement goals run by priority: water-jump goal at 0, summon goal at 1, attack goal at 2.
     */
    @Override
    protected void m_8099_() {
        super.m_8099_();
        this.f_21345_.m_25352_(0, new OzgumPuloParaAguaGoal(this));
        this.f_21345_.m_25352_(1, new OzgumSumonandoGoal(this));
        this.f_21345_.m_25352_(2, new OzgumAttackGoal(this));

        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        // Não detecta jogadores durante summon
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, 10, true, false,
                target -> !this.isSumonando()));
    }

    /**
     * Every accessor declared above gets its default here: false for flags, 0 for the two
     * integers; get or set on one not defined here would fail.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(MODO_FOTO, false);
        this.f_19804_.m_135372_(IS_JORRANDO, false);
        this.f_19804_.m_135372_(IS_TRANSICAO_ATAQUE, false);
        this.f_19804_.m_135372_(ATTACK_TRANSITION_TICKS, 0);
        this.f_19804_.m_135372_(IS_INVESTINDO, false);
        this.f_19804_.m_135372_(IS_RETREATING, false);
        this.f_19804_.m_135372_(SUMONANDO, false);
        this.f_19804_.m_135372_(ATTACK_CYCLE, 0);
    }

    // ==================== SUMONANDO / CICLO ====================

    public boolean isSumonando() {
        return this.f_19804_.m_135370_(SUMONANDO);
    }

    public void setSumonando(boolean sumonando) {
        this.f_19804_.m_135381_(SUMONANDO, sumonando);
    }

    public int getAttackCycle() {
        return this.f_19804_.m_135370_(ATTACK_CYCLE);
    }

    public void setAttackCycle(int cycle) {
        this.f_19804_.m_135381_(ATTACK_CYCLE, cycle);
    }

    // ==================== JORRANDO ====================

    public boolean isJorrando() {
        return this.f_19804_.m_135370_(IS_JORRANDO);
    }

    public void setJorrando(boolean value) {
        this.f_19804_.m_135381_(IS_JORRANDO, value);
    }

    public boolean isTransicaoAtaque() {
        return this.f_19804_.m_135370_(IS_TRANSICAO_ATAQUE);
    }

    public void setTransicaoAtaque(boolean value) {
        this.f_19804_.m_135381_(IS_TRANSICAO_ATAQUE, value);
    }

    public int getAttackTransitionTicks() {
        return this.f_19804_.m_135370_(ATTACK_TRANSITION_TICKS);
    }

    public void setAttackTransitionTicks(int ticks) {
        // Negative input is stored as 0, e.g. -5 becomes 0.
        this.f_19804_.m_135381_(ATTACK_TRANSITION_TICKS, Math.max(0, ticks));
    }

    /**
     * Progresso (0..1) da transição de ataque, medido a partir do tick em que ela começou,
     * com duração de 20 ticks. Fora da transição retorna 1.
     */
    public float getTransitionAttackProgress(float partialTick) {
        // Callers get 1 outside the transition, so a progress-driven blend rests at its end state.
        if (!isTransicaoAtaque()) return 1.0f;

        // On a side where m_7350_ never recorded a start, the first call starts the clock, so that
        // call returns partialTick / 20.
        if (this.clientTransitionStartTick < 0) {
            this.clientTransitionStartTick = this.f_19797_;
        }

        // Example: start at tick 100, now tick 110, partialTick 0.5 gives 10.5 / 20 = 0.525; from
        // tick 120 on it is clamped to 1.
        float elapsed = (this.f_19797_ - this.clientTransitionStartTick) + partialTick;
        float totalDuration = 20.0f;

        return Mth.m_14036_(elapsed / totalDuration, 0.0f, 1.0f);
    }

    @Override
    public void m_7350_(EntityDataAccessor<?> dataAccessor) {
        super.m_7350_(dataAccessor);

        // Tracking client-side de inicio da transicao por ataque
        if (this.m_9236_().f_46443_) {
            // Marca ou limpa o inicio ao sincronizar
            if (dataAccessor.equals(IS_TRANSICAO_ATAQUE)) {
                // Resetting to -1 on false makes the next transition measure from its own sync
                // tick and not an old one.
                if (this.isTransicaoAtaque()) {
                    this.clientTransitionStartTick = this.f_19797_;
                } else {
                    this.clientTransitionStartTick = -1;
                }
            }
        }
    }

    public boolean isInvestindo() {
        return this.f_19804_.m_135370_(IS_INVESTINDO);
    }

    public void setInvestindo(boolean value) {
        this.f_19804_.m_135381_(IS_INVESTINDO, value);
    }

    // ==================== RETREATING ====================

    public boolean isRetreating() {
        return this.f_19804_.m_135370_(IS_RETREATING);
    }

    public void setRetreating(boolean value) {
        this.f_19804_.m_135381_(IS_RETREATING, value);
    }

    // ==================== MODO FOTO ====================

    public int getPhotoMode() {
        // Exposes the photo flag as 1 or 0.
        return this.f_19804_.m_135370_(MODO_FOTO) ? 1 : 0;
    }

    // ==================== ATRIBUTOS BASE ====================

    public static AttributeSupplier.Builder createAttributes() {
        // Adds four base attribute values (250, 0.35, 10, 64) on top of the WaterAnimal defaults.
        return WaterAnimal.m_21552_()
                .m_22268_(Attributes.f_22276_,  250.0D)
                .m_22268_(Attributes.f_22279_,  0.35D)
                .m_22268_(Attributes.f_22281_,  10.0D)
                .m_22268_(Attributes.f_22277_,  64.0D);
    }

    // ==================== FINALIZE SPAWN ====================

    /**
     * Ao nascer por ovo, comando ou invocação, vira o Ozgum de frente para o
     * jogador mais próximo (yRot do jogador + 180).
     */
    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty,
                                   MobSpawnType reason, @Nullable SpawnGroupData spawnData,
                                   @Nullable CompoundTag dataTag) {
        SpawnGroupData data = super.m_6518_(level, difficulty, reason, spawnData, dataTag);

        // Natural spawns keep their rolled facing; only these three reasons turn the boss.
        if (reason == MobSpawnType.SPAWN_EGG || reason == MobSpawnType.COMMAND || reason == MobSpawnType.MOB_SUMMONED) {
            // Looks for the nearest player within 30 blocks; none found leaves the rotation as it
            // was.
            Player player = this.m_9236_().m_45930_(this, 30.0);
            if (player != null) {
                float playerYaw = player.m_146908_();
                // Example: player yaw 30 gives 210, so the boss looks back at the player.
                this.m_146922_(playerYaw + 180.0F);
                this.f_20883_ = playerYaw + 180.0F;
                this.f_20885_ = playerYaw + 180.0F;
                // Steering targets get the same yaw and zero pitch, so the wander code does not
                // turn it away on its first tick.
                this.targetYRot = playerYaw + 180.0F;
                this.targetXRot = 0.0F;
                this.m_146926_(0.0F);
                // Also sets lastTurnPos off its starting value, so m_8107_ does not seed it again,
                // and the 15-block wander distance counts from the spawn point.
                this.lastTurnPos = this.m_20182_();
            }
        }

        return data;
    }

    // ==================== DETECÇÃO DE ROCHEDO ====================
    public static class DynamicJumpParams {
        /**
         * Initial vertical speed per tick of the arc.
         */
        public final double jumpY;
        /**
         * Horizontal distance per tick, held constant during the jump.
         */
        public final double jumpForward;
        /**
         * Arc length in ticks, rounded up from the flight time.
         */
        public final int durationTicks;
        public DynamicJumpParams(double jumpY, double jumpForward, int durationTicks) {
            this.jumpY = jumpY;
            this.jumpForward = jumpForward;
            this.durationTicks = durationTicks;
        }
    }

    /**
     * Indica se há um rochedo à frente que exige salto.
     */
    public boolean estaSaltandoRochedo(Vec3 dirMovimento) {
        // Because of the 3-tick throttle, this returns false on two ticks out of three even with a
        // rock ahead.
        return calcularSaltoDinamico(dirMovimento, false) != null;
    }

    /**
     * Sobrecarga para calcular os parâmetros de salto baseados no terreno à frente.
     * @param dirMovimento Vetor de movimento do Ozgum. Se nulo, utiliza a yRot física.
     * @return Parâmetros físicos ou null se năo houver rochedo à frente.
     */
    public DynamicJumpParams calcularSaltoDinamico(Vec3 dirMovimento) {
        return calcularSaltoDinamico(dirMovimento, false);
    }

    /**
     * Varre o terreno à frente, detecta o obstáculo e o vão de água livre depois dele
     * e calcula os parâmetros físicos para saltar sobre ele em arco.
     */
    public DynamicJumpParams calcularSaltoDinamico(Vec3 dirMovimento, boolean forcaVarredura) {
        // Sem varredura forçada, só verifica a cada 3 ticks
        if (!forcaVarredura && this.f_19797_ % 3 != 0) return null;

        Vec3 dir = dirMovimento;
        // A null or near-zero vector falls back to facing: yaw 0 gives (0,0,1), yaw 90 gives
        // (-1,0,0).
        if (dir == null || dir.m_82556_() < 0.001) {
            float yRotRad = this.m_146908_() * ((float)Math.PI / 180F);
            dir = new Vec3(-Math.sin(yRotRad), 0.0D, Math.cos(yRotRad));
        } else {
            // Normalised so loop step i lands exactly i blocks ahead.
            dir = dir.m_82541_();
        }

        Level level = this.m_9236_();
        // The scan runs at sea level and not at the boss's own height, so only terrain near the
        // surface counts.
        int seaLevel = level.m_5736_();

        double startX = this.m_20185_();
        double startY = this.m_20186_();
        double startZ = this.m_20189_();

        int distStartObstacle = -1;
        int distEndObstacle = -1;
        // Starts at sea level, so a rock lower than that still gives a target height from sea
        // level.
        int maxBlockY = seaLevel;
        int consecutiveWater = 0;

        // Varre até 35 blocos à frente.
        for (int i = 1; i <= 35; i++) {
            // One column per block along the direction, from 1 to 35 blocks ahead.
            BlockPos basePos = BlockPos.m_274561_(
                    startX + dir.f_82479_ * i,
                    seaLevel,
                    startZ + dir.f_82481_ * i
            );

            boolean temObstaculo = false;
            // Checks 12 heights in each column, from one below sea level to ten above it.
            for (int h = -1; h <= 10; h++) {
                BlockPos hPos = basePos.m_6630_(h);
                BlockState state = level.m_8055_(hPos);
                // A block counts as obstacle when its state passes m_280555_ and holds no water.
                if (state.m_280555_() && !state.m_60819_().m_205070_(FluidTags.f_13131_)) {
                    temObstaculo = true;
                    if (hPos.m_123342_() > maxBlockY) maxBlockY = hPos.m_123342_();
                }
            }

            if (temObstaculo) {
                // An obstacle column resets the water run, so a pool between rocks does not end
                // the obstacle.
                consecutiveWater = 0;
                if (distStartObstacle == -1) distStartObstacle = i;
            } else {
                // Water columns before the first obstacle are skipped; after it, the search looks
                // for open water to land in.
                if (distStartObstacle != -1 && distEndObstacle == -1) {
                    BlockPos waterPos = basePos.m_7495_();
                    BlockPos deepWaterPos = waterPos.m_7495_();
                    // Both blocks under sea level must hold water, so landing needs at least two
                    // blocks of depth.
                    if (level.m_6425_(waterPos).m_205070_(FluidTags.f_13131_) &&
                        level.m_6425_(deepWaterPos).m_205070_(FluidTags.f_13131_)) {
                        consecutiveWater++;
                        if (consecutiveWater >= 3) {
                            // The third water column in a row ends the scan; i - 2 is the first of
                            // those three. Example: rock at 5..9 and water at 10, 11, 12 gives an
                            // end of 10.
                            distEndObstacle = i - 2; // Ponto de pouso ("landing edge")
                            break;
                        }
                    } else {
                        consecutiveWater = 0;
                    }
                }
            }
        }

        // The rock must start within 12 blocks, and open water must be found behind it; otherwise
        // there is no jump.
        if (distStartObstacle != -1 && distEndObstacle != -1 && distStartObstacle <= 12) {
            // Example: start 5 and end 10 gives width 5; more than 18 rejects the jump.
            int width = distEndObstacle - distStartObstacle;
            if (width > 18) return null; // Obstáculo largo demais: não salta.

            // Equação de queda vertical para calcular a força de propulsăo em Y (jumpY)
            double gravity = 0.045D; 
            // Aims 4 blocks over the top rock, at least 2.5. Example: sea level 62, top block 66,
            // boss at 61 gives 66 - 61 + 4 = 9.
            double targetHeight = (maxBlockY - startY) + 4.0D; 
            if (targetHeight < 2.5D) targetHeight = 2.5D;

            // Launch speed reaching that height under 0.045 per tick: sqrt(2 * 0.045 * 9) = 0.9,
            // up and down in 2 * 0.9 / 0.045 = 40 ticks.
            double neededY = Math.sqrt(2.0D * gravity * targetHeight);
            double totalTime = 2.0D * (neededY / gravity);
            int neededTicks = (int) Math.ceil(totalTime);

            // Lands 5 blocks past the landing edge: end 14 gives 19 blocks over 40 ticks, 0.475
            // per tick.
            double totalDist = distEndObstacle + 5.0D;
            double neededForward = totalDist / totalTime;

            return new DynamicJumpParams(neededY, neededForward, neededTicks);
        }

        return null;
    }

    /**
     * Alterna o Modo Foto com snap cardinal e reset de velocidade.
     * Usado pela interação com o corpo e com as partes.
     */
    public InteractionResult alternarModoFoto(Player player) {
        // Flips the synced photo flag; the next m_8107_ on each side sees it and freezes the body.
        boolean novoEstado = !this.f_19804_.m_135370_(MODO_FOTO);
        this.f_19804_.m_135381_(MODO_FOTO, novoEstado);

        if (novoEstado) {
            // ENTROU no modo foto: trava o Ozgum no ângulo cardinal mais próximo
            float yaw = this.m_146908_();
            // Snaps to the nearest multiple of 90: yaw 130 gives round(1.44) = 1, so 90, and yaw
            // 136 gives round(1.51) = 2, so 180.
            float cardinalYaw = Math.round(yaw / 90.0f) * 90.0f;
            this.m_146922_(cardinalYaw);
            this.f_20883_ = cardinalYaw;
            this.f_20885_ = cardinalYaw;
            this.m_146926_(0.0f);
            // Velocity is cleared here and again in each photo-mode tick, so the frozen pose
            // cannot drift.
            this.m_20256_(Vec3.f_82478_);
            this.m_20242_(true);
            this.m_6710_(null); // Zera aggro

            // The action-bar message goes out only on the server and only with a player.
            if (!this.m_9236_().f_46443_ && player != null) {
                player.m_5661_(Component.m_237113_("§a[Ozgum] Modo Foto: ATIVADO"), true);
            }
        } else {
            // SAIU do modo foto: devolve a gravidade
            this.m_20242_(false);
            if (!this.m_9236_().f_46443_ && player != null) {
                player.m_5661_(Component.m_237113_("§c[Ozgum] Modo Foto: DESATIVADO"), true);
            }
        }
        // The result depends on which side runs the toggle.
        return InteractionResult.m_19078_(this.m_9236_().f_46443_);
    }

    /**
     * Interação direta com o corpo do Ozgum: com o item de Modo Foto na mão, alterna o modo.
     */
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        // Holding Items.f_42751_ in the used hand toggles photo mode; other items go to the normal
        // interaction.
        if (player.m_21120_(hand).m_150930_(Items.f_42751_)) {
            return this.alternarModoFoto(player);
        }
        return super.m_6071_(player, hand);
    }

    // ==================== AGGRO ON DAMAGE ====================
    // Jogadores em Creative ou Spectator nao geram aggro.
    // Mobs atacantes viram alvo na hora e interrompem o summon.

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Only living attackers change targeting; other sources just take the damage path below.
        if (source.m_7639_() instanceof LivingEntity livingAttacker) {
            if (livingAttacker instanceof Player playerAttacker) {
                // Players in creative or spectator mode still deal damage through super but do not
                // become the target.
                if (!playerAttacker.m_7500_() && !playerAttacker.m_5833_()) {
                    // Só coloca no aggro se nao tiver alvo atual
                    if (this.m_5448_() == null) {
                        this.m_6710_(livingAttacker);
                    }
                    this.m_6703_(livingAttacker);
                }
            } else {
                // Unlike players, a mob attacker takes the target at once, ends the summon and
                // sets the attack cycle to 1.
                this.m_6710_(livingAttacker);
                this.m_6703_(livingAttacker);
                this.setSumonando(false);
                this.setAttackCycle(1);
            }
        }
        // Damage is applied in every case, after the targeting changes.
        return super.m_6469_(source, amount);
    }

    // ==================== MULTIPART DAMAGE ====================

    /**
     * Cada part delega para este metodo, que aplica dano ao corpo principal.
     */
    public boolean hurtPart(EntityOzgumPart part, DamageSource source, float amount) {
        // The part argument is not used, so a hit on head, middle or tail costs the same single
        // health pool.
        return this.m_6469_(source, amount);
    }

    // ==================== MORTE ====================

    @Override
    public void m_6667_(DamageSource cause) {
        super.m_6667_(cause);
        // Saved data is written on the server only, marking the boss defeated, no longer summoned
        // and unable to respawn.
        if (!this.m_9236_().f_46443_ && this.m_9236_() instanceof ServerLevel serverLevel) {
            OzgumSavedData data = OzgumSavedData.get(serverLevel);
            data.setOzgumDerrotado(true);
            data.setOzgumSummonado(false);
            data.setCanRespawnOzgum(false);
        }
    }

    @Override
    protected void m_6153_() {
        // Counts death ticks; the sequence below ends when it reaches 120.
        this.f_20919_++;

        // 1. Limpa todos os estados de ataque/summon
        this.setJorrando(false);
        this.setSumonando(false);
        this.setTransicaoAtaque(false);
        this.setInvestindo(false);
        this.setRetreating(false);
        
        // 2. Zera a inclinação
        this.m_146926_(0.0F);
        // Sets the stored previous pitch to 0 as well, so the tilt does not ease back in during
        // rendering.
        this.f_19860_ = 0.0F;

        if (!this.m_9236_().f_46443_) {
            this.m_6710_(null);
            this.m_21573_().m_26573_();
            this.m_20242_(true);
            this.m_20256_(Vec3.f_82478_);

            // The flag makes the death sound play once, on the first server tick here.
            if (!this.deathSoundPlayed) {
                this.deathSoundPlayed = true;
                this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_11881_, SoundSource.HOSTILE, 3.0F, 0.65F);
            }

            // 3. Ajusta suavemente a altura em direção à superfície da água
            if (this.m_20069_()) {
                // Target height is the boss's height plus 0.8 below sea level. Example: sea level
                // 63 and height 3 give 59.2; from y 58 the 1.2 gap closes at 0.06 per tick over 20
                // ticks.
                double alturaMaxima = this.m_9236_().m_5736_() - (this.m_20206_() + 0.8D);
                double diff = alturaMaxima - this.m_20186_();
                double ajusteY = Mth.m_14008_(diff, -0.06D, 0.06D);
                this.m_6478_(MoverType.SELF, new Vec3(0.0D, ajusteY, 0.0D));
            }
            
            // 4. Partículas a cada 4 ticks
            if (this.m_9236_() instanceof ServerLevel serverLevel) {
                // Puffs of two particle types on every fourth death tick.
                if ((this.f_20919_ % 4) == 0) {
                    serverLevel.m_8767_(ParticleTypes.f_123795_, this.m_20208_(2.0D), this.m_20186_() + 1.0D, this.m_20262_(2.0D), 12, 0.5D, 0.5D, 0.5D, 0.05D);
                    serverLevel.m_8767_(ParticleTypes.f_175826_, this.m_20208_(1.5D), this.m_20186_() + 1.0D, this.m_20262_(1.5D), 6, 0.3D, 0.3D, 0.3D, 0.02D);
                }
            }
        }
        
        // 5. Remoção após 120 ticks (6s) e drop das presas
        if (this.f_20919_ >= 120) {
            if (!this.m_9236_().f_46443_ && this.m_9236_() instanceof ServerLevel serverLevel) {
                // Explosão final de partículas
                serverLevel.m_8767_(ParticleTypes.f_123772_, this.m_20185_(), this.m_20186_() + 1.0D, this.m_20189_(), 120, 2.0D, 2.0D, 2.0D, 0.1D);
                serverLevel.m_8767_(ParticleTypes.f_175826_, this.m_20185_(), this.m_20186_() + 1.0D, this.m_20189_(), 60, 1.5D, 1.5D, 1.5D, 0.05D);
                serverLevel.m_8767_(ParticleTypes.f_123775_, this.m_20185_(), this.m_20186_() + 1.0D, this.m_20189_(), 80, 2.0D, 2.0D, 2.0D, 0.2D);
                serverLevel.m_8767_(ParticleTypes.f_123769_, this.m_20185_(), this.m_20186_() + 1.5D, this.m_20189_(), 100, 2.5D, 1.0D, 2.5D, 0.1D);
                
                // Sons finais
                this.m_5496_(SoundEvents.f_11767_, 2.5F, 0.5F);
                this.m_5496_(SoundEvents.f_11868_, 2.0F, 0.5F);
                
                // ===== DROPAR AS PRESAS DE OZGUM (ENTIDADE DE ITEM GIGANTE) =====
                ItemPresasOzgumGiganteEntity presasGigantes = new ItemPresasOzgumGiganteEntity(
                    ModEntities.PRESAS_OZGUM_GIGANTE.get(), this.m_9236_()
                );
                // Fang drop appears one block above the body and holds one ModItems.PRESAS_OZGUM
                // stack; it is spawned on the server only.
                presasGigantes.m_6034_(this.m_20185_(), this.m_20186_() + 1.0D, this.m_20189_());
                presasGigantes.m_32045_(new ItemStack(ModItems.PRESAS_OZGUM.get()));
                this.m_9236_().m_7967_(presasGigantes);
            }
            // Removal runs on both sides, so the client drops the body on the same tick.
            this.m_142687_(Entity.RemovalReason.KILLED);
        }
    }

    // ==================== TICK ====================

    @Override
    public void m_8107_() {
        // Boss bar
        if (!this.m_9236_().f_46443_) {
            // Boss bar shows health over max health, clamped: 125 of 250 gives 0.5.
            this.bossEvent.m_142711_(Mth.m_14036_(this.m_21223_() / this.m_21233_(), 0.0F, 1.0F));
        }

        // Sem gravidade enquanto estiver na água
        this.m_20242_(this.m_20069_());

        // ---- Modo Foto: fica imóvel como um objeto decorativo ----
        if (this.f_19804_.m_135370_(MODO_FOTO)) {
            // Zera qualquer velocidade residual antes de congelar
            this.m_20256_(Vec3.f_82478_);
            // Photo mode turns gravity off again after the water check above, so it also floats
            // out of water.
            this.m_20242_(true);
            this.m_146926_(0.0F);
            this.f_20883_ = this.m_146908_();
            this.f_20885_ = this.m_146908_();
            this.m_6710_(null);

            double rotYRad = this.m_146908_() * ((float)Math.PI / 180F);
            double cosY = Math.cos(rotYRad);
            double sinY = Math.sin(rotYRad);

            // Refreshing first makes the parts pick up any change to the static sizes before they
            // are moved.
            for (EntityOzgumPart part : parts) part.m_6210_();

            // Pitch terms 0 and 1 place the parts on a level body.
            movePartWithAngle(this.headPart, EntityOzgum.offsetHeadZ, EntityOzgum.offsetHeadY, sinY, cosY, 0.0, 1.0);
            movePartWithAngle(this.midPart,  EntityOzgum.offsetMidZ,  EntityOzgum.offsetMidY,  sinY, cosY, 0.0, 1.0);
            movePartWithAngle(this.tailPart, EntityOzgum.offsetTailZ, EntityOzgum.offsetTailY, sinY, cosY, 0.0, 1.0);
            atualizarCaixaDeColisaoTotal();

            // super still runs before returning, but the zero velocity and cleared target keep the
            // body still.
            super.m_8107_();
            return;
        }

        // ---- Sumonando: parado, sem alvo e nivelado ----
        if (this.isSumonando()) {
            // Summoning also stops navigation and levels pitch, so the attack and wander code
            // cannot move it.
            this.m_6710_(null);
            this.m_21573_().m_26573_();
            this.m_146926_(0.0F);
            this.targetXRot = 0.0F;
            this.m_20256_(Vec3.f_82478_);
            this.f_20883_ = this.m_146908_();
            this.f_20885_ = this.m_146908_();

            double rotYRad = this.m_146908_() * ((float)Math.PI / 180F);
            double cosY = Math.cos(rotYRad);
            double sinY = Math.sin(rotYRad);

            for (EntityOzgumPart part : parts) part.m_6210_();

            movePartWithAngle(this.headPart, EntityOzgum.offsetHeadZ, EntityOzgum.offsetHeadY, sinY, cosY, 0.0, 1.0);
            movePartWithAngle(this.midPart,  EntityOzgum.offsetMidZ,  EntityOzgum.offsetMidY,  sinY, cosY, 0.0, 1.0);
            movePartWithAngle(this.tailPart, EntityOzgum.offsetTailZ, EntityOzgum.offsetTailY, sinY, cosY, 0.0, 1.0);
            this.atualizarCaixaDeColisaoTotal();
            super.m_8107_();
            return;
        }

        // ---- Comportamento normal ----
        super.m_8107_(); 

        // Reference check against the starting instance: the first normal tick seeds the steering
        // targets from the current rotation.
        if (this.lastTurnPos == Vec3.f_82478_) {
            this.lastTurnPos = this.m_20182_();
            this.targetYRot = this.m_146908_();
            this.targetXRot = this.m_146909_();
        }

        // Corpo e cabeça sempre alinhados com a yRot
        this.f_20883_ = this.m_146908_();
        // Body and head yaw follow the movement yaw, so the model and hitboxes point the same way.
        this.f_20885_ = this.m_146908_();

        // Swim speed in blocks per tick for wander movement.
        float speed = 0.18F;
        float yRotRad = this.m_146908_() * ((float)Math.PI / 180F);

        // Contagem do cooldown entre saltos (impede saltos em loop)
        if (this.cooldownSaltoRochedo > 0) {
            // Runs before the jump check, so a cooldown of 1 allows a new jump on this same tick.
            this.cooldownSaltoRochedo--;
        }

        // Ao colidir horizontalmente na água, força a varredura imediata do terreno
        boolean forcaScan = this.f_19862_ && this.m_20069_();

        // Inicia salto apenas na água, fora do cooldown e sem salto em andamento
        if (this.m_20069_() && this.cooldownSaltoRochedo <= 0 && this.ticksSaltoRochedo <= 0) {
            // Direção na mesma velocidade de natação
            Vec3 swimVec = new Vec3(-Math.sin(yRotRad) * 0.18F, 0.0D, Math.cos(yRotRad) * 0.18F);
            // Only the direction of this vector matters, since calcularSaltoDinamico normalises
            // it; forcaScan skips the 3-tick throttle right after a wall hit.
            DynamicJumpParams params = calcularSaltoDinamico(swimVec, forcaScan);

            if (params != null) {
                this.saltoDynamicY = params.jumpY;
                this.saltoDynamicForward = params.jumpForward;
                // Cooldown covers the arc plus 80 ticks. Example: a 40-tick jump blocks new jumps
                // for 120 ticks, 80 after landing.
                this.ticksSaltoRochedo = params.durationTicks;
                // Pausa após o salto para não repetir imediatamente
                this.cooldownSaltoRochedo = params.durationTicks + 80;
                this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_11917_, SoundSource.HOSTILE, 3.0F, 0.6F);
            }
        }

        if (this.ticksSaltoRochedo > 0) {
            // Velocity is set directly each jump tick, overriding the swim and gravity velocity.
            this.ticksSaltoRochedo--;
            // Movimento horizontal constante na direção da yRot
            double jx = -Math.sin(yRotRad) * this.saltoDynamicForward;
            double jz = Math.cos(yRotRad) * this.saltoDynamicForward;
            
            // Aplica gravidade do arco parabólico customizado de 0.045D
            this.saltoDynamicY -= 0.045D;
            // Gravity is taken off before use, so with jumpY 0.9 the first tick rises 0.855.
            double jy = this.saltoDynamicY;
            
            // Na descida, ao voltar para a água abaixo do nível do mar, encerra o salto
            if (jy < 0.0D && this.m_20069_()) {
                int seaLevel = this.m_9236_().m_5736_();
                // Ends early once it falls back to one block below sea level or lower, and pushes
                // it down at 0.4 to go back under.
                if (this.m_20186_() <= seaLevel - 1.0D) {
                    this.ticksSaltoRochedo = 0;
                    jy = -0.4D; // Mergulha de volta na água
                }
            }
            
            Vec3 jumpMove = new Vec3(jx, jy, jz);
            this.m_20256_(jumpMove);
            // Moves the body right away with MoverType.SELF as well as storing the velocity.
            this.m_6478_(MoverType.SELF, jumpMove);
        } else {
            // Velocidade de nado decomposta pela yRot e pelo pitch
            float xRotRad = this.m_146909_() * ((float)Math.PI / 180F);
            // Example: yaw 0 and pitch 0 give (0, 0, 0.18); pitch -40 gives my about -0.116, so
            // negative pitch swims downward here.
            double mx = -Math.sin(yRotRad) * Math.cos(xRotRad) * speed;
            double my = Math.sin(xRotRad) * speed;
            double mz = Math.cos(yRotRad) * Math.cos(xRotRad) * speed;

            // Navegação e colisão ao nadar sem alvo
            if (!this.m_9236_().f_46443_ && this.m_5448_() == null) {
                // Wandering runs only on the server and only with no target; the attack goal
                // drives movement otherwise.
                if (this.cooldownColisao > 0) this.cooldownColisao--;

                // Depth probes run once every 10 ticks.
                if ((this.f_19797_ % 10) == 0) {
                    if (this.m_20069_()) {
                        // Probe points sit 0.2 above the top and 0.2 below the bottom of the
                        // current box, which includes the parts.
                        BlockPos posTopo = BlockPos.m_274561_(this.m_20185_(), this.m_20191_().f_82292_ + 0.2D, this.m_20189_());
                        BlockPos posBase = BlockPos.m_274561_(this.m_20185_(), this.m_20191_().f_82289_ - 0.2D, this.m_20189_());

                        boolean muitoRaso = false;
                        // Touching ground or having a vertical collision already counts as near
                        // the bottom.
                        boolean muitoFundo = this.m_20096_() || this.f_19863_;

                        // Any of the four blocks from the top probe upward without water means the
                        // boss is near the surface.
                        for (int i = 0; i <= 3; i++) {
                            if (!this.m_9236_().m_6425_(posTopo.m_6630_(i)).m_205070_(FluidTags.f_13131_)) {
                                muitoRaso = true;
                                break;
                            }
                        }
                        if (!muitoFundo) {
                            for (int i = 0; i <= 4; i++) {
                                // Any of the five blocks from the bottom probe downward without
                                // water means it is near the bottom.
                                if (!this.m_9236_().m_6425_(posBase.m_6625_(i)).m_205070_(FluidTags.f_13131_)) {
                                    muitoFundo = true;
                                    break;
                                }
                            }
                        }

                        // Cramped both ways levels out; near the surface dives at -40; near the
                        // bottom climbs at 40.
                        if (muitoRaso && muitoFundo) {
                            this.targetXRot = 0.0F;
                            this.lastTurnPos = this.m_20182_();
                        } else if (muitoRaso) {
                            this.targetXRot = -40.0F;
                            this.lastTurnPos = this.m_20182_();
                        } else if (muitoFundo) {
                            this.targetXRot = 40.0F;
                            this.lastTurnPos = this.m_20182_();
                        }
                    }
                }

                // Squared distance from the last turn point; 225 is 15 blocks.
                double distSqr = this.m_20182_().m_82557_(this.lastTurnPos);

                if (!this.m_20069_()) {
                    // Out of water it gets no swim velocity and 0.08 is taken off its vertical
                    // speed each tick.
                    this.m_20256_(this.m_20184_().m_82520_(0.0D, -0.08D, 0.0D));
                } else {
                    if (this.f_19862_ && this.cooldownColisao <= 0) {
                        // A wall hit turns it 145 to 180 degrees to a random side, with pitch from
                        // -30 to 30, then waits 40 ticks before another wall turn.
                        float meiaVolta = 145.0F + this.f_19796_.m_188501_() * 35.0F;
                        this.targetYRot = Mth.m_14177_(this.m_146908_() + (this.f_19796_.m_188499_() ? meiaVolta : -meiaVolta));
                        this.targetXRot = Mth.m_14177_(this.f_19796_.m_188501_() * 60.0F - 30.0F);
                        this.lastTurnPos = this.m_20182_();
                        this.cooldownColisao = 40;
                    } else if (distSqr >= 225.0D) {
                        // After 15 blocks without a turn it picks a new heading within 45 degrees
                        // of the current yaw and a pitch between -50 and 50.
                        this.lastTurnPos = this.m_20182_();
                        this.targetYRot = Mth.m_14177_(this.m_146908_() + (this.f_19796_.m_188501_() * 90.0F - 45.0F));
                        this.targetXRot = Mth.m_14177_(this.f_19796_.m_188501_() * 100.0F - 50.0F);
                    }

                    float currentY = this.m_146908_();
                    // Turns at most 6 degrees per tick, so a 90-degree change takes 15 ticks;
                    // wrapping makes it take the short way.
                    this.m_146922_(currentY + Mth.m_14036_(Mth.m_14177_(this.targetYRot - currentY), -6.0F, 6.0F));

                    float currentX = this.m_146909_();
                    this.m_146926_(currentX + Mth.m_14036_(Mth.m_14177_(this.targetXRot - currentX), -4.0F, 4.0F));
                    // Velocity uses the yaw captured before this turn, so the new heading shows up
                    // in movement on the next tick.
                    this.m_20334_(mx, my, mz);
                }
            }
        }

        // ==================== CÁLCULO DE PITCH ====================
        if (this.isJorrando()) {
            // Travado em -90 (apontando para cima)
            this.m_146926_(-90.0F);
        } else {
            // Pitch is taken again from the velocity, overriding the pitch the steering just set.
            Vec3 delta = this.m_20184_();
            double horizMag = Math.sqrt(delta.f_82479_ * delta.f_82479_ + delta.f_82481_ * delta.f_82481_);

            if (horizMag > 0.05D || Math.abs(delta.f_82480_) > 0.05D) {
                // Pitch a partir da inclinação do vetor velocidade, limitado a [-45, 55]
                float pitchFisico = (float) (Math.atan2(delta.f_82480_, horizMag) * (180.0D / Math.PI));
                // Example: velocity (0.1, 0.1, 0) gives atan2(0.1, 0.1) = 45 degrees, inside the
                // [-45, 55] range, reached at 12 degrees per tick.
                pitchFisico = Mth.m_14036_(pitchFisico, -45.0F, 55.0F);

                // Aproxima gradualmente do ângulo alvo
                this.m_146926_(Mth.m_14148_(this.m_146909_(), pitchFisico, 12.0F));
            } else {
                // Quase parado: volta gradualmente ao nível 0
                this.m_146926_(Mth.m_14148_(this.m_146909_(), 0.0F, 5.0F));
            }
        }

        // Parts use the final pitch from above, but the yaw captured before this tick's steering
        // turn.
        double rotXRad = this.m_146909_() * ((float)Math.PI / 180F);
        double cosX = Math.cos(rotXRad);
        double cosY = Math.cos(yRotRad);
        double sinX = Math.sin(rotXRad);
        double sinY = Math.sin(yRotRad);

        // Refresh sizes before placing so the union below uses current hitbox sizes.
        for (EntityOzgumPart part : parts) part.m_6210_();

        // Same placement as the still paths, now with the real pitch terms.
        movePartWithAngle(this.headPart, EntityOzgum.offsetHeadZ, EntityOzgum.offsetHeadY, sinY, cosY, sinX, cosX);
        movePartWithAngle(this.midPart,  EntityOzgum.offsetMidZ,  EntityOzgum.offsetMidY,  sinY, cosY, sinX, cosX);
        movePartWithAngle(this.tailPart, EntityOzgum.offsetTailZ, EntityOzgum.offsetTailY, sinY, cosY, sinX, cosX);
        this.atualizarCaixaDeColisaoTotal();
    }

    private void atualizarCaixaDeColisaoTotal() {
        // Starts from super's base box each time, so the union does not keep growing over ticks.
        AABB boxExpandida = super.m_142242_();
        for (EntityOzgumPart part : parts) {
            boxExpandida = boxExpandida.m_82367_(part.m_20191_());
        }
        // The widened box is set as this entity's own box.
        this.m_20011_(boxExpandida);
    }

    private void movePartWithAngle(EntityOzgumPart part, double offsetZ, double offsetY, double sinY, double cosY, double sinX, double cosX) {
        // Posiciona a parte ao longo do eixo do corpo, rotacionada por yaw e pitch.
        double realDist = -offsetZ; 
        // Example at yaw 0 and pitch 0: the head goes 10.5 blocks toward -Z and 1.15 up, and the
        // tail 5.3 blocks toward +Z.
        double dx = -sinY * cosX * realDist;
        // Pitch raises or lowers a part in proportion to its offset: at pitch 30 the head sits 0.5
        // * 10.5 + 1.15 = 6.4 above the base.
        double dy = -sinX * realDist + offsetY;
        double dz = cosY * cosX * realDist;
        movePart(part, dx, dy, dz);
    }

    private void movePart(EntityOzgumPart part, double dx, double dy, double dz) {
        Vec3 oldPos = part.m_20182_();
        part.m_6034_(this.m_20185_() + dx, this.m_20186_() + dy, this.m_20189_() + dz);
        // Both sets of previous-position fields take the old spot, so the move from last tick to
        // this one can be interpolated instead of snapping.
        part.f_19854_ = oldPos.f_82479_;
        part.f_19855_ = oldPos.f_82480_;
        part.f_19856_ = oldPos.f_82481_;
        part.f_19790_ = oldPos.f_82479_;
        part.f_19791_ = oldPos.f_82480_;
        part.f_19792_ = oldPos.f_82481_;
    }

    // ==================== MULTIPART ====================

    @Override
    public boolean isMultipartEntity() {
        return true;
    }

    @Override
    public PartEntity<?>[] getParts() {
        // Returns the internal array itself, in head, middle, tail order.
        return this.parts;
    }

    @Override
    public void m_141965_(ClientboundAddEntityPacket packet) {
        super.m_141965_(packet);
        for (int i = 0; i < this.parts.length; i++) {
            // Client parts take the ids right after the parent's packet id (+1, +2, +3), matching
            // the order the constructor creates them.
            this.parts[i].m_20234_(i + 1 + packet.m_131496_());
        }
    }

    // ==================== BOSSBAR ====================

    @Override
    public void m_6457_(ServerPlayer player) {
        super.m_6457_(player);
        // Adds a player to the boss bar as they start tracking the boss; m_6452_ below removes
        // them.
        this.bossEvent.m_6543_(player);
    }

    @Override
    public void m_6452_(ServerPlayer player) {
        super.m_6452_(player);
        this.bossEvent.m_6539_(player);
    }

    // ==================== GECKOLIB ====================

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Checks run top-down and the first match wins, so photo mode beats death, and death beats
        // every combat pose.
        controllers.add(new AnimationController<>(this, "controller", 0, state -> {
            if (this.f_19804_.m_135370_(MODO_FOTO)) {
                state.getController().setAnimationSpeed(1.0);
                return state.setAndContinue(RawAnimation.begin().then("idle", Animation.LoopType.LOOP));
            }

            // Either the dead flag or zero health shows "morrendo", held on its last frame until
            // removal.
            if (this.f_20890_ || this.m_21223_() <= 0.0F) {
                state.getController().setAnimationSpeed(1.0);
                return state.setAndContinue(RawAnimation.begin().then("morrendo", Animation.LoopType.HOLD_ON_LAST_FRAME));
            }

            // TRANSICAO_ATAQUE tem prioridade sobre os demais estados
            if (this.isTransicaoAtaque()) {
                state.getController().setAnimationSpeed(1.0);
                return state.setAndContinue(RawAnimation.begin().then("transicaoataque", Animation.LoopType.PLAY_ONCE));
            }

            if (this.isInvestindo()) {
                // Each branch sets its own speed, so 2.0 here or 2.5 for retreat does not carry
                // over into later states.
                state.getController().setAnimationSpeed(2.0);
                return state.setAndContinue(RawAnimation.begin().then("investindo", Animation.LoopType.LOOP));
            }

            if (this.isRetreating()) {
                state.getController().setAnimationSpeed(2.5D);
                // Nado acelerado durante a fuga
                return state.setAndContinue(RawAnimation.begin().then("nadando", Animation.LoopType.LOOP));
            }


            // The remaining states share speed 1.0, set once before they are checked.
            state.getController().setAnimationSpeed(1.0);

            if (this.isJorrando()) {
                 return state.setAndContinue(RawAnimation.begin().then("jorrando", Animation.LoopType.LOOP));
            }
            
            if (this.isSumonando()) {
                 return state.setAndContinue(RawAnimation.begin().thenLoop("sumonando"));
            }

            // Neither special nor summoning: swim loop in water, "idle" on land.
            if (this.m_20069_()) {
                return state.setAndContinue(RawAnimation.begin().then("nadando", Animation.LoopType.LOOP));
            }

            return state.setAndContinue(RawAnimation.begin().then("idle", Animation.LoopType.LOOP));
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    // ==================== EntityOzgumPart (INNER CLASS) ====================
    // PartEntity que representa cada seção de hitbox.

    /**
     * Classe de entidade part filha para sistema de multipart hit.
     * Posicionada geometricamente em EntityOzgum.movePartWithAngle().
     */
    public static class EntityOzgumPart extends PartEntity<EntityOzgum> {
        /**
         * Parent that damage, interaction and identity checks go through.
         */
        public final EntityOzgum parentMob;
        public final String name;
        /**
         * Fallback size, used only for names other than the three fixed ones.
         */
        private final EntityDimensions size;

        public EntityOzgumPart(EntityOzgum parent, String name, float width, float height) {
            super(parent);
            this.parentMob = parent;
            this.name = name;
            this.size = EntityDimensions.m_20395_(width, height);
            // Sizes the part right after its dimensions are known.
            this.m_6210_();
        }

        /**
         * Parts carry no synced data and save nothing; the empty NBT methods below do the same.
         */
        @Override
        protected void m_8097_() {}

        @Override
        protected void m_7378_(CompoundTag tag) {}

        @Override
        protected void m_7380_(CompoundTag tag) {}

        /**
         * Returns true so the part can be picked by player aim.
         */
        @Override
        public boolean m_6087_() {
            return true;
        }

        @Override
        public InteractionResult m_6096_(Player player, InteractionHand hand) {
            // Same photo item check as the parent's interaction, so a click on any hitbox toggles
            // the mode.
            if (player.m_21120_(hand).m_150930_(Items.f_42751_)) {
                return parentMob.alternarModoFoto(player);
            }
            return super.m_6096_(player, hand);
        }

        @Override
        public EntityDimensions m_6972_(Pose pose) {
            // Sizes are looked up by name from the static fields, so changes to them reach the
            // part on its next refresh.
            if (this.name.equals("cabeca")) {
                return EntityDimensions.m_20395_(EntityOzgum.headW, EntityOzgum.headH);
            } else if (this.name.equals("meio")) {
                return EntityDimensions.m_20395_(EntityOzgum.midW, EntityOzgum.midH);
            } else if (this.name.equals("cauda")) {
                return EntityDimensions.m_20395_(EntityOzgum.tailW, EntityOzgum.tailH);
            }
            return this.size;
        }

        @Override
        public boolean m_6469_(DamageSource source, float amount) {
            // Part hits go to the parent's health and targeting logic.
            return this.parentMob.hurtPart(this, source, amount);
        }

        @Override
        public boolean m_7306_(Entity entity) {
            // The part also counts as the parent entity, so checks against the boss match any of
            // its parts.
            return this == entity || this.parentMob.m_7306_(entity);
        }
    }
}
