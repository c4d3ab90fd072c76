/*
 * Drops a small pile of randomly turned pillar blocks on the seabed. The place step reads the
 * floor height at the origin and requires water one block above it. It then places 7 to 14 blocks
 * into a 3 by 3 footprint, lifting the later ones by one block.
 */
package com.alrero.common.worldgen;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class BonePileFeature extends Feature<NoneFeatureConfiguration> {

    public BonePileFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        BlockPos origin = context.m_159777_();
        RandomSource random = context.m_225041_();

        // Acha o chão de verdade do oceano
        int floorY = level.m_6924_(Heightmap.Types.OCEAN_FLOOR_WG, origin.m_123341_(), origin.m_123343_());
        BlockPos centerFloor = new BlockPos(origin.m_123341_(), floorY, origin.m_123343_());

        // Só gera se o lugar for fundo de água mesmo
        if (!level.m_6425_(centerFloor.m_7494_()).m_205070_(FluidTags.f_13131_)) return false;

        int boneCount = 7 + random.m_188503_(8); // 7 a 14 ossos
        boolean colocou = false;

        for (int i = 0; i < boneCount; i++) {
            // Each offset is -1, 0 or 1. Two bones can land on the same spot, and the later one
            // overwrites the earlier.
            int offsetX = random.m_188503_(3) - 1;
            int offsetZ = random.m_188503_(3) - 1;
            // A partir do quinto osso, empilha um andar acima
            int offsetY = i > 4 ? 1 : 0;
            
            BlockPos placePos = centerFloor.m_6630_(offsetY).m_122030_(offsetX).m_122013_(offsetZ);
            
            // Só coloca onde houver água
            if (level.m_6425_(placePos).m_205070_(FluidTags.f_13131_) || level.m_8055_(placePos).m_60713_(Blocks.f_49990_)) {
                // Gira o osso em qualquer direção para ficar bagunçado
                Direction.Axis axis = Direction.Axis.values()[random.m_188503_(3)];
                // Axis.values() has three entries, so the 0..2 draw picks one uniformly.
                BlockState boneState = Blocks.f_50453_.m_49966_().m_61124_(RotatedPillarBlock.f_55923_, axis);
                level.m_7731_(placePos, boneState, 2);
                colocou = true;
            }
        }

        // False when every chosen spot failed the water test.
        return colocou;
    }
}
