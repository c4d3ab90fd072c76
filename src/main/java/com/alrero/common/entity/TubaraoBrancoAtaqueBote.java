/*
 * Makes the great white shark attack a player riding a boat. It starts when the config flag is on,
 * the shark is in water, not pacified and not eating, and a living, non-creative, non-spectator
 * player within 24 blocks rides a living boat whose center passes the shark's raycast check; the
 * first such player is taken. Each tick the shark turns toward the boat and accelerates toward it,
 * leaps once within 5 blocks, and, when falling onto the boat, destroys it, drops the boat item,
 * and hurts and shoves the rider. It continues while the same player stays in that boat, for under
 * 300 ticks.
 */
package com.alrero.common.entity;

import com.alrero.core.config.ModConfig;
import com.alrero.core.init.ModSounds;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.phys.Vec3;

public class TubaraoBrancoAtaqueBote extends Goal {
    private final EntityTubaraoBranco tubarao;
    /**
     * Target boat and rider are set by the start check and read by every later method.
     */
    private Boat boteAlvo;
    private Player jogadorAlvo;
    private int tempoAtaque = 0;
    /**
     * Set once the leap happens; after that, the swim thrust and the leap are skipped.
     */
    private boolean saltou = false;

    public TubaraoBrancoAtaqueBote(EntityTubaraoBranco tubarao) {
        this.tubarao = tubarao;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (!ModConfig.tubaraoQuebrarBarcos) return false;
        if (!tubarao.m_20069_()) return false;
        if (tubarao.getPacificarTimer() > 0 || tubarao.isEating()) return false;
        
        // The search box grows 24 blocks on every side, so the range is a cube, not a sphere.
        List<Player> jogadores = tubarao.m_9236_().m_45976_(Player.class, tubarao.m_20191_().m_82400_(24.0D));
        for (Player player : jogadores) {
            if (player.m_6084_() && !player.m_7500_() && !player.m_5833_() && player.m_20202_() instanceof Boat boat && boat.m_6084_()) {
                Vec3 centroBote = boat.m_20191_().m_82399_();
                if (tubarao.podeAteAlvoComRaycast(centroBote)) {
                    jogadorAlvo = player;
                    boteAlvo = boat;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean m_8045_() {
        if (!ModConfig.tubaraoQuebrarBarcos) return false;
        if (tubarao.getPacificarTimer() > 0) return false;
        // The attack ends if the rider leaves that boat, either dies, or 300 ticks pass.
        return boteAlvo != null && boteAlvo.m_6084_() && jogadorAlvo != null && jogadorAlvo.m_6084_() && jogadorAlvo.m_20202_() == boteAlvo && tempoAtaque < 300;
    }

    @Override
    public void m_8056_() {
        this.tempoAtaque = 0;
        this.saltou = false;
        tubarao.m_6710_(jogadorAlvo);
    }

    @Override
    public void m_8041_() {
        this.boteAlvo = null;
        this.jogadorAlvo = null;
        this.tempoAtaque = 0;
        this.saltou = false;
    }

    @Override
    public void m_8037_() {
        if (boteAlvo == null || !boteAlvo.m_6084_()) return;
        
        this.tempoAtaque++;
        Vec3 posBote = boteAlvo.m_20182_();
        double dx = posBote.f_82479_ - tubarao.m_20185_();
        // The height difference is measured from the shark's eye height, so the pitch aims from
        // its head.
        double dy = posBote.f_82480_ - tubarao.m_20188_();
        double dz = posBote.f_82481_ - tubarao.m_20189_();
        double dh = Math.sqrt(dx * dx + dz * dz);

        float targetYaw = (float)(Mth.m_14136_(dz, dx) * (180D / Math.PI)) - 90.0f;
        float targetPitch = (float)(-(Mth.m_14136_(dy, dh) * (180D / Math.PI)));

        // Yaw and pitch each turn at most 14° per tick.
        tubarao.m_146922_(Mth.m_14148_(tubarao.m_146908_(), targetYaw, 14.0f));
        tubarao.m_146926_(Mth.m_14148_(tubarao.m_146909_(), targetPitch, 14.0f));
        tubarao.f_20883_ = tubarao.m_146908_();
        tubarao.f_20885_ = tubarao.m_146908_();

        double distSq = tubarao.m_20280_(boteAlvo);

        if (!saltou) {
            // Nado veloz preciso vetorizando na direção do alvo
            Vec3 dir = new Vec3(dx, dy, dz).m_82541_();
            // Thrust is added to the existing velocity each tick rather than replacing it, so
            // speed builds up during the approach.
            tubarao.m_20256_(tubarao.m_20184_().m_82520_(dir.f_82479_ * 0.09D, dir.f_82480_ * 0.07D, dir.f_82481_ * 0.09D));
        }

        // A squared distance of 25 means within 5 blocks; the leap fires only once.
        if (distSq <= 25.0D && !saltou) {
            saltou = true;
            
            tubarao.triggerAttackAnimation(); 
            tubarao.m_5496_(ModSounds.TUBARAO_BRANCO_ATAQUE.get(), 1.2F, 0.8F);

            // Salto formidável em parábola direto sobre a embarcação
            Vec3 dirSalto = posBote.m_82546_(tubarao.m_20182_()).m_82541_();
            // Leap velocity is 0.95 up and 0.45 along the horizontal direction to the boat, with
            // the nose pitched up 45°.
            tubarao.m_20334_(dirSalto.f_82479_ * 0.45D, 0.95D, dirSalto.f_82481_ * 0.45D);
            tubarao.m_146926_(-45.0f);
        }

        if (saltou) {
            Vec3 delta = tubarao.m_20184_();
            // A vertical speed of 0.1 or less counts as falling, which includes the top of the
            // arc.
            boolean caindo = delta.f_82480_ <= 0.1D;
            // Over the boat means the boxes touch after inflating the shark's by 1.2, or it is
            // within about 3.16 blocks (squared 10) and no higher than 1.2 above the boat.
            boolean sobreOBote = tubarao.m_20191_().m_82400_(1.2D).m_82381_(boteAlvo.m_20191_()) || (distSq <= 10.0D && tubarao.m_20186_() <= posBote.f_82480_ + 1.2D);

            if (caindo && sobreOBote) {
                // ESTILHAÇAMENTO INSTANTÂNEO DA EMBARCAÇÃO NO MAR!
                tubarao.m_5496_(SoundEvents.f_12599_, 1.2F, 0.8F);
                tubarao.m_5496_(SoundEvents.f_11706_, 1.2F, 0.5F);

                // Ejeta o jogador na água previamente
                boteAlvo.m_20153_();

                // Dropa o item do barco e retira o barco do mundo imediatamente
                if (!tubarao.m_9236_().f_46443_) {
                    boteAlvo.m_19998_(boteAlvo.m_38369_());
                    boteAlvo.m_146870_();
                }

                // Dano e empurrão no pescador ejetado
                if (jogadorAlvo != null) {
                    // 8 damage as a mob attack from the shark, then a 0.5 push directly away from
                    // it with a 0.2 lift.
                    jogadorAlvo.m_6469_(tubarao.m_269291_().m_269333_(tubarao), 8.0F);
                    Vec3 empurrao = jogadorAlvo.m_20182_().m_82546_(tubarao.m_20182_()).m_82541_().m_82490_(0.5D);
                    jogadorAlvo.m_20334_(empurrao.f_82479_, 0.2D, empurrao.f_82481_);
                }

                // Encerra a busca de destruição
                this.m_8041_();
            }
        }
    }
}
