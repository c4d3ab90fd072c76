package com.alrero.common.entity;

import com.alrero.common.item.ModItems;

import java.util.EnumSet;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class EntitySardinha extends WaterAnimal implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public EntitySardinha leader; // Peixe que serve de base para o cardume
    private int leaderScanTimer = 0; // Timer para não procurar lider todo tick

    public EntitySardinha(EntityType<? extends WaterAnimal> type, Level level) {
        super(type, level);
        // Inicializa o MoveHelper personalizado para o movimento em cardume
        this.f_21342_ = new SardinhaMoveHelper(this);
    }

    // ==========================================================
    // 1. CONFIGURAÇÃO DE ATRIBUTOS E FÍSICA
    // ==========================================================

    public static net.minecraft.world.entity.ai.attributes.AttributeSupplier.Builder createAttributes() {
        return WaterAnimal.m_21552_()
                .m_22268_(Attributes.f_22276_, 3.0D)
                .m_22268_(Attributes.f_22279_, 0.9D);
    }

    @Override
    public boolean m_6094_() {
        return false;
    }

    /** PROTEÇÃO DE ONDAS
     * Impede que um peixe empurre o outro ao trombar.
     */
    @Override
    protected void m_7324_(Entity entity) {
        // Other sardines are skipped here, but any other entity still goes through the normal
        // push.
        if (!(entity instanceof EntitySardinha)) {
            super.m_7324_(entity);
        }
    }

 // ==========================================================
    // 2. REGISTRO DE MÚLTIPLAS IAs
    // ==========================================================

    @Override
    protected void m_8099_() {
        // IA 1: Chamariz (Maior prioridade se houver comida/luz)
        this.f_21345_.m_25352_(0, new SardinhaAttractionGoal(this));

        // IA 2: Fuga de predadores
        this.f_21345_.m_25352_(1, new AvoidPredatorGoal(this, 8.0D));

        // IA 3: Liderança
        this.f_21345_.m_25352_(2, new FollowLeaderGoal(this));

        // IA 4: Natação Livre (movimento padrão sem líder)
        this.f_21345_.m_25352_(3, new ContinuousSwimGoal(this));
    }

    // ==========================================================
    // 3. TICK STATE (Engrenagem dos Sistemas)
    // ==========================================================

    @Override
    public void m_8107_() {
        super.m_8107_();

        if (!this.m_9236_().f_46443_) {
            // 1. Verificação de Ambiente
            if (this.m_20069_()) {
                this.m_20242_(true); // Ignora gravidade dentro da água
                
                if (this.leader != null && !this.leader.m_6084_()) {
                    // Líder morreu, o cardume se desfaz
                    this.leader = null;
                } else if (this.leader == null) {
                    // The counter only advances while the fish has no leader, so a scan happens on
                    // every 60th leaderless tick. When a leader dies, the next scan can come up to
                    // 60 ticks later.
                    if (++this.leaderScanTimer % 60 == 0) {
                        this.findLeader();
                    }
                }
            } else {
                // Fora da água
                this.m_20242_(false);
                // Out of water and on the ground, every 20th tick the fish takes 1 damage and gets
                // a hop: 0.2 up and up to ±0.2 on each horizontal axis.
                if (this.m_20096_() && this.f_19797_ % 20 == 0) {
                    this.m_6469_(this.m_269291_().m_269063_(), 1.0F); // Gasta vida e não morre instantâneo
                    this.m_20256_(this.m_20184_().m_82520_((this.f_19796_.m_188501_() * 0.4F) - 0.2F, 0.2D, (this.f_19796_.m_188501_() * 0.4F) - 0.2F));
                }
            }
        }
    }

    /** SAQUE DE ITENS
     * Dropa 1 item, com chance de aumentar via Looting.
     */
    @Override
    protected void m_7472_(DamageSource source, int looting, boolean hitByPlayer) {
        // 1. Mantemos a lógica original de drops do servidor
        super.m_7472_(source, looting, hitByPlayer);

        if (!this.m_9236_().f_46443_) {
            // With looting level L the drop is 1 to L+1 items, e.g. looting 2 gives 1, 2 or 3.
            // With no looting it is always 1.
            int quantidade = 1 + (looting > 0 ? this.f_19796_.m_188503_(looting + 1) : 0);
            this.m_19983_(new ItemStack(ModItems.SARDINHA_DROP.get(), quantidade));
        }
    }

    /** TRANSIÇÃO DE LIDERANÇA
     * Passa a liderança para a sardinha viva e visível mais próxima.
     */
    private void passarLiderancaParaMaisProxima() {
        // The search radius is 8 blocks, and a fish it cannot see is never chosen. If none
        // qualifies, this fish is left without a leader.
        List<EntitySardinha> nearby = this.m_9236_().m_45976_(EntitySardinha.class, this.m_20191_().m_82400_(8.0D));
        EntitySardinha novaLider = null;
        double closestDist = Double.MAX_VALUE;

        for (EntitySardinha fish : nearby) {
            if (fish != this && fish.m_6084_()) {
                double dist = this.m_20280_(fish);
                if (dist < closestDist && this.m_142582_(fish)) {
                    closestDist = dist;
                    novaLider = fish;
                }
            }
        }

        if (novaLider != null) {
            this.leader = novaLider;
            // This clears the new leader's own leader, so taking over can break a group that fish
            // was following.
            novaLider.leader = null; // O novo serve os outros, ele é o topo
        } else {
            this.leader = null;
        }
    }

    /**
     * Procura um novo líder próximo.
     */
    private void findLeader() {
        List<EntitySardinha> nearby = this.m_9236_().m_45976_(EntitySardinha.class, this.m_20191_().m_82400_(20.0D));
        EntitySardinha closest = null;
        double closestDist = Double.MAX_VALUE;

        for (EntitySardinha fish : nearby) {
            // Only fish with no leader of their own can be picked. Since a follower is never free,
            // two fish can never choose each other. A chosen leader may still pick a leader later,
            // so chains can form.
            if (fish != this && fish.m_6084_() && fish.leader == null) { // Busca apenas peixes livres
                double dist = this.m_20280_(fish);
                if (dist < closestDist && this.m_142582_(fish)) {
                    closestDist = dist;
                    closest = fish;
                }
            }
        }
        this.leader = closest;
    }

    // ==========================================================
    // 4. IA 1: SARDINHA ATTRACTION GOAL (O CHAMARIZ)
    // ==========================================================
    static class SardinhaAttractionGoal extends Goal {
        private final EntitySardinha fish;
        private Player player;

        public SardinhaAttractionGoal(EntitySardinha fish) {
            this.fish = fish;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            // Só funciona na água
            if (!this.fish.m_20069_()) {
                return false;
            }

            // The check only passes on every 15th tick, so the attraction can start up to 14 ticks
            // late.
            if (this.fish.f_19797_ % 15 != 0) return false;
            
            // Procura player num raio de 12 blocos segurando algo relevante
            this.player = this.fish.m_9236_().m_45930_(this.fish, 12.0D);
            if (this.player == null || this.player.m_5833_()) return false;

            return isHoldingAttractionItem(this.player);
        }

        private boolean isHoldingAttractionItem(Player p) {
            ItemStack mainHand = p.m_21205_();
            ItemStack offHand = p.m_21206_();
            
            // Comida sempre atrai.
            if (isFood(mainHand) || isFood(offHand)) return true;

            // Tochas/Luz atraem APENAS quando não é dia.
            if (!this.fish.m_9236_().m_46461_() && (isLight(mainHand) || isLight(offHand))) {
                return true;
            }

            return false;
        }

        private boolean isFood(ItemStack stack) {
            return stack.m_150930_(Items.f_41910_) || stack.m_150930_(Items.f_41867_);
        }

        private boolean isLight(ItemStack stack) {
            return stack.m_150930_(Items.f_42000_) || stack.m_150930_(Items.f_42778_) || stack.m_150930_(Items.f_42053_) || stack.m_150930_(Items.f_42779_);
        }

        @Override
        public void m_8056_() {
            // Rompe o cardume anterior para se concentrar na atração
            this.fish.leader = null;
        }

        @Override
        public boolean m_8045_() {
            // Garante que o player não seja nulo antes de calcular distância
            return this.player != null && this.player.m_6084_() && 
                   this.fish.m_20280_(this.player) < 256.0D && 
                   isHoldingAttractionItem(this.player) && 
                   this.fish.m_20069_();
        }

        @Override
        public void m_8037_() {
            if (this.player != null) {
                // 1. Gerador de Órbita em torno do player, com dispersão por ID
                double time = this.fish.f_19797_ * 0.05D + this.fish.m_19879_();
                // The radius depends on the ID modulo 5. IDs ending 0 to 4 give 0.8, 1.0, 1.2, 1.4
                // and 1.6 blocks.
                double radius = 0.8D + (this.fish.m_19879_() % 5) * 0.2D;
                
                double offsetX = Math.cos(time) * radius;
                double offsetZ = Math.sin(time) * radius;
                // The ID modulo 3 puts each fish on one of three layers, at -0.4, 0 or +0.4. The
                // sine term adds a bob of ±0.3 on top.
                double offsetY = Math.sin(time * 0.5D) * 0.3D + (this.fish.m_19879_() % 3 - 1) * 0.4D;
                
                double targetX = this.player.m_20185_() + offsetX;
                double targetY = this.player.m_20186_() + (this.player.m_20192_() * 0.5D) + offsetY;
                double targetZ = this.player.m_20189_() + offsetZ;

                // 2. MICRO-REFINAMENTO: Se ele estiver bloqueado (batendo na parede), ele escolhe um ponto 
                // aleatório próximo ao player para "sair" do bloqueio (Deadlock Prevention)
                if (this.fish.f_19862_ || this.fish.f_19863_) {
                    targetX += (this.fish.f_19796_.m_188500_() - 0.5D) * 1.5D;
                    targetY += (this.fish.f_19796_.m_188500_() - 0.5D) * 1.0D;
                    targetZ += (this.fish.f_19796_.m_188500_() - 0.5D) * 1.5D;
                }

                // 3. Velocidade baseada na distância (para não ficar "parado" longe do jogador)
                double dist = this.fish.m_20280_(this.player);
                // m_20280_ is compared with a squared radius elsewhere (see 366), so 16.0 here
                // means 4 blocks: beyond that the fish swims at 1.0, and within it at 0.6.
                double speed = dist > 16.0D ? 1.0D : 0.6D; // Acelera se estiver longe, relaxa se estiver perto

                this.fish.f_21342_.m_6849_(targetX, targetY, targetZ, speed);
            }
        }
    }

     // ==========================================================
    // 6. IA 2: FOLLOW LEADER GOAL
    // ==========================================================
    static class FollowLeaderGoal extends Goal {
        private final EntitySardinha fish;
        private final double offsetX, offsetY, offsetZ;

        public FollowLeaderGoal(EntitySardinha fish) {
            this.fish = fish;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
            // Define um desvio único baseado no ID para formar um cardume organizado
            this.offsetX = Math.sin(fish.m_19879_()) * 1.5D;
            // The same modulo-3 layering gives -0.5, 0 or +0.5. These offsets are fixed when the
            // goal is built, so each fish keeps its slot around the leader.
            this.offsetY = (fish.m_19879_() % 3 - 1) * 0.5D;
            this.offsetZ = Math.cos(fish.m_19879_()) * 1.5D;
        }

        @Override
        public boolean m_8036_() {
            return this.fish.m_20069_() && this.fish.leader != null && this.fish.leader.m_6084_();
        }

        @Override
        public void m_8037_() {
            if (this.fish.leader != null) {
                // Se o líder estiver muito longe e não houver visão, o peixe se torna líder de si mesmo
                double dist = this.fish.m_20280_(this.fish.leader);
                // 25.0 is squared, so the sight check starts at 5 blocks. It only runs on every
                // 20th tick, so a lost fish keeps chasing for up to 19 ticks before it drops the
                // leader.
                if (dist > 25.0D && this.fish.f_19797_ % 20 < 2) {
                     if (!this.fish.m_142582_(this.fish.leader)) {
                        this.fish.leader = null;
                        return;
                     }
                }

                double speed = dist > 16.0D ? 1.4D : 1.0D;
                double targetX = this.fish.leader.m_20185_() + offsetX;
                double targetY = this.fish.leader.m_20186_() + offsetY;
                double targetZ = this.fish.leader.m_20189_() + offsetZ;

                // Se o peixe bater na parede, ele tenta procurar o líder de outro lado
                if (this.fish.f_19862_ || this.fish.f_19863_) {
                    targetX += (this.fish.f_19796_.m_188500_() - 0.5D) * 4.0D;
                    targetY += (this.fish.f_19796_.m_188500_() - 0.5D) * 2.0D;
                    targetZ += (this.fish.f_19796_.m_188500_() - 0.5D) * 4.0D;
                }

                this.fish.f_21342_.m_6849_(targetX, targetY, targetZ, speed);
            }
        }
    }

    // ==========================================================
    // 7. IA 3: AVOID PREDATOR GOAL
    // ==========================================================
    static class AvoidPredatorGoal extends Goal {
        private final EntitySardinha fish;
        private final double distance;
        private LivingEntity predator;
        /**
         * Any living entity wider or taller than 0.6 counts, players included. Only other sardines
         * are excluded.
         */
        private final Predicate<Entity> PREDATOR_SELECTOR = entity -> 
            entity instanceof LivingEntity && 
            (((LivingEntity)entity).m_20205_() > 0.6F || ((LivingEntity)entity).m_20206_() > 0.6F) &&
            !(entity instanceof EntitySardinha);

        public AvoidPredatorGoal(EntitySardinha fish, double distance) {
            this.fish = fish;
            this.distance = distance;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }

        @Override
        public boolean m_8036_() {
            if (!this.fish.m_20069_()) return false;
            // Predators are scanned only on every 10th tick, to limit how often the area is
            // queried.
            if (this.fish.f_19797_ % 10 > 1) return false;
            List<LivingEntity> list = this.fish.m_9236_().m_6443_(LivingEntity.class, 
                this.fish.m_20191_().m_82400_(this.distance), PREDATOR_SELECTOR::test);
            if (list.isEmpty()) return false;
            // This takes the first entity in the list, not the nearest one.
            this.predator = list.get(0);
            return true;
        }

        @Override
        public boolean m_8045_() {
            return this.predator != null && this.predator.m_6084_() && 
                   this.fish.m_20280_(this.predator) < this.distance * this.distance &&
                   this.fish.m_20069_();
        }

        @Override
        public void m_8056_() {
            this.fish.leader = null;
        }

        @Override
        public void m_8037_() {
            if (this.predator != null) {
                // The flee direction is horizontal only, and vertical distance to the predator is
                // ignored.
                Vec3 fleeVec = new Vec3(
                    this.fish.m_20185_() - this.predator.m_20185_(),
                    0.0D,
                    this.fish.m_20189_() - this.predator.m_20189_()
                ).m_82541_();

                Vec3 targetPos = this.fish.m_20182_().m_82549_(fleeVec.m_82490_(6.0D));
                
                // Se o alvo de fuga estiver fora da água, ele tenta fugir em outro ângulo
                if (this.fish.m_9236_().m_6425_(BlockPos.m_274446_(targetPos)).m_205070_(FluidTags.f_13131_)) {
                    this.fish.f_21342_.m_6849_(targetPos.f_82479_, targetPos.f_82480_, targetPos.f_82481_, 1.3D);
                } else {
                    // The fallback rotates the flee direction 90 degrees, (x, z) to (z, -x), and
                    // aims only one block away.
                    this.fish.f_21342_.m_6849_(this.fish.m_20185_() + fleeVec.f_82481_, this.fish.m_20186_(), this.fish.m_20189_() - fleeVec.f_82479_, 1.3D);
                }
            }
        }
    }

 // ==========================================================
    // 9. IA 4: CONTINUOUS SWIM GOAL (NATAÇÃO SEM LÍDER)
    // ==========================================================
    static class ContinuousSwimGoal extends Goal {
        private final EntitySardinha fish;
        private Vec3 targetPos;
        private int timeout;

        public ContinuousSwimGoal(EntitySardinha fish) {
            this.fish = fish;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }

        @Override
        public boolean m_8036_() {
            // This is the mirror of FollowLeaderGoal's condition, so exactly one of the two can
            // run whenever the fish is in water.
            return this.fish.m_20069_() && this.fish.leader == null;
        }

        @Override
        public void m_8037_() {
            // 1. Usa a flag de colisão nativa do Minecraft
            boolean bateu = this.fish.f_19862_ || this.fish.f_19863_;

            // 2. Cálculo de Alvo: recalcula ao bater, ao chegar ou quando o tempo acaba
            if (bateu || targetPos == null || this.fish.m_20238_(targetPos) < 4.0D || timeout-- <= 0) {
                
                // Captura a orientação atual do peixe
                Vec3 forward = this.fish.m_20154_();
                
                if (bateu) {
                    // Se bater, vira bruscamente
                    float anguloFuga = (float) Math.toRadians(120.0D + this.fish.f_19796_.m_188500_() * 60.0D);
                    if (this.fish.f_19796_.m_188499_()) anguloFuga = -anguloFuga;
                    forward = forward.m_82524_(anguloFuga);

                    // Inverte a direção vertical ao bater no chão/teto
                    if (this.fish.f_19863_) {
                        forward = new Vec3(forward.f_82479_, -forward.f_82480_, forward.f_82481_);
                    }

                    // Inverte a inércia para o peixe parar de "esfregar" a cara na superfície
                    this.fish.m_20256_(this.fish.m_20184_().m_82490_(-0.5D));
                }

                // 4. Amplitude: Define variação de voo e distância do alvo
                Vec3 variation = new Vec3(
                    (this.fish.f_19796_.m_188500_() - 0.5D) * 6.0D,
                    (this.fish.f_19796_.m_188500_() - 0.5D) * 3.0D,
                    (this.fish.f_19796_.m_188500_() - 0.5D) * 6.0D
                );

                // Se estiver preso, o alvo é mais curto (3.0)
                double distAlvo = bateu ? 3.0D : 6.0D;
                // The target is distAlvo blocks ahead plus a random spread of up to ±3 blocks
                // sideways and ±1.5 blocks vertically.
                targetPos = this.fish.m_20182_().m_82549_(forward.m_82490_(distAlvo)).m_82549_(variation);
                
                // Timeout menor (40 ticks) depois de uma colisão
                timeout = bateu ? 40 : 100; 
            }

            // 3. Velocidade de patrulha
            this.fish.f_21342_.m_6849_(targetPos.f_82479_, targetPos.f_82480_, targetPos.f_82481_, 1.0D);
        }
    }
    // ==========================================================
    // 10. CONTROLADOR DE MOVIMENTO (O Motor da Dinâmica)
    // ==========================================================
    static class SardinhaMoveHelper extends MoveControl {
        private final EntitySardinha fish;

        public SardinhaMoveHelper(EntitySardinha fish) {
            super(fish);
            this.fish = fish;
        }

        @Override
        public void m_8126_() {
            if (this.f_24981_ == MoveControl.Operation.MOVE_TO) {
                Vec3 vector = new Vec3(this.f_24975_ - this.fish.m_20185_(), this.f_24976_ - this.fish.m_20186_(), this.f_24977_ - this.fish.m_20189_());
                double dist = vector.m_82553_();
                // The fish stops within 0.5 blocks of the target and keeps 90% of its velocity.
                // The goals issue a new target every tick, so this only settles a fish whose goal
                // has stopped.
                if (dist < 0.5D) {
                    this.f_24981_ = MoveControl.Operation.WAIT;
                    this.fish.m_20256_(this.fish.m_20184_().m_82490_(0.9D));
                    return;
                }
                // The goal's speed is multiplied by the attribute set to 0.9 in createAttributes.
                // For example, 1.0 × 0.9 × 0.05 adds 0.045 to velocity each tick toward the
                // target.
                double speed = this.f_24978_ * this.fish.m_21133_(Attributes.f_22279_);
                this.fish.m_20256_(this.fish.m_20184_().m_82549_(vector.m_82541_().m_82490_(speed * 0.05D)));
                
                // atan2(z, x) is converted to degrees and offset by -90 to give the yaw. Body and
                // head are then set to that yaw (486, 487).
                float targetYaw = (float)(Math.atan2(vector.f_82481_, vector.f_82479_) * (180D / Math.PI)) - 90.0F;
                this.fish.m_146922_(this.m_24991_(this.fish.m_146908_(), targetYaw, 360.0F));
                this.fish.f_20883_ = this.fish.m_146908_();
                this.fish.f_20885_ = this.fish.m_146908_();

                // Pitch (Inclinação) refinado
                double horizontalDistance = Math.sqrt(vector.f_82479_ * vector.f_82479_ + vector.f_82481_ * vector.f_82481_);
                // The sign is negated, so a target above the fish gives a negative pitch.
                float targetPitch = (float)-(Math.atan2(vector.f_82480_, horizontalDistance) * (180D / Math.PI));
                this.fish.m_146926_(this.m_24991_(this.fish.m_146909_(), targetPitch, 360.0F));
            }
        }
    }

    @Override
    public int m_8100_() {
        // This gives a random value from 400 to 799.
        return 400 + this.f_19796_.m_188503_(400);
    }

     public static boolean checkSardinhaSpawnRules(EntityType<EntitySardinha> type, LevelAccessor level, MobSpawnType mobSpawnType, BlockPos pos, RandomSource random) {
        if (level.m_6425_(pos).m_205070_(FluidTags.f_13131_) && level.m_6425_(pos).m_76170_()) {
            // densidadeSardinha acts as a percentage. 0 or below blocks spawning, and 100 or more
            // skips the roll.
            if (com.alrero.core.config.ModConfig.densidadeSardinha <= 0) return false;
            // m_188503_(100) yields 0 to 99, so a density of 30 lets 30 out of 100 rolls pass.
            if (com.alrero.core.config.ModConfig.densidadeSardinha < 100 && random.m_188503_(100) >= com.alrero.core.config.ModConfig.densidadeSardinha) return false;
            return net.minecraft.world.entity.animal.WaterAnimal.m_218282_(type, level, mobSpawnType, pos, random);
        }
        return false;
    }

    // ==========================================================
    // 5. GECKOLIB ANIMATIONS
    // ==========================================================

    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller", 2, state -> {
            if (!this.m_20069_()) {
                return state.setAndContinue(RawAnimation.begin().thenLoop("sufocando"));
            }

            // Verifica movimento real comparando com a posição anterior (xo, yo, zo)
            double motionX = this.m_20185_() - this.f_19854_;
            double motionY = this.m_20186_() - this.f_19855_;
            double motionZ = this.m_20189_() - this.f_19856_;
            double velocidadeSqr = motionX * motionX + motionY * motionY + motionZ * motionZ;

            // Both tests use squared values, so 0.001 corresponds to about 0.032 blocks per tick.
            if (velocidadeSqr > 0.001D || this.m_20184_().m_82556_() > 0.001D) {
                return state.setAndContinue(RawAnimation.begin().thenLoop("nadando"));
            }

            return state.setAndContinue(RawAnimation.begin().thenLoop("idle"));
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    // ==========================================================
    // 6. SONS (Misc)
    // ==========================================================

    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {}
    @Override
    protected SoundEvent m_7515_() { return SoundEvents.f_12327_; }
    @Override
    protected SoundEvent m_7975_(DamageSource source) { return SoundEvents.f_12330_; }
    @Override
    protected SoundEvent m_5592_() { return SoundEvents.f_12328_; }

    protected SoundEvent getFlopSound() { return SoundEvents.f_12329_; }

    public ItemStack getBucketItemStack() { return new ItemStack(Items.f_42447_); }
 // ==========================================================
    // 11. CONTROLE SONORO (THROTTLE)
    // Limita estes sons a no máximo um a cada 20 ticks.
    // ==========================================================
    private long ultimoSomAgua = 0;
    
    @Override
    protected void m_5841_() {
        // Both methods share ultimoSomAgua, so together they make at most one sound per 21 ticks
        // of level time.
        if (this.m_9236_().m_46467_() - this.ultimoSomAgua > 20) {
            super.m_5841_();
            this.ultimoSomAgua = this.m_9236_().m_46467_();
        }
    }

    @Override
    protected void m_5625_(float volume) {
        if (this.m_9236_().m_46467_() - this.ultimoSomAgua > 20) {
            super.m_5625_(volume);
            this.ultimoSomAgua = this.m_9236_().m_46467_();
        }
    }

}
