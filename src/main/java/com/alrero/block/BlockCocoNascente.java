/*
 * Invisible, non-colliding placeholder that waits under FOLHAS_COQUEIRO and turns into a COCO_NOVO
 * block with POSICAO 8 and no water. Placing it schedules a tick 100 ticks later, and each tick
 * either converts it, reschedules it, or removes it if the block above is no longer those leaves.
 * A COCO or COCO_NOVO block already lying below slows conversion to a 30 percent chance per check.
 */
package com.alrero.block;

import com.alrero.core.init.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockCocoNascente extends Block {
    public BlockCocoNascente(Properties properties) {
        super(properties);
    }

    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        super.m_6807_(state, level, pos, oldState, isMoving);
        // This first scheduled tick starts the cycle; without it the block would never convert.
        level.m_186460_(pos, this, 100);
    }

    @Override
    public void m_213897_(BlockState state, net.minecraft.server.level.ServerLevel level, BlockPos pos,
            RandomSource random) {
        if (level.m_8055_(pos.m_7494_()).m_60713_(ModBlocks.FOLHAS_COQUEIRO.get())) {
            boolean chaoTemCoco = false;
            // Scans up to 30 blocks down, skipping air, replaceable blocks and anything holding
            // fluid. The first other block decides the result, and if none is found within 30
            // blocks the scan ends with no match.
            for (int i = 1; i <= 30; i++) {
                BlockPos posAbaixo = pos.m_6625_(i);
                BlockState estadoAbaixo = level.m_8055_(posAbaixo);
                if (estadoAbaixo.m_60795_() || estadoAbaixo.m_247087_()
                        || !estadoAbaixo.m_60819_().m_76178_()) {
                    continue;
                }
                if (estadoAbaixo.m_60713_(ModBlocks.COCO.get()) ||
                        estadoAbaixo.m_60713_(ModBlocks.COCO_NOVO.get())) {
                    chaoTemCoco = true;
                }
                break;
            }

            if (chaoTemCoco) {
                // A draw from 0 to 99 converts the block on 0 to 29, a 30 percent chance;
                // otherwise the check repeats 100 ticks later.
                if (random.m_188503_(100) < 30) {
                    BlockState cocoVerde = ModBlocks.COCO_NOVO.get().m_49966_()
                            .m_61124_(BlockCoco.POSICAO, 8)
                            .m_61124_(BlockCoco.WATERLOGGED, false);

                    level.m_46597_(pos, cocoVerde);
                } else {
                    level.m_186460_(pos, this, 100);
                }
            } else {
                BlockState cocoVerde = ModBlocks.COCO_NOVO.get().m_49966_()
                        .m_61124_(BlockCoco.POSICAO, 8)
                        .m_61124_(BlockCoco.WATERLOGGED, false);
                level.m_46597_(pos, cocoVerde);
            }

        } else {
            // The placeholder is removed once the block directly above is no longer
            // FOLHAS_COQUEIRO.
            level.m_7471_(pos, false);
        }
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.m_83040_();
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.INVISIBLE;
    }

    @Override
    public boolean m_6864_(BlockState state, BlockPlaceContext useContext) {
        // Always replaceable, so other blocks can be placed straight into this invisible cell.
        return true;
    }
}
