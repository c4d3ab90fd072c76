/*
 * Implements a thrown knife as an arrow-like projectile that carries a copy of the item stack it
 * was thrown from. Its loyalty level, read from that stack, makes it steer back to its owner after
 * a hit or after the counters below trip, and it returns to the owner's inventory within reach. A
 * hit applies fixed damage with an impaling bonus and disables further entity hits. The item stack
 * and loyalty level persist through save and load.
 */
package com.alrero.common.entity;

import com.alrero.common.item.ModItems;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public class EntityFacaJavali extends AbstractArrow {

    /**
     * Defaults to a plain knife for the type-only constructor; the thrower constructor replaces it
     * with a copy of the thrown stack.
     */
    private ItemStack facaItem = new ItemStack(ModItems.FACA_JAVALI.get());
    private int nivelLealdade = 0;
    private boolean voltandoAoDono = false;
    /**
     * Once true after the first entity hit, the knife detects no more entity hits, so it damages
     * at most one target.
     */
    private boolean danoCausado = false;

    public EntityFacaJavali(EntityType<? extends EntityFacaJavali> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        this.m_36781_(3.5D);
    }

    public EntityFacaJavali(Level pLevel, LivingEntity pShooter, ItemStack pStack) {
        super(ModEntities.FACA_JAVALI_PROJETIL.get(), pShooter, pLevel);
        this.facaItem = pStack.m_41777_();
        this.nivelLealdade = EnchantmentHelper.m_44843_(Enchantments.f_44955_, pStack);
        this.m_36781_(3.5D);
    }

    @Override
    public void m_8119_() {
        // Lógica de ativação do retorno
        if (this.nivelLealdade > 0 && !this.voltandoAoDono) {
            // Starts the return once f_36704_ exceeds 4 or m_36797_ is true, playing the return
            // sound only on that first switch.
            if (this.f_36704_ > 4 || this.m_36797_()) {
                this.voltandoAoDono = true;
                this.m_5496_(SoundEvents.f_12516_, 10.0F, 1.0F);
            }
        }

        Entity dono = this.m_19749_();
        int lealdade = this.nivelLealdade;

        if (lealdade > 0 && (this.voltandoAoDono || this.m_36797_()) && dono != null) {
            // Se o dono morreu ou está no modo espectador, a faca cai e some.
            if (!dono.m_6084_() || (dono instanceof ServerPlayer sp && sp.m_5833_())) {
                // When the owner is dead or a spectator, the knife is dropped as an item only on
                // the server and only if pickup is allowed; the super tick still runs before
                // returning.
                if (!this.m_9236_().f_46443_ && this.f_36705_ == AbstractArrow.Pickup.ALLOWED) {
                    this.m_5552_(this.m_7941_(), 0.1F);
                }
                this.m_146870_();
                super.m_8119_();
                return;
            }

            // m_36790_(true) is applied on every return tick while the knife homes in.
            this.m_36790_(true);
            Vec3 vetorDono = dono.m_146892_().m_82546_(this.m_20182_());

            // Ajuste vertical em direção aos olhos do dono
            double subidaVertical = vetorDono.f_82480_ * (0.015 * lealdade) ;
            this.m_20343_(this.m_20185_(), this.m_20186_() + subidaVertical, this.m_20189_());

            if (this.m_9236_().f_46443_) {
                this.f_19791_ = this.m_20186_();
            }

            double velocidade = 0.05 * lealdade;
            // Keeps 95 percent of the old velocity and adds 0.05 per loyalty level toward the
            // owner, so level 3 adds 0.15 a tick.
            this.m_20256_(this.m_20184_().m_82490_(0.95).m_82549_(vetorDono.m_82541_().m_82490_(velocidade)));

            // Coleta: distância ao quadrado menor que 2 devolve a faca ao inventário
            if (!this.m_9236_().f_46443_ && this.m_20280_(dono) < 2.0D) {
                if (dono instanceof Player player) {
                    // If the inventory refuses the stack, the knife stays alive and keeps hovering
                    // at the owner.
                    if (player.m_150109_().m_36054_(this.m_7941_())) {
                        this.m_5496_(SoundEvents.f_12019_, 0.8F, 1.5F);
                        this.m_146870_();
                    }
                }
            }
        }

        super.m_8119_();
    }

    @Override
    protected ItemStack m_7941_() {
        // Returns a copy so callers that pick up or drop the stack can't change the stored one.
        return this.facaItem.m_41777_();
    }

    @Override
    protected EntityHitResult m_6351_(Vec3 pStartVec, Vec3 pEndVec) {
        return this.danoCausado ? null : super.m_6351_(pStartVec, pEndVec);
    }

    @Override
    protected void m_5790_(EntityHitResult pResult) {
        Entity target = pResult.m_82443_();
        Entity shooter = this.m_19749_();
        this.danoCausado = true;

        DamageSource source = this.m_269291_().m_269418_(this, shooter != null ? shooter : this);
        // Damage is a fixed 7.5 plus 2.5 per impaling level on qualifying targets; level 2 gives
        // 12.5.
        float danoTotal = 7.5F;

        // Lógica de Empalamento
        int empalamento = EnchantmentHelper.m_44843_(Enchantments.f_44956_, this.facaItem);
        if (empalamento > 0 && target instanceof LivingEntity living) {
            if (living.m_6336_() == MobType.f_21644_ || living.m_20070_()) {
                danoTotal += (float) empalamento * 2.5F; // Empalamento I adiciona 2.5 de dano
            }
        }

        // The hit sound plays only when the target actually takes the damage.
        if (target.m_6469_(source, danoTotal)) {
            this.m_5496_(SoundEvents.f_12514_, 1.0F, 1.3F);
        }

        if (this.nivelLealdade > 0) {
            this.voltandoAoDono = true;
        }

        // Reverses and shrinks velocity to a tenth so the knife bounces back off the target.
        this.m_20256_(this.m_20184_().m_82490_(-0.1));
    }

    @Override
    protected SoundEvent m_7239_() { return SoundEvents.f_12515_; }

    public boolean estaNoChao() { return this.f_36703_; }

    @Override
    public void m_7380_(CompoundTag pCompound) {
        super.m_7380_(pCompound);
        pCompound.m_128365_("FacaItem", this.facaItem.m_41739_(new CompoundTag()));
        pCompound.m_128405_("NivelLealdade", this.nivelLealdade);
    }

    @Override
    public void m_7378_(CompoundTag pCompound) {
        super.m_7378_(pCompound);
        // The item is replaced only when a compound tag (type 10) exists; a missing loyalty entry
        // reads as 0.
        if (pCompound.m_128425_("FacaItem", 10)) {
            this.facaItem = ItemStack.m_41712_(pCompound.m_128469_("FacaItem"));
        }
        this.nivelLealdade = pCompound.m_128451_("NivelLealdade");
    }
}
