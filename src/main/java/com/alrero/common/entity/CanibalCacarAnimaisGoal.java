/*
 * Runs a three-stage hunt for the cannibal, tracked in the state field: it finds a nearby crab or
 * boar, shoots it from range, walks or swims to an edible drop near where it died, moves one item
 * into the offhand and eats it over 40 ticks. The start check picks the prey, the start method
 * arms the main hand and saves what it held, the tick method advances the stages, and the stop
 * method restores the hand and resets the fields. An edible item already in the offhand skips
 * straight to eating. Finishing or giving up writes "ProximaCacaAnimalTick" so the start check
 * waits 60 more game ticks.
 */
package com.alrero.common.entity;

import com.alrero.common.item.ModItems;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class CanibalCacarAnimaisGoal extends Goal {

    private final EntityCanibal cannibal;
    /**
     * Chosen by the throttled scan in the start check and kept between scans; cleared once the
     * prey dies so the collect stage works from deathPos instead.
     */
    private LivingEntity targetPrey;
    private ItemEntity droppedFood;
    /**
     * Where the prey was when the tick noticed it dead; it centres the drop search and is the walk
     * target until a food item is found.
     */
    private Vec3 deathPos;

    /**
     * Each stage has its own continue rule: stage 0 ends on lost prey, water or 40 ticks out of
     * sight, stage 1 after 160 ticks, stage 2 when eatTimer reaches 0.
     */
    private int state = 0; // 0: Hunting/Chasing, 1: Collecting Drops, 2: Eating
    private int shootCooldown = 0;
    private int eatTimer = 0;
    private int collectTimer = 0;
    private int lostSightTimer = 0;
    /**
     * Compared against the cannibal's own f_19797_ counter, not the world time, so the 30-tick
     * scan throttle is kept per entity.
     */
    private long nextScanTick = 0;

    public CanibalCacarAnimaisGoal(EntityCanibal cannibal) {
        this.cannibal = cannibal;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    /**
     * Matches by substring on both the entity type's m_147048_ text and the Java class name, so
     * any mob whose id or class contains "boar" or "javali" counts.
     */
    private boolean isBoar(LivingEntity e) {
        if (e == null) return false;
        String name = e.m_6095_().m_147048_().toLowerCase();
        String cls = e.getClass().getSimpleName().toLowerCase();
        return name.contains("javali") || name.contains("boar") || cls.contains("javali") || cls.contains("boar");
    }

    /**
     * Empty stacks are rejected first so the m_41472_ check only sees a real item.
     */
    private boolean isEdible(ItemStack stack) {
        return stack != null && !stack.m_41619_() && stack.m_41720_().m_41472_();
    }

    @Override
    public boolean m_8036_() {
        if (this.cannibal.isSeguidor()) return false;
        if (this.cannibal.getPersistentData().m_128471_("EmConversa")) return false;
        if (this.cannibal.getPersistentData().m_128471_("IsPescando")) return false;

        // === PRIORIDADE MÁXIMA: Comer algo que está segurando na mão secundária ===
        if (isEdible(cannibal.m_21206_())) {
            // Water is tested three ways, the entity's own flag, the fluid at its block and the
            // fluid one block below, so standing at a shore edge also blocks eating.
            boolean naAgua = cannibal.m_20069_() || cannibal.m_9236_().m_6425_(cannibal.m_20183_()).m_205070_(FluidTags.f_13131_) ||
                    cannibal.m_9236_().m_6425_(cannibal.m_20183_().m_7495_()).m_205070_(FluidTags.f_13131_);
            if (naAgua) return false; // só entra no estado se estiver fora da água

            // This branch returns before the game-time, hostility and target checks, so held food
            // is eaten even while the hunt cooldown is running.
            return true; // pode comer!
        }

        // Checagem normal de tempo/dia (prioridade média)
        long proxima = this.cannibal.getPersistentData().m_128454_("ProximaCacaAnimalTick");
        // Zero when the key was never written, so a fresh cannibal may hunt at once.
        if (this.cannibal.m_9236_().m_46467_() < proxima) return false;
        if (!this.cannibal.m_9236_().m_46461_() || this.cannibal.m_5803_() || this.cannibal.isInRitual()) return false;

        // A verificação de 'isAcordouBravo' e 'target != null' acontece APENAS quando NÃO está comendo
        if (this.cannibal.isAcordouBravo() || this.cannibal.m_5448_() != null) return false;

        // Hunting Scan Logic (Throttled to every 30 ticks)
        if (this.cannibal.f_19797_ >= this.nextScanTick) {
            // The previous prey is discarded, so a fruitless scan leaves targetPrey null and the
            // start check returns false for the next 29 ticks without rescanning.
            this.nextScanTick = this.cannibal.f_19797_ + 30;
            this.targetPrey = null;

            // The box grows 14 blocks sideways and 4 up and down from the cannibal's bounds.
            List<LivingEntity> entities = this.cannibal.m_9236_().m_45976_(LivingEntity.class, this.cannibal.m_20191_().m_82377_(14.0D, 4.0D, 14.0D));
            double nearestCrabDistSq = Double.MAX_VALUE;
            double nearestBoarDistSq = Double.MAX_VALUE;
            LivingEntity potentialCrab = null;
            LivingEntity potentialBoar = null;

            for (LivingEntity e : entities) {
                if (!e.m_6084_()) continue;
                boolean estaNaAgua = e.m_20069_() || e.m_20072_() || this.cannibal.m_9236_().m_6425_(e.m_20183_()).m_205070_(FluidTags.f_13131_);
                // Prey in water is skipped because the continue check ends stage 0 as soon as the
                // prey is in water.
                if (estaNaAgua) continue;
                if (e instanceof EntityCaranguejo crabEntity) {
                    int v = crabEntity.getVariant();
                    int s = crabEntity.getAnimState();
                    // Same variant 4 or animState >= 3 rule the continue check uses for
                    // caranguejoEscondido, so such crabs are neither picked nor kept.
                    if (v == 4 || s >= 3) continue;
                }
                String eName = e.m_6095_().m_147048_().toLowerCase();
                String eCls = e.getClass().getSimpleName().toLowerCase();
                boolean isTargetCrab = eName.contains("caranguejo") || eName.contains("crab") || eCls.contains("caranguejo") || eCls.contains("crab");
                boolean isTargetBoar = isBoar(e);
                // Entities that are not crabs only matter if they are boars; everything else falls
                // through to continue. A boar counts only when m_21233_() is at most 40, double
                // the crab limit.
                if (!isTargetCrab && !(e instanceof EntityCaranguejo)) {
                    if (isTargetBoar && e.m_21233_() <= 40.0) {
                        double distSq = this.cannibal.m_20280_(e);
                        if (distSq < nearestBoarDistSq) { nearestBoarDistSq = distSq; potentialBoar = e; }
                    }
                    continue;
                }
                // Crabs must fit within 2 by 2 and have m_21233_() of at most 20.
                if (e.m_20205_() <= 2.0 && e.m_20206_() <= 2.0 && e.m_21233_() <= 20.0) {
                    double distSq = this.cannibal.m_20280_(e);
                    if (distSq < nearestCrabDistSq) { nearestCrabDistSq = distSq; potentialCrab = e; }
                }
            }

            // Any qualifying crab wins over every boar whatever the distances; a crab 13 blocks
            // away beats a boar 3 blocks away.
            if (potentialCrab != null) { this.targetPrey = potentialCrab; }
            else if (potentialBoar != null) { this.targetPrey = potentialBoar; }
        }
        return this.targetPrey != null && this.targetPrey.m_6084_();
    }

    @Override
    public boolean m_8045_() {
        if (this.cannibal.isSeguidor()) return false;
        // The m_46461_ check ends only stages 0 and 1; eating already under way in state 2 goes on
        // regardless.
        if ((this.state != 2 && !this.cannibal.m_9236_().m_46461_()) || this.cannibal.m_5803_() || this.cannibal.isAcordouBravo()) return false;

        if (this.state == 0) {
            // Lógica de continuar caçando
            if (this.targetPrey != null && (!this.targetPrey.m_6084_() || this.targetPrey.m_21224_())) return true;
            boolean presaEntrouNaAgua = this.targetPrey != null && (this.targetPrey.m_20069_() || this.cannibal.m_9236_().m_6425_(this.targetPrey.m_20183_()).m_205070_(FluidTags.f_13131_));
            boolean caranguejoEscondido = false;
            if (this.targetPrey instanceof EntityCaranguejo crabEntity) {
                int v = crabEntity.getVariant();
                int s = crabEntity.getAnimState();
                caranguejoEscondido = (v == 4 || s >= 3);
            }
            // Counts consecutive ticks the visibility check fails; one success resets it, so only
            // 40 unbroken ticks out of sight end the hunt.
            if (this.targetPrey != null && !this.cannibal.m_21574_().m_148306_(this.targetPrey)) lostSightTimer++; else lostSightTimer = 0;
            return this.targetPrey != null && this.targetPrey.m_6084_() && !presaEntrouNaAgua && !caranguejoEscondido && this.lostSightTimer < 40;
        } else if (this.state == 1) {
            // Lets the tick run once with collectTimer at 161, where it writes the cooldown and
            // stops itself.
            return this.collectTimer <= 160;
        } else if (this.state == 2) {
            return this.eatTimer > 0;
        }
        return false;
    }

    @Override
    public void m_8056_() {
        // Reset on both paths; the eat path leaves shootCooldown, deathPos and droppedFood as the
        // stop method left them.
        this.collectTimer = 0;
        this.lostSightTimer = 0;

        // == Se tem algo comestível na mão secundária, vai direto pra comer ==
        if (isEdible(cannibal.m_21206_())) {
            this.state = 2;
            this.eatTimer = 40;
            // Não precisa mexer na mão principal nem guardar item original, pois o que ele vai comer já está na mão
            return;
        }

        // == Caso normal: vai caçar de zarabatana ou Lança de Tubarão ==
        this.state = 0;
        // A 20-tick delay before the first shot; later shots wait 25.
        this.shootCooldown = 20;
        this.eatTimer = 0;
        this.deathPos = null;
        this.droppedFood = null;

        boolean isBoarTarget = isBoar(this.targetPrey);
        // Copied so the stop method or the collect stage can put back what was held before the
        // hunting item replaced it; an empty hand is stored as ItemStack.f_41583_.
        ItemStack currentMain = this.cannibal.m_21205_();
        if (currentMain.m_41619_()) {
            this.cannibal.setOriginalHandItem(ItemStack.f_41583_);
        } else {
            this.cannibal.setOriginalHandItem(currentMain.m_41777_());
        }

        // Boars get the LANCA_TUBARAO spear, other prey Items.f_42717_ with setMirandoZarabatana
        // on; atirarNaPresa makes the same isBoar choice, so the held weapon matches the
        // projectile.
        if (isBoarTarget) {
            this.cannibal.setMirandoZarabatana(false);
            this.cannibal.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ModItems.LANCA_TUBARAO.get()));
        } else {
            this.cannibal.setMirandoZarabatana(true);
            this.cannibal.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42717_));
        }
        // Started here so the hand is already in use before the first tick.
        this.cannibal.m_6672_(InteractionHand.MAIN_HAND);
    }

    @Override
    public void m_8041_() {
        this.cannibal.m_5810_();
        this.cannibal.setMirandoZarabatana(false);
        // The original is restored only while a hunting item is still in the main hand, so a hand
        // already swapped back by the collect stage is not overwritten again.
        if (this.cannibal.m_21205_().m_150930_(Items.f_42717_) || this.cannibal.m_21205_().m_150930_(ModItems.LANCA_TUBARAO.get())) {
            ItemStack original = this.cannibal.getOriginalHandItem();
            if (original == null) original = ItemStack.f_41583_;
            this.cannibal.m_8061_(EquipmentSlot.MAINHAND, original);
            this.cannibal.setOriginalHandItem(ItemStack.f_41583_);
        }
        this.targetPrey = null;
        this.droppedFood = null;
        this.deathPos = null;
        this.eatTimer = 0;
        this.collectTimer = 0;
        this.lostSightTimer = 0;
        this.state = 0;

        // Limpa qualquer estado de natação ao terminar
        this.cannibal.m_20282_(false);
        // Undoes the swimming pose the collect stage sets when it steers through water.
        if (this.cannibal.m_20089_() == net.minecraft.world.entity.Pose.SWIMMING) {
            this.cannibal.m_20124_(net.minecraft.world.entity.Pose.STANDING);
        }

        // Limpa mão secundária se não for comestível (mantém se ainda for comida)
        if (!this.cannibal.m_21206_().m_41619_() && !isEdible(this.cannibal.m_21206_())) {
            // Food in the offhand is kept so the start check's offhand branch can eat it later,
            // for example when the goal stopped while the cannibal was in water.
            this.cannibal.m_8061_(EquipmentSlot.OFFHAND, ItemStack.f_41583_);
        }

        this.cannibal.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        if (state == 0) {
            // Caça (só executado se NÃO estiver comendo)
            if (this.targetPrey != null && (!this.targetPrey.m_6084_() || this.targetPrey.m_21224_())) {
                // The death is handled before the null check, so a killed prey leads to collecting
                // rather than stopping.
                this.deathPos = this.targetPrey.m_20182_();
                this.targetPrey = null;
                this.state = 1;
                this.collectTimer = 0;
                return;
            }
            if (this.targetPrey == null) {
                // Ends the goal from inside the tick; the same self-stop is used when collecting
                // or eating finishes.
                this.m_8041_();
                return;
            }
            this.cannibal.m_21563_().m_24960_(this.targetPrey, 30.0F, 30.0F);
            double distSq = this.cannibal.m_20280_(this.targetPrey);
            // 80 is a squared distance, about 8.9 blocks: farther prey is chased at speed 1.15,
            // nearer prey makes the cannibal halt and shoot.
            if (distSq > 80.0) {
                this.cannibal.m_21573_().m_5624_(this.targetPrey, 1.15);
            } else {
                this.cannibal.m_21573_().m_26573_();
                if (!this.cannibal.m_6117_()) {
                    this.cannibal.m_6672_(InteractionHand.MAIN_HAND);
                }
                // The cooldown counts down only while in range, so chasing does not use it up.
                if (this.shootCooldown > 0) {
                    this.shootCooldown--;
                } else {
                    if (this.cannibal.m_21574_().m_148306_(this.targetPrey)) {
                        atirarNaPresa();
                        this.shootCooldown = 25;
                    } else {
                        // A shot blocked from view becomes a move toward the prey, and the shot is
                        // retried next tick because shootCooldown stays at 0.
                        this.cannibal.m_21573_().m_5624_(this.targetPrey, 1.15);
                    }
                }
            }
        } else if (state == 1) {
            // Coletar comida (só executado se NÃO estiver comendo)
            this.collectTimer++;
            // Repeated every collect tick; once the hunting item is gone the swap below no longer
            // matches, so the original is put back only once.
            this.cannibal.setMirandoZarabatana(false);
            this.cannibal.m_5810_();
            if (this.cannibal.m_21205_().m_150930_(Items.f_42717_) || this.cannibal.m_21205_().m_150930_(ModItems.LANCA_TUBARAO.get())) {
                this.cannibal.m_8061_(EquipmentSlot.MAINHAND, this.cannibal.getOriginalHandItem());
                this.cannibal.setOriginalHandItem(ItemStack.f_41583_);
            }
            // At 20 ticks per second, 160 ticks is 8 seconds of searching before giving up with
            // the 60-tick hunt cooldown.
            if (this.collectTimer > 160) {
                this.cannibal.getPersistentData().m_128356_("ProximaCacaAnimalTick", this.cannibal.m_9236_().m_46467_() + 60L);
                this.m_8041_();
                return;
            }

            // A search runs only while no live food is tracked; the first edible item in the list
            // is taken, not the nearest.
            if (this.droppedFood == null || !this.droppedFood.m_6084_()) {
                // The box of 10 blocks sideways and 3 up and down is centred on deathPos when
                // known, otherwise on the cannibal.
                AABB buscaArea = this.deathPos != null ?
                        new AABB(this.deathPos.f_82479_ - 10.0, this.deathPos.f_82480_ - 3.0, this.deathPos.f_82481_ - 10.0,
                                this.deathPos.f_82479_ + 10.0, this.deathPos.f_82480_ + 3.0, this.deathPos.f_82481_ + 10.0) :
                        this.cannibal.m_20191_().m_82377_(10.0D, 3.0D, 10.0D);
                List<ItemEntity> items = this.cannibal.m_9236_().m_45976_(ItemEntity.class, buscaArea);
                for (ItemEntity item : items) {
                    if (item.m_6084_() && isEdible(item.m_32055_())) {
                        this.droppedFood = item;
                        break;
                    }
                }
            }

            Vec3 destino = this.droppedFood != null ? this.droppedFood.m_20182_() : this.deathPos;
            if (destino != null) {
                // In water the cannibal is pushed straight along the unit vector toward the
                // target, scaled by 0.25 horizontally and 0.2 vertically, instead of using
                // navigation.
                if (this.cannibal.m_20069_()) {
                    this.cannibal.m_20282_(true);
                    this.cannibal.m_20124_(net.minecraft.world.entity.Pose.SWIMMING);
                    Vec3 dir = destino.m_82546_(this.cannibal.m_20182_()).m_82541_();
                    double speed = 0.25;
                    this.cannibal.m_20334_(dir.f_82479_ * speed, dir.f_82480_ * 0.2, dir.f_82481_ * speed);
                } else {
                    // Leaving water clears the swimming state set above so ordinary navigation
                    // takes over.
                    if (this.cannibal.m_6069_()) {
                        this.cannibal.m_20282_(false);
                        this.cannibal.m_20124_(net.minecraft.world.entity.Pose.STANDING);
                    }
                    if (this.droppedFood != null) {
                        this.cannibal.m_21573_().m_5624_(this.droppedFood, 1.25);
                    } else {
                        this.cannibal.m_21573_().m_26519_(this.deathPos.f_82479_, this.deathPos.f_82480_, this.deathPos.f_82481_, 1.15);
                    }
                }
            }

            if (this.droppedFood != null && this.droppedFood.m_6084_()) {
                this.cannibal.m_21563_().m_24960_(this.droppedFood, 30.0F, 30.0F);
                // 5 is squared, so pickup happens within about 2.2 blocks.
                if (this.cannibal.m_20280_(this.droppedFood) < 5.0) {
                    // Only one item moves into the offhand; the rest of the stack stays on the
                    // ground and the entity is removed only when its last item is taken.
                    ItemStack foodStack = this.droppedFood.m_32055_().m_41777_();
                    foodStack.m_41764_(1);
                    this.cannibal.m_8061_(EquipmentSlot.OFFHAND, foodStack);
                    this.cannibal.m_5496_(SoundEvents.f_12019_, 1.0F, 1.0F);
                    this.droppedFood.m_32055_().m_41774_(1);
                    if (this.droppedFood.m_32055_().m_41619_()) {
                        this.droppedFood.m_146870_();
                    }
                    this.state = 2;
                    this.eatTimer = 40;
                }
            } else if (this.deathPos == null && this.droppedFood == null) {
                this.cannibal.getPersistentData().m_128356_("ProximaCacaAnimalTick", this.cannibal.m_9236_().m_46467_() + 60L);
                this.m_8041_();
            }
        } else if (state == 2) {
            // Comer
            this.cannibal.m_21573_().m_26573_();
            this.eatTimer--;
            ItemStack offhand = this.cannibal.m_21206_();
            // eatTimer hits 35, 30, down to 0, so over 40 ticks the sound and 3 particles play 8
            // times, skipped whenever the offhand is empty.
            if (this.eatTimer % 5 == 0 && !offhand.m_41619_()) {
                this.cannibal.m_5496_(SoundEvents.f_11912_, 1.0F, 1.0F);
                if (this.cannibal.m_9236_() instanceof ServerLevel serverLevel) {
                    serverLevel.m_8767_(new ItemParticleOption(ParticleTypes.f_123752_, offhand), this.cannibal.m_20185_(), this.cannibal.m_20186_() + 1.5, this.cannibal.m_20189_(), 3, 0.1, 0.1, 0.1, 0.05);
                }
            }
            if (this.eatTimer <= 0) {
                // Heals 4 on the final tick, clears the offhand and sets the next hunt 60 game
                // ticks later before stopping.
                this.cannibal.m_5634_(4.0F);
                this.cannibal.m_8061_(EquipmentSlot.OFFHAND, ItemStack.f_41583_);
                this.cannibal.getPersistentData().m_128356_("ProximaCacaAnimalTick", this.cannibal.m_9236_().m_46467_() + 60L);
                this.m_8041_();
            }
        }

    }

    /**
     * Fires one projectile chosen by isBoar, the same test the start method used to pick the held
     * weapon.
     */
    private void atirarNaPresa() {
        if (this.targetPrey == null || !this.targetPrey.m_6084_()) return;
        this.cannibal.m_5810_();
        boolean targetIsBoar = isBoar(this.targetPrey);
        if (targetIsBoar) {
            EntityLancaTubarao lanca = new EntityLancaTubarao(this.cannibal.m_9236_(), this.cannibal, new ItemStack(ModItems.LANCA_TUBARAO.get()));
            double dx = this.targetPrey.m_20185_() - this.cannibal.m_20185_();
            // Aims at m_20227_ with one third, against one half for the arrow, measured from the
            // spear's own starting height.
            double dy = this.targetPrey.m_20227_(0.3333333333333333D) - lanca.m_20186_();
            double dz = this.targetPrey.m_20189_() - this.cannibal.m_20189_();
            double horizDist = Math.sqrt(dx * dx + dz * dz);
            lanca.m_36781_(20.0);
            // The aim is raised by 0.12 per block of horizontal distance, 1.2 at 10 blocks, thrown
            // at speed 1.8 with no spread.
            lanca.m_6686_(dx, dy + horizDist * 0.12, dz, 1.8F, 0.0F);
            this.cannibal.m_5496_(SoundEvents.f_12520_, 1.0F, 1.0F);
            this.cannibal.m_9236_().m_7967_(lanca);
        } else {
            // The anonymous subclass makes m_5603_ return false for any EntityCanibal, so other
            // cannibals are excluded from what the arrow accepts.
            Arrow arrow = new Arrow(this.cannibal.m_9236_(), this.cannibal) {
                @Override
                protected boolean m_5603_(Entity e) {
                    if (e instanceof EntityCanibal) return false;
                    return super.m_5603_(e);
                }
            };
            Vec3 look = this.cannibal.m_20154_();
            // Placed 0.8 blocks ahead along the look vector and 0.1 below m_20188_, and the aim
            // below is measured from this point.
            arrow.m_6034_(this.cannibal.m_20185_() + look.f_82479_ * 0.8, this.cannibal.m_20188_() - 0.1 + look.f_82480_ * 0.8, this.cannibal.m_20189_() + look.f_82481_ * 0.8);
            double dx = this.targetPrey.m_20185_() - arrow.m_20185_();
            double dy = this.targetPrey.m_20227_(0.5D) - arrow.m_20186_();
            double dz = this.targetPrey.m_20189_() - arrow.m_20189_();
            // Damage is twice m_21223_() with a floor of 10: a value of 8 gives 16, a value of 3
            // gives 10.
            double dano = Math.max(10.0, (this.targetPrey.m_21223_() * 2.0));
            arrow.m_36781_(dano);
            // Speed 12 with no spread sends the arrow nearly straight at the aimed point.
            arrow.m_6686_(dx, dy, dz, 12.0F, 0.0F);
            this.cannibal.m_5496_(SoundEvents.f_11847_, 1.0F, 1.0F);
            this.cannibal.m_9236_().m_7967_(arrow);
        }
    }
}
