/*
 * Checks the tribe blocks through GameTestBase's server level and player. useOn puts a stack in
 * the main hand and uses it against one face of a block; every placement and hammock use below
 * goes this way. received joins the chat messages the player got, so a message key can be searched
 * for. The tests cover the capture net shot from a dispenser and holding mobs, the net breaking
 * under a player, who may sleep in the hammock, totem stage and wall form, basket stacking, and
 * the statue with its guardians.
 */
package com.alrero.block;

import static org.junit.jupiter.api.Assertions.*;

import com.alrero.GameTestBase;
import com.alrero.common.entity.EntityMacacoPrego;
import com.alrero.common.entity.ModEntities;
import com.alrero.common.item.ModItems;
import com.alrero.core.init.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.level.block.DoublePlantBlock;
import net.minecraft.world.level.block.LeverBlock;
import net.minecraft.world.level.block.entity.DispenserBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.AttachFace;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class TribeBlocksTest extends GameTestBase {

    /**
     * The hit point is the centre of against moved half a block along face, so it lies on that
     * face's surface: against (0, 63, 0) with UP gives (0.5, 64.0, 0.5).
     */
    void useOn(ItemStack stack, BlockPos against, Direction face) {
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
        player.f_8941_.m_7179_(player, level, stack, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.m_82512_(against).m_82520_(face.m_122429_() * 0.5, face.m_122430_() * 0.5, face.m_122431_() * 0.5), face, against, false));
    }

    String received() {
        // Each message is followed by a newline, so no messages give the empty string, and
        // contains can find a key in any of them.
        return player.receivedForStandIn().stream().map(c -> c.getString()).reduce("", (a, b) -> a + b + "\n");
    }

    @Test
    void dispenserNetsTheNearestVillagerAndTheNetHoldsATamedMonkeySitting() {
        // A row of blocks at y 63 along z 0 from x -31 to 12, under the player at x -30, the
        // dispenser at 0 and the net's landing spot at 3.
        for (int x = -31; x <= 12; x++) {
            level.m_7731_(new BlockPos(x, 63, 0), Blocks.f_50069_.m_49966_(), 3);
        }
        BlockPos disp = new BlockPos(0, 64, 0);
        floor(-32, -2, 14, 2, 63);
        level.m_7731_(disp, Blocks.f_50061_.m_49966_().m_61124_(DispenserBlock.f_52659_, Direction.EAST), 3);
        level.m_7731_(disp.m_7494_(), Blocks.f_50164_.m_49966_().m_61124_(LeverBlock.f_53179_, AttachFace.FLOOR), 3);
        DispenserBlockEntity box = (DispenserBlockEntity) level.m_7702_(disp);
        box.m_6836_(0, new ItemStack(ModItems.REDE_CAPTURA.get(), 2));
        // The player stands 30 blocks west of the dispenser, while the villager is 3.2 blocks east
        // of it.
        player.m_6034_(-30, 64, 0);
        Villager v = EntityType.f_20492_.m_20615_(level);
        v.m_6034_(3.2, 64, 0.7);
        level.m_7967_(v);

        useOn(ItemStack.f_41583_, disp.m_7494_(), Direction.UP); // the lever on top powers the dispenser
        tick(4);
        // The net lands as a lower half in the villager's block at x 3, with its upper half at y
        // 65.
        assertEquals(ModBlocks.REDE_CAPTURA.get(), level.m_8055_(new BlockPos(3, 64, 0)).m_60734_());
        assertEquals(DoubleBlockHalf.UPPER, level.m_8055_(new BlockPos(3, 65, 0)).m_61143_(DoublePlantBlock.f_52858_));
        // 18 health remains on the villager, and one of the two nets in dispenser slot 0 is used.
        assertEquals(18.0F, v.m_21223_(), 0.01F);
        assertEquals(1, box.m_8020_(0).m_41613_());

        EntityMacacoPrego monkey = ModEntities.MACACO_PREGO.get().m_20615_(level);
        monkey.m_7105_(true);
        monkey.m_6034_(11.5, 64, 0.5); // inside the net: its walls keep a mob out
        level.m_7967_(monkey);
        // The net block is set after the monkey is already inside that spot, because the net's
        // walls would keep a mob from entering.
        level.m_7731_(new BlockPos(11, 64, 0), ModBlocks.REDE_CAPTURA.get().m_49966_(), 3);
        tick(5);
        assertTrue(monkey.m_21827_(), "netted tame animal sits");
        level.m_7471_(new BlockPos(11, 64, 0), false);
        tick(2);
        // Within 2 ticks of the net's removal, the monkey must stand and its "preso_na_rede" flag
        // must be cleared.
        assertFalse(monkey.m_21827_(), "released when the net is gone");
        assertFalse(monkey.getPersistentData().m_128471_("preso_na_rede"));
    }

    @Test
    void netBreaksUnderAPlayerStillInsideAfterThreeSeconds() {
        BlockPos pos = new BlockPos(0, 64, 0);
        level.m_7731_(pos, ModBlocks.REDE_CAPTURA.get().m_49966_(), 3);
        level.m_7731_(pos.m_7494_(), ModBlocks.REDE_CAPTURA.get().m_49966_().m_61124_(DoublePlantBlock.f_52858_, DoubleBlockHalf.UPPER), 3);
        player.m_6034_(0.5, 64, 0.2);
        // Moving 0.3 along z from z 0.2 puts the player at z 0.5 inside the net, and this move
        // itself, with no tick, must set "preso_na_rede".
        player.m_6478_(MoverType.PLAYER, new Vec3(0, 0, 0.3));
        assertTrue(player.getPersistentData().m_128471_("preso_na_rede"));
        // At 20 ticks a second, the net is still there after 59 ticks and gone after 61, which
        // puts the break at the three-second mark.
        tick(59);
        assertTrue(level.m_8055_(pos).m_60713_(ModBlocks.REDE_CAPTURA.get()));
        tick(2);
        assertTrue(level.m_8055_(pos).m_60795_(), "net broken");
    }

    @Test
    void hammockOnlyLetsCannibalsSleep() {
        level.setDayTime(14000);
        BlockPos foot = new BlockPos(0, 64, 0);
        // Blocks below the foot and one block north of it give both hammock halves support; the
        // player at z 2.5 is south of them.
        level.m_7731_(foot.m_7495_(), Blocks.f_50069_.m_49966_(), 3);
        level.m_7731_(foot.m_7495_().m_121945_(Direction.NORTH), Blocks.f_50069_.m_49966_(), 3);
        player.m_6034_(0.5, 64, 2.5);
        useOn(new ItemStack(ModItems.REDE_CIPO.get()), foot.m_7495_(), Direction.UP);
        assertTrue(level.m_8055_(foot).m_60713_(ModBlocks.REDE_CIPO.get()));
        // The head half is found from the foot's BedBlock.f_54117_ value, so the check holds
        // whichever way the hammock turned.
        BlockPos head = foot.m_121945_(level.m_8055_(foot).m_61143_(net.minecraft.world.level.block.BedBlock.f_54117_));
        assertTrue(level.m_8055_(head).m_60713_(ModBlocks.REDE_CIPO.get()), "two-block hammock");
        assertEquals(com.alrero.core.init.ModBlockEntities.REDE_CIPO.get(), level.m_7702_(foot).getType());

        // With no cannibal_eats record, the empty-hand use leaves the player awake and sends
        // message.alrero.not_a_cannibal; with 26 meals recorded, the same use puts the player to
        // sleep.
        useOn(ItemStack.f_41583_, foot, Direction.UP);
        assertFalse(player.m_5803_());
        assertTrue(received().contains("message.alrero.not_a_cannibal"));
        player.getPersistentData().m_128405_("cannibal_eats", 26);
        useOn(ItemStack.f_41583_, foot, Direction.UP);
        assertTrue(player.m_5803_());
    }

    @Test
    void totemStandsOnTopOrHangsOnASideAtTheStageOfThePlacersMeals() {
        level.m_7731_(new BlockPos(0, 63, 0), Blocks.f_50069_.m_49966_(), 3);
        level.m_7731_(new BlockPos(5, 63, 0), Blocks.f_50069_.m_49966_(), 3);
        player.m_6034_(0.5, 64, 3.5);
        useOn(new ItemStack(ModItems.TOTEM_CANIBAL.get()), new BlockPos(0, 63, 0), Direction.UP);
        // With no cannibal_eats record the totem is placed at stage 1; with 50 meals it is placed
        // at stage 5.
        assertEquals(1, level.m_8055_(new BlockPos(0, 64, 0)).m_61143_(BlockTotemCanibal.STAGE));
        player.getPersistentData().m_128405_("cannibal_eats", 50);
        useOn(new ItemStack(ModItems.TOTEM_CANIBAL.get()), new BlockPos(5, 63, 0), Direction.UP);
        assertEquals(5, level.m_8055_(new BlockPos(5, 64, 0)).m_61143_(BlockTotemCanibal.STAGE));
        // Using the SOUTH face of (5, 63, 0) puts the totem at (5, 63, 1) in its wall form, facing
        // south and keeping the placer's stage 5.
        useOn(new ItemStack(ModItems.TOTEM_CANIBAL.get()), new BlockPos(5, 63, 0), Direction.SOUTH);
        BlockState wall = level.m_8055_(new BlockPos(5, 63, 1));
        assertTrue(wall.m_60713_(ModBlocks.TOTEM_CANIBAL_PAREDE.get()), "wall form against a side");
        assertEquals(Direction.SOUTH, wall.m_61143_(BlockTotemCanibalParede.f_54117_));
        assertEquals(5, wall.m_61143_(BlockTotemCanibalParede.STAGE));
    }

    @Test
    void basketsStandSideBySideOrStackIntoADouble() {
        level.m_7731_(new BlockPos(0, 63, 0), Blocks.f_50069_.m_49966_(), 3);
        player.m_6034_(0.5, 64, 3.5);
        BlockPos first = new BlockPos(0, 64, 0);
        useOn(new ItemStack(ModItems.CESTO_OFERENDA.get()), first.m_7495_(), Direction.UP);
        // The hit point is (0.5, 64.5, 1.0), the middle of the first basket's south face; it must
        // make a new basket at (0, 64, 1) rather than merge.
        useOn(new ItemStack(ModItems.CESTO_OFERENDA.get()), first, Direction.SOUTH); // its side, low half
        assertEquals(SlabType.BOTTOM, level.m_8055_(first).m_61143_(CestoOferendaBlock.TYPE), "the first stays single");
        assertTrue(level.m_8055_(first.m_121945_(Direction.SOUTH)).m_60713_(ModBlocks.CESTO_OFERENDA.get()), "a new basket beside it");
        // Using the first basket's top instead merges the new basket into it as a DOUBLE.
        useOn(new ItemStack(ModItems.CESTO_OFERENDA.get()), first, Direction.UP);
        assertEquals(SlabType.DOUBLE, level.m_8055_(first).m_61143_(CestoOferendaBlock.TYPE));
    }

    @Test
    void statueIsTwoBlocksAndBreakingItAlertsGuardians() {
        level.m_7731_(new BlockPos(0, 63, 0), Blocks.f_50069_.m_49966_(), 3);
        player.m_6034_(0.5, 64, 3.5);
        useOn(new ItemStack(ModItems.ESTATUA_RUTIA.get()), new BlockPos(0, 63, 0), Direction.UP);
        BlockPos statue = new BlockPos(0, 64, 0);
        assertTrue(level.m_8055_(statue).m_60713_(ModBlocks.ESTATUA_RUTIA.get()));
        assertTrue(level.m_8055_(statue.m_7494_()).m_60713_(ModBlocks.ESTATUA_RUTIA_PARTE.get()));
        // EstatuaRutiaEvents keeps a record of player-placed statues by position, and breaking the
        // statue must clear it.
        assertTrue(com.alrero.core.event.EstatuaRutiaEvents.isColocadaPorPlayer(statue));

        com.alrero.common.entity.EntityCanibal guard = ModEntities.CANIBAL.get().m_20615_(level);
        guard.m_6034_(10, 64, 0);
        level.m_7967_(guard);
        // Breaking the lower block must also remove the part above, clear the record, anger the
        // guardian 10 blocks away and make its m_5448_ return the breaking player.
        assertTrue(player.f_8941_.m_9280_(statue));
        assertTrue(level.m_8055_(statue.m_7494_()).m_60795_(), "part goes with the statue");
        assertFalse(com.alrero.core.event.EstatuaRutiaEvents.isColocadaPorPlayer(statue));
        assertTrue(guard.isAcordouBravo());
        assertEquals(player, guard.m_5448_());
    }
}
