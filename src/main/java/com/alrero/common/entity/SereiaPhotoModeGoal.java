package com.alrero.common.entity;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;

/**
 * Objetivo da Sereia: entrar em modo foto quando um jogador segurando o item
 * de foto estiver por perto. Enquanto o modo foto estiver ativo, ela fica
 * parada e sem se mexer.
 */
public class SereiaPhotoModeGoal extends Goal {

    private final EntitySereia sereia;
    private Player targetPlayer;

    public SereiaPhotoModeGoal(EntitySereia sereia) {
        this.sereia = sereia;
        // The flag set keeps this goal exclusive with any other goal that claims movement,
        // looking, jumping or targeting while it runs.
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK, Flag.JUMP, Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
        // Se já estiver em modo foto, mantém o objetivo ativo
        if (sereia.getPhotoMode() > 0) return true;

        // Procura jogador segurando o item por perto (até 20 blocos)
        Player nearest = sereia.m_9236_().m_45930_(sereia, 20.0D);
        if (nearest != null && nearest.m_21055_(Items.f_42751_)) {
            targetPlayer = nearest;
            return true;
        }
        return false;
    }

    @Override
    public boolean m_8045_() {
        // Continuing reuses the start check. The 20-block player search runs again each tick, so
        // targetPlayer can switch to a newer nearest match. Once photo mode is on, no player is
        // needed at all.
        return m_8036_();
    }

    @Override
    public void m_8056_() {
        // Para imediatamente ao entrar em modo foto
        sereia.m_21573_().m_26573_();
        sereia.m_6710_(null);       // esquece alvo de combate
        sereia.fleeTicks = 0;       // cancela fuga
        sereia.pararCanto();        // para o canto se estiver cantando
    }

    @Override
    public void m_8037_() {
        // Photo mode takes priority over following. targetPlayer is only approached while photo
        // mode is off.
        if (sereia.getPhotoMode() > 0) {
            // Em modo foto: fica completamente parada
            sereia.m_21573_().m_26573_();
            sereia.m_20334_(0, sereia.m_20184_().f_82480_, 0); // mantém queda natural
            return;
        }

        // Se o jogador ainda está com o item, vai até ele
        if (targetPlayer != null && targetPlayer.m_21055_(Items.f_42751_)) {
            double dist = sereia.m_20270_(targetPlayer);
            sereia.m_21563_().m_24960_(targetPlayer, 30.0F, 30.0F);

            // Beyond 2 blocks, path toward the player at speed 1.2. Within 2 blocks, stop but keep
            // looking at them.
            if (dist > 2.0D) {
                // move-se até o jogador
                sereia.m_21573_().m_5624_(targetPlayer, 1.2D);
            } else {
                // Perto o suficiente, para
                sereia.m_21573_().m_26573_();
            }
        }
    }
}
