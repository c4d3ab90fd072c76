package com.alrero.common.entity;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;

/**
 * Flight goal with its phase kept in faseVoo: 0 idle, 1 climbing, 2 cruising, 3 descending.
 * m_8041_ resets every counter, so each flight starts from a clean state.
 */
public class AlbatrozVooGoal extends Goal {
    private final EntityAlbatroz albatroz;
    private Vec3 alvoVoo = Vec3.f_82478_;
    private Vec3 pontoDecolagem = null;
    // Variável para guardar a última posição do albatroz
    private Vec3 posicaoAnterior = Vec3.f_82478_;

    private int faseVoo = 0;
    private int tempoNoChao = 0;
    private int limiteTempoChao = 160;
    private int tempoVoando = 0;

    private int tempoTravado = 0;
    private int tentativasDestravar = 0;

    public AlbatrozVooGoal(EntityAlbatroz albatroz) {
        this.albatroz = albatroz;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (albatroz.isPhotoMode() || albatroz.m_21824_() || albatroz.m_21825_() || albatroz.rastreando) return false;

        // Prioridade para a fuga após susto/dano
        if (albatroz.fugaRequisitada) return true;

        // Se ele já estiver voando mas está no ar,
        // continuamos no goal para o albatroz reestabilizar o voo
        if (albatroz.isVoando() && !albatroz.m_20096_() && !albatroz.m_20069_()) {
            return true;
        }

        if (albatroz.m_6162_() || albatroz.m_27593_() || (!albatroz.m_20096_() && !albatroz.m_20069_()))
            return false;

        // This counter grows once per poll that reaches this point, on the ground or in water.
        // Takeoff is considered only after limiteTempoChao polls.
        this.tempoNoChao++;
        if (this.tempoNoChao < this.limiteTempoChao) return false;

        // Só decola se não houver bloco sólido nos 15 blocos acima
        BlockPos posAtual = albatroz.m_20183_();
        for (int i = 1; i <= 15; i++) {
            BlockPos acimaDoChao = posAtual.m_6630_(i);
            BlockState estadoAcima = albatroz.m_9236_().m_8055_(acimaDoChao);
            // A block stops takeoff only if it fails m_60795_, is outside the tag and has a
            // non-empty collision shape. The wait then restarts with a new random limit based at
            // 120.
            if (!estadoAcima.m_60795_() && !estadoAcima.m_204336_(BlockTags.f_13035_)
                    && !estadoAcima.m_60812_(albatroz.m_9236_(), acimaDoChao).m_83281_()) {
                this.tempoNoChao = 0;
                this.limiteTempoChao = 120 + albatroz.m_217043_().m_188503_(160);
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean m_8045_() {
        // O goal continua vivo enquanto ele estiver no ar e não travado na UI
        return albatroz.isVoando() && !albatroz.isPhotoMode() && !albatroz.rastreando;
    }

    @Override
    public void m_8056_() {
        this.albatroz.setVoando(true);
        this.albatroz.m_20242_(true);
        this.tempoTravado = 0;
        this.tentativasDestravar = 0;
        this.posicaoAnterior = albatroz.m_20182_();

        // Se já estiver no ar, sem fuga pendente e fora da fase de decolagem (1),
        // pula a decolagem e entra direto no voo horizontal (fase 2)
        if (!albatroz.m_20096_() && !albatroz.m_20069_() && !albatroz.fugaRequisitada && this.faseVoo != 1) {
            this.faseVoo = 2;
            Vec3 dirFrente = Vec3.m_82498_(0.0F, albatroz.m_146908_());
            // Mid-air start: cruise toward a point 45 blocks ahead at the current height.
            this.alvoVoo = albatroz.m_20182_().m_82520_(dirFrente.f_82479_ * 45.0F, 0.0D, dirFrente.f_82481_ * 45.0F);
            return;
        }

        // Início da decolagem normal (chão ou água)
        this.albatroz.setTicksDecolagem(50);
        this.tempoVoando = 0;
        this.faseVoo = 1;
        this.pontoDecolagem = albatroz.m_20182_();

        // Se estiver na água, ele começa a decolagem com um salto inicial mais forte
        double impulsoVertical = albatroz.m_20069_() ? 0.35D : 0.2D;
        this.albatroz.m_20256_(this.albatroz.m_20184_().m_82520_(0.0D, impulsoVertical, 0.0D));

        if (this.albatroz.fugaRequisitada) {
            this.albatroz.fugaRequisitada = false;

            Vec3 dirFuga;
            if (this.albatroz.atacanteFuga != null) {
                // Foge na direção oposta ao atacante
                dirFuga = this.albatroz.m_20182_().m_82546_(this.albatroz.atacanteFuga.m_20182_()).m_82541_();
            } else {
                // Sem atacante, foge na direção em que está olhando
                dirFuga = this.albatroz.m_20154_();
            }
            this.albatroz.atacanteFuga = null;

            // Alvo de fuga alto (+16 Y) e a 35 blocos na horizontal
            this.alvoVoo = this.albatroz.m_20182_().m_82520_(dirFuga.f_82479_ * 35.0D, 16.0D, dirFuga.f_82481_ * 35.0D);
        } else {
            // Decolagem normal seguindo em frente
            Vec3 dirFrente = Vec3.m_82498_(0.0F, albatroz.m_146908_());
            this.alvoVoo = this.albatroz.m_20182_().m_82520_(dirFrente.f_82479_ * 32.0D, 14.0D, dirFrente.f_82481_ * 32.0D);
        }
    }

    @Override
    public void m_8041_() {
        this.albatroz.setVoando(false);
        this.albatroz.m_20242_(false);
        this.albatroz.setTicksDecolagem(0);
        this.albatroz.m_146926_(0.0F);

        // Limpa a requisição de fuga ao encerrar o goal
        this.albatroz.fugaRequisitada = false;
        this.albatroz.atacanteFuga = null;

        this.faseVoo = 0;
        this.tempoVoando = 0;
        this.tempoTravado = 0;
        this.tentativasDestravar = 0;
        this.tempoNoChao = 0;
        this.limiteTempoChao = 160 + albatroz.m_217043_().m_188503_(240);
        this.pontoDecolagem = null;
    }

    @Override
    public void m_8037_() {
        // Se no meio do voo houver um novo pedido de fuga, redireciona o alvo
        if (this.albatroz.fugaRequisitada) {
            this.albatroz.fugaRequisitada = false;

            Vec3 dirFuga;
            if (this.albatroz.atacanteFuga != null) {
                dirFuga = this.albatroz.m_20182_().m_82546_(this.albatroz.atacanteFuga.m_20182_()).m_82541_();
            } else {
                dirFuga = this.albatroz.m_20154_();
            }
            this.albatroz.atacanteFuga = null;

            // Define um novo ponto de fuga longe, no alto (+14 Y)
            this.alvoVoo = this.albatroz.m_20182_().m_82520_(dirFuga.f_82479_ * 40.0D, 14.0D, dirFuga.f_82481_ * 40.0D);

            // Volta para a fase de subida
            this.albatroz.setTicksDecolagem(50);
            this.faseVoo = 1;
        }

        this.tempoVoando++;

        // Conta os ticks em que ficou travado (colisão horizontal ou sem se mover)
        if (this.albatroz.f_19862_ || this.albatroz.m_20182_().m_82557_(this.posicaoAnterior) < 0.005D) {
            this.tempoTravado++;
        } else {
            this.tempoTravado = 0;
        }
        this.posicaoAnterior = albatroz.m_20182_();

        // After 35 stuck ticks, any of these ends the flight: a second attempt, a stall while
        // landing, or being within 2.5 blocks of the ground height. Otherwise the bird turns away
        // and climbs.
        if (this.tempoTravado >= 35) {
            this.tempoTravado = 0;
            this.tentativasDestravar++;

            int alturaChao = this.albatroz.m_9236_().m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Mth.m_14107_(this.albatroz.m_20185_()), Mth.m_14107_(this.albatroz.m_20189_()));
            boolean pertoDoChao = (this.albatroz.m_20186_() - alturaChao) <= 2.5D;

            // Se travou durante o pouso, atingiu o limite de tentativas ou está perto do chão, encerra o voo
            if (this.faseVoo == 3 || this.tentativasDestravar >= 2 || pertoDoChao) {
                this.albatroz.m_20334_(0, 0, 0);
                // m_8041_ clears the flying flag, so m_8045_ fails on the next check and the goal
                // stops.
                m_8041_();
                return;
            }

            // Vira 140 graus e sobe para contornar o obstáculo
            float novoAngulo = (this.albatroz.m_146908_() + 140.0F) * ((float)Math.PI / 180F);
            this.alvoVoo = this.albatroz.m_20182_().m_82520_(-Math.sin(novoAngulo) * 35.0D, 8.0D, Math.cos(novoAngulo) * 35.0D);
            this.faseVoo = 2;
        }

        double distanciaAteAlvo = this.albatroz.m_20182_().m_82554_(this.alvoVoo);

        // Passagem da decolagem (1) para o voo horizontal (2)
        if (this.faseVoo == 1 && (distanciaAteAlvo < 5.0D || this.albatroz.m_20186_() >= this.alvoVoo.f_82480_ - 2.0D)) {
            this.faseVoo = 2;
            Vec3 dirFrente = Vec3.m_82498_(0.0F, this.albatroz.m_146908_());
            this.alvoVoo = this.albatroz.m_20182_().m_82520_(dirFrente.f_82479_ * 45.0F, 0.0D, dirFrente.f_82481_ * 45.0F);
        }

        // Voo horizontal: após tempo suficiente inicia a descida, senão escolhe uma nova curva ao chegar perto do alvo
        if (this.faseVoo == 2) {
            // tempoVoando is zeroed whenever the goal stops, so descent begins after 1000 ticks of
            // continuous flight.
            if (this.tempoVoando >= 1000) {
                iniciarDescida();
            } else if (distanciaAteAlvo < 5.0D) {
                float variacaoGraus = 60.0F + albatroz.m_217043_().m_188501_() * 50.0F; // Virada de 60 a 110 graus
                if (albatroz.m_217043_().m_188499_()) variacaoGraus = -variacaoGraus; // Vira pela Direita ou Esquerda

                float radianos = (albatroz.m_146908_() + variacaoGraus) * ((float)Math.PI / 180F);

                double variacaoY = (albatroz.m_217043_().m_188500_() - 0.5D) * 14.0D; // Variação de altura entre -7 e +7
                // Novo alvo a 40 a 60 blocos de distância
                double distCurva = 40.0D + albatroz.m_217043_().m_188500_() * 20.0D;

                this.alvoVoo = this.albatroz.m_20182_().m_82520_(
                        -Math.sin(radianos) * distCurva,
                        variacaoY,
                        Math.cos(radianos) * distCurva
                );
            }
        }

        // Fim do pouso (fase 3)
        if (this.faseVoo == 3 && (distanciaAteAlvo < 3.5D || this.albatroz.m_20096_() || this.albatroz.m_20069_() || this.albatroz.f_19863_ || this.albatroz.f_19862_)) {
            this.albatroz.m_20334_(0, 0, 0);
            m_8041_();
            return;
        }

        // Runs after the phase updates so that a target chosen this tick steers the movement at
        // once.
        processarMovimentoSuave();
    }

    /**
     * Looks first near the takeoff point (radius 12, at least 4 blocks away), then around the
     * current position (radius 48, at least 20 away). If both fail, the bird glides toward a point
     * 40 blocks ahead and 16 down. Phase 3 is set either way.
     */
    private void iniciarDescida() {
        BlockPos pouso = null;

        if (this.pontoDecolagem != null) {
            pouso = encontrarPouso(this.pontoDecolagem, 12, 4.0D);
        }

        if (pouso == null) {
            pouso = encontrarPouso(albatroz.m_20182_(), 48, 20.0D);
        }

        if (pouso != null) {
            this.alvoVoo = new Vec3(pouso.m_123341_() + 0.5D, pouso.m_123342_(), pouso.m_123343_() + 0.5D);
        } else {
            Vec3 dirFrente = Vec3.m_82498_(0.0F, albatroz.m_146908_());
            this.alvoVoo = this.albatroz.m_20182_().m_82520_(dirFrente.f_82479_ * 40.0F, -16.0F, dirFrente.f_82481_ * 40.0F);
        }

        this.faseVoo = 3;
    }

    private void processarMovimentoSuave() {
        Vec3 dirParaAlvo = this.alvoVoo.m_82546_(albatroz.m_20182_()).m_82541_();

        float anguloDesejadoYaw = (float) (Mth.m_14136_(dirParaAlvo.f_82481_, dirParaAlvo.f_82479_) * (180.0D / Math.PI)) - 90.0F;
        // Yaw turns at most 10 degrees per tick, so a 180-degree reversal takes 18 ticks.
        float rotacaoSuaveYaw = Mth.m_14148_(this.albatroz.m_146908_(), anguloDesejadoYaw, 10.0F);

        this.albatroz.m_146922_(rotacaoSuaveYaw);
        this.albatroz.f_20883_ = rotacaoSuaveYaw;
        this.albatroz.f_20885_ = rotacaoSuaveYaw;

        // Velocidades por fase: decolagem (1), voo (2) e pouso (3)
        double velocidadeHorizontal = (this.faseVoo == 1) ? 0.26D : (this.faseVoo == 3) ? 0.32D : 0.28D;
        double velocidadeVertical = (this.faseVoo == 1) ? 0.30D : 0.22D;

        float yawRadiano = albatroz.m_146908_() * ((float)Math.PI / 180F);

        // O movimento horizontal segue o yaw atual; o vertical segue a direção ao alvo
        double moveX = -Math.sin(yawRadiano) * velocidadeHorizontal;
        double moveZ = Math.cos(yawRadiano) * velocidadeHorizontal;
        double moveY = dirParaAlvo.f_82480_ * velocidadeVertical;

        // Velocity is replaced, not added. Horizontal speed follows the yaw, and only the vertical
        // part aims at the target, scaled by 0.30 while climbing and 0.22 otherwise.
        this.albatroz.m_20256_(new Vec3(moveX, moveY, moveZ));
    }

    private BlockPos encontrarPouso(Vec3 centroDesejado, int raio, double minDistanciaDesejada) {
        BlockPos centro = BlockPos.m_274446_(centroDesejado);
        BlockPos melhorPouso = null;
        double menorDist = Double.MAX_VALUE;
        double minDistSqr = minDistanciaDesejada * minDistanciaDesejada;

        // Samples every fourth column: radius 12 gives 7 by 7 = 49 columns, radius 48 gives 25 by
        // 25 = 625.
        for (int x = -raio; x <= raio; x += 4) {
            for (int z = -raio; z <= raio; z += 4) {
                BlockPos posBusca = centro.m_7918_(x, 0, z);
                BlockPos topo = albatroz.m_9236_().m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, posBusca);
                BlockPos blocoChao = topo.m_7495_();

                if (!albatroz.m_9236_().m_8055_(blocoChao).m_60795_()) {
                    // Distances are squared, so a minimum of 4 blocks is compared as 16. The
                    // nearest qualifying column top wins, and null is returned if none qualifies.
                    double dist = centroDesejado.m_82557_(new Vec3(topo.m_123341_(), topo.m_123342_(), topo.m_123343_()));
                    if (dist >= minDistSqr && dist < menorDist) {
                        menorDist = dist;
                        melhorPouso = topo;
                    }
                }
            }
        }
        return melhorPouso;
    }
}
