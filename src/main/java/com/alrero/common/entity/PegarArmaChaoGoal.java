/*
 * Lets an EntityCanibal that holds none of three weapon items find and pick up one of them.
 * m_8036_ searches an area sized 20, 8, 20 around the cannibal for the closest matching dropped
 * stack or settled EntityLancaTubarao and stores it in targetEntity. m_8037_ turns toward that
 * target, walks or swims to it and moves one weapon into the main hand. m_8045_ stops the attempt
 * once the target is gone, a weapon is held, or tempoTentando reaches 160. After such a timeout,
 * m_8041_ writes a 300-tick cooldown into persistent data, and m_8036_ reads it back.
 */
package com.alrero.common.entity;

import com.alrero.common.item.ModItems;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.phys.Vec3;

public class PegarArmaChaoGoal extends Goal {

    private final EntityCanibal cannibal;
    /**
     * Either an ItemEntity or an EntityLancaTubarao chosen by the last scan; it is cleared on
     * pickup and when the goal stops.
     */
    private Entity targetEntity;
    /**
     * Ticks spent on the current target. At 160 it both ends the attempt in m_8045_ and triggers
     * the cooldown in m_8041_.
     */
    private int tempoTentando;

    public PegarArmaChaoGoal(EntityCanibal cannibal) {
        this.cannibal = cannibal;
        // MOVE and LOOK keep other goals that claim the same flags from running at the same time
        // as this one.
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    /**
     * Verifica se o canibal segura alguma das três armas.
     */
    private boolean temArma() {
        // These three items must match the filter in m_8036_, or a chosen target would never make
        // this return true after pickup.
        ItemStack hand = cannibal.m_21205_();
        return hand.m_150930_((Item) ModItems.LANCA_TUBARAO.get()) ||
                hand.m_150930_(Items.f_42420_) ||
                hand.m_150930_((Item) ModItems.ESPADA_LULA_GIGANTE.get());
    }

    @Override
    public boolean m_8036_() {
        // The two entity scans run about once every 10 ticks, which spreads the cost
        // over ticks.
        if (cannibal.f_19797_ % 10 > 1) return false;

        // --- Sistema de Cooldown ---
        long proximaTentativa = cannibal.getPersistentData().m_128454_("ProximaTentativaArmaTick");
        if (cannibal.m_9236_().m_46467_() < proximaTentativa) return false;

        if (cannibal.m_5803_() || cannibal.isInRitual()) return false;
        if (temArma()) return false;

        // Both loops share menorDistancia, so the closest candidate of either kind wins. Clearing
        // first keeps a target from an earlier scan from carrying over.
        this.targetEntity = null;
        double menorDistancia = Double.MAX_VALUE;

        // 1. Procura itens soltos no chão
        List<ItemEntity> items = cannibal.m_9236_().m_45976_(ItemEntity.class, cannibal.m_20191_().m_82377_(20.0D, 8.0D, 20.0D));
        for (ItemEntity item : items) {
            if (item.m_6084_()) {
                Item itemType = item.m_32055_().m_41720_();
                // Only the item type is checked, so a stack of several weapons qualifies. m_8037_
                // takes one of them and leaves the rest on the ground.
                if (itemType == ModItems.LANCA_TUBARAO.get() || itemType == Items.f_42420_ || itemType == ModItems.ESPADA_LULA_GIGANTE.get()) {
                    double dist = cannibal.m_20280_(item);
                    if (dist < menorDistancia) {
                        menorDistancia = dist;
                        this.targetEntity = item;
                    }
                }
            }
        }

        // 2. Procura lanças perdidas / jogadas
        List<EntityLancaTubarao> projectiles = cannibal.m_9236_().m_45976_(EntityLancaTubarao.class, cannibal.m_20191_().m_82377_(20.0D, 8.0D, 20.0D));
        for (EntityLancaTubarao lanca : projectiles) {
            // Either condition is enough: a spear whose first value is 0.1 or more still qualifies
            // once its f_19797_ passes 20.
            if (lanca.m_6084_() && (lanca.m_20184_().m_82556_() < 0.1 || lanca.f_19797_ > 20)) {
                double dist = cannibal.m_20280_(lanca);
                if (dist < menorDistancia) {
                    menorDistancia = dist;
                    this.targetEntity = lanca;
                }
            }
        }

        return this.targetEntity != null;
    }

    @Override
    public boolean m_8045_() {
        // Desiste imediatamente se uma arma apareceu nas mãos por qualquer motivo
        return this.targetEntity != null && this.targetEntity.m_6084_() && !temArma() && this.tempoTentando < 160;
    }

    @Override
    public void m_8056_() {
        this.tempoTentando = 0;
    }

    @Override
    public void m_8041_() {
        // Cooldown de 15 segundos (300 ticks) se ele desistir
        if (this.tempoTentando >= 160) {
            // Only a timed-out attempt sets the cooldown, so a pickup or a vanished target lets
            // the next scan run at once. Example: stopping at game time 1000 blocks retries until
            // 1300.
            cannibal.getPersistentData().m_128356_("ProximaTentativaArmaTick", cannibal.m_9236_().m_46467_() + 300L);
        }
        this.targetEntity = null;
        if (this.cannibal.m_20089_() == Pose.SWIMMING && !cannibal.m_20069_()) { cannibal.m_20124_(Pose.STANDING); }
        this.cannibal.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        if (this.targetEntity != null && this.targetEntity.m_6084_()) {
            this.tempoTentando++;

            Vec3 direcao = this.targetEntity.m_20182_().m_82546_(this.cannibal.m_20182_()).m_82541_();
            // atan2(z, x) is in radians, and the factor converts it to degrees (180/π). The -90
            // shifts it to the yaw convention, so a direction of x=0, z=1 gives 90 - 90 = 0.
            float yawIda = (float) (Math.atan2(direcao.f_82481_, direcao.f_82479_) * 57.29577951308232D) - 90.0F;
            this.cannibal.m_146922_(yawIda);
            this.cannibal.f_20883_ = yawIda;
            this.cannibal.m_21563_().m_24960_(this.targetEntity, 30.0F, 30.0F);

            double distanciaAtual = this.cannibal.m_20280_(this.targetEntity);
            double alcance = (this.targetEntity instanceof EntityLancaTubarao) ? 12.0D : 7.0D;

            // Se estiver bloqueado horizontalmente perto do alvo, amplia o alcance

            if (this.cannibal.f_19862_ && distanciaAtual <= 25.0D) { alcance = distanciaAtual + 1.0D; }

            // In the f_19862_ case, alcance becomes distanciaAtual + 1, so this test always passes
            // up to distance 25. For example, distance 20 gives reach 21.
            if (distanciaAtual <= alcance) {
                ItemStack weaponStack = ItemStack.f_41583_;

                if (this.targetEntity instanceof ItemEntity itemEnt) {
                    // The copy is cut to one item and the ground stack shrinks by one, so exactly
                    // one weapon moves to the hand.
                    weaponStack = itemEnt.m_32055_().m_41777_();

                    // Garante que pega só uma arma; se for pilha, divide
                    weaponStack.m_41764_(1);
                    itemEnt.m_32055_().m_41774_(1); // Tira 1 do chão
                    if (itemEnt.m_32055_().m_41619_()) { itemEnt.m_146870_(); } // Se zerou, apaga a entidade

                } else if (this.targetEntity instanceof EntityLancaTubarao lancaEnt) {
                    weaponStack = new ItemStack((ItemLike) ModItems.LANCA_TUBARAO.get());
                    lancaEnt.m_146870_();
                }

                // weaponStack stays empty only when targetEntity is neither type; then nothing is
                // equipped, but the target is still cleared.
                if (!weaponStack.m_41619_()) {
                    this.cannibal.m_8061_(EquipmentSlot.MAINHAND, weaponStack);
                    this.cannibal.m_21409_(EquipmentSlot.MAINHAND, 0.5F);
                    this.cannibal.m_5496_(SoundEvents.f_12019_, 1.0F, 1.0F);
                }

                // A null target makes m_8045_ fail, so the goal stops; the return skips the
                // movement code for this tick.
                this.targetEntity = null;
                return;
            }

            // --- LÓGICA DE MOVIMENTAÇÃO ---
            if (this.cannibal.m_20069_()) {
                // In this branch, navigation is stopped and velocity is set directly to 0.25 times
                // each component of the direction, so the entity also moves vertically toward the
                // target.
                this.cannibal.m_21573_().m_26573_();
                if (this.cannibal.m_20089_() != Pose.SWIMMING) { this.cannibal.m_20124_(Pose.SWIMMING); }
                double speed = 0.25D;
                double verticalSpeed = direcao.f_82480_ * 0.25D;
                this.cannibal.m_20334_(direcao.f_82479_ * speed, verticalSpeed, direcao.f_82481_ * speed);
            } else {
                this.cannibal.m_21573_().m_5624_(this.targetEntity, 1.4D);
                // While m_26571_ holds and the distance is above 6, a 0.08 horizontal push toward
                // the target is added to the current motion each tick.
                if (this.cannibal.m_21573_().m_26571_() && distanciaAtual > 6.0D) {
                    this.cannibal.m_20256_(this.cannibal.m_20184_().m_82520_(direcao.f_82479_ * 0.08D, 0.0D, direcao.f_82481_ * 0.08D));
                    if (this.cannibal.f_19862_) { if (this.cannibal.m_20096_()) { this.cannibal.m_21569_().m_24901_(); } }
                }
            }
        }
    }
}
