/*
 * Implements a hostile tribal mob whose behaviour comes from a long prioritized goal list plus
 * synced flags (RITUAL, TOCANDO_TAMBAR, FALANDO, MIRANDO_ZARABATANA, LIDER_UUID, CONGELADO_FOTO,
 * CARREGANDO_PRESA) and a few plain server-side fields. When deveCapturarAlvo accepts a weakened
 * player or villager, an attack becomes a capture: the victim is force-mounted, its AI or client
 * camera is switched, and the passenger-positioning override holds it in front of the body.
 * Damage, death, removal, the victim dying or the passenger leaving ends the carry, and each of
 * these paths undoes those changes. Targeting is filtered in layers (the target predicate, the
 * attack check and setTarget) by a per-player cannibal_eats counter, jaula tags, night or storm,
 * and leadership. Player interactions toggle the photo freeze, recruit or dismiss followers with
 * the TOTEM_CANIBAL item, and let the leader equip armour or weapons.
 */
package com.alrero.common.entity;

import com.alrero.core.init.ModSounds;
import com.alrero.core.network.CannibalCarryCameraPacket;
import com.alrero.core.network.ModNetwork;

import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.OpenDoorGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class EntityCanibal extends Monster implements RangedAttackMob {

    /**
     * Static, so one switch is shared by every cannibal instance; turning it off makes the
     * override below report the AI as disabled for all of them at once.
     */
    public static boolean inteligenciaLigada = true;

    /**
     * The switch can only add a reason to disable the AI: while it is on, the answer falls back to
     * the base class unchanged.
     */
    @Override
    public boolean m_21525_() {
        // Com a inteligência desligada (false), a IA do canibal fica desativada.
        return !inteligenciaLigada || super.m_21525_();
    }

    /**
     * Answers true unconditionally; no entity state is consulted.
     */
    public boolean m_6090_() {
        return true;
    }

    /**
     * Each synced key is created once per class and takes the next free id in declaration order,
     * so moving these declarations, or CARREGANDO_PRESA near the end of the class, shifts the ids.
     * Every key also needs a default in the synced-data definition method below before it can be
     * read or written.
     */
    private static final EntityDataAccessor<Boolean> RITUAL = SynchedEntityData.m_135353_(EntityCanibal.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> TOCANDO_TAMBAR = SynchedEntityData.m_135353_(EntityCanibal.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Integer> VARIANT = SynchedEntityData.m_135353_(EntityCanibal.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> FALANDO = SynchedEntityData.m_135353_(EntityCanibal.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> MIRANDO_ZARABATANA = SynchedEntityData.m_135353_(EntityCanibal.class, EntityDataSerializers.f_135035_);
    /**
     * Empty means the cannibal follows nobody; isSeguidor and getLiderUUID both derive from this
     * one value, so setLiderUUID(null) alone ends following.
     */
    private static final EntityDataAccessor<Optional<UUID>> LIDER_UUID = SynchedEntityData.m_135353_(EntityCanibal.class, EntityDataSerializers.f_135041_);
    private static final EntityDataAccessor<Boolean> CONGELADO_FOTO = SynchedEntityData.m_135353_(EntityCanibal.class, EntityDataSerializers.f_135035_);

    public boolean isMirandoZarabatana() { return this.f_19804_.m_135370_(MIRANDO_ZARABATANA); }
    public void setMirandoZarabatana(boolean val) { this.f_19804_.m_135381_(MIRANDO_ZARABATANA, val); }

    private boolean acordouBravo = false;
    /**
     * Null means no hand item has been recorded, while an empty stack means the hand was recorded
     * as empty; the save method keeps the two apart by writing either an item tag or a
     * HadEmptyHand flag.
     */
    private ItemStack originalHandItem = null;
    private boolean saindoDaVila = false;
    /**
     * Static counter shared by all instances and advanced only by spawn-egg spawns, so successive
     * eggs walk through variants 0 to 8 in turn.
     */
    private static int proximaVarianteOvo = 0;
    private LivingEntity peixeAlvo = null;
    private java.util.UUID itemAlvoUUID = null;
    /**
     * Ticks left before the FALANDO flag is cleared; set by playRandomTalkSound and counted down
     * once per server tick.
     */
    private int tempoFalando = 0;
    // ==========================================
    // CACHE DE PERFORMANCE PARA JAULAS
    // ==========================================
    private long ultimoTickChecagemJaula = -100L;
    private boolean temJaulaCache = false;

    public boolean isCongeladoFoto() { return this.f_19804_.m_135370_(CONGELADO_FOTO); }
    public void setCongeladoFoto(boolean val) { this.f_19804_.m_135381_(CONGELADO_FOTO, val); }

    public boolean isSeguidor() { return this.f_19804_.m_135370_(LIDER_UUID).isPresent(); }
    @Nullable public UUID getLiderUUID() { return this.f_19804_.m_135370_(LIDER_UUID).orElse(null); }
    public void setLiderUUID(@Nullable UUID uuid) { this.f_19804_.m_135381_(LIDER_UUID, Optional.ofNullable(uuid)); }
    /**
     * Resolves the stored UUID against the players of this entity's level only; returns null when
     * no leader is set or no matching player is found there.
     */
    @Nullable
    public Player getLiderSeguido() {
        UUID uuid = getLiderUUID();
        if (uuid == null) return null;
        return this.m_9236_().m_46003_(uuid);
    }
    /**
     * Not written to or read from NBT in this class, so after a reload it starts out null again.
     */
    private BlockPos claimedBedPos = null;


    /**
     * The pattern match limits the two navigation flags to ground navigation; any other navigation
     * type is left as the base class built it.
     */
    public EntityCanibal(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        if (this.m_21573_() instanceof GroundPathNavigation groundNav) {
            groundNav.m_26477_(true);

            groundNav.m_148214_(true);
        }
    }


    public boolean isAcordouBravo() { return acordouBravo; }
    public void setAcordouBravo(boolean val) { this.acordouBravo = val; }

    public boolean isInRitual() { return this.f_19804_.m_135370_(RITUAL); }
    public void setInRitual(boolean ritual) { this.f_19804_.m_135381_(RITUAL, ritual); }

    public boolean isTocandoTambor() { return this.f_19804_.m_135370_(TOCANDO_TAMBAR); }
    public void setTocandoTambor(boolean tocando) { this.f_19804_.m_135381_(TOCANDO_TAMBAR, tocando); }

    public boolean isFalando() { return this.f_19804_.m_135370_(FALANDO); }
    public void setFalando(boolean falando) { this.f_19804_.m_135381_(FALANDO, falando); }

    public ItemStack getOriginalHandItem() { return originalHandItem; }
    public void setOriginalHandItem(ItemStack stack) { this.originalHandItem = stack; }

    public boolean isSaindoDaVila() { return saindoDaVila; }
    public void setSaindoDaVila(boolean val) { this.saindoDaVila = val; }

    public LivingEntity getPeixeAlvo() { return peixeAlvo; }
    public void setPeixeAlvo(LivingEntity peixe) { this.peixeAlvo = peixe; }

    public java.util.UUID getItemAlvoUUID() { return itemAlvoUUID; }
    public void setItemAlvoUUID(java.util.UUID uuid) { this.itemAlvoUUID = uuid; }

    public BlockPos getClaimedBedPos() { return claimedBedPos; }
    public void setClaimedBedPos(BlockPos pos) { this.claimedBedPos = pos; }

    /**
     * The roll is drawn before the variant check, so each of the three clips is equally likely for
     * male and female variants alike.
     */
    public SoundEvent getSnoringSound() {
        int roll = this.m_217043_().m_188503_(3); // Sorteia 0, 1 ou 2

        if (isFemale()) {
            if (roll == 0) return ModSounds.CANIBAL_FEM_RONCO1.get();
            if (roll == 1) return ModSounds.CANIBAL_FEM_RONCO2.get();
            return ModSounds.CANIBAL_FEM_RONCO3.get();
        } else {
            if (roll == 0) return ModSounds.CANIBAL_RONCO1.get();
            if (roll == 1) return ModSounds.CANIBAL_RONCO2.get();
            return ModSounds.CANIBAL_RONCO3.get();
        }
    }

    /**
     * Starts from the shared monster attribute builder and overrides four of its values, returning
     * the builder unbuilt so the caller finishes it.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 20.0D)
                .m_22268_(Attributes.f_22279_, 0.28D)
                .m_22268_(Attributes.f_22281_, 4.0D)
                .m_22268_(Attributes.f_22277_, 35.0D);
    }


    /**
     * Matches by substring on both the lower-cased registry path of the entity type and the
     * lower-cased simple class name, so any type whose id merely contains one of the words counts;
     * for example a type with path glow_squid contains squid and is excluded from attacks.
     */
    private boolean ehTubaraoOuLula(LivingEntity target) {
        if (target == null) return false;
        String typeKey = EntityType.m_20613_(target.m_6095_()).m_135815_().toLowerCase();
        String className = target.getClass().getSimpleName().toLowerCase();
        return typeKey.contains("shark") || typeKey.contains("tubarao") || typeKey.contains("tubarão")
                || typeKey.contains("squid") || typeKey.contains("lula")
                || className.contains("shark") || className.contains("tubarao")
                || className.contains("squid") || className.contains("lula");
    }

    /**
     * Lower numbers take precedence when goals need the same control flags; several goals share
     * priorities 0, 4 and 5 and can run side by side when their flags do not clash. Movement and
     * action goals go on the main selector, targeting goals further down on the target selector.
     */
    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new ModoFotoCanibalGoal(this));
        this.f_21345_.m_25352_(0, new OpenDoorGoal(this, true));
        this.f_21345_.m_25352_(0, new AtraidoSereiaCanibalGoal(this));
        this.f_21345_.m_25352_(1, new CanibalAdoracaoRutiaGoal(this));
        this.f_21345_.m_25352_(2, new CanibalAdoracaoEstatuaGoal(this));
        this.f_21345_.m_25352_(3, new FugirSereiaCanibalGoal(this));
        this.f_21345_.m_25352_(4, new FloatGoal(this));
        this.f_21345_.m_25352_(4, new CapturarPresaGoal(this, 1.25D));
        this.f_21345_.m_25352_(5, new SeguirLiderCanibalGoal(this, 1.25D));
        this.f_21345_.m_25352_(5, new AtaqueDistanciaCanibalGoal(this, 1.25D, 40, 15.0F));
        this.f_21345_.m_25352_(6, new MeleeAttackGoal(this, 1.2D, false));
        this.f_21345_.m_25352_(7, new CanibalAbrirBauGoal(this));
        this.f_21345_.m_25352_(8, new VoltarPalafitaGoal(this));
        this.f_21345_.m_25352_(9, new CanibalFugirDoMarGoal(this));
        this.f_21345_.m_25352_(10, new WatarruGoal(this));
        this.f_21345_.m_25352_(11, new CannibalSleepGoal(this));
        this.f_21345_.m_25352_(12, new SairPalafitaGoal(this));
        this.f_21345_.m_25352_(13, new PegarArmaChaoGoal(this));
        this.f_21345_.m_25352_(14, new CanibalComeCarneGoal(this));

        this.f_21345_.m_25352_(15, new ConversaCanibalGoal(this));
        this.f_21345_.m_25352_(16, new CanibalCacarAnimaisGoal(this));
        this.f_21345_.m_25352_(17, new PescaCanibalGoal(this));
        this.f_21345_.m_25352_(18, new CaminharCanibalGoal(this, 1.0D));
        this.f_21345_.m_25352_(19, new RetornoaCostaGoal(this));
        // The anonymous override puts the photo-freeze and EmConversa checks in front of the
        // normal start test, so the cannibal does not turn toward players while frozen or in a
        // conversation.
        this.f_21345_.m_25352_(20, new LookAtPlayerGoal(this, Player.class, 8.0F) {
            @Override
            public boolean m_8036_() {
                return !isCongeladoFoto() && !EntityCanibal.this.getPersistentData().m_128471_("EmConversa") && super.m_8036_();
            }
        });

        // Ele só vai olhar em volta se não estiver congelado na foto nem em conversa
        this.f_21345_.m_25352_(21, new RandomLookAroundGoal(this) {
            @Override
            public boolean m_8036_() {
                return !isCongeladoFoto() && !EntityCanibal.this.getPersistentData().m_128471_("EmConversa") && super.m_8036_();
            }
        });

// CanibalRevidarGoal sits above both nearest-target goals on the target selector, so it takes
// precedence over them.
this.f_21346_.m_25352_(1, new CanibalRevidarGoal(this));
        // Shared by the player and villager target goals and evaluated on candidates before they
        // become targets. Worked case: in daytime a cannibal that is neither acordouBravo nor a
        // follower rejects everyone; at night a player with cannibal_eats 25 passes while one with
        // 26 is rejected. Followers hunt in daytime too but never pick their own leader.
        Predicate<LivingEntity> condicaoDeCaca = alvo -> {
            // Congelado na foto ou carregando uma presa: não caça ninguém
            if (isCongeladoFoto() || isCarregandoPresa()) return false;

            if (alvo.m_20202_() instanceof EntityCanibal) return false;
            // estaPresoNaJaula can also strip a stale PresoNaJaula tag and saved position from the
            // candidate as a side effect.
            if (estaPresoNaJaula(alvo)) return false;
            if (isSeguidor() && alvo instanceof Player p && p.m_20148_().equals(getLiderUUID())) return false;

            boolean ehNoiteOuTrovoada = this.m_9236_().m_46462_() || this.m_9236_().m_46470_();

            if (!ehNoiteOuTrovoada && !isAcordouBravo() && !isSeguidor()) return false;

            // Candidates tagged RitualVillager are skipped, and a cannibal in a ritual, drumming
            // or tagged ChegouNoRitual picks no one.
            if (alvo.m_19880_().contains("RitualVillager")) return false;
            if (isInRitual() || isTocandoTambor() || m_19880_().contains("ChegouNoRitual")) return false;

            if (alvo instanceof Player player) {
                int eats = player.getPersistentData().m_128451_("cannibal_eats");
                if (eats >= 26) return false;
                return true;
            }
            return true;
        };

        // Players are tried at priority 2 before villagers at 3; both goals share the predicate,
        // use a random check interval of 10 and require line of sight.
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal(this, Player.class, 10, true, false, condicaoDeCaca));
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal(this, AbstractVillager.class, 10, true, false, condicaoDeCaca));
    }

    /**
     * Count and game time of recent ehSufocamento hits taken while carrying prey; together they
     * form a 40-tick window in which a third hit is needed before that damage type releases the
     * prey.
     */
    private int hitsSufocamento = 0;
    private long ultimoTickSufocamento = 0;

    /**
     * Checks run in this order: the photo freeze blocks all but one damage type, the carrying
     * block may cancel ehSufocamento hits or release the prey, then campfire damage and hits from
     * EntityCanibal or EntityXama are dropped, and everything else goes to the base handling.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Only the single exempted damage type gets through while frozen; returning false reports
        // that no damage was taken.
        if (isCongeladoFoto() && !source.m_276093_(DamageTypes.f_268724_)) return false;

        // Any damage reaching this block, apart from the first two ehSufocamento hits in a window,
        // releases the prey before the immunity checks further down run, so a hit that is
        // cancelled afterwards, such as campfire damage or a blow from another cannibal, still
        // ends the carry.
        if (this.isCarregandoPresa()) {

            // =================================================================
            // TRAVA DE SUFOCAMENTO (3 HITS)
            // =================================================================
            boolean ehSufocamento = source.m_276093_(DamageTypes.f_268612_);

            if (ehSufocamento) {
                // Worked case: ehSufocamento hits at game times 100, 120 and 150 count 1, 2 and 3,
                // and the third goes through; had the second come at 145 instead, the 45-tick gap
                // exceeds 40, the count restarts at 1 and that hit is cancelled too.
                long gameTime = this.m_9236_().m_46467_();

                // Se passou mais de 2 segundos desde o último dano de sufocamento, zera a contagem!
                if (gameTime - ultimoTickSufocamento > 40L) {
                    hitsSufocamento = 0;
                }
                ultimoTickSufocamento = gameTime;
                hitsSufocamento++;

                // Os primeiros hits de sufocamento são ignorados
                if (hitsSufocamento < 3) {
                    return false; // ANULA O DANO (Não mata e não solta)
                }
            }

            // No terceiro hit de sufocamento, ou em qualquer outro dano,
            // zera a contagem, solta a presa e inicia o cooldown de captura
            hitsSufocamento = 0;
            this.setDismountBloqueado(false);
            this.setCarregandoPresa(false);

            // Only the first passenger is handled one by one: it loses the SendoCapturado tag, a
            // mob gets its AI back, a sleeping pose is cleared and a player gets the camera
            // packet, before all passengers are ejected.
            if (!this.m_20197_().isEmpty()) {
                Entity p = this.m_20197_().get(0);

                p.m_20137_("SendoCapturado");

                // Reativa a IA se a vítima for um Mob (Villager, etc)
                if (p instanceof net.minecraft.world.entity.Mob mob) {
                    mob.m_21557_(false);
                }

                // Se a vítima estava dormindo, acorda!
                if (p instanceof net.minecraft.world.entity.LivingEntity living) {
                    if (living.m_20089_() == net.minecraft.world.entity.Pose.SLEEPING) {
                        living.m_20124_(net.minecraft.world.entity.Pose.STANDING);
                    }
                }

                // Se a vítima era um jogador, restaura a câmera dele e reenvia os passageiros
                if (p instanceof net.minecraft.server.level.ServerPlayer sp) {
                    // The camera is switched back and the player dismounted before the passenger
                    // packet goes straight to that player's own connection, on top of the
                    // broadcast to trackers below.
                    com.alrero.core.network.ModNetwork.sendToPlayer(sp, new com.alrero.core.network.CannibalCarryCameraPacket(false));
                    sp.m_8127_(); // Desmonta o jogador
                    sp.f_8906_.m_9829_(new net.minecraft.network.protocol.game.ClientboundSetPassengersPacket(this));
                }

                this.m_20153_(); // Ejeta os passageiros
                if (m_9236_() instanceof net.minecraft.server.level.ServerLevel sl) {
                    // Sends the now empty passenger list to the clients tracking this cannibal.
                    sl.m_7726_().m_8445_(this, new net.minecraft.network.protocol.game.ClientboundSetPassengersPacket(this));
                }
            }

            // Capture is blocked until 80 ticks from now; deveCapturarAlvo compares the current
            // game time with this stored value, so a release at 1000 allows a new capture from
            // 1080 on.
            this.getPersistentData().m_128356_("CooldownCaptura", this.m_9236_().m_46467_() + 80L);
        }

        // The campfire damage type is looked up with a key built from the name campfire in the
        // damage type registry; fire-tagged damage is also dropped while the block at or just
        // below the feet carries the checked block tag.
        boolean ehDanoFogueira = source.m_276093_(net.minecraft.resources.ResourceKey.m_135785_(net.minecraft.core.registries.Registries.f_268580_, new ResourceLocation("campfire")));
        boolean estaNaFogueira = this.m_9236_().m_8055_(this.m_20183_()).m_204336_(BlockTags.f_13087_)
                || this.m_9236_().m_8055_(this.m_20183_().m_7495_()).m_204336_(BlockTags.f_13087_);

        if (ehDanoFogueira || (estaNaFogueira && source.m_269533_(DamageTypeTags.f_268745_))) return false;
        // The causing entity decides here, so projectiles shot by another EntityCanibal or an
        // EntityXama are cancelled as well as their melee hits.
        if (source.m_7639_() instanceof EntityCanibal || source.m_7639_() instanceof com.alrero.common.entity.EntityXama) return false;
        if (source.m_7639_() instanceof Player player) {
            if (player.getPersistentData().m_128451_("cannibal_eats") >= 500) return super.m_6469_(source, amount);
            return super.m_6469_(source, amount);
        }
        return super.m_6469_(source, amount);
    }

    /**
     * When deveCapturarAlvo accepts the target, the hit becomes a capture and returns false with
     * no damage dealt; otherwise the base attack runs. Both branches refuse while frozen or
     * already carrying.
     */
    @Override
    public boolean m_7327_(Entity target) {
        // 1) Se está congelado em foto ou já segurando alguém: não faz nada
        if (isCongeladoFoto() || isCarregandoPresa()) return false;

        // 2) Se o alvo é LivingEntity e deve ser capturado
        if (target instanceof LivingEntity livingTarget && deveCapturarAlvo(livingTarget)) {

            // Se o alvo está dormindo: forçamos acordar
            if (livingTarget.m_5803_()) {
                // Este método é público no LivingEntity e remove o estado de sono
                livingTarget.m_5796_();
            }

            // Se é Mob, desliga a IA enquanto é carregado
            if (livingTarget instanceof Mob mob) {
                // The victim's AI stays off while carried; passenger removal, the damage release
                // path and death release all switch it back on for mobs.
                mob.m_21557_(true);
            }

            // 3) Configura captura local
            this.setDismountBloqueado(true);
            // The carry flags are set before the forced ride, so the tick code and the ride
            // overrides already see a carrying cannibal when the victim mounts; forcing the ride
            // skips the usual checks that could refuse it.
            this.setCarregandoPresa(true);

            // 4) Monta no servidor: pode usar m_7998_(..., true) que força o "forced" passenger
            // Isso garante que o startRiding realmente aconteça mesmo com regras internas.
            livingTarget.m_7998_(this, true);

            // 5) Limpa alvo local e de vizinhos
            this.m_6710_(null);
            // Other cannibals inside a box grown by 32 blocks on each side drop this victim as
            // their target, so none keeps chasing a victim already being carried.
            for (com.alrero.common.entity.EntityCanibal vizinho : this.m_9236_().m_45976_(com.alrero.common.entity.EntityCanibal.class, this.m_20191_().m_82400_(32.0))) {
                if (vizinho.m_5448_() == livingTarget) {
                    vizinho.m_6710_(null);
                }
            }

            // 6) Se o alvo é jogador, envie packet para trocar de câmera (client)
            if (livingTarget instanceof net.minecraft.server.level.ServerPlayer sp) {
                // Only server players get the camera packet; every release path sends the false
                // variant of the same packet.
                com.alrero.core.network.ModNetwork.sendToPlayer(sp, new com.alrero.core.network.CannibalCarryCameraPacket(true));
            }

            // 7) Efeitos
            this.m_5496_(com.alrero.core.init.ModSounds.CANIBAL_GRITO.get(), 1.0F, 1.0F);
            if (this.m_9236_() instanceof net.minecraft.server.level.ServerLevel serverLevel) {
                serverLevel.m_8767_(net.minecraft.core.particles.ParticleTypes.f_123797_, this.m_20185_(), this.m_20186_() + 1.5D, this.m_20189_(), 10, 0.3, 0.3, 0.3, 0.1);
            }
            return false; // Captura não causa dano
        }


        // 8) Ataque normal
        boolean acertou = super.m_7327_(target);
        // After a landed hit the held item's after-hit hook runs with this cannibal as attacker,
        // so the item's own on-hit behaviour applies as it would for any wielder.
        if (acertou && target instanceof LivingEntity livingTarget) {
            ItemStack itemNaMao = this.m_21205_();
            if (!itemNaMao.m_41619_()) {
                itemNaMao.m_41720_().m_7579_(itemNaMao, livingTarget, this);
            }
        }
        return acertou;
    }

    /**
     * With LANCA_TUBARAO a copy of the held stack is thrown and the stack shrinks by one; with
     * either ZARABATANA item a DardoEntity carrying DARDO_VERDE is fired, at most two per world
     * day; any other held item makes the call do nothing.
     */
    public void m_6504_(LivingEntity target, float distanceFactor) {
        // não faz nada se congelado ou se o alvo deve ser capturado
        if (this.isCongeladoFoto()) return;
        if (this.deveCapturarAlvo(target)) return;
        ItemStack itemstack = this.m_21205_();

        if (itemstack.m_150930_(com.alrero.common.item.ModItems.LANCA_TUBARAO.get())) {
            com.alrero.common.entity.EntityLancaTubarao lanca = new com.alrero.common.entity.EntityLancaTubarao(this.m_9236_(), this, itemstack.m_41777_());
            double dx = target.m_20185_() - this.m_20185_();
            double dy = target.m_20227_(0.333D) - lanca.m_20186_();
            double dz = target.m_20189_() - this.m_20189_();
            double distHorizontal = Math.sqrt(dx * dx + dz * dz);
            // The aim adds 0.2 per block of horizontal distance to the vertical component, so a
            // target 10 blocks away is aimed 2.0 higher; inaccuracy is 14 minus four times the
            // difficulty id, giving 14, 10, 6 and 2 from peaceful to hard.
            lanca.m_6686_(dx, dy + distHorizontal * 0.2D, dz, 1.6F, (float)(14 - this.m_9236_().m_46791_().m_19028_() * 4));

            this.m_5496_(SoundEvents.f_12520_, 1.0F, 1.0F);

            this.m_9236_().m_7967_(lanca);
            // The thrown entity holds a copy, so shrinking the held stack is what uses up the
            // spear; once it is empty the main hand is set to the empty stack.
            itemstack.m_41774_(1);
            if (itemstack.m_41619_()) this.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
        }
        else if (itemstack.m_150930_(com.alrero.common.item.ModItems.ZARABATANA.get()) ||
                itemstack.m_150930_(com.alrero.common.item.ModItems.ZARABATANA_FERRO.get())) {

            // podeAtirarDardoComCota also rolls the daily counter over when the day changes, so it
            // has to run before the counter is read below.
            if (this.podeAtirarDardoComCota()) {
                ItemStack dardoStack = new ItemStack(com.alrero.common.item.ModItems.DARDO_VERDE.get());
                com.alrero.common.entity.DardoEntity dardo = new com.alrero.common.entity.DardoEntity(this.m_9236_(), this, dardoStack);

                // Variáveis da trajetória
                double dx = target.m_20185_() - this.m_20185_();
                // The dardo aims 0.15 per block higher and flies at speed 2.5 instead of the
                // spear's 1.6, with the same difficulty-based inaccuracy.
                double dy = target.m_20227_(0.333D) - dardo.m_20186_();
                double dz = target.m_20189_() - this.m_20189_();
                double distHorizontal = Math.sqrt(dx * dx + dz * dz);

                // Lançamento do dardo
                dardo.m_6686_(dx, dy + distHorizontal * 0.15D, dz, 2.5F, 14 - this.m_9236_().m_46791_().m_19028_() * 4);

                // The pitch 1/(r*0.4+0.8) with r from 0 to 1 ranges from about 0.83 to 1.25.
                SoundEvent sound = this.f_19796_.m_188499_() ? ModSounds.ZARABATANA_1.get() : ModSounds.ZARABATANA_2.get();
                this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), sound, SoundSource.HOSTILE, 1.0F, 1.0F / (this.m_217043_().m_188501_() * 0.4F + 0.8F));

                this.m_9236_().m_7967_(dardo);

                // Atualiza o contador de 2 dardos por dia
                net.minecraft.nbt.CompoundTag data = this.getPersistentData();
                // Worked case: the first dardo of the day stores 1, the second stores 2 and
                // empties the main hand, so the ZARABATANA is gone after its second shot.
                int atirados = data.m_128451_("DardosAtiradosHoje") + 1;
                data.m_128405_("DardosAtiradosHoje", atirados);

                if (atirados >= 2){
                    this.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
                }
            } else {
                // Se não tem cota, ele larga a zarabatana
                this.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
            }
        }
    }


    @Override
    public boolean m_6779_(LivingEntity target) {
        if (this.isCongeladoFoto()) return false; // Escudo da Foto

        // While carrying, the carried entity itself never counts as a valid attack target.
        if (this.isCarregandoPresa() && this.m_20363_(target)) return false;

        // A target riding a different cannibal is refused; one riding this cannibal is already
        // covered by the check above.
        if (target.m_20202_() instanceof EntityCanibal outro && outro != this) return false;
        // estaPresoNaJaula may clear the target's PresoNaJaula tag and saved position as a side
        // effect.
        if (estaPresoNaJaula(target)) return false;

        // Canibais não atacam canibais, xamãs, tubarões nem lulas
        if (target instanceof EntityCanibal || target instanceof EntityXama || ehTubaraoOuLula(target)) return false;

        // Players with 500 or more cannibal_eats can never be attacked; between 26 and 499 the
        // base check still decides here, although the targeting predicate already skips them.
        if (target instanceof Player player) {
            if (player.getPersistentData().m_128451_("cannibal_eats") >= 500) return false;
        }
        return super.m_6779_(target);
    }

    /**
     * Rejected targets are ignored silently and the previous target stays in place; while frozen
     * even clearing with null is ignored.
     */
    @Override
    public void m_6710_(@Nullable LivingEntity target) {
        if (this.isCongeladoFoto()) return;
        if (target != null) {
            // Its own passenger is never accepted as target, which keeps the carried victim from
            // being attacked.
            if(this.m_20363_(target)) return;
            if (target.m_20202_() instanceof EntityCanibal outro && outro != this) return;
            if (estaPresoNaJaula(target)) return;
            // Nunca mira em canibais, xamãs, tubarões nem lulas
            if (target instanceof EntityCanibal || target instanceof EntityXama || ehTubaraoOuLula(target)) return;

            if (target instanceof Player player) {
                if (player.getPersistentData().m_128451_("cannibal_eats") >= 500) return;
            }
        }
        super.m_6710_(target);
    }

    // Não é empurrado por canibais/xamãs nem quando está congelado na foto
    @Override
    public void m_7324_(Entity entity) {
        if (entity instanceof EntityCanibal || entity instanceof com.alrero.common.entity.EntityXama || this.isCongeladoFoto()) {
            return;
        }
        super.m_7324_(entity);
    }

    /**
     * Every synced key of the class gets its default here, including CARREGANDO_PRESA declared
     * further down; the variant defaults to 0 until spawn or load picks one.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(VARIANT, 0);
        this.f_19804_.m_135372_(RITUAL, false);
        this.f_19804_.m_135372_(TOCANDO_TAMBAR, false);
        this.f_19804_.m_135372_(FALANDO, false);
        this.f_19804_.m_135372_(MIRANDO_ZARABATANA, false);
        this.f_19804_.m_135372_(LIDER_UUID, Optional.empty());
        this.f_19804_.m_135372_(CONGELADO_FOTO, false);
        this.f_19804_.m_135372_(CARREGANDO_PRESA, false);
    }

    public int getVariant() { return this.f_19804_.m_135370_(VARIANT); }
    public void setVariant(int variant) { this.f_19804_.m_135381_(VARIANT, variant); }

    /**
     * Variants 6, 7 and 8 of the range 0 to 8 are female, three of nine, and every sound choice in
     * this class branches on this.
     */
    public boolean isFemale() {
        return getVariant() >= 6;
    }



    /**
     * Saves the variant, acordouBravo, the photo freeze and the leader; originalHandItem is saved
     * only when recorded, as an item tag or, when empty, as the HadEmptyHand flag.
     */
    @Override
    public void m_7380_(net.minecraft.nbt.CompoundTag compound) {
        super.m_7380_(compound);
        compound.m_128405_("Variant", this.getVariant());
        compound.m_128379_("SkinGerada", true);
        compound.m_128379_("AcordouBravo", this.acordouBravo);
        compound.m_128379_("CongeladoFoto", this.isCongeladoFoto());
        // The leader key is written only when a leader is set, so loading can test for its
        // presence.
        if (this.getLiderUUID() != null) compound.m_128362_("LiderUUID", this.getLiderUUID());

        if (this.originalHandItem != null) {
            if (this.originalHandItem.m_41619_()) {
                compound.m_128379_("HadEmptyHand", true);
            } else {
                compound.m_128365_("OriginalHandItem", this.originalHandItem.m_41739_(new net.minecraft.nbt.CompoundTag()));
            }
        }
    }

    /**
     * Loading switches the AI back on and drops the EmConversa and IsPescando markers before
     * restoring the saved fields; a save without Variant gets a random variant from 0 to 8.
     */
    @Override
    public void m_7378_(net.minecraft.nbt.CompoundTag compound) {
        super.m_7378_(compound);
        this.m_21557_(false);
        // A conversa não é salva, então a marca EmConversa salva em ForgeData não vale mais.
        this.getPersistentData().m_128473_("EmConversa");
        this.getPersistentData().m_128473_("IsPescando"); // idem para a pesca
        if (compound.m_128441_("Variant")) this.setVariant(compound.m_128451_("Variant"));
        else this.setVariant(this.f_19796_.m_188503_(9)); // Sorteia 0-8
        this.acordouBravo = compound.m_128471_("AcordouBravo");
        this.setCongeladoFoto(compound.m_128471_("CongeladoFoto"));
        // Only applied when the compound holds a UUID under this key; otherwise the synced default
        // of no leader remains.
        if (compound.m_128403_("LiderUUID")) this.setLiderUUID(compound.m_128342_("LiderUUID"));

        // An item tag wins over HadEmptyHand; with neither present, originalHandItem stays null.
        if (compound.m_128441_("OriginalHandItem")) {
            this.originalHandItem = ItemStack.m_41712_(compound.m_128469_("OriginalHandItem"));
        } else if (compound.m_128471_("HadEmptyHand")) {
            this.originalHandItem = ItemStack.f_41583_;
        }
    }

    /**
     * Spawn eggs cycle the variant through the static counter, so the fourth egg since the counter
     * was 0 gets variant 3 and the tenth wraps back to 0; every other spawn type picks 0 to 8 at
     * random.
     */
    @Override
    public net.minecraft.world.entity.SpawnGroupData m_6518_(net.minecraft.world.level.ServerLevelAccessor level, net.minecraft.world.DifficultyInstance diff, net.minecraft.world.entity.MobSpawnType type, @Nullable net.minecraft.world.entity.SpawnGroupData data, @Nullable net.minecraft.nbt.CompoundTag tag) {
        if (type == net.minecraft.world.entity.MobSpawnType.SPAWN_EGG) {
            this.setVariant(proximaVarianteOvo);
            proximaVarianteOvo++;
            if (proximaVarianteOvo >= 9) proximaVarianteOvo = 0;
        } else {
            this.setVariant(this.f_19796_.m_188503_(9));
        }

        // The base setup runs after the variant is chosen and before the weapon roll, so a rolled
        // weapon replaces whatever the base call put in the main hand.
        net.minecraft.world.entity.SpawnGroupData returnData = super.m_6518_(level, diff, type, data, tag);

        // =================================================================
        // SISTEMA DE SORTEIO DE ARMAS (Ajuste de Probabilidades em %)
        // =================================================================
        float sorteio = this.f_19796_.m_188501_(); // Gera um valor de 0.0 (0%) a 1.0 (100%)

        // Thresholds are cumulative at 0.20, 0.40, 0.50 and 0.57, so rolls of 0.57 or more, 43
        // percent, keep the main hand as the base setup left it; each chosen weapon gets a 0.5
        // drop chance.
        if (sorteio < 0.20F) {
            // 1. 20% de chance para a Lança de Tubarão (0.0 até 0.2)
            this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(com.alrero.common.item.ModItems.LANCA_TUBARAO.get()));
            this.m_21409_(EquipmentSlot.MAINHAND, 0.5F);
        }
        else if (sorteio < 0.40F) {
            // 2. 20% de chance para a Zarabatana (0.2 até 0.4)
            this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(com.alrero.common.item.ModItems.ZARABATANA.get()));
            this.m_21409_(EquipmentSlot.MAINHAND, 0.5F);
        }
        else if (sorteio < 0.50F) {
            // 3. 10% de chance para o item vanilla (0.4 até 0.5)
            this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(net.minecraft.world.item.Items.f_42420_));
            this.m_21409_(EquipmentSlot.MAINHAND, 0.5F);
        }
        else if (sorteio < 0.57F) {
            // 4. 7% de chance para a Espada Natural de Lula Gigante (0.5 até 0.57)
            this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(com.alrero.common.item.ModItems.ESPADA_LULA_GIGANTE.get()));
            this.m_21409_(EquipmentSlot.MAINHAND, 0.5F);
        }

        return returnData;
    }

    /**
     * Returning null means no ambient sound is played for this call.
     */
    protected SoundEvent m_7515_() {
        // Sem som ambiente se congelado, dormindo, em conversa ou falando.
        if (this.isCongeladoFoto() || m_5803_() || this.getPersistentData().m_128471_("EmConversa") || isFalando()) {
            return null;
        }
        else {
            return isFemale() ? ModSounds.CANIBAL_FEM_AMBIENT.get() : ModSounds.CANIBAL_AMBIENT.get();
        }
    }

    /**
     * Hurt and death sounds pick the female or male set from isFemale alone.
     */
    protected SoundEvent m_7975_(DamageSource source) { return isFemale() ? ModSounds.CANIBAL_FEM_HURT.get() : ModSounds.CANIBAL_HURT.get(); }
    protected SoundEvent m_5592_() { return isFemale() ? ModSounds.CANIBAL_FEM_DEATH.get() : ModSounds.CANIBAL_DEATH.get(); }

    // Som de passos conforme o bloco pisado
    protected void m_7355_(BlockPos pos, BlockState state) {
        // The step sound comes from the sound type of the block stepped on, played quietly at
        // volume 0.15.
        this.m_5496_(state.getSoundType(this.m_9236_(), pos, this).m_56776_(), 0.15F, 1.0F);
    }


    /**
     * Server-side each tick: keeps the carry flags in line with the passenger list, clears stale
     * SendoCapturado tags, expires acordouBravo and FALANDO, checks for intruders every 5 ticks,
     * and handles swimming pose and steering.
     */
    @Override
    public void m_8119_() {
        super.m_8119_();

        if (!m_9236_().f_46443_) {
            if (this.isCarregandoPresa()) {
                // The carry ends when the passenger list is empty or the first passenger is no
                // longer alive; the flags are reset before ejecting.
                if (this.m_20197_().isEmpty() || !this.m_20197_().get(0).m_6084_()) {
                    this.setCarregandoPresa(false);
                    this.setDismountBloqueado(false);
                    this.m_20153_();
                }
            } else if (!this.m_20197_().isEmpty()) {
                // Not carrying but with a passenger: anything mounted outside a capture is
                // ejected, so only captured prey ever stays on a cannibal.
                this.setDismountBloqueado(false);
                this.m_20153_();
            }
            // =================================================================
            // A cada segundo, remove a tag "SendoCapturado" de todos os jogadores
            // =================================================================
            if (this.f_19797_ % 20 == 0) {
                // Each loaded cannibal runs this sweep on its own tick count, and it clears the
                // tag from every player in the level regardless of distance.
                for (Player p : this.m_9236_().m_6907_()) {
                    if (p.m_19880_().contains("SendoCapturado")) {
                        p.m_20137_("SendoCapturado");
                    }
                }
            }
            // acordouBravo lasts only while a target is held; once the target is cleared, the next
            // server tick resets it.
            if (acordouBravo && this.m_5448_() == null) this.acordouBravo = false;

            // Worked case: a 12-tick talk clip sets the countdown to 17, so FALANDO clears 17
            // ticks later; if EmConversa is set at that moment, the flag stays on.
            if (tempoFalando > 0) {
                tempoFalando--;
                if (tempoFalando == 0 && !this.getPersistentData().m_128471_("EmConversa")) this.setFalando(false);
            }

            // Runs on ticks divisible by 5 and only when idle; the 5-tick period matches the step
            // of 5 used for the TempoNaEscadaPalafita counter.
            if (this.f_19797_ % 5 == 0) {
                if (!this.isCongeladoFoto() && !this.m_5803_() && !this.isAcordouBravo() && this.m_5448_() == null) {
                    verificarInvasorPalafita();
                }
            }

            // =================================================================
            // FÍSICA: Ignorar em Captura / Nadar dinâmico
            // =================================================================
            if (this.isCarregandoPresa()) {
                // While carrying, swimming state and non-standing poses are cancelled every tick,
                // in step with the swim overrides below.
                if (this.m_6069_()) this.m_20282_(false);
                if (this.m_20089_() != net.minecraft.world.entity.Pose.STANDING) this.m_20124_(net.minecraft.world.entity.Pose.STANDING);
            } else {
                boolean naAgua = this.m_20069_();
                // A swimming cannibal lifted off the ground can leave the water volume for a tick;
                // checking the fluid one block below keeps it counted as in water then.
                if (!naAgua && this.m_6069_() && !this.m_20096_()) {
                    naAgua = this.m_9236_().m_6425_(this.m_20183_().m_7495_()).m_205070_(net.minecraft.tags.FluidTags.f_13131_);
                }

                if (naAgua) {
                    net.minecraft.world.phys.Vec3 mov = this.m_20184_();
                    // The swimming pose is kept only while a path is active or horizontal speed
                    // exceeds 0.01; standing still in water returns it to the standing pose.
                    boolean temCaminho = !this.m_21573_().m_26571_();
                    double velHorizontal = Math.sqrt(mov.f_82479_ * mov.f_82479_ + mov.f_82481_ * mov.f_82481_);
                    boolean temVelocidade = velHorizontal > 0.01D;

                    if (temCaminho || temVelocidade) {
                        if (!this.m_6069_()) this.m_20282_(true);
                        if (this.m_20089_() != net.minecraft.world.entity.Pose.SWIMMING) this.m_20124_(net.minecraft.world.entity.Pose.SWIMMING);

                        // Steers toward the move control's wanted position. Worked case: a wanted
                        // point 3 blocks along +x and 4 along +z gives distance 5, direction (0.6,
                        // 0.8) and a yaw of atan2(0.8, 0.6) = 53.13 minus 90, about -36.87
                        // degrees; 0.04 of that direction is then added to the current velocity.
                        if (temCaminho) {
                            double alvoX = this.m_21566_().m_25000_();
                            double alvoZ = this.m_21566_().m_25002_();
                            double dirX = alvoX - this.m_20185_();
                            double dirZ = alvoZ - this.m_20189_();
                            double distanciaDir = Math.sqrt(dirX * dirX + dirZ * dirZ);

                            // Below 0.05 blocks the direction is not meaningful, so neither
                            // rotation nor boost is applied.
                            if (distanciaDir > 0.05D) {
                                dirX /= distanciaDir;
                                dirZ /= distanciaDir;
                                float anguloDesejado = (float) (Math.atan2(dirZ, dirX) * (180D / Math.PI)) - 90.0F;
                                this.m_146922_(anguloDesejado);
                                this.f_20883_ = anguloDesejado;
                                this.f_20885_ = anguloDesejado;

                                double boost = 0.04D;
                                double novoX = mov.f_82479_ + dirX * boost;
                                double novoZ = mov.f_82481_ + dirZ * boost;

                                double velMax = 0.25D;
                                double velAtual = Math.sqrt(novoX * novoX + novoZ * novoZ);
                                // Horizontal speed is capped at 0.25 by scaling both parts. Worked
                                // case: velocity (0.224, 0.232) has speed about 0.3225, the factor
                                // 0.25/0.3225 is about 0.775, giving about (0.174, 0.180).
                                if (velAtual > velMax) {
                                    double fator = velMax / velAtual;
                                    novoX *= fator;
                                    novoZ *= fator;
                                }

                                // While pushing against a wall, 0.05 is added upward each tick,
                                // letting the cannibal rise along the side it is blocked by.
                                double novoY = mov.f_82480_ + (this.f_19862_ ? 0.05D : 0.0D);
                                this.m_20334_(novoX, novoY, novoZ);
                            }
                        }
                    } else {
                        if (this.m_6069_()) this.m_20282_(false);
                        if (this.m_20089_() == net.minecraft.world.entity.Pose.SWIMMING) this.m_20124_(net.minecraft.world.entity.Pose.STANDING);
                    }
                } else {
                    if (this.m_6069_()) this.m_20282_(false);
                    if (this.m_20089_() == net.minecraft.world.entity.Pose.SWIMMING) this.m_20124_(net.minecraft.world.entity.Pose.STANDING);
                }
            }
        }
    }

    /**
     * Skipping the base swim update while carrying keeps the swimming flag false even in deep
     * water.
     */
    @Override
    public void m_5844_() {
        // Se está carregando alguém, não atualiza o estado de nado
        if (this.isCarregandoPresa()) {
            this.m_20282_(false); // Garante que ele não tente submergir
            return;
        }
        super.m_5844_();
    }

    /**
     * While carrying, this override answers false whatever the base class would return.
     */
    @Override
    public boolean m_6067_() {
        // Se estiver segurando alguém, sempre retorna false
        if (this.isCarregandoPresa()) return false;
        return super.m_6067_();
    }

    /**
     * Reports a swim amount of zero while carrying, whatever the base value would be.
     */
    @Override
    public float m_20998_(float partialTicks) {
        // Sem animação de nado enquanto carrega a vítima
        if (this.isCarregandoPresa()) return 0.0F;
        return super.m_20998_(partialTicks);
    }
    /**
     * Runs for every passenger removal, whichever path caused it: a mob passenger gets its AI
     * back, and when the last passenger leaves both carry flags are cleared.
     */
    @Override
    protected void m_20351_(net.minecraft.world.entity.Entity passenger) {
        super.m_20351_(passenger);
        // Se o passageiro for um Mob (villager etc), reativa a IA dele
        if (passenger instanceof net.minecraft.world.entity.Mob mob) {
            mob.m_21557_(false);
        }
        if (this.m_20197_().isEmpty()) { this.setCarregandoPresa(false); this.setDismountBloqueado(false); }
    }

    /**
     * The day index is day time divided by 24000, so 50000 gives day 2; when it differs from the
     * stored DiaAtualDardos the count for the new day restarts at 0. Missing keys read as 0, so on
     * day 0 no reset is needed.
     */
    public boolean podeAtirarDardoComCota() {
        // Pega o dia atual do mundo (dividindo por 24000 ticks, que é 1 dia inteiro)
        long diaAtual = this.m_9236_().m_46468_() / 24000L;
        net.minecraft.nbt.CompoundTag data = this.getPersistentData();

        // Se o dia virou agora, zera a contagem dele pro dia novo!
        if (data.m_128454_("DiaAtualDardos") != diaAtual) {
            data.m_128356_("DiaAtualDardos", diaAtual);
            data.m_128405_("DardosAtiradosHoje", 0);
        }

        // Retorna TRUE se ele ainda não atingiu o limite de 2 dardos hoje
        return data.m_128451_("DardosAtiradosHoje") < 2;
    }

    /**
     * Plain field, neither synced nor saved; each release path in this class sets it back to false
     * together with CARREGANDO_PRESA.
     */
    private boolean dismountBloqueado = false;

    public boolean isDismountBloqueado() {
        return this.dismountBloqueado;
    }

    public void setDismountBloqueado(boolean bloqueado) {
        this.dismountBloqueado = bloqueado;
    }

    /**
     * Synced so clients see the carry state; shouldRiderSit and the swim overrides read it on
     * whichever side they run.
     */
    private static final EntityDataAccessor<Boolean> CARREGANDO_PRESA =
            SynchedEntityData.m_135353_(EntityCanibal.class, EntityDataSerializers.f_135035_);

    public boolean isCarregandoPresa() {
        return f_19804_.m_135370_(CARREGANDO_PRESA);
    }

    public void setCarregandoPresa(boolean val) {
        f_19804_.m_135381_(CARREGANDO_PRESA, val);
    }

    // The renderer sets the rider's sitting pose after RenderLivingEvent.Pre, so the carried prey
    // is kept out of it here.
    @Override
    public boolean shouldRiderSit() {
        return !isCarregandoPresa();
    }


    /**
     * Cheap flag checks come first, then the cached temJaulaPerto lookup and the per-type rules;
     * only players and AbstractVillager targets can pass.
     */
    public boolean deveCapturarAlvo(@Nullable LivingEntity target) {
        if (target == null || !target.m_6084_()) return false;

        // 1 — seguidor? não captura
        if (this.isSeguidor()) return false;

        // 2 — congelado pela câmera? não captura
        if (this.isCongeladoFoto()) return false;

        // 3 — já carregando alguém? não captura
        if (this.isCarregandoPresa()) return false;

        // 4 — cooldown ativo? não captura
        long cooldown = this.getPersistentData().m_128454_("CooldownCaptura");
        // A missing CooldownCaptura reads as 0, so a cannibal that never released prey has no
        // cooldown. The later health test accepts exactly half health: 10 of 20 passes, 10.5 of 20
        // does not.
        if (this.m_9236_().m_46467_() < cooldown) return false;

        // 5 — o alvo está montado em outra entidade?
        if (target.m_20159_()) return false;

        // 6 — precisa estar solto (não preso em jaula)
        if (estaPresoNaJaula(target)) return false;

        // 7 — alvo tem mais de 50% HP? então não captura
        if (target.m_21223_() > target.m_21233_() * 0.5f) return false;

        // 8 — nenhuma jaula por perto? não captura
        if (!this.temJaulaPerto(64)) return false;

        // 9 — checagem de player
        if (target instanceof net.minecraft.world.entity.player.Player player) {
            // Creative and spectator players are never captured; for the rest the limit of 26
            // cannibal_eats matches the targeting predicate and verificarInvasorPalafita.
            if (player.m_7500_() || player.m_5833_()) return false;

            int eats = player.getPersistentData().m_128451_("cannibal_eats");
            if (eats >= 26) return false; // já atingiu limite comum
            return true;
        }

        // 10 — checagem de aldeão
        if (target instanceof net.minecraft.world.entity.npc.AbstractVillager villager) {
            // Villagers tagged RitualVillager are excluded; any other living type falls through to
            // false.
            if (villager.m_19880_().contains("RitualVillager")) return false;
            return true;
        }

        return false;
    }


    /**
     * Only the first singing EntitySereia found is considered, and the player nearest her within
     * 32 blocks takes her attention when closer than this cannibal. Squared distances keep the
     * same order as plain ones: a player 3 blocks from her (9) beats a cannibal 5 blocks away
     * (25), so there is no hypnosis.
     */
    public boolean estaHipnotizadoPorSereia() {
        // 1. Congelado na foto, fêmea ou dormindo: ignora!
        if (isCongeladoFoto() || isFemale() || m_5803_()) {
            return false;
        }

        // 2. Procura uma Sereia cantando num raio de 32 blocos (64 de largura de caixa)
        List<EntitySereia> sereiasCantando = this.m_9236_().m_6443_(
                com.alrero.common.entity.EntitySereia.class,
                this.m_20191_().m_82400_(32.0D),
                sereia -> sereia.m_6084_() && sereia.isSinging()
        );

        // Se nenhuma sereia estiver cantando por perto, ele está livre!
        if (sereiasCantando.isEmpty()) {
            return false;
        }

        // A primeira sereia cantando encontrada
        com.alrero.common.entity.EntitySereia sereia = sereiasCantando.get(0);

        // 3. O jogador está perto dela?
        net.minecraft.world.entity.player.Player jogadorPerto = this.m_9236_().m_45930_(sereia, 32.0D);

        // Creative and spectator players do not count, so with only such players near her the
        // cannibal is hypnotized.
        if (jogadorPerto != null && !jogadorPerto.m_7500_() && !jogadorPerto.m_5833_()) {
            // Se o jogador estiver mais perto da sereia do que o canibal,
            // o canibal não fica hipnotizado.
            double distSereiaJogador = sereia.m_20280_(jogadorPerto);
            double distSereiaCanibal = sereia.m_20280_(this);

            if (distSereiaJogador < distSereiaCanibal) {
                return false; // O jogador roubou a atenção da sereia
            }
        }

        // A sereia está cantando e nenhum jogador está mais perto dela: fica hipnotizado!
        return true;
    }






    /**
     * For each qualifying nearby player it tests, in order, pressure plates, an open menu, then
     * the TempoNaEscadaPalafita counter; the first player that triggers any of them becomes the
     * target and ends the loop.
     */
    private void verificarInvasorPalafita() {
        // Procura jogadores SURVIVAL num raio de 12 blocos horizontais e 8 para cima/baixo
        List<Player> jogadoresPerto = this.m_9236_().m_6443_(
                Player.class,
                this.m_20191_().m_82377_(12.0D, 8.0D, 12.0D),
                p -> !p.m_7500_() && !p.m_5833_() && p.getPersistentData().m_128451_("cannibal_eats") < 26
        );

        for (Player player : jogadoresPerto) {
            BlockPos posPe = player.m_20183_();
            BlockPos posAbaixo = posPe.m_7495_();
            BlockPos posCabeca = posPe.m_7494_();

            BlockState statePe = this.m_9236_().m_8055_(posPe);
            BlockState stateAbaixo = this.m_9236_().m_8055_(posAbaixo);
            BlockState stateCabeca = this.m_9236_().m_8055_(posCabeca);

            // --- 1. SISTEMA DE PLACAS DE PRESSÃO (Imediato) ---
            boolean pisouPlaca = statePe.m_60734_() instanceof net.minecraft.world.level.block.BasePressurePlateBlock ||
                    stateAbaixo.m_60734_() instanceof net.minecraft.world.level.block.BasePressurePlateBlock ||
                    statePe.m_204336_(net.minecraft.tags.BlockTags.f_13099_) ||
                    stateAbaixo.m_204336_(net.minecraft.tags.BlockTags.f_13099_);

            // Checked at the player's feet block and the one below, by block class or by block
            // tag, so standing on the plate or just above it both trigger.
            if (pisouPlaca) {
                this.setAcordouBravo(true);
                this.m_6710_(player);
                break; // Avistou o invasor, não precisa olhar os outros!
            }

            // --- 2. SISTEMA DE CONTAINER ABERTO ---
            // Se o jogador está com um menu aberto (diferente do inventário base),
            // acorda e ataca imediatamente!
            if (player.f_36096_ != player.f_36095_) {
                // Any menu other than the player's own inventory menu counts, whatever block or
                // entity it belongs to.
                this.setAcordouBravo(true);
                this.m_6710_(player);
                break;
            }

            // --- 3. SISTEMA DE ESCADAS (Tolerância de 15 Ticks com Reset suave) ---
            boolean estaNaEscada = player.m_6147_() || statePe.m_60713_(Blocks.f_50155_) || stateAbaixo.m_60713_(Blocks.f_50155_) || stateCabeca.m_60713_(Blocks.f_50155_);

            // Off the escada the counter drains by 5 per check down to 0. Worked case over four
            // checks: on, on, off, on gives 5, 10, 5, 10, so an attack needs 15 accumulated.
            if (!estaNaEscada) {
                // Se o jogador saiu da escada, tira 5 ticks do contador dele aos poucos
                int tempo = Math.max(0, player.getPersistentData().m_128451_("TempoNaEscadaPalafita") - 5);
                player.getPersistentData().m_128405_("TempoNaEscadaPalafita", tempo);
                continue;
            }

            // =========================================================
            // O jogador está na escada:
            // =========================================================

            // 4. Estátua de Rutia num raio de 32 blocos protege o jogador
            if (this.temEstatuaRutiaPerto(posPe, 32)) {
                // Zera o contador da escada
                player.getPersistentData().m_128405_("TempoNaEscadaPalafita", 0);
                // The ESTATUA_RUTIA search runs only while the player is on the escada, which
                // keeps its large block scan off the common path.
                continue;
            }

            // ==========================================
            // 5 — ele subiu a escada? Conta o tempo!
            int tempoEscada = player.getPersistentData().m_128451_("TempoNaEscadaPalafita") + 5;
            // The counter lives in the player's persistent data, so every cannibal checking the
            // same player adds its own 5; two cannibals in range raise it twice as fast.
            player.getPersistentData().m_128405_("TempoNaEscadaPalafita", tempoEscada);

            // Se o contador da escada chegou a 15, ataca!
            if (tempoEscada >= 15) {
                // Reaching 15 takes three on-escada checks, about 15 ticks with a single cannibal
                // checking.
                this.setAcordouBravo(true);
                this.m_6710_(player);
                break;
            }
        }
    }

    /**
     * Searches for the closest matching block within raio horizontally and 16 vertically; with
     * raio 32 that covers up to 65 by 33 by 65, about 139,000 positions, per call.
     */
    private boolean temEstatuaRutiaPerto(BlockPos centro, int raio) {
        // Procura um bloco da estátua de Rutia ao redor do centro
        return BlockPos.m_121930_(centro, raio, 16, pos -> {
            BlockState state = this.m_9236_().m_8055_(pos);
            return state.m_60713_(com.alrero.core.init.ModBlocks.ESTATUA_RUTIA.get()) ||
                    state.m_60713_(com.alrero.core.init.ModBlocks.ESTATUA_RUTIA_PARTE.get());
        }).isPresent();
    }


    /**
     * Picks a random clip for the variant's gender together with its duration in ticks, sets
     * FALANDO and arms the countdown that the tick uses to clear it. Worked case: female index 0
     * lasts 32 ticks, so the countdown becomes 37.
     */
    public void playRandomTalkSound() {
        SoundEvent sound;
        int duracaoTicks;

        if (this.isFemale()) {
            int idx = this.f_19796_.m_188503_(7); // Gera número de 0 a 6

            sound = switch (idx) {
                case 0 -> ModSounds.CAN_FEM_TALK1.get();
                case 1 -> ModSounds.CAN_FEM_TALK2.get();
                case 2 -> ModSounds.CAN_FEM_TALK3.get();
                case 3 -> ModSounds.CAN_FEM_TALK4.get();
                case 4 -> ModSounds.CAN_FEM_TALK5.get();
                case 5 -> ModSounds.CAN_FEM_TALK6.get();
                default -> ModSounds.CAN_FEM_TALK7.get(); // Pega o 6
            };

            // Duração de cada fala em ticks
            duracaoTicks = switch (idx) {
                case 0 -> 32; case 1 -> 12; case 2 -> 11; case 3 -> 15;
                case 4 -> 13; case 5 -> 13; default -> 14; // 14 ticks pro talk 7
            };

        } else {
            int idx = this.f_19796_.m_188503_(11); // Gera número de 0 a 10

            sound = switch (idx) {
                case 0 -> ModSounds.CAN_TALK1.get();
                case 1 -> ModSounds.CAN_TALK2.get();
                case 2 -> ModSounds.CAN_TALK3.get();
                case 3 -> ModSounds.CAN_TALK4.get();
                case 4 -> ModSounds.CAN_TALK5.get();
                case 5 -> ModSounds.CAN_TALK6.get();
                case 6 -> ModSounds.CAN_TALK7.get();
                case 7 -> ModSounds.CAN_TALK8.get();
                case 8 -> ModSounds.CAN_TALK9.get();
                case 9 -> ModSounds.CAN_TALK10.get();
                default -> ModSounds.CAN_TALK11.get(); // Pega o 10
            };

            // Duração de cada fala em ticks
            duracaoTicks = switch (idx) {
                case 0 -> 12; case 1 -> 12; case 2 -> 14; case 3 -> 14;
                case 4 -> 13; case 5 -> 16; case 6 -> 13; case 7 -> 14;
                case 8 -> 34; case 9 -> 12; default -> 11; // 11 ticks pro talk 11
            };
        }

        this.setFalando(true);
        this.tempoFalando = duracaoTicks + 5; // Fecha a boca logo depois que a fala acabar
        this.m_5496_(sound, 1.5F, 1.0F);
    }


    /**
     * Three item-driven branches run in order: the photo item toggles the freeze, the
     * TOTEM_CANIBAL item provokes, recruits or dismisses, and the leader can hand over armour or a
     * permitted weapon; anything else goes to the base interaction. The sided result is success on
     * the client and consume on the server.
     */
    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack itemStack = player.m_21120_(hand);

        if (itemStack.m_150930_(Items.f_42751_)) {
            // Only the server and the main hand act, yet the sided result is still returned for
            // the off hand, so that use counts as handled and nothing else runs.
            if (!this.m_9236_().f_46443_ && hand == InteractionHand.MAIN_HAND) {

                // Alterna o estado entre congelado e descongelado
                boolean congelar = !this.isCongeladoFoto();
                // Both target clears are needed: when freezing, this first call still gets through
                // setTarget; when unfreezing, it is ignored because the cannibal is still frozen,
                // and only the second call after the flag change clears the target.
                this.m_6710_(null);
                this.setCongeladoFoto(congelar);

                // Zera a mira e para a navegação imediatamente
                this.m_6710_(null);
                // Stops current navigation so the cannibal halts where it stands.
                this.m_21573_().m_26573_();

                if (congelar) {
                    // --- FEEDBACK: CONGELANDO ---
                    player.m_5661_(Component.m_237115_("message.alrero.photo_mode_freeze"), true);

                    // Som com tom grave
                    this.m_5496_(SoundEvents.f_12490_.get(), 1.0F, 0.6F);

                    // Partículas indicando o congelamento
                    if (this.m_9236_() instanceof ServerLevel serverLevel) {
                        serverLevel.m_8767_(
                                ParticleTypes.f_175821_,
                                this.m_20185_(), this.m_20186_() + 1.0D, this.m_20189_(),
                                12, 0.3D, 0.3D, 0.3D, 0.02D
                        );
                    }
                } else {
                    // --- FEEDBACK: DESCONGELANDO ---
                    player.m_5661_(Component.m_237115_("message.alrero.photo_mode_unfreeze"), true);

                    // Som com tom agudo
                    this.m_5496_(SoundEvents.f_12490_.get(), 1.0F, 1.4F);

                    // Partículas indicando o descongelamento
                    if (this.m_9236_() instanceof ServerLevel serverLevel) {
                        serverLevel.m_8767_(
                                ParticleTypes.f_123748_,
                                this.m_20185_(), this.m_20186_() + 1.0D, this.m_20189_(),
                                8, 0.3D, 0.3D, 0.3D, 0.0D
                        );
                    }
                }
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }



// Totem: recruta ou dispensa o canibal como seguidor
        if (itemStack.m_150930_(com.alrero.core.init.ModBlocks.TOTEM_CANIBAL.get().m_5456_())) {
            if (!this.m_9236_().f_46443_ && hand == InteractionHand.MAIN_HAND) {
                // cannibal_eats below 26 provokes an attack, 26 to 499 only talks and shows the
                // need_leader_to_recruit message, and 500 or more moves on to dismissing or
                // recruiting.
                int eats = player.getPersistentData().m_128451_("cannibal_eats");
                if (eats < 26) {
                    this.setAcordouBravo(true); this.m_6710_(player); return InteractionResult.SUCCESS;
                } else if (eats < 500) {
                    this.playRandomTalkSound();
                    player.m_5661_(net.minecraft.network.chat.Component.m_237115_("message.alrero.need_leader_to_recruit"), true);
                    return InteractionResult.SUCCESS;
                }
                // A cannibal already following this player is dismissed; one following another
                // player is simply reassigned below.
                if (this.isSeguidor() && player.m_20148_().equals(this.getLiderUUID())) {
                    this.setLiderUUID(null); this.m_6710_(null); this.m_21573_().m_26573_();
                    this.playRandomTalkSound();
                    player.m_5661_(net.minecraft.network.chat.Component.m_237115_("message.alrero.cannibal_dismissed"), true);
                    return InteractionResult.SUCCESS;
                }
                // Counts living cannibals within 64 blocks of the player whose leader is this
                // player; with 7 already following, the eighth is refused. The recruit message
                // shows the new count, so 3 existing followers give 4.
                java.util.List<EntityCanibal> seguidoresAtuais = this.m_9236_().m_6443_(EntityCanibal.class, player.m_20191_().m_82400_(64.0D), c -> c.m_6084_() && player.m_20148_().equals(c.getLiderUUID()));
                if (seguidoresAtuais.size() >= 7) {
                    player.m_5661_(net.minecraft.network.chat.Component.m_237115_("message.alrero.max_followers_reached"), true);
                    return InteractionResult.FAIL;
                }
                // Becoming a follower clears acordouBravo, RITUAL and TOCANDO_TAMBAR together with
                // the current target.
                this.setLiderUUID(player.m_20148_()); this.setAcordouBravo(false); this.setInRitual(false); this.setTocandoTambor(false);
                this.m_6710_(null);

                if (this.m_9236_() instanceof net.minecraft.server.level.ServerLevel serverLevel) {
                    serverLevel.m_8767_(net.minecraft.core.particles.ParticleTypes.f_123748_, this.m_20185_(), this.m_20186_() + 1.2D, this.m_20189_(), 7, 0.3D, 0.3D, 0.3D, 0.0D);
                }

                this.playRandomTalkSound();
                player.m_5661_(net.minecraft.network.chat.Component.m_237110_("message.alrero.cannibal_recruited", new Object[]{seguidoresAtuais.size() + 1}), true);
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        // =============================================================
        // LÍDER EQUIPA ARMADURA OU ARMA NO SEGUIDOR
        // =============================================================
        if (this.isSeguidor() && player.m_20148_().equals(this.getLiderUUID()) && hand == InteractionHand.MAIN_HAND && !itemStack.m_41619_()) {
            // The leader, holding a non-empty main-hand stack, can equip this follower: armour
            // goes to its own slot, a permitted weapon to the main hand, and any other item falls
            // through to the base interaction.
            EquipmentSlot slotAlvo = LivingEntity.m_147233_(itemStack);
            boolean ehArmadura = slotAlvo == EquipmentSlot.HEAD || slotAlvo == EquipmentSlot.CHEST ||
                    slotAlvo == EquipmentSlot.LEGS || slotAlvo == EquipmentSlot.FEET;

            boolean ehArmaPermitida = isArmaValidaParaCanibal(itemStack);

            if (ehArmadura || ehArmaPermitida) {
                if (!this.m_9236_().f_46443_) {
                    EquipmentSlot slotFinal = ehArmadura ? slotAlvo : EquipmentSlot.MAINHAND;
                    // Copies keep the old item handed back and the new single item separate from
                    // the stacks still in use.
                    ItemStack itemAtualCanibal = this.m_6844_(slotFinal).m_41777_();
                    ItemStack novoItem = itemStack.m_41777_();
                    novoItem.m_41764_(1);

                    // Se tem um item antigo equipado, o Canibal TENTA devolver ao inventário.
                    // Se o inventário do jogador estiver cheio, o item é dropado pelo jogador.
                    if (!itemAtualCanibal.m_41619_()) {
                        // When the inventory cannot take the old item, it is dropped at the
                        // player.
                        if (!player.m_150109_().m_36054_(itemAtualCanibal)) {
                            player.m_36176_(itemAtualCanibal, false);
                        }
                    }

                    this.m_8061_(slotFinal, novoItem);
                    // A drop chance of 1.0 makes a handed-over item always drop, unlike the 0.5
                    // given to spawn weapons.
                    this.m_21409_(slotFinal, 1.0F);

                    // Players with instant build keep their stack.
                    if (!player.m_150110_().f_35937_) {
                        itemStack.m_41774_(1);
                    }

                    if (novoItem.m_150930_(com.alrero.common.item.ModItems.ZARABATANA.get()) ||
                            novoItem.m_150930_(com.alrero.common.item.ModItems.ZARABATANA_FERRO.get())) {
                        // Resetting the daily count lets a freshly given ZARABATANA fire two more
                        // dardos even on a day already used up.
                        this.getPersistentData().m_128405_("DardosAtiradosHoje", 0);
                    }

                    if (ehArmadura) {
                        this.m_5496_(SoundEvents.f_11675_, 1.0F, 1.0F);
                    } else {
                        this.m_5496_(SoundEvents.f_12019_, 1.0F, 1.0F);
                    }

                    this.playRandomTalkSound();
                }
                return InteractionResult.m_19078_(this.m_9236_().f_46443_);
            }
        }

        return super.m_6071_(player, hand);
    }

    /**
     * Bows and crossbows are refused first, any SwordItem is accepted, and beyond that only the
     * four listed mod items pass.
     */
    private boolean isArmaValidaParaCanibal(ItemStack stack) {
        if (stack.m_41619_()) return false;

        if (stack.m_41720_() instanceof net.minecraft.world.item.BowItem || stack.m_41720_() instanceof net.minecraft.world.item.CrossbowItem) {
            return false;
        }

        if (stack.m_41720_() instanceof net.minecraft.world.item.SwordItem) return true;

        return stack.m_150930_(com.alrero.common.item.ModItems.LANCA_TUBARAO.get()) ||
                stack.m_150930_(com.alrero.common.item.ModItems.ESPADA_LULA_GIGANTE.get()) ||
                stack.m_150930_(com.alrero.common.item.ModItems.ZARABATANA.get()) ||
                stack.m_150930_(com.alrero.common.item.ModItems.ZARABATANA_FERRO.get());
    }






    /**
     * Players with 26 or more cannibal_eats get false unless they are this cannibal's current
     * target; everyone else gets the base answer.
     */
    @Override
    public boolean m_6935_(net.minecraft.world.entity.player.Player player) {

        if (player.getPersistentData().m_128451_("cannibal_eats") >= 26 && this.m_5448_() != player) {
            return false;
        }
        return super.m_6935_(player);
    }


    /**
     * Releases everything before the base death handling: items put down while sleeping are
     * returned, carry flags cleared, each passenger loses SendoCapturado and any sleeping pose,
     * players get their camera back, and the empty passenger list is sent out.
     */
    @Override
    public void m_6667_(DamageSource cause) {
        CannibalSleepGoal.devolverItens(this); // what it put down to sleep drops as if held
        this.setDismountBloqueado(false);
        this.setCarregandoPresa(false); // Tira a postura de carregar

        for (net.minecraft.world.entity.Entity passageiro : this.m_20197_()) {
            passageiro.m_20137_("SendoCapturado");
            if (passageiro instanceof LivingEntity living) {
                if (living.m_20089_() == net.minecraft.world.entity.Pose.SLEEPING) {
                    living.m_20124_(net.minecraft.world.entity.Pose.STANDING);
                }
            }

            // Força o restauro imediato pro Client do jogador
            if (passageiro instanceof net.minecraft.server.level.ServerPlayer serverPlayer) {
                // Desliga a trava de câmera
                com.alrero.core.network.ModNetwork.sendToPlayer(serverPlayer, new com.alrero.core.network.CannibalCarryCameraPacket(false));

                // Reenvia os passageiros ao cliente
                serverPlayer.f_8906_.m_9829_(new net.minecraft.network.protocol.game.ClientboundSetPassengersPacket(this));
            }
        }

        // Ejecting before the base death code runs means the victim is already free when the death
        // logic proceeds.
        this.m_20153_();

        if (this.m_9236_() instanceof net.minecraft.server.level.ServerLevel serverLevel) {
            serverLevel.m_7726_().m_8445_(this, new net.minecraft.network.protocol.game.ClientboundSetPassengersPacket(this));
        }

        super.m_6667_(cause);
    }
    /**
     * Removal for any reason does a lighter release: no passenger packets are sent, but tags,
     * sleeping pose and the player camera are restored before ejecting.
     */
    @Override
    public void m_142687_(net.minecraft.world.entity.Entity.RemovalReason reason) {
        this.setCarregandoPresa(false);
        for (net.minecraft.world.entity.Entity passageiro : this.m_20197_()) {
            passageiro.m_20137_("SendoCapturado");
            if (passageiro instanceof LivingEntity living && living.m_20089_() == net.minecraft.world.entity.Pose.SLEEPING) living.m_20124_(net.minecraft.world.entity.Pose.STANDING);
            // Desliga a trava de câmera do jogador
            if (passageiro instanceof ServerPlayer serverPlayer) {
                ModNetwork.sendToPlayer(serverPlayer, new CannibalCarryCameraPacket(false));
            }
        }
        this.m_20153_();
        super.m_142687_(reason);
    }

    /**
     * Static so any entity can be checked. Besides answering, it clears a stale PresoNaJaula tag
     * and the saved PresoJaulaX/Y/Z position, so callers such as the targeting predicate, the
     * attack check and setTarget can change the checked entity's data.
     */
    public static boolean estaPresoNaJaula(@Nullable LivingEntity entity) {
        if (entity == null || !entity.m_6084_()) return false;

        // 1. Aldeão de Ritual conta como preso
        if (entity.m_19880_().contains("RitualVillager")) return true;

        // 2. Checagem básica da Tag
        if (!entity.m_19880_().contains("PresoNaJaula")) return false;

        // =========================================================
        // Confere se ainda está dentro do limite físico da jaula
        // =========================================================
        if (entity.getPersistentData().m_128441_("PresoJaulaX")) {
            // Worked case: a saved x 10, z 10 puts the centre at 10.5, 10.5; an entity at 14.5,
            // 14.5 has squared distance 32, above the 30.25 limit of a 5.5 radius, so its tag is
            // removed.
            int jX = entity.getPersistentData().m_128451_("PresoJaulaX");
            int jY = entity.getPersistentData().m_128451_("PresoJaulaY");
            int jZ = entity.getPersistentData().m_128451_("PresoJaulaZ");

            // Distância horizontal até o centro da jaula salva e diferença de altura
            double dx = entity.m_20185_() - (jX + 0.5D);
            // Height is compared against the saved block y itself, without the half-block offset
            // used horizontally.
            double dy = Math.abs(entity.m_20186_() - jY);
            double dz = entity.m_20189_() - (jZ + 0.5D);
            double distSq = dx * dx + dz * dz;

            // Se ele estiver num raio de até 5.5 blocos do centro da jaula e numa altura de até 4 blocos.
            if (distSq <= 30.25D && dy <= 4.0D) {
                return true; // Ainda está preso
            }
        }

        // Fora da jaula (ou sem posição salva): a tag "PresoNaJaula" não vale mais.
        // Limpamos a tag e a posição salva.
        entity.m_20137_("PresoNaJaula");
        entity.getPersistentData().m_128473_("PresoJaulaX");
        entity.getPersistentData().m_128473_("PresoJaulaY");
        entity.getPersistentData().m_128473_("PresoJaulaZ");

        return false;
    }

    /**
     * Places the passenger 0.2 blocks ahead along body yaw and 1.3525 above the cannibal's
     * position each time riders are positioned. Worked case: yaw 0 gives sin 0 and cos 1, so the
     * rider sits at unchanged x and z + 0.2; yaw 90 gives x - 0.2 instead.
     */
    protected void m_19956_(net.minecraft.world.entity.Entity passenger, net.minecraft.world.entity.Entity.MoveFunction moveFunction) {
        // Entities that are not this cannibal's passengers are left alone.
        if (!this.m_20363_(passenger)) return;

        float bodyYaw = this.f_20883_;
        float yawRad = (float) Math.toRadians(bodyYaw);

        // Deslocamento para frente do corpo
        double forwardOffset = 0.20D;

        double offsetX = this.m_20185_() - Math.sin(yawRad) * forwardOffset;
        // Offset Vertical (ALTURA)
        double offsetY = this.m_20186_() + 1.3525D;
        double offsetZ = this.m_20189_() + Math.cos(yawRad) * forwardOffset;

        moveFunction.m_20372_(passenger, offsetX, offsetY, offsetZ);

        // The victim is turned sideways, at body yaw plus 90, with its body and head yaw matched
        // every time this runs.
        if (passenger instanceof LivingEntity livingPassenger) {
            // Gira a vítima 90 graus em relação ao corpo do canibal
            float rotFinal = bodyYaw + 90.0F;

            livingPassenger.m_146922_(rotFinal);
            livingPassenger.f_20883_ = rotFinal;
            livingPassenger.f_20885_ = rotFinal;
            livingPassenger.m_5616_(rotFinal); // Impede que ele reverta para olhar para a nuca

            if (livingPassenger.m_20089_() == Pose.SLEEPING) {
                livingPassenger.m_20124_(Pose.STANDING);
            }
            // Clearing fall distance on every positioning means a released victim only counts the
            // fall from its release point.
            livingPassenger.f_19789_ = 0.0F; // Zera a distância de queda
        }
    }





    /**
     * Answers null for every passenger, including a carried player.
     */
    @Nullable
    public LivingEntity m_6688_() { return null; }

    /**
     * Caches the answer per cannibal for 100 ticks: a check at 1000 is reused up to 1099 and
     * redone at 1100. The real lookup is CapturarPresaGoal.encontrarPontoInternoJaula from the
     * current block position, where a non-null point counts as found.
     */
    public boolean temJaulaPerto(int raio) {
        // =========================================================
        // FREIO DE PERFORMANCE
        // =========================================================
        long tempoAtual = this.m_9236_().m_46467_();

        // Se já fez essa checagem nos últimos 5 segundos (100 ticks), devolve o resultado antigo!
        if (tempoAtual - this.ultimoTickChecagemJaula < 100L) {
            return this.temJaulaCache;
        }

        // Salva a hora atual da checagem
        this.ultimoTickChecagemJaula = tempoAtual;

        // Faz a busca real apenas uma vez a cada 5 segundos por canibal
        this.temJaulaCache = CapturarPresaGoal.encontrarPontoInternoJaula(this.m_9236_(), this.m_20183_()) != null;
        return this.temJaulaCache;
    }
}
