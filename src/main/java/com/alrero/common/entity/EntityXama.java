/*
 * Implements a GeckoLib-animated boss mob whose behaviour is driven by four synced values: attack
 * type, worship type, and two one-way "broken" flags for the vest and the mask. The server tick
 * compares the health fraction with 0.5 and 0.3 and sets those flags. The damage handler reads the
 * same flags to pick how much of each hit gets through. The animation controller reads the two
 * type values to pick a clip, and the goals registered in m_8099_ drive them. Allies
 * (EntityCanibal and EntityXama) are excluded from damage, targeting and pushing. A
 * ServerBossEvent mirrors the health fraction to the players this mob is shown to.
 */
package com.alrero.common.entity;

import com.alrero.common.item.ModItems;
import com.alrero.core.init.ModSounds;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.BossEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.OpenDoorGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.BlockPathTypes;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class EntityXama extends PathfinderMob implements GeoEntity {
    /**
     * One cache per instance, handed to GeckoLib through getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * The bar's name is taken from m_5446_() when the field is initialised, so it is refreshed in
     * m_6593_ when the name changes; players are added and removed in m_6457_ and m_6452_, and
     * progress is written in m_8024_.
     */
    private final ServerBossEvent bossEvent = (ServerBossEvent)(Object) new ServerBossEvent(
            this.m_5446_(),
            BossEvent.BossBarColor.YELLOW,
            BossEvent.BossBarOverlay.PROGRESS
    ).m_7003_(false);

    // ─── Synced Data ──────────────────────────────────────────────────────────
    // tipoDeAtaque: 0=nenhum, 1=ataque1, 2=ataque2, 3=ataque3, 4=sumonando
    private static final EntityDataAccessor<Integer> TIPO_ATAQUE =
            SynchedEntityData.m_135353_(EntityXama.class, EntityDataSerializers.f_135028_);

    // tipoAdoracao: 0=nenhum, 1=adorando1, 2=adorando2
    private static final EntityDataAccessor<Integer> TIPO_ADORACAO =
            SynchedEntityData.m_135353_(EntityXama.class, EntityDataSerializers.f_135028_);

    // Armadura quebrada: true quando HP <= 50%
    private static final EntityDataAccessor<Boolean> COLETE_QUEBRADO =
            SynchedEntityData.m_135353_(EntityXama.class, EntityDataSerializers.f_135035_);

    // Máscara quebrada: true quando HP <= 30%
    private static final EntityDataAccessor<Boolean> MASCARA_QUEBRADA =
            SynchedEntityData.m_135353_(EntityXama.class, EntityDataSerializers.f_135035_);

    /**
     * The GroundPathNavigation options are applied only when the navigation is that type; any
     * other navigation keeps its defaults.
     */
    public EntityXama(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
        this.m_21441_(BlockPathTypes.WATER, 0.0f);
        this.m_274367_(1.0f);
        if (this.m_21573_() instanceof GroundPathNavigation groundNav) {
            groundNav.m_26477_(true);
            groundNav.m_148214_(true);
        }
    }

    /**
     * Registers the four synced entries with their defaults, where 0 means no attack or worship
     * and both flags start false; the getters below read these entries, so they must exist first.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(TIPO_ATAQUE, 0);
        this.f_19804_.m_135372_(TIPO_ADORACAO, 0);
        this.f_19804_.m_135372_(COLETE_QUEBRADO, false);
        this.f_19804_.m_135372_(MASCARA_QUEBRADA, false);
    }

    /**
     * Only the two broken flags are saved, so after a reload the attack and worship types come
     * back as the 0 defaults from m_8097_.
     */
    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("ColeteQuebrado", this.isColeteQuebrado());
        tag.m_128379_("MascaraQuebrada", this.isMascaraQuebrada());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.setColeteQuebrado(tag.m_128471_("ColeteQuebrado"));
        this.setMascaraQuebrada(tag.m_128471_("MascaraQuebrada"));
    }

    // ─── Getters / Setters sincronizados ──────────────────────────────────────

    public int getTipoAtaque() { return this.f_19804_.m_135370_(TIPO_ATAQUE); }
    /**
     * Accepts any int, but the animation controller only maps 1 to 4; another positive value still
     * counts as attacking in isAtacando.
     */
    public void setTipoAtaque(int tipo) { this.f_19804_.m_135381_(TIPO_ATAQUE, tipo); }

    /** true se qualquer ataque estiver ativo */
    public boolean isAtacando() { return getTipoAtaque() > 0; }
    /**
     * Passing true keeps an attack already in progress (for example type 3 stays 3) and only
     * starts type 1 from 0; passing false always resets to 0.
     */
    public void setAtacando(boolean atacando) {
        if (!atacando) {
            setTipoAtaque(0);
        } else if (getTipoAtaque() == 0) {
            setTipoAtaque(1); // inicia com ataque1
        }
    }

    public int getTipoAdoracao() { return this.f_19804_.m_135370_(TIPO_ADORACAO); }
    public void setTipoAdoracao(int tipo) { this.f_19804_.m_135381_(TIPO_ADORACAO, tipo); }

    /** true se qualquer adoração estiver ativa */
    public boolean isAdorando() { return getTipoAdoracao() > 0; }

    public boolean isColeteQuebrado() { return this.f_19804_.m_135370_(COLETE_QUEBRADO); }
    public void setColeteQuebrado(boolean quebrado) { this.f_19804_.m_135381_(COLETE_QUEBRADO, quebrado); }

    public boolean isMascaraQuebrada() { return this.f_19804_.m_135370_(MASCARA_QUEBRADA); }
    public void setMascaraQuebrada(boolean quebrada) { this.f_19804_.m_135381_(MASCARA_QUEBRADA, quebrada); }

    public boolean m_6090_() { return true; }

    // ─── Dano: imunidade a aliados + Armadura Progressiva ─────────────────────

    @Override
    public boolean m_6469_(net.minecraft.world.damagesource.DamageSource source, float amount) {
        // Hits from allies return false before the worship check, so they neither hurt nor
        // interrupt worship.
        if (source.m_7639_() instanceof EntityCanibal || source.m_7639_() instanceof EntityXama) {
            return false;
        }
        // Any other hit ends worship, even one whose reduced amount later turns out to be small.
        if (this.isAdorando()) this.setTipoAdoracao(0);

        // ── Redução de dano por armadura progressiva ──────────────────────────
        // Colete intacto: -75% dano | Colete quebrado: -50% dano | Todos quebrados: -0% dano
        if (!this.isColeteQuebrado()) {
            // The vest flag is checked first, so the mask flag only matters once the vest is
            // broken; a 20-point hit becomes 5 with the vest intact, 10 with only the vest broken,
            // and 20 once the mask is broken too.
            amount *= 0.25f; // -75% enquanto armadura intacta
        } else if (!this.isMascaraQuebrada()) {
            amount *= 0.5f;  // -50% após colete quebrar (fase vulnerável)
        }
        // Máscara quebrada: dano total — Xama fica de cabeça exposta

        return super.m_6469_(source, amount);
    }

    // ─── Loot ─────────────────────────────────────────────────────────────────

    @Override
    protected void m_7472_(net.minecraft.world.damagesource.DamageSource source, int looting, boolean hitByPlayer) {
        // The meat stack and the single ERVA_DA_MANHA below are dropped on every call, after the
        // superclass drops.
        super.m_7472_(source, looting, hitByPlayer);

        // The second random term is added only when looting is above 0; with looting 0 the count
        // is 4 plus a single m_188503_(3) roll.
        int qtd = 4 + this.f_19796_.m_188503_(3) + (looting > 0 ? this.f_19796_.m_188503_(looting + 1) : 0);
        this.m_19983_(new ItemStack(ModItems.HUMAN_MEAT.get(), qtd));
        this.m_19983_(new ItemStack(ModItems.ERVA_DA_MANHA.get(), 1));

        // When the killer is not a Player, the player returned by m_45930_ with a 16.0 radius is
        // used, and that result may be null.
        Player jogador = null;
        if (source.m_7639_() instanceof Player p) {
            jogador = p;
        } else {
            jogador = this.m_9236_().m_45930_(this, 16.0);
        }

        if (jogador != null) {
            CompoundTag data = jogador.getPersistentData();
            // The first-kill flag lives in that player's persistent data, so each player gets one
            // guaranteed PERGAMINHO. Later kills, and kills with no player found, get one only
            // when m_188501_() is below 0.3f.
            if (!data.m_128471_("matou_xama_primeira_vez")) {
                data.m_128379_("matou_xama_primeira_vez", true);
                this.m_19983_(new ItemStack(ModItems.PERGAMINHO.get(), 1));
            } else if (this.f_19796_.m_188501_() < 0.3f) {
                this.m_19983_(new ItemStack(ModItems.PERGAMINHO.get(), 1));
            }
        } else if (this.f_19796_.m_188501_() < 0.3f) {
            this.m_19983_(new ItemStack(ModItems.PERGAMINHO.get(), 1));
        }
    }

    // ─── Tick: Armadura Visual + Natação ──────────────────────────────────────

    @Override
    public void m_8107_() {
        super.m_8107_();

        // The flags are changed only when f_46443_ is false; the setters write synced data, so the
        // new values reach watchers through SynchedEntityData.
        if (!this.m_9236_().f_46443_) {
            // Health divided by maximum health; for example, 48 out of 100 gives 0.48, which
            // breaks the vest but not the mask.
            float vida = this.m_21223_() / this.m_21233_();

            // Colete se rompe aos 50% de vida — Xama fica vulnerável
            if (vida <= 0.5f && !this.isColeteQuebrado()) {
                // The not-yet-broken check makes the sound and particles fire once. Nothing in
                // this class clears the flags, so healing back above a threshold leaves them set.
                // A single tick that drops the fraction from above 0.5 to 0.3 or below fires both
                // blocks, vest first.
                this.setColeteQuebrado(true);
                this.m_5496_(net.minecraft.sounds.SoundEvents.f_12601_, 1.2f, 0.9f);
                if (this.m_9236_() instanceof ServerLevel serverLevel) {
                    serverLevel.m_8767_(ParticleTypes.f_123797_,
                            this.m_20185_(), this.m_20186_() + 1.2, this.m_20189_(),
                            15, 0.4, 0.4, 0.4, 0.1);
                }
            }

            // Máscara cai aos 30% de vida — Xama fica de cabeça exposta
            if (vida <= 0.3f && !this.isMascaraQuebrada()) {
                this.setMascaraQuebrada(true);
                this.m_5496_(net.minecraft.sounds.SoundEvents.f_12601_, 1.4f, 0.7f);
                if (this.m_9236_() instanceof ServerLevel serverLevel) {
                    serverLevel.m_8767_(ParticleTypes.f_123755_,
                            this.m_20185_(), this.m_20186_() + 2.0, this.m_20189_(),
                            20, 0.4, 0.4, 0.4, 0.05);
                }
            }

        }

        // Controla a flutuação na água conforme a profundidade
        if (this.m_20069_()) {
            // Runs on both sides whenever m_20069_() is true and only rewrites the vertical
            // component. Above 0.14 it is set to 0.03 and below 0.04 to -0.015. In between it is
            // halved, so a vertical speed of 0.2 at a height of 0.1 becomes 0.1.
            double fluidHeight = this.m_204036_(net.minecraft.tags.FluidTags.f_13131_);
            if (fluidHeight > 0.14) { // Deep water → swim up
                this.m_20334_(this.m_20184_().f_82479_, 0.03, this.m_20184_().f_82481_);
            } else if (fluidHeight < 0.04) { // Surface → float
                this.m_20334_(this.m_20184_().f_82479_, -0.015, this.m_20184_().f_82481_);
            } else { // Mid-water → damp vertical speed
                this.m_20334_(this.m_20184_().f_82479_, this.m_20184_().f_82480_ * 0.5, this.m_20184_().f_82481_);
            }
        }
    }

    // ─── Movimentação submarina ───────────────────────────────────────────────

    @Override
    public void m_7023_(net.minecraft.world.phys.Vec3 travelVector) {
        // In this branch the velocity is scaled after each move, 0.8 horizontally and 0.9
        // vertically; for example (0.1, 0.05, 0.1) becomes (0.08, 0.045, 0.08). Every other case
        // is left to the superclass.
        if (this.m_21515_() && this.m_20069_()) {
            this.m_19920_(0.02F, travelVector);
            this.m_6478_(MoverType.SELF, this.m_20184_());
            this.m_20256_(this.m_20184_().m_82542_(0.8D, 0.9D, 0.8D));
        } else {
            super.m_7023_(travelVector);
        }
    }

    // ─── Atributos ────────────────────────────────────────────────────────────

    public static AttributeSupplier.Builder createAttributes() {
        // Overrides six attribute values on top of the base Mob builder; the caller still has to
        // build it.
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 100.0)
                .m_22268_(Attributes.f_22279_, 0.25D)
                .m_22268_(Attributes.f_22281_, 8.0)
                .m_22268_(Attributes.f_22284_, 4.0)
                .m_22268_(Attributes.f_22278_, 0.8D)
                .m_22268_(Attributes.f_22277_, 32.0);
    }

    // ─── Goals ────────────────────────────────────────────────────────────────

    @Override
    protected void m_8099_() {
        // Prioridade máxima: hipnose de sereia
        this.f_21345_.m_25352_(0, new AtraidoSereiaXamaGoal(this));
        // Lower numbers win in a GoalSelector, so the siren goal and door opening share the top
        // slot. Floating comes next, then both worship goals, then obstacle breaking, all ahead of
        // the attack goal at 5.
        this.f_21345_.m_25352_(0, new OpenDoorGoal(this, true));
        this.f_21345_.m_25352_(1, new FloatGoal(this));

        this.f_21345_.m_25352_(2, new XamaAdoracaoRutiaGoal(this));
        this.f_21345_.m_25352_(3, new XamaAdoracaoEstatuaGoal(this));

        this.f_21345_.m_25352_(4, new XamaQuebrarObstaculoGoal(this));

        // Ataque
        this.f_21345_.m_25352_(5, new XamaAtaqueGoal(this));
        this.f_21345_.m_25352_(6, new XamaComeCarneGoal(this));
        this.f_21345_.m_25352_(7, new XamaRetornoaCostaGoal(this));
        this.f_21345_.m_25352_(8, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(9, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(10, new RandomLookAroundGoal(this));

        // Retaliation is tried before the player search below.
        this.f_21346_.m_25352_(1, new XamaRevidarGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal(this, Player.class, 10, true, false,
                (alvo) -> {
                    // The predicate refuses any target while worshipping, while the
                    // "ChegouNoRitual" tag is present, or while temRutiaPorPerto reports a Rutia.
                    // It also refuses unless the level's m_46462_() or m_46470_() is true.
                    if (this.isAdorando() || this.m_19880_().contains("ChegouNoRitual")) return false;
                    if (this.temRutiaPorPerto()) return false;

                    boolean ehNoiteOuTrovoada = this.m_9236_().m_46462_() || this.m_9236_().m_46470_();
                    if (!ehNoiteOuTrovoada) return false;

                    if (alvo instanceof Player player) {
                        // Players are targeted only below 26 "cannibal_eats"; a player with 25 is
                        // accepted and one with 26 is ignored.
                        int eats = player.getPersistentData().m_128451_("cannibal_eats");
                        return eats < 26;
                    }
                    return false;
                }));
    }

    /**
     * Cache for temRutiaPorPerto: the last result and the tick count at which the next search is
     * allowed.
     */
    private boolean rutiaPorPertoCache = false;
    private int proximaBuscaRutia = 0;

    private boolean temRutiaPorPerto() {
        // The search runs at most once every 20 ticks. In between the last result is reused.
        // Only the first Rutia found is checked for being alive.
        if (this.f_19797_ < this.proximaBuscaRutia) return this.rutiaPorPertoCache;
        // Example: a search at tick 100 sets the next one to 120, so calls from tick 101 to 119
        // return the cached value.
        this.proximaBuscaRutia = this.f_19797_ + 20;
        // The search box is this mob's bounding box grown by 32 blocks on each side.
        java.util.List<EntityRutia> rutias = this.m_9236_().m_45976_(EntityRutia.class,
                this.m_20191_().m_82400_(32.0));
        this.rutiaPorPertoCache = !rutias.isEmpty() && rutias.get(0).m_6084_();
        return this.rutiaPorPertoCache;
    }

    // ─── Sons ─────────────────────────────────────────────────────────────────

    @Override
    public float m_6100_() { return 0.72f; }

    @Override
    protected net.minecraft.sounds.SoundEvent m_7515_() {
        // Returning null here means no ambient sound plays while worshipping.
        if (this.isAdorando()) return null;
        return ModSounds.CANIBAL_AMBIENT.get();
    }

    @Override
    protected net.minecraft.sounds.SoundEvent m_7975_(net.minecraft.world.damagesource.DamageSource s) {
        return ModSounds.CANIBAL_HURT.get();
    }

    @Override
    protected net.minecraft.sounds.SoundEvent m_5592_() {
        return ModSounds.CANIBAL_DEATH.get();
    }

    @Override
    protected void m_7355_(net.minecraft.core.BlockPos pos, net.minecraft.world.level.block.state.BlockState state) {
        // Uses the sound type of the block being stepped on, at volume 0.3 and pitch 0.7.
        this.m_5496_(state.getSoundType(this.m_9236_(), pos, this).m_56776_(), 0.3F, 0.7F);
    }

    // ─── Animações GeckoLib ───────────────────────────────────────────────────
    // Ordem: ataque (ataque1-3, sumonando) > adoração (adorando1-2)
    //   > nadando/boiando (na água) > andando > idle

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The first matching branch wins, so an attack type overrides worship, which overrides the
        // water and walking clips; 4 is the transition length. Attack clips use thenPlay while the
        // rest loop, and a type outside 1 to 4 falls through to the later branches.
        controllers.add(new AnimationController<>(this, "controller", 4, event -> {
            int ataque   = getTipoAtaque();
            int adorando = getTipoAdoracao();

            if (ataque == 1) return event.setAndContinue(RawAnimation.begin().thenPlay("ataque1"));
            if (ataque == 2) return event.setAndContinue(RawAnimation.begin().thenPlay("ataque2"));
            if (ataque == 3) return event.setAndContinue(RawAnimation.begin().thenPlay("ataque3"));
            if (ataque == 4) return event.setAndContinue(RawAnimation.begin().thenPlay("sumonando"));

            if (adorando == 1) return event.setAndContinue(RawAnimation.begin().thenLoop("adorando1"));
            if (adorando == 2) return event.setAndContinue(RawAnimation.begin().thenLoop("adorando2"));

            if (this.m_20069_()) {
                if (event.isMoving()) return event.setAndContinue(RawAnimation.begin().thenLoop("nadando"));
                return event.setAndContinue(RawAnimation.begin().thenLoop("boiando"));
            }

            if (event.isMoving()) return event.setAndContinue(RawAnimation.begin().thenLoop("andando"));
            return event.setAndContinue(RawAnimation.begin().thenLoop("idle"));
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() { return this.cache; }

    // ─── Xama não ataca, não mira nem empurra canibais ou outros Xamãs ────────

    @Override
    public boolean m_6779_(LivingEntity target) {
        // Allies are rejected before the superclass check runs.
        if (target instanceof EntityCanibal || target instanceof EntityXama) return false;
        return super.m_6779_(target);
    }

    @Override
    public boolean m_6573_(Player player) { return false; } // Xama não pode ser preso por guia

    @Override
    public void m_6710_(@Nullable LivingEntity target) {
        // An ally target is ignored by returning early, so any previous target stays in place.
        if (target instanceof EntityCanibal || target instanceof EntityXama) return;
        super.m_6710_(target);
    }

    @Override
    public void m_7324_(net.minecraft.world.entity.Entity entity) {
        // Returning without calling the superclass means allies do not push this mob.
        if (entity instanceof EntityCanibal || entity instanceof EntityXama) return;
        super.m_7324_(entity);
    }

    // ─── Boss Bar ─────────────────────────────────────────────────────────────

    @Override
    public void m_8024_() {
        super.m_8024_();
        // Progress is the same health fraction used for the armor thresholds, written on every
        // call.
        bossEvent.m_142711_(this.m_21223_() / this.m_21233_());
    }

    @Override
    public void m_6457_(net.minecraft.server.level.ServerPlayer player) {
        super.m_6457_(player);
        // Each player this mob starts being shown to is added to the bar, and m_6452_ removes it
        // again.
        bossEvent.m_6543_(player);
    }

    @Override
    public void m_6452_(net.minecraft.server.level.ServerPlayer player) {
        super.m_6452_(player);
        bossEvent.m_6539_(player);
    }

    @Override
    public void m_6593_(@Nullable net.minecraft.network.chat.Component name) {
        super.m_6593_(name);
        // Reads the name back after the superclass stores it, so the bar shows the current name.
        bossEvent.m_6456_(this.m_5446_());
    }

    // ─── Sereia hipnose ───────────────────────────────────────────────────────

    public boolean estaHipnotizadoPorSereia() {
        // Only live, singing sirens within 32 blocks count, and only the first one in the list is
        // checked further.
        java.util.List<EntitySereia> sereiasCantando = this.m_9236_().m_6443_(
                EntitySereia.class,
                this.m_20191_().m_82400_(32.0),
                sereia -> sereia.m_6084_() && sereia.isSinging()
        );

        if (sereiasCantando.isEmpty()) return false;

        EntitySereia sereia = sereiasCantando.get(0);
        // The player is searched around the siren, not around this mob, within 32 blocks.
        Player jogadorPerto = this.m_9236_().m_45930_(sereia, 32.0);

        if (jogadorPerto != null && !jogadorPerto.m_7500_() && !jogadorPerto.m_5833_()) {
            // Squared distances are compared; with the player at 5 blocks (25) and this Xama at 10
            // (100), the player is closer and the result is false. With no player found, or when
            // m_7500_() or m_5833_() is true, the method returns true.
            if (sereia.m_20280_(jogadorPerto) < sereia.m_20280_(this)) return false;
        }

        return true;
    }
}
