/*
 * Drives the mod's blocks through the same paths a player and the server use. useOn puts a stack
 * in the main hand and uses it on a block face through the player's game mode. place builds on
 * useOn to use a block's item on the top face. dropped sums the item entities of one kind lying in
 * the level. Each test sets blocks directly, acts through these helpers, by breaking with the
 * player, or by ticking, then reads block states, drops, health or motion. Loops with large bounds
 * wait for a random event and fail if it never comes.
 */
package com.alrero.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.alrero.GameTestBase;
import com.alrero.common.entity.EntityJavali;
import com.alrero.common.entity.ModEntities;
import com.alrero.common.entity.TubaraoBrancoMolduraBlockEntity;
import com.alrero.common.item.ModItems;
import com.alrero.core.init.ModBlocks;
import com.alrero.core.init.ModFluids;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.DoublePlantBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoorHingeSide;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/** Blocks driven as the game does: placed and used through the player, stepped on, ticked. */
class BlkBlocksTest extends GameTestBase {

    /**
     * The stack is put in the main hand and the same object is then used, so any count change from
     * the use shows on the caller's stack. The hit aims at the block's centre on the given face,
     * as a click would.
     */
    private void useOn(ItemStack stack, BlockPos pos, Direction face) {
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
        BlockHitResult hit = new BlockHitResult(Vec3.m_82512_(pos), face, pos, false);
        player.f_8941_.m_7179_(player, level, stack, InteractionHand.MAIN_HAND, hit);
    }

    /**
     * Uses a one-item stack of the block on the top face of on, so the block goes above on and
     * gets whatever orientation the player's placement gives it.
     */
    private void place(Block block, BlockPos on) {
        useOn(new ItemStack(block), on, Direction.UP);
    }

    /** How many of the item lie dropped in the level. */
    private int dropped(Item item) {
        // Sums stack sizes, not entities: two drops of one item each and one drop of two both give
        // 2.
        return level.entities().stream().filter(e -> e instanceof ItemEntity drop && drop.m_32055_().m_150930_(item))
                .mapToInt(e -> ((ItemEntity) e).m_32055_().m_41613_()).sum();
    }

    @Test
    void brokenBlocksDropWhatTheirLootTablesGive() {
        // A stone row at y 63 holds up each block before it is broken.
        for (int x = 0; x < 4; x++) {
            level.m_46597_(new BlockPos(x, 63, 0), Blocks.f_50069_.m_49966_());
        }
        level.m_46597_(new BlockPos(0, 64, 0), ModBlocks.TABUAS_COQUEIRO.get().m_49966_());
        level.m_46597_(new BlockPos(1, 64, 0), ModBlocks.TOTEM_CANIBAL_PAREDE.get().m_49966_());
        level.m_46597_(new BlockPos(2, 64, 0), ModBlocks.ESTATUA_RUTIA.get().m_49966_());
        // The statue's part sits on top of the statue; only the part is broken, yet one statue
        // item must drop.
        level.m_46597_(new BlockPos(2, 65, 0), ModBlocks.ESTATUA_RUTIA_PARTE.get().m_49966_());
        Block door = ModBlocks.PORTA_COQUEIRO.get();
        level.m_46597_(new BlockPos(3, 64, 0), door.m_49966_());
        // The door is set by hand as two halves, lower at 64 and upper at 65.
        level.m_46597_(new BlockPos(3, 65, 0), door.m_49966_().m_61124_(DoublePlantBlock.f_52858_, DoubleBlockHalf.UPPER));

        // Order matters: the statue's part is broken rather than the statue, and the door's upper
        // half goes before its lower half.
        for (BlockPos pos : new BlockPos[] {new BlockPos(0, 64, 0), new BlockPos(1, 64, 0), new BlockPos(2, 65, 0), new BlockPos(3, 65, 0), new BlockPos(3, 64, 0)}) {
            player.f_8941_.m_9280_(pos);
        }
        assertEquals(1, dropped(ModItems.TABUAS_COQUEIRO.get()));
        assertEquals(1, dropped(ModItems.TOTEM_CANIBAL.get()), "the wall totem drops like the totem");
        assertEquals(1, dropped(ModItems.ESTATUA_RUTIA.get()), "the statue's part has no loot table; the statue below drops");
        assertEquals(1, dropped(ModItems.PORTA_COQUEIRO.get()), "a door drops from its lower half only");
        // Exactly four item entities, each counted once above, so no block dropped anything extra
        // or twice.
        assertEquals(4, level.entities().stream().filter(e -> e instanceof ItemEntity).count());
    }

    @Test
    void quicksandHurtsWhileTheHeadIsUnder() {
        BlockPos pos = new BlockPos(0, 64, 0);
        level.m_46597_(pos.m_7495_(), Blocks.f_50069_.m_49966_());
        // Two quicksand blocks stacked on stone, with the player standing in the lower one, put
        // the player's head inside the upper one.
        level.m_46597_(pos, ModBlocks.AREIA_MOVEDICA.get().m_49966_());
        level.m_46597_(pos.m_7494_(), ModBlocks.AREIA_MOVEDICA.get().m_49966_());
        player.m_6034_(0.5, 64.0, 0.5);
        float before = player.m_21223_();
        tick(40);
        assertTrue(player.m_21223_() < before, "player sunk in quicksand takes damage");
    }

    @Test
    void disguisedSandCollapsesUnderAPlayerButNotUnderACannibal() {
        BlockPos pos = new BlockPos(0, 64, 0);
        level.m_46597_(pos.m_7495_(), Blocks.f_50069_.m_49966_());
        level.m_46597_(pos, ModBlocks.AREIA_DISFARCADA.get().m_49966_());
        // With 26 cannibal_eats the sand must hold for 2 ticks; after the count is reset to 0 it
        // must break within 2 ticks.
        player.getPersistentData().m_128405_("cannibal_eats", 26);
        player.m_6034_(0.5, 65.0, 0.5);
        tick(2);
        assertTrue(level.m_8055_(pos).m_60713_(ModBlocks.AREIA_DISFARCADA.get()), "cannibal (26 eats) is immune");
        player.getPersistentData().m_128405_("cannibal_eats", 0);
        tick(2);
        assertTrue(level.m_8055_(pos).m_60795_(), "trap broke");
        // The vertical speed must be below -0.2 after the break, showing a downward pull.
        assertTrue(player.m_20184_().f_82480_ < -0.2, "pulled down");
    }

    @Test
    void bambooColumnKeepsLeavesOnTopAndGrows() {
        BlockPos sand = new BlockPos(0, 63, 0);
        level.m_46597_(sand, Blocks.f_49992_.m_49966_());
        Block bamboo = ModBlocks.BAMBU_TROPICAL.get();
        place(bamboo, sand);
        // The second bamboo goes on top of the first, making a column two tall with leaves only on
        // the top block.
        place(bamboo, sand.m_7494_());
        assertFalse(level.m_8055_(sand.m_6630_(1)).m_61143_(BlockBambuTropical.LEAVES));
        assertTrue(level.m_8055_(sand.m_6630_(2)).m_61143_(BlockBambuTropical.LEAVES));
        // Random ticks are applied to the top block by hand until a third block appears; the 200
        // bound makes a column that never grows fail instead of looping on.
        for (int i = 0; i < 200 && !level.m_8055_(sand.m_6630_(3)).m_60713_(bamboo); i++) {
            level.m_8055_(sand.m_6630_(2)).m_222972_(level, sand.m_6630_(2), level.f_46441_);
        }
        assertTrue(level.m_8055_(sand.m_6630_(3)).m_61143_(BlockBambuTropical.LEAVES), "grew a new top");
        // Growth moves the leaves up, so the column never has two leafy blocks.
        assertFalse(level.m_8055_(sand.m_6630_(2)).m_61143_(BlockBambuTropical.LEAVES), "old top lost its leaves");
    }

    @Test
    void aBananaSaplingIsNotPlacedOnStoneAndIsKept() {
        BlockPos stone = new BlockPos(0, 63, 0);
        BlockPos sand = new BlockPos(2, 63, 0);
        level.m_46597_(stone, Blocks.f_50069_.m_49966_());
        level.m_46597_(sand, Blocks.f_49992_.m_49966_());
        ItemStack sapling = new ItemStack(ModItems.MUDA_BANANEIRA.get());
        // Using the sapling on stone must place nothing, and since useOn uses this same stack its
        // count must still be 1; the same stack then works on sand.
        useOn(sapling, stone, Direction.UP);
        assertTrue(level.m_8055_(stone.m_7494_()).m_60795_());
        assertEquals(1, sapling.m_41613_(), "the sapling is kept");
        useOn(sapling, sand, Direction.UP);
        assertTrue(level.m_8055_(sand.m_7494_()).m_60713_(ModBlocks.MUDA_BANANEIRA.get()));
    }

    @Test
    void shellAndWilsonBallFaceThePlayerWhoPlacesThem() {
        BlockPos floor = new BlockPos(0, 63, 0);
        level.m_46597_(floor, Blocks.f_49992_.m_49966_());
        level.m_46597_(floor.m_121945_(Direction.SOUTH), Blocks.f_49992_.m_49966_());
        // Yaw 0 looks south, so blocks placed facing the player must face north.
        player.m_146922_(0.0F); // looking south
        place(ModBlocks.CONCHA1.get(), floor);
        place(ModBlocks.BOLA_WILSON.get(), floor.m_121945_(Direction.SOUTH));
        assertEquals(Direction.NORTH, level.m_8055_(floor.m_7494_()).m_61143_(BlockConcha.FACING));
        assertEquals(Direction.NORTH, level.m_8055_(floor.m_121945_(Direction.SOUTH).m_7494_()).m_61143_(BolaWilsonBlock.FACING));
    }

    @Test
    void axeOpensAHangingCoconutWhichRegrowsUnderTheLeaves() {
        BlockPos leaves = new BlockPos(0, 70, 0);
        BlockPos coco = leaves.m_7495_();
        // Hanging coconut at POSICAO 8 under persistent palm leaves; the 8 must survive both the
        // opening and the regrowth.
        level.m_46597_(leaves, ModBlocks.FOLHAS_COQUEIRO.get().m_49966_().m_61124_(CoqueiroLeavesBlock.PERSISTENT, true));
        level.m_46597_(coco, ModBlocks.COCO.get().m_49966_().m_61124_(BlockCoco.POSICAO, 8));
        useOn(new ItemStack(ModItems.CORALINA_AXE.get()), coco, Direction.NORTH);
        assertTrue(level.entities().stream().anyMatch(e -> e instanceof ItemEntity item && item.m_32055_().m_150930_(ModItems.COCO_ABERTO.get())));
        assertTrue(level.m_8055_(coco).m_60713_(ModBlocks.COCO_NASCENTE.get()));
        // Within 101 ticks the seedling left by the axe must have become a new coconut at the same
        // POSICAO.
        tick(101);
        BlockState regrown = level.m_8055_(coco);
        assertTrue(regrown.m_60713_(ModBlocks.COCO_NOVO.get()));
        assertEquals(8, regrown.m_61143_(BlockCoco.POSICAO));
    }

    @Test
    void anArrowKnocksDownAHangingCoconutWhichFallsAndLeavesItsSeedling() {
        BlockPos leaves = new BlockPos(0, 70, 0);
        BlockPos coco = leaves.m_7495_();
        level.m_46597_(leaves, ModBlocks.FOLHAS_COQUEIRO.get().m_49966_().m_61124_(CoqueiroLeavesBlock.PERSISTENT, true));
        level.m_46597_(coco, ModBlocks.COCO.get().m_49966_().m_61124_(BlockCoco.POSICAO, 8));
        // The arrow starts 3 blocks north of the coconut, level with it, and flies south at 1.5
        // blocks a tick, so it reaches the coconut within the 3 ticks run.
        Arrow arrow = new Arrow(level, 0.5, 69.6, -3.0);
        arrow.m_20256_(new Vec3(0.0, 0.0, 1.5));
        level.m_7967_(arrow);
        tick(3);
        assertTrue(level.m_8055_(coco).m_60713_(ModBlocks.COCO_NASCENTE.get()));
        // The knocked-down coconut falls as a falling-block entity, with a seedling left where it
        // hung.
        assertTrue(level.entities().stream().anyMatch(e -> e instanceof FallingBlockEntity));
    }

    @Test
    void breakingACoconutWithoutAnAxeHintsAtOne() {
        BlockPos pos = new BlockPos(0, 64, 0);
        level.m_46597_(pos.m_7495_(), Blocks.f_49992_.m_49966_());
        level.m_46597_(pos, ModBlocks.COCO.get().m_49966_());
        // Breaking through the player must succeed and leave air, and the player must have
        // received a message whose text is the key message.alrero.dica_abrir_coco.
        assertTrue(player.f_8941_.m_9280_(pos));
        assertTrue(level.m_8055_(pos).m_60795_());
        assertTrue(player.receivedForStandIn().stream().anyMatch(c -> c.getString().equals("message.alrero.dica_abrir_coco")));
    }

    @Test
    void thornsHurtAMovingPlayer() {
        BlockPos pos = new BlockPos(0, 64, 0);
        level.m_46597_(pos, ModBlocks.ESPINHOS.get().m_49966_());
        player.m_6034_(0.5, 64.1, 0.5);
        // A speed of 0.2 along x makes the player count as moving; one tick must cost exactly 2
        // health.
        player.m_20334_(0.2, 0.0, 0.0);
        float before = player.m_21223_();
        tick(1);
        assertEquals(before - 2.0F, player.m_21223_(), 1e-4);
    }

    @Test
    void aBoarFallingOntoThornsLandsOnThemAndTakesTheirFallDamage() {
        floor(-1, -1, 1, 1, 63);
        // A 3 by 3 patch of thorns on a stone floor, so the boar lands on thorns wherever it
        // drifts.
        for (int x = -1; x <= 1; x++) for (int z = -1; z <= 1; z++)
            level.m_46597_(new BlockPos(x, 64, z), ModBlocks.ESPINHOS.get().m_49966_());
        EntityJavali boar = ModEntities.JAVALI.get().m_20615_(level);
        boar.m_6034_(0.5, 74.8, 0.5); // its last tick takes it from above the thorns onto them, so entering them does not break the fall
        level.m_7967_(boar);
        // Thorns 2 pixels high put the landing at about y 64.125, a fall of about 10.7 blocks: 3 +
        // 2.2 × 10.7 is about 26.5, capped at 20.
        tick(25);
        assertFalse(boar.m_6084_(), "the thorns' fall damage (3 + 2.2 a block, at most 20) kills it; the stone's would be 7: " + boar.m_21223_());
    }

    @Test
    void aBoarWalkingIntoThornsStepsUpOntoThemAndIsHurt() {
        floor(-1, -1, 6, 1, 63);
        // One row of thorns at x 2 lies across the way between the boar's start at x 0.5 and its
        // goal at x 5.5.
        for (int z = -1; z <= 1; z++) level.m_46597_(new BlockPos(2, 64, z), ModBlocks.ESPINHOS.get().m_49966_());
        EntityJavali boar = ModEntities.JAVALI.get().m_20615_(level);
        boar.m_6034_(0.5, 64.0, 0.5);
        level.m_7967_(boar);
        // The goal drives the boar east over the thorns; the test needs it past x 2 and below full
        // health.
        boar.m_21573_().m_26519_(5.5, 64.0, 0.5, 1.0);
        tick(30);
        assertTrue(boar.m_20185_() > 2.0 && boar.m_21223_() < boar.m_21233_(), "the 2-pixel thorns are a step, not a wall: " + boar.m_20182_());
    }

    @Test
    @SuppressWarnings("unchecked")
    void bananaLeafDoorPlacesBothHalvesThatOpenAndBreakTogether() {
        BlockPos floor = new BlockPos(0, 63, 0);
        BlockPos door = floor.m_7494_();
        level.m_46597_(floor, Blocks.f_49992_.m_49966_());
        // Stone west of the door spot is on the right of a player looking south, and the door's
        // hinge must end up on the right.
        level.m_46597_(door.m_121945_(Direction.WEST), Blocks.f_50069_.m_49966_());
        player.m_146922_(0.0F); // looking south, the stone on the right
        place(ModBlocks.PORTA_BANANEIRA.get(), floor);
        BlockState lower = level.m_8055_(door);
        assertEquals(Direction.SOUTH, lower.m_61143_(HorizontalDirectionalBlock.f_54117_));
        // The hinge property is looked up by the name hinge in the block's state definition, hence
        // the unchecked cast.
        assertEquals(DoorHingeSide.RIGHT, lower.m_61143_((Property<DoorHingeSide>) lower.m_60734_().m_49965_().m_61081_("hinge")));
        // The upper half must equal the lower state with only the half changed, so facing, hinge
        // and open state all match.
        assertEquals(lower.m_61124_(DoublePlantBlock.f_52858_, DoubleBlockHalf.UPPER), level.m_8055_(door.m_7494_()));
        // Using the upper half with an empty hand must open the lower half, and using the lower
        // half then closes the upper.
        useOn(ItemStack.f_41583_, door.m_7494_(), Direction.NORTH);
        assertTrue(level.m_8055_(door).m_61143_(DoorBlock.f_52727_), "using the upper half opens the lower");
        useOn(ItemStack.f_41583_, door, Direction.NORTH);
        assertFalse(level.m_8055_(door.m_7494_()).m_61143_(DoorBlock.f_52727_));
        player.f_8941_.m_9280_(door);
        assertTrue(level.m_8055_(door.m_7494_()).m_60795_(), "the upper half goes with the lower");
    }

    @Test
    void palmLeavesTrackTheTrunkAndDecayWithoutIt() {
        BlockPos log = new BlockPos(0, 70, 0);
        BlockPos near = log.m_121945_(Direction.EAST);
        BlockPos far = near.m_121945_(Direction.EAST);
        level.m_46597_(log, ModBlocks.MADEIRA_COQUEIRO.get().m_49966_());
        level.m_46597_(near, ModBlocks.FOLHAS_COQUEIRO.get().m_49966_());
        level.m_46597_(far, ModBlocks.FOLHAS_COQUEIRO.get().m_49966_());
        // 3 ticks let the leaves set their distance: 1 beside the log, 2 one block further.
        tick(3);
        assertEquals(1, level.m_8055_(near).m_61143_(CoqueiroLeavesBlock.DISTANCE));
        assertEquals(2, level.m_8055_(far).m_61143_(CoqueiroLeavesBlock.DISTANCE));
        // With the log gone, 30 ticks must raise the near leaves' distance to 12, and at 12 a
        // single random tick removes them.
        level.m_46597_(log, Blocks.f_50016_.m_49966_());
        tick(30);
        BlockState orphan = level.m_8055_(near);
        assertEquals(12, orphan.m_61143_(CoqueiroLeavesBlock.DISTANCE));
        orphan.m_222972_(level, near, level.f_46441_);
        assertTrue(level.m_8055_(near).m_60795_(), "unconnected leaves decay on a random tick");
    }

    @Test
    void saplingsStandOnSandAndPopWhenItGoes() {
        BlockPos sand = new BlockPos(0, 63, 0);
        level.m_46597_(sand, Blocks.f_49992_.m_49966_());
        place(ModBlocks.MUDA_COQUEIRO.get(), sand);
        assertTrue(level.m_8055_(sand.m_7494_()).m_60713_(ModBlocks.MUDA_COQUEIRO.get()));
        // The banana sapling must also accept this sand spot, checked on its state without placing
        // it.
        assertTrue(ModBlocks.MUDA_BANANEIRA.get().m_49966_().m_60710_(level, sand.m_7494_()));
        // Turning the sand to stone must break the sapling above at once, with no ticks run.
        level.m_46597_(sand, Blocks.f_50069_.m_49966_());
        assertTrue(level.m_8055_(sand.m_7494_()).m_60795_(), "sapling on stone breaks");
    }

    @Test
    void bananaSaplingGrowsItsTreeOnRandomTicks() {
        BlockPos sapling = new BlockPos(0, 64, 0);
        level.m_46597_(sapling.m_7495_(), Blocks.f_50493_.m_49966_());
        place(ModBlocks.MUDA_BANANEIRA.get(), sapling.m_7495_());
        // Ticks until the sapling is gone, at most 100000, after which the spot must hold the
        // banana trunk.
        for (int i = 0; i < 100000 && level.m_8055_(sapling).m_60713_(ModBlocks.MUDA_BANANEIRA.get()); i++) tick(1);
        assertTrue(level.m_8055_(sapling).m_60713_(ModBlocks.TRONCO_BANANEIRA.get()));
    }

    @Test
    void sharkHeadFrameOpensAndClosesItsMouthOnUse() {
        BlockPos pos = new BlockPos(0, 64, 0);
        level.m_46597_(pos, ModBlocks.TUBARAO_BRANCO_MOLDURA.get().m_49966_());
        // Each empty-hand use toggles the mouth; the same block entity is read after both uses.
        useOn(ItemStack.f_41583_, pos, Direction.NORTH);
        TubaraoBrancoMolduraBlockEntity frame = (TubaraoBrancoMolduraBlockEntity) level.m_7702_(pos);
        assertTrue(frame.isAberto());
        useOn(ItemStack.f_41583_, pos, Direction.NORTH);
        assertFalse(frame.isAberto());
    }

    @Test
    void sharkHeadFrameOpensItsMouthWhileARedstoneBlockIsBeside() {
        BlockPos pos = new BlockPos(0, 64, 0);
        level.m_46597_(pos, ModBlocks.TUBARAO_BRANCO_MOLDURA.get().m_49966_());
        TubaraoBrancoMolduraBlockEntity frame = (TubaraoBrancoMolduraBlockEntity) level.m_7702_(pos);
        // Placing the block beside the frame must power it and open the mouth with no ticks run,
        // and breaking that block must close it again.
        level.m_46597_(pos.m_121945_(Direction.EAST), Blocks.f_50330_.m_49966_());
        assertTrue(frame.isAberto());
        assertTrue(level.m_8055_(pos).m_61143_(TubaraoBrancoMolduraBlock.POWERED));
        player.f_8941_.m_9280_(pos.m_121945_(Direction.EAST));
        assertFalse(frame.isAberto());
    }

    @Test
    void bloodBlockHoldsTheBloodFluid() {
        BlockPos pos = new BlockPos(0, 64, 0);
        level.m_46597_(pos, ModBlocks.BLOOD_BLOCK.get().m_49966_());
        // The block's fluid state must be the blood source fluid.
        assertEquals(ModFluids.SOURCE_BLOOD.get(), level.m_6425_(pos).m_76152_());
    }
}
