/*
 * Makes the white shark chase and bite one player. m_8036_ keeps an already-set living Player
 * target that passes m_20069_. Otherwise it scans at most once every 20 world ticks, outside the
 * rest cooldown and pacify timer, for the nearest player within 16 blocks that the shark can reach
 * by raycast. It picks that player at once if injured, or on a 40% roll made every 200 ticks.
 * m_8056_ resets counters and sets the shark's target, m_8037_ steers and bites, m_8045_ gives up
 * after 400 ticks or 40 ticks of the target failing m_20069_, and m_8041_ clears targets.
 */
package com.alrero.common.entity;

import java.util.EnumSet;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class TubaraoBrancoAtaqueJogador extends Goal {
    private final EntityTubaraoBranco tubarao;
    private LivingEntity alvo;
    /**
     * Ticks spent in the current chase: m_8037_ increments it, m_8045_ stops at 400, and bites
     * only land on multiples of 15.
     */
    private int tempoAtaque = 0;
    /**
     * Consecutive m_8045_ calls in which the target failed m_20069_; reset to zero whenever it
     * passes again.
     */
    private int foraDaAguaTimer = 0; 
    private long cooldownTime = 0;
    private long ultimoScan = 0;
    /**
     * World time of the next aggression roll; the first is scheduled 200 ticks after a player is
     * first seen, then every 200 ticks.
     */
    private long proximaAvaliacaoAleatoria = 0; 

    /**
     * Guards the first-sighting schedule so the 200-tick delay is set once per encounter; it is
     * cleared when the shark or player leaves or the chase ends.
     */
    private boolean jogadorEstavaNaAgua = false;

    public TubaraoBrancoAtaqueJogador(EntityTubaraoBranco tubarao) {
        this.tubarao = tubarao;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (!tubarao.m_20069_()) { jogadorEstavaNaAgua = false; return false; }
        
        LivingEntity alvoAtual = tubarao.m_5448_();
        // An existing Player target skips the scan throttle, cooldown and pacify checks, so a
        // chase resumes immediately.
        if (alvoAtual != null && alvoAtual.m_6084_() && alvoAtual.m_20069_() && alvoAtual instanceof Player) {
            this.alvo = alvoAtual;
            return true;
        }

        // CONTROLE EXCLUSIVO DE ATIVAÇÃO E AVALIAÇÃO ALEATÓRIA
        long tempoAtual = tubarao.m_9236_().m_46467_();
        // The throttle runs before the cooldown check, so ultimoScan keeps advancing while the
        // shark rests.
        if (tempoAtual - ultimoScan < 20) return false; // Gargalo de performance
        ultimoScan = tempoAtual;
        if (tempoAtual < cooldownTime) return false; // Cooldown de descanso
        if (tubarao.getPacificarTimer() > 0) { jogadorEstavaNaAgua = false; return false; }
        
        Player player = tubarao.m_9236_().m_45930_(tubarao, 16.0D); // Procura o jogador mais próximo num raio de 16 blocos
        if (player != null && player.m_6084_() && player.m_20069_() && !player.m_7500_() && !player.m_5833_()) {
            
            Vec3 centroPlayer = new Vec3(player.m_20185_(), player.m_20186_() + player.m_20206_() / 2D, player.m_20189_());
            if (!tubarao.podeAteAlvoComRaycast(centroPlayer)) return false;

            // MÁGICA ACONTECE AQUI SE O JOGADOR ENTRAR NA ÁGUA PELA PRIMEIRA VEZ
            if (!jogadorEstavaNaAgua) {
                jogadorEstavaNaAgua = true; // Tranca para virar uma avaliação única
                // Example: a first sighting at tick 1000 schedules the first roll at 1200, though
                // the injury check below can still pick the player sooner.
                proximaAvaliacaoAleatoria = tempoAtual + 200; // Agenda para 10 segundos depois
            }

            // Checagem Fundamental: se o jogador está ferido, ele ataca sem pensar!
            if (player.m_21223_() <= player.m_21233_() - 2.0f) {
                this.alvo = player;
                return true;
            }

            // Após os 10 segundos regulamentares, rola o Dado da Agressividade
            if (tempoAtual >= proximaAvaliacaoAleatoria) {
                proximaAvaliacaoAleatoria = tempoAtual + 200; // Repete a prova a cada 10s se ele for medroso
                if (tubarao.m_217043_().m_188501_() <= 0.40F) { // 40% de chance de ser agressivo nessa rodada
                    this.alvo = player;
                    return true;
                }
            }
        } else { 
            jogadorEstavaNaAgua = false; 
        }
        return false;
    }

    @Override
    public boolean m_8045_() {
        if (alvo == null || !alvo.m_6084_()) { jogadorEstavaNaAgua = false; return false; }
        if (alvo instanceof Player p && (p.m_7500_() || p.m_5833_())) { jogadorEstavaNaAgua = false; return false; }
        if (tubarao.m_5448_() != alvo) return false;
        if (tubarao.getPacificarTimer() > 0) return false;

        if (tempoAtaque >= 400 || !tubarao.m_20069_()) return false; // 20 segundos de caça limite
        if (!alvo.m_20069_()) {
            foraDaAguaTimer++;
            if (foraDaAguaTimer >= 40) { jogadorEstavaNaAgua = false; return false; } // Se sair da água, desiste
        } else {
            foraDaAguaTimer = 0;
        }
        return true;
    }

    @Override
    public void m_8056_() {
        tempoAtaque = 0;
        foraDaAguaTimer = 0;
        if (alvo != null) tubarao.m_6710_(alvo);
    }

    /**
     * Only a chase that reached the 400-tick limit earns the 300-tick rest; stopping for any other
     * reason lets m_8036_ pick a target again at once.
     */
    @Override
    public void m_8041_() {
        // Ele respeita a regra do Cooldown de 15 segundos
        if (tempoAtaque >= 400) { cooldownTime = tubarao.m_9236_().m_46467_() + 300; }
        alvo = null;
        tempoAtaque = 0;
        tubarao.m_6710_(null);
        tubarao.m_6703_(null);
    }

    @Override
    public void m_8037_() {
        if (alvo == null) return;
        tempoAtaque++;
        
        double dx = alvo.m_20185_() - tubarao.m_20185_();
        double dy = alvo.m_20186_() + (alvo.m_20206_() * 0.5) - tubarao.m_20188_();
        double dz = alvo.m_20189_() - tubarao.m_20189_();
        double dh = Math.sqrt(dx * dx + dz * dz);

        // Multiplying by 57.29577951308232 (180/π) converts radians to degrees.
        float targetYaw = (float)(Mth.m_14136_(dz, dx) * 57.29577951308232) - 90.0F;
        float targetPitch = (float)(-(Mth.m_14136_(dy, dh) * 57.29577951308232));

        // Turns at most 15 degrees per tick toward the target; body and head yaw copy the result
        // so the model faces the same way.
        tubarao.m_146922_(Mth.m_14148_(tubarao.m_146908_(), targetYaw, 15.0F));
        tubarao.m_146926_(Mth.m_14148_(tubarao.m_146909_(), targetPitch, 15.0F));
        tubarao.f_20883_ = tubarao.m_146908_();
        tubarao.f_20885_ = tubarao.m_146908_();

        Vec3 direcao = tubarao.m_20154_();
        // Adds a push along the facing vector every tick, weaker vertically (0.06 vs 0.08), so
        // speed builds while the shark stays aimed.
        tubarao.m_20256_(tubarao.m_20184_().m_82520_(direcao.f_82479_ * 0.08, direcao.f_82480_ * 0.06, direcao.f_82481_ * 0.08));

        double distanciaSq = tubarao.m_20280_(alvo);
        // In range if the boxes overlap after inflating the shark's by 1.8, or if the squared
        // distance is at most 20 (about 4.5 blocks).
        boolean emAlcance = tubarao.m_20191_().m_82400_(1.8D).m_82381_(alvo.m_20191_()) || distanciaSq <= 20.0D;

        // Example: bites can fire on ticks 15, 30, 45 of the chase, skipped while an attack
        // animation is already playing.
        if (emAlcance && !tubarao.isAttackingAnim() && tempoAtaque % 15 == 0) { // 15 ticks de dano
            tubarao.iniciarAtaqueComDano(alvo);
        }
    }
}
