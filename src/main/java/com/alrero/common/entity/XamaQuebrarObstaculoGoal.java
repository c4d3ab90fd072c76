package com.alrero.common.entity;

import com.alrero.core.handler.CannibalProgressionHandler;
import com.alrero.core.init.ModBlocks;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CarpetBlock;
import net.minecraft.world.level.block.TorchBlock;
import net.minecraft.world.level.block.WallTorchBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * Goal que faz o Xamã quebrar obstáculos quando fica travado, para abrir
 * caminho até o alvo, a comida ou o destino de navegação.
 */
public class XamaQuebrarObstaculoGoal extends Goal {

    private final EntityXama xama;
    private int ticksTravado = 0;
    private Vec3 ultimaPosicao = Vec3.f_82478_;
    private BlockPos blocoAlvo = null;
    private int tempoQuebrando = 0;

    // Ticks travado antes de ativar (1s), tick do impacto e duração da animação
    private static final int TEMPO_PARA_ATIVAR = 20;
    private static final int TICK_DO_IMPACTO = 7;
    private static final int DURACAO_ANIMACAO = 10;

    public XamaQuebrarObstaculoGoal(EntityXama xama) {
        this.xama = xama;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        // Não tenta quebrar obstáculos na água nem enquanto está adorando
        if (xama.m_20069_() || xama.isAdorando()) {
            ticksTravado = 0;
            return false;
        }

        Vec3 destinoAlvo = obterDestinoDesejado();
        if (destinoAlvo == null) {
            ticksTravado = 0;
            return false;
        }

        // Verifica se eu travei contra um bloco no caminho até o jogador ou carne
        boolean travadoNoLugar = xama.m_20182_().m_82557_(ultimaPosicao) < 0.04;
        boolean colidindo = xama.f_19862_; // horizontalCollision

        // Stuck means moving less than 0.2 blocks (0.04 squared) from the anchor, or colliding
        // horizontally. The anchor only moves while the Xama is free, so slow creeping still
        // counts as stuck.
        if (travadoNoLugar || colidindo) {
            // Counted only on entry checks; 20 of them are needed.
            ticksTravado++;
        } else {
            ticksTravado = 0;
            ultimaPosicao = xama.m_20182_();
        }

        // Past the threshold the counter stays high, so every later check scans again until a
        // block is found or the Xama moves freely.
        if (ticksTravado >= TEMPO_PARA_ATIVAR) {
            blocoAlvo = encontrarObstaculoNoCaminho(destinoAlvo);
            return blocoAlvo != null;
        }

        return false;
    }

    @Override
    public boolean m_8045_() {
        // Runs for exactly 10 ticks. Stop clears the stuck counter, so another 20 stuck checks are
        // needed before the next break.
        return blocoAlvo != null && tempoQuebrando < DURACAO_ANIMACAO;
    }

    @Override
    public void m_8056_() {
        tempoQuebrando = 0;
        xama.m_21573_().m_26573_();
        xama.setAtacando(true);
    }

    @Override
    public void m_8041_() {
        blocoAlvo = null;
        tempoQuebrando = 0;
        ticksTravado = 0;
        xama.setAtacando(false);
    }

    @Override
    public void m_8037_() {
        if (blocoAlvo == null) return;

        xama.m_21573_().m_26573_();
        xama.m_21563_().m_24950_(blocoAlvo.m_123341_() + 0.5, blocoAlvo.m_123342_() + 0.5, blocoAlvo.m_123343_() + 0.5, 30f, 30f);
        tempoQuebrando++;

        // Toca o som de impacto no meio da animação e quebra o bloco no tick 7
        if (tempoQuebrando == TICK_DO_IMPACTO) {
            // Checked again at impact, since the block may have changed during the wind-up. Broken
            // blocks drop items, and the block above breaks too without its own sound.
            if (ehBlocoQuebravel(blocoAlvo)) {
                xama.m_9236_().m_46953_(blocoAlvo, true, xama);
                xama.m_9236_().m_5594_(null, blocoAlvo, SoundEvents.f_12601_, SoundSource.HOSTILE, 1.2f, 0.8f);
                
                // Quebra bloco superior se houver obstáculo contíguo sobre a cabeça dele
                BlockPos acima = blocoAlvo.m_7494_();
                if (ehBlocoQuebravel(acima)) {
                    xama.m_9236_().m_46953_(acima, true, xama);
                }
            }
        }
    }

    private Vec3 obterDestinoDesejado() {
        // Prioridade 1: Jogador alvo
        if (xama.m_5448_() != null && xama.m_5448_().m_6084_()) {
            return xama.m_5448_().m_20182_();
        }

        // Prioridade 2: Item de carne de humano no chão (Para abrir caminho até a comida)
        List<ItemEntity> itens = xama.m_9236_().m_6443_(ItemEntity.class,
                xama.m_20191_().m_82377_(16.0, 6.0, 16.0),
                item -> item.m_6084_() && !item.m_213877_() && CannibalProgressionHandler.isHumanMeat(item.m_32055_().m_41720_()));
        
        // The first matching item in query order, not the nearest. This box is 6 high, against 8
        // in the eating goal.
        if (!itens.isEmpty()) {
            return itens.get(0).m_20182_();
        }

        // Prioridade 3: Destino de navegação livre do Xamã
        if (xama.m_21566_().m_24995_()) {
            // Falls back to the move control's pending position. With none, the method returns
            // null and the goal does not start.
            return new Vec3(xama.m_21566_().m_25000_(), xama.m_21566_().m_25001_(), xama.m_21566_().m_25002_());
        }

        return null;
    }

    private BlockPos encontrarObstaculoNoCaminho(Vec3 destino) {
        // Origem levemente acima dos pés do Xamã
        Vec3 origem = xama.m_20182_().m_82520_(0, 0.6, 0);
        Vec3 dir = destino.m_82546_(origem);
        // Only horizontal distance counts. Under 0.1 there is no usable direction, so no scan is
        // made.
        double distTotal = Math.sqrt(dir.f_82479_ * dir.f_82479_ + dir.f_82481_ * dir.f_82481_);

        if (distTotal < 0.1) return null;

        Vec3 dirNorm = new Vec3(dir.f_82479_ / distTotal, 0, dir.f_82481_ / distTotal);

        // Amostra pontos até 2.2 blocos à frente na direção do destino
        for (double d = 0.6; d <= 2.2; d += 0.5) {
            // Samples at 0.6, 1.1, 1.6 and 2.1 blocks; 2.6 is past 2.2.
            Vec3 ponto = origem.m_82549_(dirNorm.m_82490_(d));
            // The feet row uses the Xama's own Y, not the raised origin.
            BlockPos posPe = BlockPos.m_274561_(ponto.f_82479_, xama.m_20186_(), ponto.f_82481_);
            BlockPos posCorpo = posPe.m_7494_();
            BlockPos posCabeca = posCorpo.m_7494_();

            // Prioridade: Quebra blocos na altura de colisão imediata primeiro
            if (ehBlocoQuebravel(posCorpo)) return posCorpo;
            if (ehBlocoQuebravel(posPe)) return posPe;
            if (ehBlocoQuebravel(posCabeca)) return posCabeca;
        }

        // Triagem de segurança adicional olhando direto para a frente imediata usando Facing
        Direction facing = xama.m_6350_();
        // Fallback: the block straight ahead along the facing direction, checked at body height,
        // then at the feet.
        BlockPos frentePe = xama.m_20183_().m_121945_(facing);
        if (ehBlocoQuebravel(frentePe.m_7494_())) return frentePe.m_7494_();
        if (ehBlocoQuebravel(frentePe)) return frentePe;

        return null;
    }

    private boolean ehBlocoQuebravel(BlockPos pos) {
        BlockState state = xama.m_9236_().m_8055_(pos);
        // Air is skipped, and so is any block holding fluid, waterlogged ones included.
        if (state.m_60795_() || !state.m_60819_().m_76178_()) return false;

        // Não quebrar as próprias estátuas do ritual
        if (state.m_60713_(ModBlocks.ESTATUA_RUTIA.get()) || state.m_60713_(ModBlocks.ESTATUA_RUTIA_PARTE.get())) {
            return false;
        }

        // Preserva tochas e tapetes
        if (state.m_60734_() instanceof TorchBlock || state.m_60734_() instanceof WallTorchBlock) return false;
        if (state.m_60734_() instanceof CarpetBlock) return false;
        if (state.m_60713_(Blocks.f_152543_)) return false;
        if (state.m_204336_(BlockTags.f_215838_)) return false;

        // Não quebra blocos substituíveis nem blocos sem colisão
        if (state.m_247087_() || state.m_60812_(xama.m_9236_(), pos).m_83281_()) {
            return false;
        }

        // Valida a dureza de quebra
        float dureza = state.m_60800_(xama.m_9236_(), pos);
        // Negative hardness marks unbreakable blocks. A hardness of 50 or more is also refused,
        // which covers obsidian at exactly 50.
        return dureza >= 0 && dureza < 50.0f; // Trava de segurança anti-Obsidiana
    }
}
