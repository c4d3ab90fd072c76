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

/**
 * Goal que faz o Xamã procurar, perseguir e comer qualquer item de carne humana
 * que estiver ao seu redor. Ao comer, ele recupera vida, ganha buffs e
 * solta partículas.
 */
public class XamaComeCarneGoal extends Goal {

    private final EntityXama xama;
    private ItemEntity targetItem;
    private int tempoTentando = 0;
    /**
     * Counts down only on entry checks that get past the combat and adoring tests, so it is frozen
     * during combat.
     */
    private int searchCooldown = 0;

    public XamaComeCarneGoal(EntityXama xama) {
        this.xama = xama;
        this.m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        // NUNCA busca carne enquanto estiver em combate!
        if (xama.m_5448_() != null && xama.m_5448_().m_6084_()) return false;
        if (xama.isAdorando()) return false;
        if (searchCooldown > 0) {
            searchCooldown--;
            return false;
        }

        // Varre o raio de 16 blocos procurando itens de carne humana no chão
        List<ItemEntity> items = xama.m_9236_().m_6443_(ItemEntity.class,
                xama.m_20191_().m_82377_(16.0, 8.0, 16.0),
                item -> item.m_6084_() && !item.m_213877_());

        // Takes the first meat item in query order, not the nearest.
        for (ItemEntity item : items) {
            Item itemType = item.m_32055_().m_41720_();
            if (CannibalProgressionHandler.isHumanMeat(itemType)) {
                this.targetItem = item;
                return true;
            }
        }

        searchCooldown = 15; // Procura de novo daqui a 0.75s se não achar
        return false;
    }

    @Override
    public boolean m_8045_() {
        // Para se ele arranjar um alvo de combate no meio do caminho
        if (xama.m_5448_() != null && xama.m_5448_().m_6084_()) return false;
        
        return !xama.isAdorando() && targetItem != null 
            && targetItem.m_6084_() && !targetItem.m_213877_()
            && tempoTentando < 200; // Desiste após 10 segundos sem conseguir ir
    }

    @Override
    public void m_8056_() {
        tempoTentando = 0;
        searchCooldown = 0;
        if (targetItem != null) {
            xama.m_21573_().m_5624_(targetItem, 1.35);
        }
    }

    @Override
    public void m_8041_() {
        // Only giving up sets the long wait. After eating, the 60 set in tick is left as it is.
        if (tempoTentando >= 200) {
            searchCooldown = 100; // Demora bastante (5s) para tentar de novo se desistir/falhar
        }
        targetItem = null;
        xama.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        if (targetItem == null || !targetItem.m_6084_() || targetItem.m_213877_()) return;

        tempoTentando++;

        // Garante que ele corra atrás e não pare
        if (xama.m_21573_().m_26571_() || xama.f_19797_ % 10 < 2) {
            xama.m_21573_().m_5624_(targetItem, 1.35);
        }

        // Distância (ao quadrado) para pegar o item
        double dist = xama.m_20280_(targetItem);
        // This is a squared distance, so the reach is about 1.73 blocks.
        if (dist < 3.0D) {
            // Eats one piece per approach. Any rest of the stack stays on the ground and can be
            // chosen again once the cooldown ends.
            ItemStack stack = targetItem.m_32055_();
            
            // Consome um item da stack
            stack.m_41774_(1);
            
            // Efeitos de consumo
            xama.m_5496_(SoundEvents.f_11912_, 1.0f, 0.8f);
            // Restaura 6 pontos de vida por pedaço
            xama.m_5634_(6.0f);
            xama.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 600, 1));
            xama.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 600, 0));

            // Partículas de satisfação do Xamã
            if (xama.m_9236_() instanceof ServerLevel level) {
                level.m_8767_(ParticleTypes.f_123792_,
                        xama.m_20185_(), xama.m_20186_() + 1.8, xama.m_20189_(),
                        6, 0.3, 0.3, 0.3, 0.1);
            }

            // Se a stack ficou vazia, remove a entidade do mundo
            if (stack.m_41619_()) {
                targetItem.m_146870_();
            }
            
            // Clearing the item ends the goal at the next continue check. The 60-tick cooldown
            // then delays the next search.
            targetItem = null;
            searchCooldown = 60;
        }
    }
}
