/*
 * Builds a rock arch on the seabed of one biome. The place step rolls a size, a peak and a
 * heading. It then scans a square of columns around the origin and fills a curved tube plus two
 * end legs with blocks from getRandomArcBlock, replacing only air or water. Every changed position
 * is stored in a list, and a second pass reads that list to put corals on top of the arch.
 */
package com.alrero.common.worldgen;

import com.alrero.core.init.ModBiomes;
import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class ArcoSubmarinoFeature extends Feature<NoneFeatureConfiguration> {

    /**
     * Pool for 80% of coral picks in getRandomCoral. It holds default states, and waterlogging is
     * added only at placement. CORAIS_VIVOS serves the other 20%, and each array is indexed by its
     * own length.
     */
    private static final BlockState[] CORAIS_MORTOS = {
        Blocks.f_50589_.m_49966_(), Blocks.f_50590_.m_49966_(),
        Blocks.f_50591_.m_49966_(), Blocks.f_50592_.m_49966_(),
        Blocks.f_50593_.m_49966_(), Blocks.f_50547_.m_49966_(),
        Blocks.f_50548_.m_49966_(), Blocks.f_50549_.m_49966_(),
        Blocks.f_50550_.m_49966_(), Blocks.f_50551_.m_49966_()
    };
    private static final BlockState[] CORAIS_VIVOS = {
        Blocks.f_50594_.m_49966_(), Blocks.f_50595_.m_49966_(),
        Blocks.f_50596_.m_49966_(), Blocks.f_50597_.m_49966_(),
        Blocks.f_50598_.m_49966_(), Blocks.f_50552_.m_49966_(),
        Blocks.f_50553_.m_49966_(), Blocks.f_50554_.m_49966_(),
        Blocks.f_50555_.m_49966_(), Blocks.f_50556_.m_49966_()
    };

    public ArcoSubmarinoFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        BlockPos origin = context.m_159777_();
        RandomSource random = context.m_225041_();

        // Rejects origins outside ModBiomes.MAR_DAS_SEREIAS, then drops a further 10% of attempts,
        // so about 90% of in-biome calls go on.
        if (!level.m_204166_(origin).m_203565_(ModBiomes.MAR_DAS_SEREIAS)) return false;
        if (random.m_188501_() < 0.10f) return false;

        int seaLevel = level.m_5736_();
        int targetX = origin.m_123341_();
        int targetZ = origin.m_123343_();

        int centerFloorY = level.m_6924_(Heightmap.Types.OCEAN_FLOOR_WG, targetX, targetZ);
        // Needs at least 12 blocks from the seabed height at the origin up to sea level. For
        // example, floor 50 with sea level 63 gives 13 and passes.
        if (seaLevel - centerFloorY < 12) return false;

        double spanLength = 12 + random.m_188500_() * 4;
        double maxArcHeight = 8 + random.m_188500_() * 4;
        double thickness = 1.8 + random.m_188500_() * 0.5;

        // (dirX, dirZ) is a unit vector along the arch. (perpX, perpZ) is that vector turned 90
        // degrees, giving the across-axis.
        double arcAngle = random.m_188500_() * Math.PI * 2;
        double dirX = Math.cos(arcAngle);
        double dirZ = Math.sin(arcAngle);
        
        double perpX = -dirZ;
        double perpZ = dirX;

        // Caps the peak so 3 blocks of water stay above it. For example, floor 50, sea 63 and a
        // rolled height of 11 gives 64 > 63, so the height becomes max(5, 10) = 10.
        if (centerFloorY + maxArcHeight + 3 > seaLevel) {
            maxArcHeight = Math.max(5, seaLevel - centerFloorY - 3);
        }

        // A span of 14 gives 7 + 3 = 10, i.e. a 21 by 21 scan. That leaves room for the half span
        // plus the tube radius at any heading.
        int halfSpan = (int) Math.ceil(spanLength / 2.0) + 3;
        List<BlockPos> blocosEstruturaGerados = new ArrayList<>();

        for (int dx = -halfSpan; dx <= halfSpan; ++dx) {
            for (int dz = -halfSpan; dz <= halfSpan; ++dz) {
                int worldX = targetX + dx;
                int worldZ = targetZ + dz;
                int localFloorY = level.m_6924_(Heightmap.Types.OCEAN_FLOOR_WG, worldX, worldZ);

                double relX = worldX - targetX;
                double relZ = worldZ - targetZ;
                // t is the column's signed distance along the arch and p its offset across it.
                // Columns past half the span are beyond the ends.
                double t = relX * dirX + relZ * dirZ;
                double p = relX * perpX + relZ * perpZ;

                double halfL = spanLength / 2.0;
                if (Math.abs(t) > halfL) continue;

                double normT = t / halfL;
                // The centreline is a half-ellipse. normT 0 gives the full peak, 0.6 gives 0.8 of
                // it (sqrt(1 - 0.36)), and ±1 gives the centre floor.
                double arcCenterY = centerFloorY + maxArcHeight * Math.sqrt(Math.max(0, 1.0 - (normT * normT)));

                // Starts at the lower of the two floors so a leg on falling ground still reaches
                // down, and stops one block past the tube top.
                int startY = Math.min(centerFloorY, localFloorY);
                int endY = (int) Math.ceil(arcCenterY + thickness + 1);

                for (int y = startY; y <= endY; ++y) {
                    // Distance is measured only in this column's cross-section, from (p, y) to (0,
                    // arcCenterY), which makes a tube of radius thickness.
                    double distFromArcCenter = Math.sqrt((p * p) + Math.pow(y - arcCenterY, 2));
                    // The outer 35% of the span at each end is filled from the local seabed up to
                    // the centreline, so the arch meets the floor.
                    boolean isLegBase = Math.abs(normT) >= 0.65 && Math.abs(p) <= thickness && y <= arcCenterY && y >= localFloorY;

                    if (distFromArcCenter <= thickness || isLegBase) {
                        BlockPos placePos = new BlockPos(worldX, y, worldZ);
                        BlockState currentState = level.m_8055_(placePos);
                        
                        // Existing seabed and other solid blocks are left alone and are not
                        // recorded.
                        if (currentState.m_60795_() || currentState.m_60713_(Blocks.f_49990_) || level.m_6425_(placePos).m_205070_(FluidTags.f_13131_)) {
                            BlockState blockToPlace = getRandomArcBlock(random);
                            level.m_7731_(placePos, blockToPlace, 2);
                            blocosEstruturaGerados.add(placePos);
                        }
                    }
                }
            }
        }

        // Segunda passagem: corais em cima dos blocos do arco
        if (!blocosEstruturaGerados.isEmpty()) {
            for (BlockPos posBloco : blocosEstruturaGerados) {
                BlockPos topOffset = posBloco.m_7494_();
                // Chance de 8% de colocar coral
                if (random.m_188501_() < 0.08f) {
                    // The arch block must still be solid, and the block above must be water both
                    // as a block and as a fluid. A block with more arch above it therefore gets no
                    // coral.
                    if (level.m_8055_(posBloco).m_280296_() && level.m_6425_(topOffset).m_205070_(FluidTags.f_13131_) && level.m_8055_(topOffset).m_60713_(Blocks.f_49990_)) {
                        BlockState coralState = getRandomCoral(random);
                        if (coralState.m_61138_(BlockStateProperties.f_61362_)) {
                            coralState = coralState.m_61124_(BlockStateProperties.f_61362_, true);
                        }
                        level.m_7731_(topOffset, coralState, 2);
                    }
                }
            }
        }

        // True only if some arch block was placed; the coral pass does not change it.
        return !blocosEstruturaGerados.isEmpty();
    }

    private BlockState getRandomArcBlock(RandomSource random) {
        // Walks cumulative thresholds over 0..99. For example, 40 passes 5 and 35, lands under 65
        // and returns the third state.
        int chance = random.m_188503_(100);
        if (chance < 5) return Blocks.f_50386_.m_49966_();           // 5%
        if (chance < 35) return Blocks.f_220864_.m_49966_();         // 30%
        if (chance < 65) return Blocks.f_50069_.m_49966_();          // 30%
        if (chance < 80) return Blocks.f_50652_.m_49966_();          // 15%
        if (chance < 90) return Blocks.f_50079_.m_49966_();          // 10%
        return Blocks.f_50334_.m_49966_();                           // 10%
    }

    private BlockState getRandomCoral(RandomSource random) {
        if (random.m_188501_() < 0.8f) {
            return CORAIS_MORTOS[random.m_188503_(CORAIS_MORTOS.length)];
        } else {
            return CORAIS_VIVOS[random.m_188503_(CORAIS_VIVOS.length)];
        }
    }
}
