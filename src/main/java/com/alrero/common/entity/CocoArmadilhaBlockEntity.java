package com.alrero.common.entity;

import com.alrero.core.init.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.level.block.TripWireBlock;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.DispenserBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Wire-watching dispenser: every 10 ticks it scans for a triggered tripwire and latches
 * DispenserBlock.f_52660_ so each trigger schedules only one block tick.
 */
public class CocoArmadilhaBlockEntity extends DispenserBlockEntity {
    
    // Contador de ticks para checar os fios só a cada 10 ticks
    private int tickCount = 0;

    public CocoArmadilhaBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.COCO_ARMADILHA_BE.get(), pos, state);
    }

    @Override
    protected Component m_6820_() {
        return Component.m_237115_("block.alrero.coco_armadilha");
    }

    // Tick estático do servidor
    public static void serverTick(Level level, BlockPos pos, BlockState state, CocoArmadilhaBlockEntity entity) {
        // The counter only grows; after wrapping negative the % 10 test still hits 0 on multiples
        // of 10.
        entity.tickCount++;
        
        // Acha fios num raio de 5 blocos ao redor da armadilha a cada meio segundo (10 ticks)
        if (entity.tickCount % 10 == 0) {
            boolean achouLinhaAtivada = false;
            
            // Scans an 11x11x11 box (1331 positions) and stops at the first match.
            for (BlockPos checkPos : BlockPos.m_121940_(pos.m_7918_(-5, -5, -5), pos.m_7918_(5, 5, 5))) {
                BlockState checkState = level.m_8055_(checkPos);
                if (checkState.m_60713_(Blocks.f_50267_) && checkState.m_61138_(TripWireBlock.f_57590_) && (Boolean)checkState.m_61143_(TripWireBlock.f_57590_)) {
                    achouLinhaAtivada = true;
                    break;
                }
            }

            boolean isDisparado = state.m_61143_(DispenserBlock.f_52660_);

            // The latch keeps a wire held down from scheduling a new tick on every check.
            if (achouLinhaAtivada && !isDisparado) {
                // Agenda o tick do bloco para disparar e marca como disparado
                level.m_186460_(pos, state.m_60734_(), 4);
                level.m_7731_(pos, state.m_61124_(DispenserBlock.f_52660_, true), 3);
                
            } else if (!achouLinhaAtivada && isDisparado) {
                // Reseta se o cipó soltar e não houver sinal de redstone
                if (!level.m_276867_(pos) && !level.m_276867_(pos.m_7494_())) {
                    level.m_7731_(pos, state.m_61124_(DispenserBlock.f_52660_, false), 3);
                }
            }
        }
    }
}
