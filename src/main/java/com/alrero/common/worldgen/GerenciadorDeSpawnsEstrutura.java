package com.alrero.common.worldgen;

import com.alrero.common.entity.EntityCanibal;
import com.alrero.common.entity.EntityXama;
import com.alrero.common.entity.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

public class GerenciadorDeSpawnsEstrutura {
       
    /**
     * Scans every position in box. Each Blocks.f_50108_ becomes air plus an EntityCanibal, and
     * each Blocks.f_50104_ becomes air plus an EntityXama. Entities are centred on the block in x
     * and z at the block's y. The cost grows with the box volume.
     */
    public static void substituirMarcadoresPorEntidades(WorldGenLevel level, BoundingBox box) {
           // Varre toda a área da estrutura
           BlockPos.m_121919_(box).forEach(pos -> {
               BlockState state = level.m_8055_(pos);
               
               // Se achar o bloco marcador do Canibal...
               if (state.m_60713_(Blocks.f_50108_)) {
                   // Troca o bloco por ar
                   level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 2);
                   // Cria o canibal no centro do bloco
                   EntityCanibal canibal = ModEntities.CANIBAL.get().m_20615_(level.m_6018_());
                   // If creation yields null, the marker has already been replaced with air and
                   // nothing spawns there.
                   if (canibal != null) {
                       canibal.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
                       canibal.m_21530_();
                       canibal.m_6518_(level, level.m_6436_(pos), MobSpawnType.STRUCTURE, null, null);
                       level.m_7967_(canibal);
                   }
               } 
               // Se achar o bloco marcador da Xamã...
               else if (state.m_60713_(Blocks.f_50104_)) {
                   // Troca o bloco por ar
                   level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 2);
                   // Cria a xamã no centro do bloco
                   EntityXama xama = ModEntities.XAMA.get().m_20615_(level.m_6018_());
                   // Same rule as for the canibal: a null result leaves only air where the marker
                   // was.
                   if (xama != null) {
                       xama.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
                       xama.m_21530_();
                       xama.m_6518_(level, level.m_6436_(pos), MobSpawnType.STRUCTURE, null, null);
                       level.m_7967_(xama);
                   }
               }
           });
       }
}
