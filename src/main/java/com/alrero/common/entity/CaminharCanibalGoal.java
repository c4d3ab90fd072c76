/*
 * Wandering for an EntityCanibal built on RandomStrollGoal that chooses destinations by time of
 * day and by the block under each candidate. At night on stilt houses it accepts only spots on
 * other stilt material at most one block lower, and refuses to wander if none is found. Otherwise
 * it scores twelve random spots, preferring sand by day and stilt material by night, and never
 * picks fences or chests. m_8056_ cancels a path leaving the stilts if it crosses a
 * Blocks.f_50155_ block or unloaded ground. m_8037_ halts navigation after 200 ticks of walking.
 */
package com.alrero.common.entity;

import com.alrero.core.init.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AbstractChestBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.Node;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class CaminharCanibalGoal extends RandomStrollGoal {
    private final EntityCanibal cannibal;
    /**
     * Ticks since the current stroll began; m_8056_ and m_8041_ reset it, and m_8037_ uses it to
     * cut a walk off at 200.
     */
    private int ticksAndando = 0;

    public CaminharCanibalGoal(EntityCanibal cannibal, double speedModifier) {
        super(cannibal, speedModifier, 45);
        this.cannibal = cannibal;
    }

    // --- Blocos que formam as palafitas da vila ---
    private boolean isPalafitaBlock(BlockState state) {
        // Any one match among these tags, vanilla blocks and mod blocks counts as stilt-village
        // material, both for night routing and for scoring.
        return state.m_204336_(BlockTags.f_13090_) ||
                state.m_204336_(BlockTags.f_13106_) ||
                state.m_204336_(BlockTags.f_13096_) ||
                state.m_204336_(BlockTags.f_13097_) ||
                state.m_204336_(BlockTags.f_13102_) ||
                state.m_60713_(Blocks.f_152543_) ||
                state.m_60713_(Blocks.f_50493_) ||
                state.m_60713_(Blocks.f_50599_) ||
                state.m_60713_(Blocks.f_50546_) ||
                state.m_60713_(Blocks.f_152549_) ||
                state.m_60713_(Blocks.f_220833_) ||
                state.m_60713_(Blocks.f_220834_) ||
                state.m_60713_(ModBlocks.MADEIRA_COQUEIRO.get()) ||
                state.m_60713_(ModBlocks.JAULA_BAMBU.get()) ||
                state.m_60713_(ModBlocks.TAMBOR.get()) ||
                state.m_60713_(ModBlocks.BLOCO_BAMBU_TROPICAL.get());
    }

    // --- Retorna se há bloco de palafita logo abaixo da posição ou ao redor dela ---
    private boolean estaNaPalafita(BlockPos pos) {
        Level level = cannibal.m_9236_();
        // Scans the nine positions of the 3x3 layer one block below pos; a position is read only
        // where m_46749_ passes, so unloaded positions never count.
        for (BlockPos p : BlockPos.m_121940_(pos.m_7918_(-1, -1, -1), pos.m_7918_(1, -1, 1))) {
            if (level.m_46749_(p)) {
                BlockState state = level.m_8055_(p);
                // A Blocks.f_50155_ block below also counts as being on the stilts, although
                // isPalafitaBlock does not include it.
                if (isPalafitaBlock(state) || state.m_60713_(Blocks.f_50155_)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean m_8036_() {
        // NÃO passeia se for seguidor, estiver carregando presa ou tiver passageiros
        if (this.cannibal.isSeguidor()) return false;
        if (this.cannibal.isCarregandoPresa()) return false;
        // A cannibal with passengers does not wander.
        if (!this.cannibal.m_20197_().isEmpty()) return false;

        // NÃO passeia se estiver em conversa
        if (this.cannibal.getPersistentData().m_128471_("EmConversa")) return false;

        return super.m_8036_();
    }

    @Override
    public boolean m_8045_() {
        // Same exclusions as the start check, except EmConversa, which is tested only before
        // starting.
        if (this.cannibal.isSeguidor()) return false;
        if (this.cannibal.isCarregandoPresa()) return false;
        if (!this.cannibal.m_20197_().isEmpty()) return false;

        return super.m_8045_();
    }

    @Nullable
    @Override
    protected Vec3 m_7037_() {
        BlockPos posAtual = this.cannibal.m_20183_();
        boolean atualmenteNaPalafita = estaNaPalafita(posAtual);
        boolean ehDeDia = this.cannibal.m_9236_().m_46461_();

        // --- DE NOITE ESTANDO NA PALAFITA ---
        // Se estiver lá no alto e anoitecer, ele restringe seu raio a andar apenas POR CIMA de palafitas/vila
        if (atualmenteNaPalafita && !ehDeDia) {
            // Up to 15 draws with 12 and 3, then 10 draws with 4 and 1. The first candidate no
            // more than one block below the current Y that passes isValidPalafitaTarget wins:
            // standing at Y 70, Y 69 may be accepted but Y 68 is skipped.
            for (int i = 0; i < 15; i++) {
                Vec3 candidato = DefaultRandomPos.m_148403_(this.f_25725_, 12, 3);
                if (candidato != null) {
                    BlockPos posCand = BlockPos.m_274446_(candidato);
                    // O candidato pode estar no máximo 1 bloco abaixo para não despencar na selva
                    if (posCand.m_123342_() >= posAtual.m_123342_() - 1) {
                        if (isValidPalafitaTarget(posCand)) {
                            return candidato; // Anda ATÉ outra palafita
                        }
                    }
                }
            }
            // Se não achar nada, tenta um raio menor
            for (int i = 0; i < 10; i++) {
                Vec3 candidato = DefaultRandomPos.m_148403_(this.f_25725_, 4, 1);
                if (candidato != null) {
                    BlockPos posCand = BlockPos.m_274446_(candidato);
                    if (posCand.m_123342_() >= posAtual.m_123342_() - 1) {
                        if (isValidPalafitaTarget(posCand)) return candidato;
                    }
                }
            }
            return null; // É melhor negar o passeio do que passear pelo chão à noite.
        }

        // --- Caso contrário, escolhe a posição com a melhor pontuação ---
        Vec3 melhorPos = null;
        // Starts at the lowest double, so any scored candidate replaces it, even at -1000;
        // melhorPos stays null only if all 12 draws return null.
        double melhorPontuacao = -Double.MAX_VALUE;

        for (int i = 0; i < 12; i++) {
            Vec3 candidato = DefaultRandomPos.m_148403_(this.f_25725_, 10, 5);
            if (candidato != null) {
                BlockPos posCand = BlockPos.m_274446_(candidato);
                double pontuacao = avaliarPosicaoPraia(posCand);

                if (pontuacao > melhorPontuacao) {
                    melhorPontuacao = pontuacao;
                    melhorPos = candidato;
                }
            }
        }

        // A best score of -900 or less means every candidate scored -1000 (unloaded, fence or
        // chest) or none was found; a -500 spot is still chosen when nothing scores higher.
        if (melhorPontuacao <= -900.0) return null;
        return melhorPos;
    }

    @Override
    public void m_8056_() {
        super.m_8056_();
        this.ticksAndando = 0;

        // Partindo da palafita, cancela o caminho se ele passar por escada ou por área não carregada
        if (estaNaPalafita(this.cannibal.m_20183_())) {
            Path path = this.f_25725_.m_21573_().m_26570_();
            if (path != null) {
                // The first node that is unloaded, or has Blocks.f_50155_ at it or directly below,
                // stops navigation and ends the scan.
                for (int i = 0; i < path.m_77398_(); i++) {
                    Node node = path.m_77375_(i);
                    BlockPos nodePos = new BlockPos(node.f_77271_, node.f_77272_, node.f_77273_);

                    if (this.cannibal.m_9236_().m_46749_(nodePos)) {
                        BlockState stateNode = this.cannibal.m_9236_().m_8055_(nodePos);
                        BlockState stateBelow = this.cannibal.m_9236_().m_8055_(nodePos.m_7495_());

                        if (stateNode.m_60713_(Blocks.f_50155_) || stateBelow.m_60713_(Blocks.f_50155_)) {
                            this.f_25725_.m_21573_().m_26573_();
                            break;
                        }
                    } else {
                        this.f_25725_.m_21573_().m_26573_();
                        break;
                    }
                }
            }
        }
    }

    /**
     * A night destination must be loaded and stand on stilt material. The block at the feet must
     * fail m_280555_, and neither block may be Blocks.f_50155_, a fence or a chest.
     */
    private boolean isValidPalafitaTarget(BlockPos pos) {
        Level level = this.cannibal.m_9236_();
        if (!level.m_46749_(pos)) return false;

        BlockState blocoAbaixo = level.m_8055_(pos.m_7495_());
        BlockState blocoNoPe = level.m_8055_(pos);

        if (!isPalafitaBlock(blocoAbaixo)) return false;
        if (blocoNoPe.m_280555_()) return false;
        if (blocoAbaixo.m_60713_(Blocks.f_50155_) || blocoNoPe.m_60713_(Blocks.f_50155_)) return false;

        boolean ehCercaOuBau = blocoAbaixo.m_204336_(BlockTags.f_13039_) || blocoNoPe.m_204336_(BlockTags.f_13039_) ||
                blocoAbaixo.m_60734_() instanceof FenceBlock || blocoNoPe.m_60734_() instanceof FenceBlock ||
                blocoAbaixo.m_60734_() instanceof ChestBlock || blocoNoPe.m_60734_() instanceof ChestBlock ||
                blocoAbaixo.m_60734_() instanceof AbstractChestBlock || blocoNoPe.m_60734_() instanceof AbstractChestBlock;

        return !ehCercaOuBau;
    }

    /**
     * Scores a candidate by the block under it; unloaded, fence or chest gives -1000, and anything
     * matching no group scores 0.
     */
    private double avaliarPosicaoPraia(BlockPos pos) {
        Level level = this.cannibal.m_9236_();
        if (!level.m_46749_(pos)) return -1000.0;

        BlockState blocoAbaixo = level.m_8055_(pos.m_7495_());
        BlockState blocoNoPe = level.m_8055_(pos);

        boolean ehCerca = blocoAbaixo.m_204336_(BlockTags.f_13039_) || blocoNoPe.m_204336_(BlockTags.f_13039_) ||
                blocoAbaixo.m_60734_() instanceof FenceBlock || blocoNoPe.m_60734_() instanceof FenceBlock;
        boolean ehBau = blocoAbaixo.m_60734_() instanceof ChestBlock || blocoNoPe.m_60734_() instanceof ChestBlock ||
                blocoAbaixo.m_60734_() instanceof AbstractChestBlock || blocoNoPe.m_60734_() instanceof AbstractChestBlock;

        if (ehCerca || ehBau) return -1000.0;

        boolean ehDeDia = level.m_46461_();
        boolean ehBlocoPalafita = isPalafitaBlock(blocoAbaixo);
        boolean ehAreia = blocoAbaixo.m_60713_(Blocks.f_49992_) || blocoAbaixo.m_204336_(BlockTags.f_13029_);
        boolean ehAreiaVermelha = blocoAbaixo.m_60713_(Blocks.f_49993_);
        boolean ehBlocoNatural = blocoAbaixo.m_60713_(Blocks.f_50440_) || blocoAbaixo.m_204336_(BlockTags.f_144274_) ||
                blocoAbaixo.m_204336_(BlockTags.f_13061_) || blocoAbaixo.m_60713_(Blocks.f_50069_);

        // By day sand scores 100, red sand 80, natural ground 50 and stilt material -500; by night
        // stilt material scores 100 and all ground -500. Order matters: a block matching two
        // groups takes the first score, so by day ehAreia wins over ehBlocoPalafita.
        if (ehDeDia) {
            if (ehAreia) return 100.0;
            if (ehAreiaVermelha) return 80.0;
            if (ehBlocoNatural) return 50.0;
            if (ehBlocoPalafita) return -500.0;
        } else {
            if (ehBlocoPalafita) return 100.0;
            if (ehAreia || ehAreiaVermelha || ehBlocoNatural) return -500.0;
        }

        return 0.0;
    }

    @Override
    public void m_8037_() {
        super.m_8037_();
        this.ticksAndando++;
        // After 200 ticks, about ten seconds, navigation is stopped and the counter restarts, so a
        // long or stuck walk is cut short.
        if (this.ticksAndando >= 200) {
            this.cannibal.m_21573_().m_26573_();
            this.ticksAndando = 0;
        }
    }

    @Override
    public void m_8041_() {
        super.m_8041_();
        // Reset so a later stroll starts counting from zero.
        this.ticksAndando = 0;
    }
}
