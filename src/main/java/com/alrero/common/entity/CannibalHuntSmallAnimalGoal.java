/*
 * Hunts small crab-like creatures by day in three stages held in state. In state 0 it walks to the
 * chosen prey and fires one arrow. In state 1 it walks or swims to where the prey stood and picks
 * one item that passes m_41472_ into the offhand. In state 2 it plays eating effects for 40 ticks,
 * heals, and clears the offhand. m_8056_ saves the mainhand item on the cannibal and equips an
 * Items.f_42717_ stack, and m_8041_ restores it and resets the hunt fields. Eating, or giving up
 * on collection, sets getProximaCacaAnimalTick to f_19797_ + 2400, which m_8036_ checks before
 * scanning again.
 */
package com.alrero.common.entity;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;

public class CannibalHuntSmallAnimalGoal extends Goal {
    private final EntityCanibal cannibal;
    /**
     * Chosen by the scan in m_8036_. It is nulled as soon as the arrow is fired, so states 1 and 2
     * never read it.
     */
    private LivingEntity targetPrey;
    /**
     * Found in state 1 by searching near the cannibal. It is only the first qualifying item in the
     * list, not necessarily one dropped by the prey.
     */
    private ItemEntity droppedFood;
    /**
     * The prey's position at the moment of firing, not where it actually dies. In state 1 it is
     * the fallback destination.
     */
    private Vec3 deathPos;
    
    /**
     * 0 approaches and shoots, 1 collects the drop, 2 eats. Any other value makes m_8045_ return
     * false.
     */
    private int state = 0; 
    /**
     * Set to 25 by m_8056_. It only counts down while the prey is within range in state 0.
     */
    private int shootCooldown = 0;
    private int eatTimer = 0;
    /**
     * Counts state-1 ticks. Both m_8045_ and m_8037_ end the run once it passes 80.
     */
    private int collectTimer = 0;

    public CannibalHuntSmallAnimalGoal(EntityCanibal cannibal) {
        this.cannibal = cannibal;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        // Fishing always blocks hunting, even when the offhand already holds food.
        if (this.cannibal.isPescando()) return false;

        // A held offhand stack whose item passes m_41472_ skips the scan, so food picked up
        // earlier still gets eaten when the conditions m_8045_ needs hold. This is the same test
        // m_8056_ uses to jump straight to state 2.
        if (!this.cannibal.m_21206_().m_41619_() && this.cannibal.m_21206_().m_41720_().m_41472_()) return this.cannibal.m_9236_().m_46461_() && !this.cannibal.m_5803_() && !this.cannibal.isAcordouBravo();
        // The scan runs only on ticks that are multiples of 40. For example, f_19797_ 120 scans
        // but 121 to 159 do not.
        if (this.cannibal.f_19797_ % 40 != 0) return false;
        if (this.cannibal.f_19797_ < this.cannibal.getProximaCacaAnimalTick()) return false;
        
        if (this.cannibal.m_9236_().m_46461_() && !this.cannibal.m_5803_() && !this.cannibal.isInRitual()) {
            // An angry cannibal, or one with a non-null m_5448_, never starts a hunt.
            if (this.cannibal.isAcordouBravo() || this.cannibal.m_5448_() != null) return false;
            
            // Procura a presa pequena mais próxima ao redor
            List<LivingEntity> entities = this.cannibal.m_9236_().m_45976_(LivingEntity.class, this.cannibal.m_20191_().m_82377_(10.0D, 4.0D, 10.0D));
            
            LivingEntity nearestPrey = null;
            double nearestDistSq = Double.MAX_VALUE;
            
            for (LivingEntity entity : entities) {
                if (!entity.m_6084_()) continue;

                // Ignora presas na água e caranguejos escondidos/enterrados
                boolean estaNaAgua = entity.m_20069_() || entity.m_20072_() || this.cannibal.m_9236_().m_6425_(entity.m_20183_()).m_205070_(FluidTags.f_13131_);
                if (estaNaAgua || (entity instanceof EntityCaranguejo caranguejo && (caranguejo.getVariant() == 4 || caranguejo.getAnimState() >= 3))) continue;

                // Accepts any creature whose lowercased type path or class simple name contains
                // "caranguejo" or "crab". For example, EntityCaranguejo lowercases to
                // "entitycaranguejo" and matches.
                String entityName = entity.m_6095_().m_147048_().toLowerCase();
                String className = entity.getClass().getSimpleName().toLowerCase();

                // FILTRO EXCLUSIVO: ignora tudo que não for o animal exato
                boolean isTargetAnimal = entityName.contains("caranguejo") || entityName.contains("crab") ||
                                         className.contains("caranguejo") || className.contains("crab");

                if (!isTargetAnimal) continue;

                // Segurança de tamanho (só se alimenta de bichos pequenos/baixos)
                if (entity.m_20205_() > 2.0F || entity.m_20206_() > 2.0F || entity.m_21233_() > 20.0F) {
                    continue; 
                }

                if (!this.cannibal.m_21574_().m_148306_(entity)) continue;
                
                double distSq = this.cannibal.m_20280_(entity);
                // Strict less-than keeps the earlier entity on a tie.
                if (distSq < nearestDistSq) {
                    nearestDistSq = distSq;
                    nearestPrey = entity;
                }
            }
            
            if (nearestPrey != null) {
                this.targetPrey = nearestPrey;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean m_8045_() {
        // The same daytime, m_5803_ and angry checks as m_8036_ end every state.
        if (!this.cannibal.m_9236_().m_46461_() || this.cannibal.m_5803_() || this.cannibal.isAcordouBravo()) return false;
        
        if (this.state == 0) {
            // This water test omits the m_20072_ check that the scan uses.
            boolean presaEntrouNaAgua = this.targetPrey != null && (this.targetPrey.m_20069_() || this.cannibal.m_9236_().m_6425_(this.targetPrey.m_20183_()).m_205070_(FluidTags.f_13131_));
            boolean caranguejoEscondido = false;
            if (this.targetPrey instanceof EntityCaranguejo caranguejo && (caranguejo.getVariant() == 4 || caranguejo.getAnimState() >= 3)) {
                caranguejoEscondido = true;
            }

            return this.targetPrey != null && this.targetPrey.m_6084_() && !presaEntrouNaAgua && !caranguejoEscondido && this.cannibal.m_21574_().m_148306_(this.targetPrey);
        }
        // Continues through collectTimer 80, matching the tick's own test of greater than 80.
        if (this.state == 1) return this.collectTimer <= 80; 
        if (this.state == 2) return this.eatTimer > 0;
        return false;
    }

    @Override
    public void m_8056_() {
        this.collectTimer = 0;
        // Offhand food left from an earlier run goes straight to eating. The mainhand is not
        // swapped and shootCooldown is left alone.
        if (!this.cannibal.m_21206_().m_41619_() && this.cannibal.m_21206_().m_41720_().m_41472_()) {
            this.state = 2; 
            this.eatTimer = 40; 
            return;
        }

        this.state = 0;
        this.shootCooldown = 25; 
        this.eatTimer = 0;
        this.deathPos = null;
        this.droppedFood = null;

        // Saves the current item only when the mainhand is not already Items.f_42717_, so the
        // stored original is never overwritten by that stack. An empty hand is stored as f_41583_.
        if (!this.cannibal.m_21205_().m_150930_(Items.f_42717_)) {
            if (this.cannibal.m_21205_().m_41619_()) {
                this.cannibal.setOriginalHandItem(ItemStack.f_41583_);
            } else {
                this.cannibal.setOriginalHandItem(this.cannibal.m_21205_().m_41777_());
            }
        }
        this.cannibal.setMirandoPesca(true);
        this.cannibal.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42717_));
        this.cannibal.m_6672_(InteractionHand.MAIN_HAND);
    }

    @Override
    public void m_8041_() {
        this.cannibal.m_5810_();
        this.cannibal.setMirandoPesca(false);
        
        // Restores the saved item only if the mainhand still holds Items.f_42717_, so calling this
        // twice is harmless.
        if (this.cannibal.m_21205_().m_150930_(Items.f_42717_)) {
            this.cannibal.m_8061_(EquipmentSlot.MAINHAND, this.cannibal.getOriginalHandItem());
            this.cannibal.setOriginalHandItem(ItemStack.f_41583_);
        }

        this.targetPrey = null;
        this.droppedFood = null;
        this.deathPos = null;
        this.eatTimer = 0;
        this.collectTimer = 0;
        this.state = 0;
        // Undoes the swimming setup that state 1 applies while in water.
        this.cannibal.m_20282_(false);
        if (this.cannibal.m_20089_() == Pose.SWIMMING) {
            this.cannibal.m_20124_(Pose.STANDING);
        }
        
        // Clears the offhand only when it does not pass m_41472_. Food is kept so the next m_8036_
        // resumes eating.
        if (!this.cannibal.m_21206_().m_41619_() && !this.cannibal.m_21206_().m_41720_().m_41472_()) {
            this.cannibal.m_8061_(EquipmentSlot.OFFHAND, ItemStack.f_41583_);
        }
        
        this.cannibal.m_21573_().m_26573_(); 
    }

    @Override
    public void m_8037_() {
        if (this.state == 0) {
            boolean caranguejoEscondido = false;
            if (this.targetPrey instanceof EntityCaranguejo caranguejo && (caranguejo.getVariant() == 4 || caranguejo.getAnimState() >= 3)) {
                caranguejoEscondido = true;
            }

            // Aborts without setting the next hunt tick, so m_8036_ may pick a new prey at the
            // next multiple of 40.
            if (this.targetPrey == null || !this.targetPrey.m_6084_() || this.targetPrey.m_20069_() || caranguejoEscondido || !this.cannibal.m_21574_().m_148306_(this.targetPrey)) {
                this.m_8041_(); 
                return;
            }
            this.cannibal.m_21563_().m_24960_(this.targetPrey, 30.0F, 30.0F);
            double distSq = this.cannibal.m_20280_(this.targetPrey);

            // Above 16 the cannibal moves toward the prey at speed 1.1. Otherwise it stops, and
            // after a 25 count-down it fires on the 26th tick in range.
            if (distSq > 16.0D) {
                this.cannibal.m_21573_().m_5624_(this.targetPrey, 1.1D);
            } else {
                this.cannibal.m_21573_().m_26573_(); 
                if (!this.cannibal.m_6117_()) {
                    this.cannibal.m_6672_(InteractionHand.MAIN_HAND);
                }
                
                if (this.shootCooldown > 0) {
                    this.shootCooldown--;
                } else {
                    this.atirarNaPresa();
                }
            }
        } 
        else if (this.state == 1) {
            this.collectTimer++;
            // Repeated every tick, but the hand restore only acts while the mainhand still holds
            // Items.f_42717_.
            this.cannibal.setMirandoPesca(false);
            this.cannibal.m_5810_(); 
            if (this.cannibal.m_21205_().m_150930_(Items.f_42717_)) {
                this.cannibal.m_8061_(EquipmentSlot.MAINHAND, this.cannibal.getOriginalHandItem());
                this.cannibal.setOriginalHandItem(ItemStack.f_41583_);
            }

            // After 81 collection ticks it gives up and waits 2400 ticks before hunting again.
            if (this.collectTimer > 80) {
                this.cannibal.setProximaCacaAnimalTick(this.cannibal.f_19797_ + 2400);
                this.m_8041_();
                return;
            }
            
            if (this.droppedFood == null || !this.droppedFood.m_6084_()) {
                if (this.deathPos != null) {
                    // Takes the first live item passing m_41472_ in the list, not the nearest one.
                    List<ItemEntity> items = this.cannibal.m_9236_().m_45976_(ItemEntity.class, this.cannibal.m_20191_().m_82377_(6.0D, 3.0D, 6.0D));
                    for (ItemEntity item : items) {
                        if (item.m_6084_() && item.m_32055_().m_41720_().m_41472_()) {
                            this.droppedFood = item;
                            break;
                        }
                    }
                }
            }

            Vec3 destino = this.droppedFood != null ? this.droppedFood.m_20182_() : this.deathPos;

            if (destino != null) {
                // In water it steers by velocity: the unit direction times 0.25 horizontally and
                // 0.2 vertically. For example, direction (0.6, 0, 0.8) gives (0.15, 0, 0.2).
                if (this.cannibal.m_20069_()) {
                    this.cannibal.m_20282_(true);
                    this.cannibal.m_20124_(Pose.SWIMMING);
                    Vec3 dir = destino.m_82546_(this.cannibal.m_20182_()).m_82541_();
                    double speed = 0.25D;
                    this.cannibal.m_20334_(dir.f_82479_ * speed, dir.f_82480_ * 0.2D, dir.f_82481_ * speed);
                } else {
                    // Leaves the swimming pose once m_6069_ reports it on land.
                    if (this.cannibal.m_6069_()) {
                        this.cannibal.m_20282_(false);
                        this.cannibal.m_20124_(Pose.STANDING);
                    }
                    if (this.droppedFood != null) {
                        this.cannibal.m_21573_().m_5624_(this.droppedFood, 1.2D);
                    } else {
                        this.cannibal.m_21573_().m_26519_(this.deathPos.f_82479_, this.deathPos.f_82480_, this.deathPos.f_82481_, 1.1D);
                    }
                }
            }

            if (this.droppedFood != null && this.droppedFood.m_6084_()) {
                this.cannibal.m_21563_().m_24960_(this.droppedFood, 30.0F, 30.0F);
                // Below 3.0 it puts a one-item copy in the offhand and shrinks the ground stack by
                // one. A stack of 3 leaves 2, and a stack of 1 is discarded.
                if (this.cannibal.m_20280_(this.droppedFood) < 3.0D) {
                    ItemStack foodStack = this.droppedFood.m_32055_().m_41777_();
                    foodStack.m_41764_(1);
                    this.cannibal.m_8061_(EquipmentSlot.OFFHAND, foodStack);
                    this.cannibal.m_5496_(SoundEvents.f_12019_, 1.0F, 1.0F);
                    this.droppedFood.m_32055_().m_41774_(1);
                    if (this.droppedFood.m_32055_().m_41619_()) this.droppedFood.m_146870_();
                    this.state = 2;
                    this.eatTimer = 40;
                }
            } else if (this.deathPos == null) {
                // With no food and no deathPos there is nowhere to go, so it gives up and
                // schedules the next hunt.
                this.cannibal.setProximaCacaAnimalTick(this.cannibal.f_19797_ + 2400);
                this.m_8041_();
            }
        }
        else if (this.state == 2) {
            this.cannibal.m_21573_().m_26573_();
            // The decrement comes before the modulo test, so effects fire at 35, 30, through 5 and
            // 0: eight times in 40 ticks. Particles are sent only on a ServerLevel.
            this.eatTimer--;
            ItemStack offhand = this.cannibal.m_21206_();
            if (this.eatTimer % 5 == 0 && !offhand.m_41619_()) {
                this.cannibal.m_5496_(SoundEvents.f_11912_, 1.0F, 1.0F);
                if (this.cannibal.m_9236_() instanceof ServerLevel serverLevel) {
                    serverLevel.m_8767_(new ItemParticleOption(ParticleTypes.f_123752_, offhand), 
                            this.cannibal.m_20185_(), this.cannibal.m_20186_() + 1.5D, this.cannibal.m_20189_(), 
                            3, 0.1D, 0.1D, 0.1D, 0.05D);
                }
            }
            if (this.eatTimer <= 0) {
                // Heals 4.0, empties the offhand, and schedules the next hunt 2400 ticks ahead.
                this.cannibal.m_5634_(4.0F);
                this.cannibal.m_8061_(EquipmentSlot.OFFHAND, ItemStack.f_41583_);
                this.cannibal.setProximaCacaAnimalTick(this.cannibal.f_19797_ + 2400);
                this.m_8041_(); 
            }
        }
    }

    private void atirarNaPresa() {
        if (this.targetPrey == null || !this.targetPrey.m_6084_()) return;
        this.cannibal.m_5810_(); 
        // Records the prey's position before firing, because state 1 walks there whether or not
        // the arrow hits.
        this.deathPos = this.targetPrey.m_20182_();
        Arrow arrow = new Arrow(this.cannibal.m_9236_(), this.cannibal);
        Vec3 look = this.cannibal.m_20154_();
        // Spawns the arrow 0.8 along m_20154_ from the cannibal, and 0.1 below m_20188_ before
        // that offset.
        arrow.m_6034_(this.cannibal.m_20185_() + look.f_82479_ * 0.8D, this.cannibal.m_20188_() - 0.1D + look.f_82480_ * 0.8D, this.cannibal.m_20189_() + look.f_82481_ * 0.8D);
        
        double dx = this.targetPrey.m_20185_() - arrow.m_20185_();
        // Aims at m_20227_(0.5) of the prey, not at its feet.
        double dy = this.targetPrey.m_20227_(0.5D) - arrow.m_20186_();
        double dz = this.targetPrey.m_20189_() - arrow.m_20189_();
        
        // Poder de Fogo de Canibal apenas para bichos pequenos
        double dano = Math.max(10.0, this.targetPrey.m_21223_() * 2.0);
        arrow.m_36781_(dano);

        arrow.m_6686_(dx, dy, dz, 12.0F, 0.0F); 
        this.cannibal.m_5496_(SoundEvents.f_11847_, 1.0F, 1.0F);
        this.cannibal.m_9236_().m_7967_(arrow);
        
        // The shot always moves to state 1 with the target cleared, hit or miss.
        this.targetPrey = null;
        this.state = 1; 
        this.collectTimer = 0;
    }
}
