/*
 * Places a tree from one of seven saved templates, coqueiro1 to coqueiro7, in the alrero
 * namespace. A chain of checks runs first, and each failure returns false: a density gate from
 * ModConfig.densidadeCoqueiros, a floor search, nearby water, no nearby trunks, no building blocks
 * and a solid 3 by 3 base. Then the template's lowest vertical madeira_coqueiro block is aligned
 * with the found floor and the template is placed with a random rotation. Finally every leaf in
 * the template's box is rewritten and ticked. Higher density values raise the spawn chance and
 * switch off some of the checks.
 */
package com.alrero.common.worldgen;

import com.alrero.block.CoqueiroLeavesBlock;
import com.alrero.core.config.ModConfig;
import com.alrero.core.init.ModBlocks;
import com.mojang.serialization.Codec;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.templatesystem.BlockIgnoreProcessor;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

public class CoqueiroNBTFeature extends Feature<NoneFeatureConfiguration> {

    public CoqueiroNBTFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        if (ModConfig.densidadeCoqueiros <= 0) return false;
        
        RandomSource random = context.m_225041_();
        // Below 100 the density is a percent chance. nextInt(100) gives 0..99, so density 30 lets
        // 30 of 100 draws through, and 100 or more skips the roll.
        if (ModConfig.densidadeCoqueiros < 100 && random.m_188503_(100) >= ModConfig.densidadeCoqueiros) {
            return false;
        }

        WorldGenLevel level = context.m_159774_();
        BlockPos pos = context.m_159777_();

        // Values 1 to 7 give names coqueiro1 to coqueiro7; if a name has no template, the method
        // returns false.
        int numeroCoqueiro = random.m_188503_(7) + 1;
        String nomeArquivo = "coqueiro" + numeroCoqueiro;
        
        StructureTemplateManager templateManager = level.m_6018_().m_7654_().m_236738_();
        Optional<StructureTemplate> templateOpt = templateManager.m_230407_(new ResourceLocation("alrero", nomeArquivo));
        
        if (templateOpt.isEmpty()) return false;
        StructureTemplate template = templateOpt.get();

        // 1. PROCURA O CHÃO
        BlockPos finalPos = pos;
        boolean achouChao = false;
        // Tries 15 heights from top to bottom and keeps the highest one that passes, so finalPos
        // is the first free spot over valid ground.
        for (int i = 4; i >= -10; i--) { // Começa 4 blocos acima, vai caçando até 10 blocos abaixo
            BlockPos tenta = pos.m_7918_(0, i, 0);
            BlockState blocoAbaixo = level.m_8055_(tenta.m_7495_());
            BlockState blocoAtual = level.m_8055_(tenta);
            
            // Verifica se o bloco abaixo serve de chão
            boolean ehChaoValido = blocoAbaixo.m_204336_(BlockTags.f_13029_) || blocoAbaixo.m_204336_(BlockTags.f_144274_) || blocoAbaixo.m_60713_(Blocks.f_50440_);
            // Verifica se o bloco atual é ar ou substituível
            boolean ehEspacoLivre = blocoAtual.m_60795_() || blocoAtual.m_247087_() || tenta.equals(pos);
            
            if (ehChaoValido && ehEspacoLivre) {
                finalPos = tenta;
                achouChao = true;
                break;
            }
        }

        // A spot found inside water is rejected too.
        if (!achouChao || level.m_8055_(finalPos).m_60713_(Blocks.f_49990_)) {
            return false;
        }

        // 2. VERIFICAÇÃO DE ÁGUA (Mínima 25 blocos)
        if (ModConfig.densidadeCoqueiros < 150) {
            // Counts water blocks in a 9 by 9 by 21 box and stops at 25. The flag is rechecked
            // after each inner loop because break only leaves the innermost loop.
            int blocosDeAgua = 0;
            boolean temAguaPerto = false;
            for (int x = -4; x <= 4; x++) {
                for (int z = -4; z <= 4; z++) {
                    for (int y = -15; y <= 5; y++) {
                        if (level.m_8055_(finalPos.m_7918_(x, y, z)).m_60713_(Blocks.f_49990_)) {
                            blocosDeAgua++;
                            if (blocosDeAgua >= 25) {
                                temAguaPerto = true;
                                break;
                            }
                        }
                    }
                    if (temAguaPerto) break;
                }
                if (temAguaPerto) break;
            }
            if (!temAguaPerto) return false;
        }

        // Density 150 or more shrinks the trunk-free radius from 5 to 3.
        int raioTronco = ModConfig.densidadeCoqueiros >= 150 ? 3 : 5;
        int raioSqr = raioTronco * raioTronco;

        // 3. VERIFICAÇÃO DE ÁRVORES PRÓXIMAS
        Block madeiraCoqueiro = BuiltInRegistries.f_256975_.m_7745_(new ResourceLocation("alrero", "madeira_coqueiro"));
        boolean temArvorePerto = false;
        
        for (int x = -raioTronco; x <= raioTronco; x++) {
            for (int z = -raioTronco; z <= raioTronco; z++) {
                // Only columns inside the circle are tested. For example, with radius 5, (3, 4)
                // counts since 9 + 16 = 25.
                if (x * x + z * z <= raioSqr) {
                    for (int y = -5; y <= 15; y++) { 
                        BlockState stateCheck = level.m_8055_(finalPos.m_7918_(x, y, z));
                        if (stateCheck.m_204336_(BlockTags.f_13106_) || (madeiraCoqueiro != null && stateCheck.m_60713_(madeiraCoqueiro))) {
                            temArvorePerto = true;
                            break;
                        }
                    }
                }
                if (temArvorePerto) break;
            }
            if (temArvorePerto) break;
        }
        if (temArvorePerto) return false;

        // 4. VERIFICAÇÃO DE CONSTRUÇÃO
        if (ModConfig.densidadeCoqueiros < 180) {
            boolean muitoPertoDeConstrucao = false;
            for (int x = -5; x <= 5; x++) {
                for (int y = -2; y <= 12; y++) {
                    for (int z = -5; z <= 5; z++) {
                        BlockState checkState = level.m_8055_(finalPos.m_7918_(x, y, z));
                        if (checkState.m_204336_(BlockTags.f_13090_) || checkState.m_204336_(BlockTags.f_13098_) || checkState.m_204336_(BlockTags.f_13096_) ||
                            checkState.m_204336_(BlockTags.f_13097_) || checkState.m_204336_(BlockTags.f_13103_) || checkState.m_204336_(BlockTags.f_13038_) ||
                            checkState.m_60713_(Blocks.f_50652_) || checkState.m_60713_(Blocks.f_50683_) || checkState.m_60713_(Blocks.f_50184_) ||
                            checkState.m_60713_(Blocks.f_152481_) || checkState.m_60713_(Blocks.f_50093_) || checkState.m_60713_(Blocks.f_50680_)) {
                            muitoPertoDeConstrucao = true;
                            break;
                        }
                    }
                    if (muitoPertoDeConstrucao) break;
                }
                if (muitoPertoDeConstrucao) break;
            }
            if (muitoPertoDeConstrucao) return false;
        }

        // 5. VERIFICAÇÃO DE CHÃO PLANO (3x3)
        boolean chaoPlano = true;
        // The break leaves only the z loop, but the cleared flag already makes the check fail.
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                BlockState sBase = level.m_8055_(finalPos.m_7918_(x, -1, z));
                if (sBase.m_60795_() || sBase.m_60713_(Blocks.f_49990_)) { 
                    chaoPlano = false;
                    break;
                }
            }
        }
        if (!chaoPlano) return false;

        // Acha o bloco de tronco vertical mais baixo do template para alinhá-lo ao chão
        BlockPos troncoOffset = BlockPos.f_121853_;
        if (madeiraCoqueiro != null && madeiraCoqueiro != Blocks.f_50016_) {
            // Lists the template's madeira_coqueiro blocks in template-local coordinates. Because
            // of the strict <, the first of equally low vertical trunks wins, and with none the
            // offset stays at its start value.
            List<StructureTemplate.StructureBlockInfo> blocosMadeira = template.m_74603_(BlockPos.f_121853_, new StructurePlaceSettings(), madeiraCoqueiro);
            int lowestY = Integer.MAX_VALUE;
            
            for (StructureTemplate.StructureBlockInfo info : blocosMadeira) {
                if (info.f_74676_().m_61138_(BlockStateProperties.f_61365_) && info.f_74676_().m_61143_(BlockStateProperties.f_61365_) == Direction.Axis.Y) {
                    if (info.f_74675_().m_123342_() < lowestY) {
                        lowestY = info.f_74675_().m_123342_();
                        troncoOffset = info.f_74675_();
                    }
                }
            }
        }

        Rotation rotacao = Rotation.m_221990_(random);
        StructurePlaceSettings settings = new StructurePlaceSettings()
            .m_74379_(rotacao) 
            .m_74377_(Mirror.NONE)
            .m_74392_(true)
            .m_74383_(BlockIgnoreProcessor.f_74048_); 

        // Rotated with the same rotation as the template, then subtracted, so the trunk base lands
        // on finalPos. Under CLOCKWISE_90, for example, (2, 0, 3) becomes (-3, 0, 2).
        BlockPos rotatedTroncoOffset = troncoOffset.m_7954_(rotacao);
        BlockPos placePos = finalPos.m_121996_(rotatedTroncoOffset);
        
        // placePos is both the position and the pivot, so the template turns about the same point
        // the offset was rotated around.
        template.m_230328_(level, placePos, placePos, settings, random, 2);

        // Must follow placement, because the loop below reads back the blocks the template wrote.
        BoundingBox caixa = template.m_74633_(settings, placePos);
        BlockPos.m_121886_(caixa.m_162395_(), caixa.m_162396_(), caixa.m_162398_(), 
                          caixa.m_162399_(), caixa.m_162400_(), caixa.m_162401_()).forEach(p -> {
            
            BlockState estadoBloco = level.m_8055_(p);
            if (estadoBloco.m_204336_(BlockTags.f_13035_) || estadoBloco.m_60713_(ModBlocks.FOLHAS_COQUEIRO.get())) {
                BlockState folhaCorrigida = estadoBloco;

                if (folhaCorrigida.m_61138_(BlockStateProperties.f_61447_)) {
                    folhaCorrigida = folhaCorrigida.m_61124_(BlockStateProperties.f_61447_, false);
                }
                
                // Distância 12 para as folhas do coqueiro; 7 para as folhas comuns
                if (folhaCorrigida.m_61138_(CoqueiroLeavesBlock.DISTANCE)) {
                    folhaCorrigida = folhaCorrigida.m_61124_(CoqueiroLeavesBlock.DISTANCE, 12);
                } else if (folhaCorrigida.m_61138_(BlockStateProperties.f_61414_)) {
                    folhaCorrigida = folhaCorrigida.m_61124_(BlockStateProperties.f_61414_, 7);
                }
                
                // Flag 19 is 1 + 2 + 16: neighbour updates, client updates and the known-shape
                // flag.
                level.m_7731_(p, folhaCorrigida, 19);
                level.m_186460_(p, folhaCorrigida.m_60734_(), 1);
            }
        });

        return true;
    }
}
