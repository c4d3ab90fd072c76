/*
 * Tests the turns between vanilla chests and BlockBauSubmerso that happen through server ticks
 * alone. Flooded chests must turn into sunken chests by the tick after a 2,400-tick rescan,
 * keeping facing, items and loot table. The turns are queued and a limited number run per tick, so
 * a chest still waiting must carry over its contents as they are when it turns, not as they were
 * when it was queued. A sunken chest opens a chest menu when used, and after 2400 ticks with no
 * water it becomes a chest again, holding its items.
 */
package com.alrero.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.alrero.GameTestBase;
import com.alrero.core.init.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/** Flooded chests in loaded chunks become sunken chests; sunken chests left dry become chests again. */
class BlkBauSubmersoTest extends GameTestBase {
    private final BlockPos pos = new BlockPos(3, 40, 3);

    @Test
    void floodedChestsInALoadedChunkBecomeSunkenChestsKeepingLootTableAndItems() {
        // A waterlogged chest facing east; the east facing is what the sunken chest must keep.
        BlockState flooded = Blocks.f_50087_.m_49966_().m_61124_(ChestBlock.f_51478_, Direction.EAST).m_61124_(BlockBauSubmerso.WATERLOGGED, true);
        BlockPos loot = pos.m_7918_(2, 0, 0);
        // This chest gets only a loot table and seed, no items, so the later check shows that an
        // unrolled table moves across.
        level.m_46597_(loot, flooded);
        ((ChestBlockEntity) level.m_7702_(loot)).m_59626_(new ResourceLocation("minecraft", "chests/buried_treasure"), 5L);
        level.m_46597_(pos, flooded);
        ((ChestBlockEntity) level.m_7702_(pos)).m_6836_(4, new ItemStack(Items.f_42415_, 3));
        // The loop stops as soon as the chest turns; the 2401 bound fails the test if the rescan
        // never happens.
        for (int i = 0; i < 2401 && !level.m_8055_(pos).m_60713_(ModBlocks.BAU_SUBMERSO.get()); i++) tick(1); // queued at the 2,400-tick rescan, turned the tick after
        BlockState state = level.m_8055_(pos);
        assertTrue(state.m_60713_(ModBlocks.BAU_SUBMERSO.get()));
        assertEquals(Direction.EAST, state.m_61143_(BlockBauSubmerso.FACING));
        assertEquals(3, ((BauSubmersoBlockEntity) level.m_7702_(pos)).m_8020_(4).m_41613_(), "the items came along");
        // The loot chest must also have turned by then.
        assertTrue(level.m_8055_(loot).m_60713_(ModBlocks.BAU_SUBMERSO.get()));
        // The table is read back under the LootTable key of the new block entity, so it must still
        // be an unrolled table and not items.
        assertEquals("minecraft:chests/buried_treasure", level.m_7702_(loot).m_187482_().m_128461_("LootTable"), "the loot table came along");
    }

    @Test
    void itemsTakenFromAQueuedChestDoNotComeBack() {
        BlockState flooded = Blocks.f_50087_.m_49966_().m_61124_(BlockBauSubmerso.WATERLOGGED, true);
        java.util.List<BlockPos> chests = new java.util.ArrayList<>();
        for (int i = 0; i < 11; i++) { // 10 turn per tick, so one waits in the queue
            chests.add(pos.m_7918_(i, 0, 5));
            level.m_46597_(chests.get(i), flooded);
            ((ChestBlockEntity) level.m_7702_(chests.get(i))).m_6836_(0, new ItemStack(Items.f_42415_, 3));
        }
        // Ticks until at least one chest has turned, then picks a chest that is still vanilla,
        // which must be the one still waiting in the queue.
        for (int i = 0; i < 2401 && chests.stream().allMatch(p -> level.m_8055_(p).m_60713_(Blocks.f_50087_)); i++) tick(1);
        BlockPos left = chests.stream().filter(p -> level.m_8055_(p).m_60713_(Blocks.f_50087_)).findFirst().orElseThrow();
        ((ChestBlockEntity) level.m_7702_(left)).m_7407_(0, 3); // a player takes the diamonds
        // Up to 20 more ticks let the queue reach this chest; since its diamonds were taken while
        // it waited, its slot 0 must come over empty.
        for (int i = 0; i < 20 && level.m_8055_(left).m_60713_(Blocks.f_50087_); i++) tick(1);
        assertTrue(level.m_8055_(left).m_60713_(ModBlocks.BAU_SUBMERSO.get()));
        assertTrue(((BauSubmersoBlockEntity) level.m_7702_(left)).m_8020_(0).m_41619_(), "taken items do not come back");
    }

    @Test
    void sunkenChestOpensAsAChestAndDriesIntoOne() {
        // The sunken chest is set directly with no water, given 2 diamonds in slot 0, then used
        // with an empty hand.
        level.m_46597_(pos, ModBlocks.BAU_SUBMERSO.get().m_49966_());
        BauSubmersoBlockEntity bau = (BauSubmersoBlockEntity) level.m_7702_(pos);
        bau.m_6836_(0, new ItemStack(Items.f_42415_, 2));
        player.f_8941_.m_7179_(player, level, ItemStack.f_41583_, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.m_82512_(pos), Direction.NORTH, pos, false));
        // Using it must open a vanilla ChestMenu for the player.
        assertInstanceOf(ChestMenu.class, player.f_36096_);
        // 2400 ticks dry it back into a chest, and its 2 diamonds must come along.
        tick(2400);
        assertTrue(level.m_8055_(pos).m_60713_(Blocks.f_50087_));
        assertEquals(2, ((ChestBlockEntity) level.m_7702_(pos)).m_8020_(0).m_41613_());
    }
}
