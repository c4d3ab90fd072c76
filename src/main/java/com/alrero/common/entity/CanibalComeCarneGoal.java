/*
 * Sends the cannibal to the first human-meat item entity within 16 blocks sideways and 8
 * vertically, as judged by CannibalProgressionHandler.isHumanMeat, and eats one item from it on
 * arrival for 6 health and two 600-tick effects. The start check scans, the start method sets the
 * path, the tick repeats it and eats, and the stop method clears the target. searchCooldown links
 * them: 10 after an empty scan, 60 after eating and 100 after 200 ticks without reaching the item;
 * it counts down only in the start check.
 */
package com.alrero.common.entity;

import com.alrero.core.handler.CannibalProgressionHandler;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;

public class CanibalComeCarneGoal extends Goal {

    private final EntityCanibal cannibal;
    private ItemEntity targetItem;
    private int tempoTentando = 0;
    private int searchCooldown = 0;

    public CanibalComeCarneGoal(EntityCanibal cannibal) {
        this.cannibal = cannibal;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        // Dormindo não procura carne no chão
        if (cannibal.m_20089_() == net.minecraft.world.entity.Pose.SLEEPING) return false;

        // Em combate, ritual ou bravo não procura carne
        if (cannibal.m_5448_() != null && cannibal.m_5448_().m_6084_()) return false;
        if (cannibal.isAcordouBravo() || cannibal.m_19880_().contains("ParticipandoRitual")) return false;

        // Decremented once per start-check call, so the cooldown counts calls rather than game
        // time.
        if (this.searchCooldown > 0) {
            this.searchCooldown--;
            return false;
        }

        // Procura por carne humana
        AABB area = cannibal.m_20191_().m_82377_(16.0D, 8.0D, 16.0D);
        List<ItemEntity> items = cannibal.m_9236_().m_6443_(ItemEntity.class, area, itemEntity -> itemEntity.m_6084_() && !itemEntity.m_213877_());
        // Takes the first match in the list, not the nearest.
        for (ItemEntity item : items) {
            Item itemType = item.m_32055_().m_41720_();
            if (CannibalProgressionHandler.isHumanMeat(itemType)) {
                this.targetItem = item;
                return true;
            }
        }
        this.searchCooldown = 10;
        return false;
    }

    @Override
    public boolean m_8045_() {
        if (cannibal.m_5448_() != null && cannibal.m_5448_().m_6084_()) return false;
        if (cannibal.m_19880_().contains("ParticipandoRitual")) return false;
        // 200 ticks, 10 seconds, is the limit for reaching the item; only the tick increases the
        // counter.
        return this.targetItem != null && this.targetItem.m_6084_() && !this.targetItem.m_213877_() && this.tempoTentando < 200;
    }

    @Override
    public void m_8056_() {
        this.tempoTentando = 0;
        this.searchCooldown = 0;
        if (this.targetItem != null) {
            this.cannibal.m_21573_().m_5624_(this.targetItem, 1.4D);
        }
    }

    @Override
    public void m_8041_() {
        // Only the timeout raises the cooldown here; an eaten item leaves the 60 set in the tick.
        if (this.tempoTentando >= 200) {
            this.searchCooldown = 100; // Cooldown maior se falhou
        }
        this.targetItem = null;
        this.cannibal.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        if (this.targetItem == null || !this.targetItem.m_6084_() || this.targetItem.m_213877_()) return;

        this.tempoTentando++;

        // Mover até o item
        if (this.cannibal.m_21573_().m_26571_() || this.cannibal.f_19797_ % 10 < 2) {
            this.cannibal.m_21573_().m_5624_(this.targetItem, 1.4D);
        }

        // Chegou? Comer!
        if (this.cannibal.m_20280_(this.targetItem) < 2.25D) {
            ItemStack stack = this.targetItem.m_32055_();

            // Come o item
            stack.m_41774_(1);
            this.cannibal.m_5496_(SoundEvents.f_11912_, 1.0F, 1.0F);

            // Bônus: cura e efeitos
            this.cannibal.m_5634_(6.0F); // 3 corações
            this.cannibal.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 600, 1));
            this.cannibal.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 600, 0));

            if (this.cannibal.m_9236_() instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(ParticleTypes.f_123792_, this.cannibal.m_20185_(), this.cannibal.m_20186_() + 1.5D, this.cannibal.m_20189_(), 5, 0.2D, 0.2D, 0.2D, 0.1D);
            }

            if (stack.m_41619_()) {
                this.targetItem.m_146870_();
            }

            // Clearing the target makes the continue check fail, so the stop method runs next.
            this.targetItem = null;
            this.searchCooldown = 60;
        }
    }
}
