package com.alrero.common.entity;

import com.alrero.common.item.ModItems;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

/**
 * Walks up to a player holding PENTE_DOURADO and stares at them. After a full stare, she gets
 * scared and the goal rests.
 */
public class SereiaGoldenCombCuriosityGoal extends Goal {
    private final EntitySereia sereia;
    private Player targetPlayer;
    private int stareTicks = 0;
    private int cooldown = 0;

    public SereiaGoldenCombCuriosityGoal(EntitySereia sereia) {
        this.sereia = sereia;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        // Reduz o cooldown após a última fuga por curiosidade
        if (this.cooldown > 0) {
            // The cooldown drops once per m_8036_ call while it is above 0, and that call never
            // starts the goal.
            this.cooldown--;
            return false;
        }

        // Restrições para não interferir em modos críticos ou adormecida
        if (this.sereia.m_20069_() || this.sereia.m_5803_() || this.sereia.isSinging()
                || this.sereia.isPacified() || this.sereia.fleeTicks > 0
                || this.sereia.m_5448_() != null || this.sereia.getPhotoMode() > 0) {
            return false;
        }

        // Procura um jogador próximo segurando o Pente na Main Hand ou Off Hand num raio de 12 blocos
        List<Player> players = this.sereia.m_9236_().m_6443_(Player.class,
                this.sereia.m_20191_().m_82400_(12.0D),
                p -> p.m_6084_()
                        && !p.m_5833_()
                        && p.m_21055_(ModItems.PENTE_DOURADO.get()));

        if (!players.isEmpty()) {
            // Takes the first player in the list, not necessarily the nearest.
            this.targetPlayer = players.get(0);
            return true;
        }

        return false;
    }

    @Override
    public boolean m_8045_() {
        // Para de olhar na hora se o jogador largar o pente, morrer ou houver combate
        return this.targetPlayer != null
                && this.targetPlayer.m_6084_()
                && this.targetPlayer.m_21055_(ModItems.PENTE_DOURADO.get())
                && !this.sereia.m_20069_()
                && !this.sereia.m_5803_()
                && !this.sereia.isSinging()
                && !this.sereia.isPacified()
                && this.sereia.fleeTicks == 0
                && this.sereia.m_5448_() == null
                && this.sereia.getPhotoMode() == 0
                && this.stareTicks < 80; // Duração máxima de 4 segundos olhando (80 ticks)
    }

    @Override
    public void m_8056_() {
        this.stareTicks = 0;
        this.sereia.setSitting(false);
        this.sereia.isCuriousWithGoldenComb = true;
    }

    @Override
    public void m_8041_() {
        // A stare cut short before 80 ticks sets neither fear nor cooldown, so the goal can start
        // again on the next check.
        this.sereia.isCuriousWithGoldenComb = false;

        // Se olhou intensamente até o fim, dispara o medo e o cooldown correspondente de 30 segundos (600 ticks)
        if (this.stareTicks >= 80) {
            // SereiaFleeGoal starts only with fleeTicks above 0, so this value is what gives it
            // the go-ahead.
            this.sereia.fleeTicks = 200; // Dispara a fuga aquática ou terrestre instantânea no EntitySereia
            this.cooldown = 600;        // Aguarda 30 segundos antes de se animar para curiosidade novamente
        }

        this.targetPlayer = null;
        this.stareTicks = 0;
    }

    @Override
    public void m_8037_() {
        if (this.targetPlayer == null) return;

        // Mantém o olhar preso no jogador
        this.sereia.m_21563_().m_24960_(this.targetPlayer, 30.0F, 30.0F);

        double distSqr = this.sereia.m_20280_(this.targetPlayer);

        // Aproxima a sereia até ficar num raio de 2.5 blocos
        if (distSqr > 6.25D) {
            this.sereia.m_21573_().m_5624_(this.targetPlayer, 1.0D);
        } else {
            // Perto o bastante, para e fica encarando o jogador
            this.sereia.m_21573_().m_26573_();
            // Stare time counts only while she is within 2.5 blocks. Ticks spent approaching do
            // not count toward the 80.
            this.stareTicks++;
        }
    }
}
