/*
 * Builds a rock outcrop around sea-level water near the feature origin, then puts skulls on it and
 * spawns EntitySereia mobs around it. m_142674_ first settles the centre column, then draws the
 * radii and sixteen angular offsets. Next it fills a square of columns, stacking blocks from the
 * ocean-floor heightmap up to the top wherever the column lies within the radius
 * calculateRadiusAtY gives for that height. getRandomRockBlock picks each block by height band.
 * Skulls and mobs are added only when at least one block was placed, and that same flag is the
 * method's result.
 */
package com.alrero.common.worldgen;

import com.alrero.common.entity.EntitySereia;
import com.alrero.common.entity.ModEntities;
import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SkullBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class RockyOutcropFeature extends Feature<NoneFeatureConfiguration> {
    public RockyOutcropFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        BlockPos origin = context.m_159777_();
        RandomSource random = context.m_225041_();

        
        // Sea level is the reference height for every band below: the cap, the widest rim, the
        // skull search and both spawn heights.
        int seaLevel = level.m_5736_();
        int targetX = origin.m_123341_();
        int targetZ = origin.m_123343_();
        
        BlockPos seaPos = new BlockPos(targetX, seaLevel, targetZ);
        BlockPos seaBelow = seaPos.m_7495_();
        
        // Water at sea level or one block below it is enough to keep the origin column as the
        // centre.
        boolean temAgua = level.m_6425_(seaPos).m_205070_(FluidTags.f_13131_) || 
                          level.m_6425_(seaBelow).m_205070_(FluidTags.f_13131_);
        
        if (!temAgua) {
            // Otherwise the centre moves to the first water position within 3 blocks sideways and
            // 2 vertically. Only its X and Z are used, and with none found the feature places
            // nothing and returns false.
            BlockPos aguaProxima = BlockPos.m_121930_(seaPos, 3, 2, 
                pos -> level.m_6425_(pos).m_205070_(FluidTags.f_13131_)).orElse(null);
            
            if (aguaProxima == null) return false; 
            
            targetX = aguaProxima.m_123341_();
            targetZ = aguaProxima.m_123343_();
        }

        // With each draw in [0,1), the surface radius is 6.0 to 8.5 and the stem radius 1.8 to
        // 2.4. The base radius is the stem plus 1.2 to 1.7, so the foot always flares wider than
        // the stem.
        double surfaceRadius = 6.0 + random.m_188500_() * 2.5;    
        double stemRadius = 1.8 + random.m_188500_() * 0.6;       
        double baseRadius = stemRadius + 1.2 + random.m_188500_() * 0.5; 

        // Sixteen offsets in [-1,1), one per 22.5 degree sector, bend the outline so it is not a
        // perfect circle.
        double[] angleOffsets = new double[16];
        for (int i = 0; i < 16; i++) {
            angleOffsets[i] = (random.m_188500_() - 0.5) * 2.0; 
        }

        // The scan half-width adds margin beyond the widest radius, because an offset can push the
        // outline up to one block past it. For example 7.3 becomes ceil(9.8) = 10, a 21 by 21
        // square.
        int maxOuterRadius = (int) Math.ceil(surfaceRadius + 2.5); 
        boolean colocouAlgumBloco = false;

        for (int x = -maxOuterRadius; x <= maxOuterRadius; x++) {
            for (int z = -maxOuterRadius; z <= maxOuterRadius; z++) {
                int worldX = targetX + x;
                int worldZ = targetZ + z;
                
                double dist = Math.sqrt(x * x + z * z);
                
                double angle = Math.atan2(z, x);
                // atan2 gives (-pi, pi], which maps onto sectors 0 to 15. For x = 0, z = 5 the
                // angle pi/2 gives floor(12.0) = 12. An angle of exactly pi would give 16, which
                // the modulo wraps to 0.
                int angleIndex = (int) Math.floor((angle + Math.PI) / (2 * Math.PI) * 16) % 16;
                
                int floorY = level.m_6924_(Heightmap.Types.OCEAN_FLOOR_WG, worldX, worldZ);
                
                // Topo da formação fica no nível do mar ou um bloco acima
                int topY = seaLevel + random.m_188503_(2);

                // Columns whose floor already reaches the top get nothing.
                if (topY <= floorY) continue; 

                // Depth is clamped to at least 1 so that a floor at or above sea level still gives
                // positive bands. At 20 deep the transition is 7 and the base 3; at 3 deep they
                // are 2 and 1.
                int totalDepth = Math.max(1, seaLevel - floorY);
                int transitionDepth = Math.min(7, Math.max(2, totalDepth / 2));
                int baseHeight = Math.min(3, Math.max(1, totalDepth / 4));

                for (int y = floorY; y <= topY; y++) {
                    double currentBaseRadius = calculateRadiusAtY(y, seaLevel, floorY, topY, surfaceRadius, stemRadius, baseRadius, transitionDepth, baseHeight);
                    
                    // Scaling the offset by the radius ratio keeps bulges proportional, so they
                    // reach the full plus or minus one only at the surface rim and shrink on the
                    // thin stem.
                    double organicFactor = currentBaseRadius / surfaceRadius;
                    double localRadius = currentBaseRadius + (angleOffsets[angleIndex] * organicFactor);

                    if (dist <= localRadius) {
                        BlockPos placePos = new BlockPos(worldX, y, worldZ);
                        BlockState currentState = level.m_8055_(placePos);

                        // Only air, the water block or a position holding water fluid is replaced,
                        // so existing solid terrain inside the outline is kept. Flag 2 sends the
                        // change to clients.
                        if (currentState.m_60795_() || currentState.m_60713_(Blocks.f_49990_) || level.m_6425_(placePos).m_205070_(FluidTags.f_13131_)) {
                            BlockState blockToPlace = getRandomRockBlock(random, y, topY, seaLevel);
                            level.m_7731_(placePos, blockToPlace, 2);
                            colocouAlgumBloco = true;
                        }
                    }
                }
            }
        }

        // Espalha caveiras sobre a formação
        if (colocouAlgumBloco && random.m_188499_()) {
            // About half the time, 1 to 4 skulls are placed. Each goes at a random point within
            // 85% of the surface radius so it lands on the outcrop rather than past its edge.
            int qtdCranios = 1 + random.m_188503_(4);
            for (int k = 0; k < qtdCranios; k++) {
                double angle = random.m_188500_() * Math.PI * 2.0;
                double r = random.m_188500_() * (surfaceRadius * 0.85);
                int sx = targetX + (int) (Math.cos(angle) * r);
                int sz = targetZ + (int) (Math.sin(angle) * r);

                // Procura de cima para baixo um bloco sólido para apoiar a caveira
                for (int checkY = seaLevel + 3; checkY >= seaLevel - 1; checkY--) {
                    // The scan runs from sea level + 3 down to sea level - 1 and takes the first
                    // spot with a solid block under it. If no height qualifies, that skull is
                    // skipped.
                    BlockPos blockBelow = new BlockPos(sx, checkY - 1, sz);
                    BlockPos skullPos = new BlockPos(sx, checkY, sz);
                    
                    BlockState stateBelow = level.m_8055_(blockBelow);
                    BlockState stateAir = level.m_8055_(skullPos);

                    // Bloco de baixo sólido e sem caveira; posição da caveira vazia ou com água
                    if (stateBelow.m_280296_() && !stateBelow.m_60713_(Blocks.f_50310_) && 
                            (stateAir.m_60795_() || stateAir.m_60713_(Blocks.f_49990_) || level.m_6425_(skullPos).m_205070_(FluidTags.f_13131_))) {
                        
                        // The rotation is a random value from 0 to 15.
                        BlockState skullState = Blocks.f_50310_.m_49966_()
                                .m_61124_(SkullBlock.f_56314_, random.m_188503_(16)); 
                        
                        level.m_7731_(skullPos, skullState, 2);
                        break;
                    }
                }
            }
        }

        // Spawn das sereias: metade sentadas na borda, metade na água ao redor
        if (colocouAlgumBloco) {
            // Two to four mobs spawn, with even indices sitting and odd ones swimming. For three
            // mobs, indices 0 and 2 sit and index 1 swims.
            int quantidadeSereias = 2 + random.m_188503_(3);
            for (int i = 0; i < quantidadeSereias; i++) {
                boolean deveSentar = (i % 2 == 0); 
                
                double angle = random.m_188500_() * Math.PI * 2.0;

                if (deveSentar) {
                    BlockPos shorePos = null;
                    // Twelve tries step 30 degrees apart, which covers a full circle at a radius
                    // just inside the rim (at least 1). Each try searches from sea level + 2 down
                    // to sea level for a non-solid block over a solid one. If every try fails,
                    // this sitting mob is not spawned.
                    for (int attempt = 0; attempt < 12; attempt++) {
                        double checkAngle = angle + (attempt * (Math.PI / 6.0));
                        double r = Math.max(1.0, surfaceRadius - 1.2); 
                        int sx = targetX + (int) (Math.cos(checkAngle) * r);
                        int sz = targetZ + (int) (Math.sin(checkAngle) * r);

                        for (int checkY = seaLevel + 2; checkY >= seaLevel; checkY--) {
                            BlockPos checkStone = new BlockPos(sx, checkY - 1, sz);
                            BlockPos checkAir = new BlockPos(sx, checkY, sz);

                            if (level.m_8055_(checkStone).m_280296_() && !level.m_8055_(checkAir).m_280296_()) {
                                shorePos = checkAir;
                                break;
                            }
                        }
                        if (shorePos != null) break;
                    }

                    if (shorePos != null) {
                        EntitySereia sereia = ModEntities.SEREIA.get().m_20615_(level.m_6018_());
                        if (sereia != null) {
                            // The yaw is the direction from the centre to the shore spot in
                            // degrees, plus 90. The same value goes to the positioning call and to
                            // both rotation setters.
                            float rotYaw = (float) (Math.atan2(shorePos.m_123343_() - targetZ, shorePos.m_123341_() - targetX) * (180.0 / Math.PI)) + 90.0f;
                            sereia.m_7678_(shorePos.m_123341_() + 0.5, shorePos.m_123342_(), shorePos.m_123343_() + 0.5, rotYaw, 0.0f);
                            sereia.m_5616_(rotYaw);
                            sereia.m_5618_(rotYaw);
                            // The mob is finalised as a STRUCTURE spawn using the difficulty at
                            // its position, then the sitting state and a pose from 1 to 3 are set
                            // before it is added to the level.
                            sereia.m_6518_(level, level.m_6436_(shorePos), MobSpawnType.STRUCTURE, null, null);
                            
                            sereia.setSitting(true);
                            sereia.setSittingPose(random.m_188503_(3) + 1);
                            level.m_7967_(sereia);
                        }
                    }
                } else {
                    // Swimmers go at 1.5 to 3.5 blocks beyond the surface radius, half a block
                    // below sea level. No water check is made at that spot.
                    double r = surfaceRadius + 1.5 + random.m_188500_() * 2.0;
                    int spawnX = targetX + (int) (Math.cos(angle) * r);
                    int spawnZ = targetZ + (int) (Math.sin(angle) * r);
                    BlockPos waterPos = new BlockPos(spawnX, seaLevel, spawnZ);

                    EntitySereia sereia = ModEntities.SEREIA.get().m_20615_(level.m_6018_());
                    if (sereia != null) {
                        float rotYaw = random.m_188501_() * 360.0f;
                        sereia.m_7678_(spawnX + 0.5, seaLevel - 0.5, spawnZ + 0.5, rotYaw, 0.0f);
                        sereia.m_6518_(level, level.m_6436_(waterPos), MobSpawnType.STRUCTURE, null, null);
                        
                        sereia.setSitting(false);
                        level.m_7967_(sereia);
                    }
                }
            }
        }

        // The result is true only if some block was placed; skulls and mobs do not affect it.
        return colocouAlgumBloco;
    }

    /**
     * Returns the outcrop radius for one height, testing bands from top to bottom so the upper
     * bands win where shallow water makes them overlap. The block just under sea level gets the
     * full surface radius. The cap shrinks linearly from max(1.5, surface - 2) to 75% of that at
     * the top. Below the rim, a smoothstep over transitionDepth blocks narrows to the stem. For
     * stem 2, surface 7 and depth 7, the block four below sea level gets t = 4/7, smoothT ≈ 0.606
     * and a radius of about 5.03. The stem is constant, and over the bottom baseHeight blocks the
     * radius widens linearly back to baseRadius at the floor.
     */
    private double calculateRadiusAtY(int y, int seaLevel, int floorY, int topY, double surfaceRadius, double stemRadius, double baseRadius, int transitionDepth, int baseHeight) {
        if (y == seaLevel - 1) {
            return surfaceRadius; 
        } 
        else if (y >= seaLevel) {
            double innerPeakRadius = Math.max(1.5, surfaceRadius - 2.0);
            double t = (double)(y - seaLevel) / Math.max(1, topY - seaLevel);
            return innerPeakRadius * (1.0 - (t * 0.25));
        } 
        else if (y >= (seaLevel - 1 - transitionDepth)) {
            double t = (double)(y - (seaLevel - 1 - transitionDepth)) / transitionDepth;
            double smoothT = t * t * (3.0 - 2.0 * t); 
            return stemRadius + (surfaceRadius - stemRadius) * smoothT;
        } 
        else if (y > (floorY + baseHeight)) {
            return stemRadius; 
        } 
        else {
            double t = (double)(y - floorY) / baseHeight;
            return baseRadius - (baseRadius - stemRadius) * t; 
        }
    }

    /**
     * A single roll from 0 to 99 decides the block. Because deep blocks return early on rolls
     * below 12, their final branch only sees rolls from 12 to 99, giving 48%, 20% and 20% for its
     * three choices.
     */
    private BlockState getRandomRockBlock(RandomSource random, int currentY, int topY, int seaLevel) {
        int chance = random.m_188503_(100);
        
        if (currentY < seaLevel - 2 && chance < 12) {
            return Blocks.f_50386_.m_49966_();
        }

        // At or above sea level, below the top layer, the split is 40, 30, 15 and 15 percent.
        if (currentY >= seaLevel && currentY != topY) {
            if (chance < 40) return Blocks.f_50069_.m_49966_();
            if (chance < 70) return Blocks.f_50652_.m_49966_();
            if (chance < 85) return Blocks.f_50079_.m_49966_();
            return Blocks.f_50334_.m_49966_();
        }
        
        // Since the top is never below sea level, the band above leaves exactly the top layer to
        // this 50, 30 and 20 percent split.
        if (currentY == topY) {
            if (chance < 50) return Blocks.f_50079_.m_49966_();
            if (chance < 80) return Blocks.f_50652_.m_49966_();
            return Blocks.f_49994_.m_49966_();
        } 
        else {
            if (chance < 60) return Blocks.f_50069_.m_49966_();
            if (chance < 80) return Blocks.f_50652_.m_49966_();
            return Blocks.f_50334_.m_49966_();
        }
    }
}
