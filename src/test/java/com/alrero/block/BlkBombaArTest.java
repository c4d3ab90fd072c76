/*
 * Drives the air pump through GameTestBase's server level and player. openWithTank places the
 * pump, uses it with an empty hand so its menu opens, then moves a tank from hotbar slot 0 into
 * the pump with a quick-move. pullLever then works a lever on the pump's top. stage reads the
 * "stage" tag of the tank the pump holds, so the tests can check how far each pull refills it,
 * next to the block's TANQUES and ESTAGIO properties and the menu's gauge.
 */
package com.alrero.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

import com.alrero.GameTestBase;
import com.alrero.client.gui.BombaArMenu;
import com.alrero.common.item.ModItems;
import com.alrero.core.init.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeverBlock;
import net.minecraft.world.level.block.state.properties.AttachFace;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/** The air pump: its menu takes a tank by shift-click, and each pull of the lever on top pumps. */
class BlkBombaArTest extends GameTestBase {
    private final BlockPos pump = new BlockPos(0, 64, 0);

    private BombaArMenu openWithTank(ItemStack tank) {
        level.m_46597_(pump, ModBlocks.BOMBA_AR.get().m_49966_());
        player.f_8941_.m_7179_(player, level, ItemStack.f_41583_, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.m_82512_(pump), Direction.NORTH, pump, false));
        // The empty-hand use must leave a BombaArMenu open on the player; assertInstanceOf fails
        // the test here otherwise and returns the menu already cast.
        BombaArMenu menu = assertInstanceOf(BombaArMenu.class, player.f_36096_);
        // The tank has to be in the player's inventory first because the quick-move starts from a
        // player slot: 3 pump slots plus 27 main-inventory slots put hotbar slot 0 at menu index
        // 30.
        player.m_150109_().m_6836_(0, tank);
        menu.m_7648_(player, 30); // hotbar slot 0 -> the tank slots
        return menu;
    }

    /** A floor lever on top of the pump, used twice by the player (on, then off). */
    private void pullLever() {
        BlockPos lever = pump.m_7494_();
        level.m_46597_(lever, Blocks.f_50164_.m_49966_().m_61124_(LeverBlock.f_53179_, AttachFace.FLOOR));
        // Two uses switch the lever on and back off, and the refill test expects one stage per
        // such pair.
        for (int i = 0; i < 2; i++) {
            player.f_8941_.m_7179_(player, level, ItemStack.f_41583_, InteractionHand.MAIN_HAND,
                    new BlockHitResult(Vec3.m_82512_(lever), Direction.UP, lever, false));
        }
    }

    private static int stage(ItemStack tank) {
        // A tank with no tag, or with a tag but no "stage" key, counts as stage 1, and the refill
        // test relies on this for a fresh tank.
        return tank.m_41782_() && tank.m_41783_().m_128441_("stage") ? tank.m_41783_().m_128451_("stage") : 1;
    }

    @Test
    void leverPullRefillsATankOneStage() {
        ItemStack tank = new ItemStack(ModItems.TANQUE_OXIGENIO.get());
        tank.m_41784_().m_128405_("stage", 3);
        BombaArMenu menu = openWithTank(tank);
        BombaArBlockEntity pumpEntity = (BombaArBlockEntity) level.m_7702_(pump);
        // The tank is expected in pump slot 1, and one stage-3 tank must read 25 on the menu's
        // gauge.
        assertEquals(3, stage(pumpEntity.getItemHandler().getStackInSlot(1)));
        assertEquals(25, menu.getNivelArTanques());
        pullLever();
        // One on-off pull takes the tank from stage 3 to 2, while the block state records one tank
        // and stage 4.
        assertEquals(2, stage(pumpEntity.getItemHandler().getStackInSlot(1)));
        assertEquals(1, level.m_8055_(pump).m_61143_(BombaArBlock.TANQUES));
        assertEquals(4, level.m_8055_(pump).m_61143_(BombaArBlock.ESTAGIO));
    }

    @Test
    void theMenuClosesWhenItsPlayerWalksAway() {
        floor(-1, 1, 31, 3, 63);
        player.m_6034_(0.5D, 64.0D, 2.5D);
        openWithTank(new ItemStack(ModItems.TANQUE_OXIGENIO.get()));
        tick(1);
        assertInstanceOf(BombaArMenu.class, player.f_36096_, "still open beside the pump");
        // The player ends up 30 blocks along x from the pump, and the menu gets only one tick to
        // notice and close.
        player.m_6034_(30.5D, 64.0D, 2.5D);
        tick(1);
        // Once closed, f_36096_ is the same object as f_36095_ again, so the pump menu is no
        // longer the open one.
        assertSame(player.f_36095_, player.f_36096_);
    }

    @Test
    void refillLeavesAFullTankWithoutStageTagFull() {
        openWithTank(new ItemStack(ModItems.TANQUE_OXIGENIO.get()));
        BombaArBlockEntity pumpEntity = (BombaArBlockEntity) level.m_7702_(pump);
        pullLever();
        // A fresh tank has no stage tag, so it still reads stage 1 after a pull, and the pump
        // reports 50 for it.
        assertEquals(1, stage(pumpEntity.getItemHandler().getStackInSlot(1)));
        assertEquals(50, pumpEntity.calcularPorcentagemTanques());
    }
}
