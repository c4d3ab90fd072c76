/*
 * Ranged attack for an EntityCanibal that runs only while its target is between squared distance
 * 36 (6 blocks) and the configured radius. The mob must also hold the shark spear or a blowgun, or
 * have an empty hand while podeAtirarDardoComCota allows a dart. Each tick m_8037_ aims, stands or
 * chases, counts the shot cooldown down, then throws the spear or fires a dart; it stops the goal
 * when neither is possible. sacouZarabatana records when the goal itself put a ZARABATANA in an
 * empty hand, so only that temporary item is removed later.
 */
package com.alrero.common.entity;

import com.alrero.common.item.ModItems;

import java.util.EnumSet;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public class AtaqueDistanciaCanibalGoal extends Goal {
    private final EntityCanibal mob;
    private final double speedModifier;
    private final int attackIntervalMin;
    /**
     * Kept squared so it compares directly with the squared distance from m_20280_; a radius of 16
     * gives 256.
     */
    private final float attackRadiusSqr;
    private int seeTime = 0;
    private int shootCooldown = 0;
    private boolean sacouZarabatana = false; // Flag para saber se nós sacamos a zarabatana

    public AtaqueDistanciaCanibalGoal(EntityCanibal mob, double speedModifier, int attackIntervalMin, float attackRadius) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.attackIntervalMin = attackIntervalMin;
        this.attackRadiusSqr = attackRadius * attackRadius;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    private boolean podeAtacarADistancia() {
        LivingEntity target = mob.m_5448_();
        // A target riding an EntityCanibal, held in a cage, or one the mob should capture instead
        // is never attacked from range.
        if (target == null || !target.m_6084_() || target.m_20202_() instanceof EntityCanibal || EntityCanibal.estaPresoNaJaula(target) || mob.deveCapturarAlvo(target)) return false;
        ItemStack main = mob.m_21205_();

        boolean temLanca = main.m_150930_(ModItems.LANCA_TUBARAO.get());
        boolean temZarabatana = main.m_150930_(ModItems.ZARABATANA.get()) || main.m_150930_(ModItems.ZARABATANA_FERRO.get());
        // Considera a mão vazia a seco (zarabatana no bolso)
        boolean maoVaziaEComCota = main.m_41619_() && mob.podeAtirarDardoComCota();

        // Any one weapon is enough; an empty hand with no quota left returns false.
        return temLanca || temZarabatana || maoVaziaEComCota;
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = mob.m_5448_();

        if (target == null || !target.m_6084_()) {
            return false;
        }

        // A sleeping mob, one in a ritual or one carrying prey never starts shooting.
        if (mob.m_5803_() || mob.isInRitual() || mob.isCarregandoPresa()) return false;
        if (target.m_20202_() instanceof EntityCanibal || EntityCanibal.estaPresoNaJaula(target) || mob.deveCapturarAlvo(target)) return false;

        double distSq = mob.m_20280_(target);
        // Leaves a dead zone near the mob. With radius 16, a target 10 blocks away (100)
        // qualifies, but one 5 blocks away (25) or 17 away (289) does not.
        if (distSq < 36.0 || distSq > this.attackRadiusSqr) {
            return false;
        }

        return podeAtacarADistancia();
    }

    @Override
    public boolean m_8045_() {
        LivingEntity target = mob.m_5448_();
        if (target == null || !target.m_6084_() || target.m_20202_() instanceof EntityCanibal || EntityCanibal.estaPresoNaJaula(target) || mob.deveCapturarAlvo(target)) return false;
        // Re-runs the full start check, so the goal also ends when the target comes within 6
        // blocks or the mob falls asleep, enters a ritual or picks up prey.
        return m_8036_();
    }

    @Override
    public void m_8037_() {
        // --- TRAVA DE SEGURANÇA: Verifica o alvo no início ---
        LivingEntity target = mob.m_5448_();
        if (target == null) return;

        if (target.m_20202_() instanceof EntityCanibal || EntityCanibal.estaPresoNaJaula(target) || mob.deveCapturarAlvo(target)) {
            // Stops itself mid-tick so aiming is cleared and any temporary blowgun is put away
            // before returning.
            this.m_8041_();
            return;
        }

        // Auto-equip zarabatana a seco com cota se a mão estiver vazia
        if (mob.m_21205_().m_41619_() && mob.podeAtirarDardoComCota()) {
            // Re-equips on any tick the hand is found empty while quota remains, and marks the
            // item as drawn by this goal.
            mob.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ModItems.ZARABATANA.get()));
            sacouZarabatana = true;
        }

        boolean canSee = mob.m_21574_().m_148306_(target);
        if (canSee) {
            ++this.seeTime;
        } else {
            this.seeTime = 0;
        }

        double distSq = mob.m_20280_(target);

        mob.m_21563_().m_24960_(target, 30.0F, 30.0F);

        // Lógica de empunhadura de arma para Sopraria
        boolean ehZarabatana = mob.m_21205_().m_150930_(ModItems.ZARABATANA.get()) || mob.m_21205_().m_150930_(ModItems.ZARABATANA_FERRO.get());
        // Updated every tick so the aiming pose follows whatever is currently in the main hand.
        mob.setMirandoZarabatana(ehZarabatana);

        // Stands still only when in range and in sight; otherwise it keeps walking toward the
        // target to regain sight.
        if (distSq <= this.attackRadiusSqr && canSee) {
            mob.m_21573_().m_26573_();
        } else {
            mob.m_21573_().m_5624_(target, this.speedModifier);
        }

        // Aiming and movement above still run while the cooldown counts down, one per tick.
        if (this.shootCooldown > 0) {
            --this.shootCooldown;
            return;
        }

        if (canSee) {
            mob.m_5810_();
            mob.m_6504_(target, 1.0F);

            // Atirando!
            if (mob.m_21205_().m_150930_(ModItems.LANCA_TUBARAO.get())) {
                // Arremesso da lança
                mob.m_6672_(InteractionHand.MAIN_HAND);
                // At least 20 ticks between shots: an attackIntervalMin of 10 still waits 20,
                // while 40 waits 40.
                this.shootCooldown = Math.max(20, this.attackIntervalMin);
            } else if (mob.podeAtirarDardoComCota()) {
                // Atirando a seco saindo do bolso da cota!
                if (mob.m_21205_().m_41619_()) {
                    mob.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ModItems.ZARABATANA.get()));
                    sacouZarabatana = true;
                }
                mob.setMirandoZarabatana(true);
                mob.m_6672_(InteractionHand.MAIN_HAND);
                this.shootCooldown = Math.max(20, this.attackIntervalMin);
            } else {
                // Se esgotou a cota e não tem lança, desiste de atirar
                mob.setMirandoZarabatana(false);

                // Clears the hand only when this goal drew the blowgun, so a blowgun the mob
                // really owns stays equipped.
                if (sacouZarabatana) {
                    mob.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
                    sacouZarabatana = false;
                }
                this.m_8041_();
            }
        }
    }

    @Override
    public void m_8056_() {
        this.seeTime = 0;
        // The first shot waits 20 ticks after activation.
        this.shootCooldown = 20;
        this.sacouZarabatana = false;

        // Prepara a zarabatana no ativar do Goal
        if (mob.m_21205_().m_41619_() && mob.podeAtirarDardoComCota()) {
            mob.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ModItems.ZARABATANA.get()));
            sacouZarabatana = true;
        }

        if (mob.m_21205_().m_150930_(ModItems.ZARABATANA.get()) || mob.m_21205_().m_150930_(ModItems.ZARABATANA_FERRO.get())) {
            mob.setMirandoZarabatana(true);
        }

        mob.m_6672_(InteractionHand.MAIN_HAND);
    }

    @Override
    public void m_8041_() {
        this.seeTime = 0;
        this.shootCooldown = 0;

        // Volta as mãos ao normal após mirar
        mob.setMirandoZarabatana(false);
        mob.m_5810_();

        // Devolve a arma para o bolso se sacou dela temporariamente
        if (sacouZarabatana && mob.m_21205_().m_150930_(ModItems.ZARABATANA.get())) {
            mob.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
        }
        sacouZarabatana = false;
    }
}
