/*
 * Random wandering for the cannibal that picks destinations based on the ground it stands on.
 * Stilt blocks (isPalafitaBlock) come first, then sand over grass or dirt, and from any other
 * block whatever valid ground is found. m_7037_ samples up to 25 land positions. It drops
 * positions near cages, bamboo, chains, fences, bars, drops, fluid, five listed blocks, covered
 * ground and other cannibals of the same class, then applies those priorities. m_8036_ sets the
 * stroll interval field f_25730_ before each check by the parent goal.
 */
package com.alrero.common.entity;

import com.alrero.core.init.ModBlocks;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.util.LandRandomPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChainBlock;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.IronBarsBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class CannibalRandomStrollGoal extends WaterAvoidingRandomStrollGoal {

    public CannibalRandomStrollGoal(PathfinderMob mob, double speedModifier) {
        super(mob, speedModifier);
        // Starting interval; m_8036_ rewrites it on every check.
        this.f_25730_ = 120;
    }

    /**
     * Matches eleven vanilla blocks plus MADEIRA_COQUEIRO, the set treated as stilt structure
     * throughout.
     */
    private boolean isPalafitaBlock(BlockState state) {
        return state.m_60713_(Blocks.f_50741_) || state.m_60713_(Blocks.f_50399_) ||
               state.m_60713_(Blocks.f_50269_) || state.m_60713_(Blocks.f_50012_) ||
               state.m_60713_(Blocks.f_50000_) || state.m_60713_(Blocks.f_50745_) ||
               state.m_60713_(Blocks.f_50403_) || state.m_60713_(Blocks.f_50373_) ||
               state.m_60713_(Blocks.f_50043_) || state.m_60713_(Blocks.f_50004_) ||
               state.m_60713_(Blocks.f_152543_) || state.m_60713_(ModBlocks.MADEIRA_COQUEIRO.get());
    }

    /**
     * True if either the block under the candidate or the candidate block itself is stilt
     * structure.
     */
    private boolean ehBlocoDePalafita(BlockState blocoAbaixo, BlockState blocoAlvo) {
        return isPalafitaBlock(blocoAbaixo) || isPalafitaBlock(blocoAlvo);
    }

    private boolean estaNaPalafitaSegura() {
        BlockPos posPe = this.f_25725_.m_20183_();
        // Box of 3 by 4 by 3 around the feet, from 2 below to 1 above; any single stilt block
        // counts.
        for (BlockPos p : BlockPos.m_121940_(posPe.m_7918_(-1, -2, -1), posPe.m_7918_(1, 1, 1))) {
            if (isPalafitaBlock(this.f_25725_.m_9236_().m_8055_(p))) {
                return true;
            }
        }
        return false;
    }

    private boolean estaNoChaoNatural() {
        BlockPos posPe = this.f_25725_.m_20183_();
        // Same 36-position box; sand-tagged, listed sand, grass, dirt-tagged or stone-like blocks
        // mark natural ground. This can be true at the same time as estaNaPalafitaSegura.
        for (BlockPos p : BlockPos.m_121940_(posPe.m_7918_(-1, -2, -1), posPe.m_7918_(1, 1, 1))) {
            BlockState state = this.f_25725_.m_9236_().m_8055_(p);
            if (state.m_204336_(BlockTags.f_13029_) || state.m_60713_(Blocks.f_49992_) || state.m_60713_(Blocks.f_49993_) ||
                state.m_60713_(Blocks.f_50440_) || state.m_204336_(BlockTags.f_144274_) || state.m_204336_(BlockTags.f_13061_) || state.m_60713_(Blocks.f_50069_)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean m_8036_() {
        // À noite passeia com mais frequência (intervalo de 40 ticks); de dia, intervalo de 120 ticks.
        if (this.f_25725_.m_9236_().m_46462_()) {
            this.f_25730_ = 40;
        } else {
            this.f_25730_ = 120;
        }
        return super.m_8036_();
    }

    @Nullable
    @Override
    protected Vec3 m_7037_() {
        Vec3 backupPraiaSecundaria = null;
        boolean pisandoNaPalafita = estaNaPalafitaSegura();
        boolean ehChaoNaturalAtual = estaNoChaoNatural();
        boolean perdidoEmBlocoEstranho = !pisandoNaPalafita && !ehChaoNaturalAtual;

        // Living mobs of this exact class within 24 blocks, excluding itself, gathered once and
        // used for the crowding check on each sample.
        List<? extends PathfinderMob> amigosProximos = this.f_25725_.m_9236_().m_6443_(
            this.f_25725_.getClass(),
            this.f_25725_.m_20191_().m_82400_(24.0D),
            e -> e != this.f_25725_ && e.m_6084_()
        );

        for(int i = 0; i < 25; ++i) {
            // Each attempt draws a new land position within 24 blocks horizontally and 7
            // vertically; it may be null and is then skipped.
            Vec3 pos = LandRandomPos.m_148488_(this.f_25725_, 24, 7);

            if (pos != null) {
                BlockPos blockPos = BlockPos.m_274446_(pos);
                BlockState blocoAbaixo = this.f_25725_.m_9236_().m_8055_(blockPos.m_7495_());
                BlockState blocoAlvo = this.f_25725_.m_9236_().m_8055_(blockPos);

                // --- VERIFICAÇÕES DE SEGURANÇA ---
                if (blocoAlvo.m_60713_(Blocks.f_50155_) || blocoAbaixo.m_60713_(Blocks.f_50155_)) continue;
                if (blocoAbaixo.m_60734_() instanceof ChainBlock || blocoAbaixo.m_60734_() instanceof FenceBlock || blocoAbaixo.m_60734_() instanceof IronBarsBlock || blocoAlvo.m_60734_() instanceof ChainBlock || blocoAbaixo.m_60713_(ModBlocks.JAULA_BAMBU.get()) || blocoAlvo.m_60713_(ModBlocks.JAULA_BAMBU.get())) continue;
                if (blocoAlvo.m_60713_(ModBlocks.BAMBU_TROPICAL.get()) || blocoAbaixo.m_60713_(ModBlocks.BAMBU_TROPICAL.get()) || this.f_25725_.m_9236_().m_8055_(blockPos.m_7494_()).m_60713_(ModBlocks.BAMBU_TROPICAL.get())) continue;
                // Unless stilt structure is involved, rejects spots whose block below satisfies
                // m_60795_ or holds fluid tagged f_13131_.
                if (!ehBlocoDePalafita(blocoAbaixo, blocoAlvo) && (blocoAbaixo.m_60795_() || this.f_25725_.m_9236_().m_6425_(blockPos.m_7495_()).m_205070_(FluidTags.f_13131_))) continue;
                if (blocoAbaixo.m_60713_(Blocks.f_220832_) || blocoAbaixo.m_60713_(Blocks.f_220836_) || blocoAbaixo.m_60713_(Blocks.f_220835_) || blocoAbaixo.m_60713_(Blocks.f_220837_) || blocoAbaixo.m_60713_(Blocks.f_220833_)) continue;

                // Rejects non-stilt spots where the block two or three above satisfies m_280555_,
                // meaning ground under a covering.
                boolean emBaixoDaPalafita = !ehBlocoDePalafita(blocoAbaixo, blocoAlvo) && (this.f_25725_.m_9236_().m_8055_(blockPos.m_6630_(2)).m_280555_() || this.f_25725_.m_9236_().m_8055_(blockPos.m_6630_(3)).m_280555_());
                if (emBaixoDaPalafita) continue;

                boolean aglomerado = false;
                for (PathfinderMob amigo : amigosProximos) {
                    // Squared distance 16 is 4 blocks: a target within 4 blocks of any nearby
                    // cannibal is skipped to keep them spread out.
                    if (amigo.m_20238_(pos) < 16.0D) {
                        aglomerado = true;
                        break;
                    }
                }
                if (aglomerado) continue;

                // --- LÓGICA DE REGRESSO ---
                boolean ehAreia = blocoAbaixo.m_204336_(BlockTags.f_13029_) || blocoAbaixo.m_60713_(Blocks.f_49992_) || blocoAbaixo.m_60713_(Blocks.f_49993_);
                boolean ehGramaOuTerra = blocoAbaixo.m_60713_(Blocks.f_50440_) || blocoAbaixo.m_204336_(BlockTags.f_144274_) || blocoAbaixo.m_204336_(BlockTags.f_13061_) || blocoAbaixo.m_60713_(Blocks.f_50069_);

                // 1. Já está na palafita? A prioridade é continuar na palafita.
                if (pisandoNaPalafita) {
                    if (ehBlocoDePalafita(blocoAbaixo, blocoAlvo)) {
                        return pos; // SUCESSO
                    }
                    // While on stilts, non-stilt candidates are never accepted, even as a backup.
                    continue;
                }

                // 2. Está na praia (ou perto dela)? A prioridade é ficar na areia.
                if (ehChaoNaturalAtual) {
                    if (ehAreia) {
                        return pos; // SUCESSO
                    }
                    // Only the first grass or dirt candidate is kept, so sand found in a later
                    // sample still wins. For example, grass on sample 1 and sand on sample 2
                    // returns the sand.
                    if (ehGramaOuTerra && backupPraiaSecundaria == null) {
                        backupPraiaSecundaria = pos;
                    }
                    continue;
                }

                // 3. Está em cima de uma casa ou bloco estranho? Qualquer chão válido serve para sair.
                if (perdidoEmBlocoEstranho) {
                    // When neither the stilt nor the natural-ground check holds, the first valid
                    // kind of ground is returned, and no backup is recorded.
                    if (ehBlocoDePalafita(blocoAbaixo, blocoAlvo) || ehAreia || ehGramaOuTerra) {
                        return pos; // SUCESSO
                    }
                }
            }
        }

        // Se não encontrou a palafita correta e já está em cima dela, não faz nada.
        if (pisandoNaPalafita) return null;

        // Retorna o backup da grama da praia se for o caso
        if (backupPraiaSecundaria != null) {
            // Reached only from natural ground after 25 samples with no sand; null means no stroll
            // this time.
            return backupPraiaSecundaria;
        }

        return null;
    }
}
