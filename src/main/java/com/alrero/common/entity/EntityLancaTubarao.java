/*
 * Thrown spear projectile, built on AbstractArrow, that keeps its own item stack and hands it back
 * when picked up. Two synced values, the loyalty level and the foil flag, come from that stack
 * when it is thrown and again after saved data is read. Once dealtDamage is set, by a hit or by
 * f_36704_ passing 4, the entity-hit lookup returns null, and with loyalty above zero the update
 * method steers the spear toward its owner. A hit deals 8 plus the stack's enchantment bonus, may
 * call down lightning, and knocks the spear back a little.
 */
package com.alrero.common.entity;

import com.alrero.common.item.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public class EntityLancaTubarao extends AbstractArrow {

   /**
    * Loyalty level synced as a byte, set from the stack when thrown or loaded, and read on each
    * update to scale the pull toward the owner.
    */
   private static final EntityDataAccessor<Byte> ID_LOYALTY = SynchedEntityData.m_135353_(EntityLancaTubarao.class, EntityDataSerializers.f_135027_);
   private static final EntityDataAccessor<Boolean> ID_FOIL = SynchedEntityData.m_135353_(EntityLancaTubarao.class, EntityDataSerializers.f_135035_);
   /**
    * A default spear stack, so an entity made with the two-argument constructor still has an item
    * to drop or give back.
    */
   private ItemStack lancaItem = new ItemStack(ModItems.LANCA_TUBARAO.get());
   /**
    * Once true, no more entity hits are looked up and a loyal spear starts returning; it is saved
    * under DealtDamage.
    */
   private boolean dealtDamage;
   /**
    * Counts the updates spent returning; the return sound plays only while it is still zero, so
    * once per return.
    */
   public int clientSideReturnTridentTickCount;

   public EntityLancaTubarao(EntityType<? extends AbstractArrow> type, Level level) {
      super(type, level);
   }

   public EntityLancaTubarao(Level level, LivingEntity shooter, ItemStack stack) {
      super(ModEntities.LANCA_TUBARAO_PROJETIL.get(), shooter, level);
      this.lancaItem = stack.m_41777_();
      this.f_19804_.m_135381_(ID_LOYALTY, (byte)EnchantmentHelper.m_44928_(stack));
      this.f_19804_.m_135381_(ID_FOIL, stack.m_41790_());
   }

   protected void m_8097_() {
      super.m_8097_();
      // Defaults of zero loyalty and no foil, kept by an entity made with the two-argument
      // constructor until saved data is read.
      this.f_19804_.m_135372_(ID_LOYALTY, (byte)0);
      this.f_19804_.m_135372_(ID_FOIL, false);
   }

   public void m_8119_() {
      // f_36704_ above 4 sets dealtDamage, so a loyal spear can start its return without hitting
      // anything.
      if (this.f_36704_ > 4) {
         this.dealtDamage = true;
      }

      Entity owner = this.m_19749_();
      int loyaltyLevel = (Byte)this.f_19804_.m_135370_(ID_LOYALTY);
      // A loyal spear flies back to its owner once it has hit something
      if (loyaltyLevel > 0 && (this.dealtDamage || this.m_36797_()) && owner != null) {
         // A dead owner, or an owner that is a ServerPlayer with m_5833_ true, can't take the
         // spear back: on the server its item is dropped if pickup is ALLOWED, and the entity is
         // removed either way.
         if (!this.isAcceptableReturnOwner()) {
            if (!this.m_9236_().f_46443_ && this.f_36705_ == AbstractArrow.Pickup.ALLOWED) {
               this.m_5552_(this.m_7941_(), 0.1F);
            }

            this.m_146870_();
         } else {
            this.m_36790_(true);
            Vec3 toOwner = owner.m_146892_().m_82546_(this.m_20182_());
            // Vertical nudge: with loyalty 3 and the owner's eyes 10 blocks higher, y rises by 10
            // * 0.015 * 3 = 0.45 on that update.
            this.m_20343_(this.m_20185_(), this.m_20186_() + toOwner.f_82480_ * 0.015D * loyaltyLevel, this.m_20189_());
            if (this.m_9236_().f_46443_) {
               this.f_19791_ = this.m_20186_();
            }

            double speedFactor = 0.05D * loyaltyLevel;
            // Velocity keeps 95% of itself and gains the unit vector toward the owner times 0.05
            // per level, so loyalty 3 adds 0.15 per update.
            this.m_20256_(this.m_20184_().m_82490_(0.95D).m_82549_(toOwner.m_82541_().m_82490_(speedFactor)));
            if (this.clientSideReturnTridentTickCount == 0) {
               this.m_5496_(SoundEvents.f_12516_, 10.0F, 1.0F);
            }

            ++this.clientSideReturnTridentTickCount;
         }
      }

      // The superclass update runs last, after the steering above.
      super.m_8119_();
   }

   private boolean isAcceptableReturnOwner() {
      Entity owner = this.m_19749_();
      if (owner != null && owner.m_6084_()) {
         return !(owner instanceof ServerPlayer) || !((ServerPlayer)owner).m_5833_();
      } else {
         return false;
      }
   }

   protected EntityHitResult m_6351_(Vec3 start, Vec3 end) {
      // After damage is dealt, no entity hit is reported at all.
      return this.dealtDamage ? null : super.m_6351_(start, end);
   }

   protected void m_5790_(EntityHitResult result) {
      Entity target = result.m_82443_();
      // Base 8 plus the enchantment bonus for the target's m_6336_ value; a target that is not a
      // LivingEntity takes exactly 8.
      float damage = 8.0F;
      if (target instanceof LivingEntity) {
         LivingEntity livingTarget = (LivingEntity)target;
         damage += EnchantmentHelper.m_44833_(this.lancaItem, livingTarget.m_6336_());
      }

      Entity shooter = this.m_19749_();
      // With no shooter, the spear itself is used as the cause in the damage source.
      DamageSource damagesource = m_269291_().m_269525_(this, shooter == null ? this : shooter);
      // Set before the damage call, so it holds even if the hit is refused.
      this.dealtDamage = true;
      SoundEvent soundevent = SoundEvents.f_12514_;
      float volume = 1.0F;
      // Lightning needs a ServerLevel, m_46470_ true and the stack passing m_44936_; the bolt goes
      // to the target's block, which must also pass m_45527_.
      if (this.m_9236_() instanceof ServerLevel && this.m_9236_().m_46470_() && EnchantmentHelper.m_44936_(this.lancaItem)) {
         BlockPos blockpos = target.m_20183_();
         if (this.m_9236_().m_45527_(blockpos)) {
            LightningBolt lightningbolt = (LightningBolt) EntityType.f_20465_.m_20615_(this.m_9236_());
            if (lightningbolt != null) {
               lightningbolt.m_20219_(Vec3.m_82539_(blockpos));
               lightningbolt.m_20879_(shooter instanceof ServerPlayer ? (ServerPlayer)shooter : null);
               this.m_9236_().m_7967_(lightningbolt);
               // Only a bolt that was actually created swaps in the louder sound at volume 5.
               soundevent = SoundEvents.f_12521_;
               volume = 5.0F;
            }
         }
      }
      if (target.m_6469_(damagesource, damage)) {
         // For this entity type the method returns here, skipping the knock-back and the sound
         // below.
         if (target.m_6095_() == EntityType.f_20566_) {
            return;
         }

         if (target instanceof LivingEntity) {
            LivingEntity livingTarget1 = (LivingEntity)target;

            this.m_7761_(livingTarget1);
         }
      }

      // Flips and shrinks the velocity: x and z times -0.01, y times -0.1, so the spear bounces
      // back off the target.
      this.m_20256_(this.m_20184_().m_82542_(-0.01D, -0.1D, -0.01D));
      this.m_5496_(soundevent, volume, 1.0F);
   }

   public void m_6123_(Player player) {
      if (!this.m_9236_().f_46443_ && (this.f_36703_ || this.m_36797_()) && this.f_36706_ <= 0) {
         // A spear with no owner can be taken by any player.
         boolean isOwner = this.m_19749_() == null || this.m_19749_().m_20148_().equals(player.m_20148_());
         if (isOwner) {
            boolean pickedUp = false;
            if (this.f_36705_ == AbstractArrow.Pickup.ALLOWED) {
               if (this.m_36797_()) {
                  pickedUp = player.m_150109_().m_36054_(this.m_7941_());

                  if (!pickedUp) {
                     // If the inventory call fails, the item is dropped via m_5552_ instead and
                     // still counts as picked up, so the entity is removed.
                     this.m_5552_(this.m_7941_(), 0.1F);
                     pickedUp = true;
                  }
               } else {
                  pickedUp = player.m_150109_().m_36054_(this.m_7941_());
               }
            } else if (this.f_36705_ == AbstractArrow.Pickup.CREATIVE_ONLY) {
               // CREATIVE_ONLY removes the spear only when the player's f_35937_ flag is set, and
               // gives no item.
               pickedUp = player.m_150110_().f_35937_;
            }

            if (pickedUp) {
               player.m_7938_(this, 1);
               this.m_146870_();
            }
         }
      }
   }

   protected ItemStack m_7941_() {
      return this.lancaItem.m_41777_();
   }

   public boolean isFoil() {
      return (Boolean)this.f_19804_.m_135370_(ID_FOIL);
   }

   protected SoundEvent m_7239_() {
      return SoundEvents.f_12515_;
   }

   protected float m_6882_() {
      return 0.99F;
   }

   public void m_7380_(CompoundTag compound) {
      super.m_7380_(compound);

      compound.m_128365_("LancaItem", this.lancaItem.m_41739_(new CompoundTag()));
      compound.m_128379_("DealtDamage", this.dealtDamage);
   }

   public void m_7378_(CompoundTag compound) {
      super.m_7378_(compound);
      // Tag type 10 is a compound; without it the default stack is kept.
      if (compound.m_128425_("LancaItem", 10)) {
         this.lancaItem = ItemStack.m_41712_(compound.m_128469_("LancaItem"));

      }

      this.dealtDamage = compound.m_128471_("DealtDamage");
      // The synced values are not saved themselves, so they are rebuilt from the loaded stack.
      this.f_19804_.m_135381_(ID_LOYALTY, (byte)EnchantmentHelper.m_44928_(this.lancaItem));
      this.f_19804_.m_135381_(ID_FOIL, this.lancaItem.m_41790_());
   }

   // Spears thrown by cannibals don't hit other cannibals
   protected boolean m_5603_(Entity target) {
      // Only a spear owned by an EntityCanibal is kept from hitting another EntityCanibal; every
      // other case goes to the superclass.
      return this.m_19749_() instanceof EntityCanibal && target instanceof EntityCanibal ? false : super.m_5603_(target);
   }


}
