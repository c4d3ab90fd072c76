/*
 * Places the trap facing east, with the player one block in front on the same spot as a floating
 * arrow. It then checks that 12 ticks with no tripwire change leave the player unhurt. Next it
 * sets a tripwire block two blocks past the player. Within 20 ticks that must latch the trap's
 * DispenserBlock.f_52660_ flag, take exactly 6 health from the player and remove the arrow.
 */
package com.alrero.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.alrero.GameTestBase;
import com.alrero.core.init.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.level.block.TripWireBlock;

/** The coconut trap watches nearby tripwire and, once it is tripped, hits whoever stands in front. */
class BlkCocoArmadilhaTest extends GameTestBase {

    @Test
    void trippedWireMakesTheTrapHitTheEntityInFront() {
        BlockPos trap = new BlockPos(0, 64, 0);
        level.m_46597_(trap, ModBlocks.COCO_ARMADILHA.get().m_49966_().m_61124_(DispenserBlock.f_52659_, Direction.EAST));
        floor(1, -1, 3, 1, 63);
        player.m_6034_(1.5, 64.0, 0.5);
        Arrow arrow = new Arrow(level, player); // the player's own spent arrow, lying in front of the trap
        arrow.m_6034_(1.5, 64.5, 0.5);
        arrow.m_20242_(true);
        level.m_7967_(arrow);
        tick(12);
        assertEquals(player.m_21233_(), player.m_21223_(), "nothing fires while the wire is untouched");
        // The wire is at x 3, two blocks beyond the player at x 1.5 and not next to the trap at x
        // 0.
        level.m_46597_(new BlockPos(3, 64, 0), Blocks.f_50267_.m_49966_().m_61124_(TripWireBlock.f_57590_, true));
        tick(20);
        assertTrue(level.m_8055_(trap).m_61143_(DispenserBlock.f_52660_), "trap latched");
        // Exactly 6 below maximum, within a float tolerance of 1e-4.
        assertEquals(player.m_21233_() - 6.0F, player.m_21223_(), 1e-4);
        assertTrue(arrow.m_213877_(), "the projectile is used up");
    }
}
