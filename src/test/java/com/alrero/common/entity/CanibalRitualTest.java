/*
 * Exercises when cannibals enter and leave ritual states: a night gathering around a bamboo cage
 * on a bamboo floor, worship near a statue or a living Rutia, and a freeze toggled by interacting
 * with a photo-stick item. canibal() places a mob, and tickUntil() advances time until a condition
 * holds. In most tests the player is moved far off, so only the placed blocks and mobs are near
 * the cannibals.
 */
package com.alrero.common.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.alrero.GameTestBase;
import com.alrero.core.init.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class CanibalRitualTest extends GameTestBase {

    EntityCanibal canibal(double x, double y, double z) {
        EntityCanibal c = ModEntities.CANIBAL.get().m_20615_(level);
        c.m_6034_(x, y, z);
        level.m_7967_(c);
        return c;
    }

    /**
     * Checks the condition before each tick and once more at the end, so it returns as soon as the
     * condition holds or after at most max ticks; with max 0 it just reports the current state.
     */
    boolean tickUntil(java.util.function.BooleanSupplier done, int max) {
        for (int i = 0; i < max && !done.getAsBoolean(); i++) tick(1);
        return done.getAsBoolean();
    }

    @Test
    void watarruNightGathersTheVillageAroundTheSoulFireCage() {
        level.setDayTime(14000);
        player.m_6034_(-200, 64, -200);
        for (int x = -2; x <= 18; x++) for (int z = -10; z <= 10; z++)
            level.m_7731_(new BlockPos(x, 63, z), ModBlocks.BLOCO_BAMBU_TROPICAL.get().m_49966_(), 3);
        // A 3 × 3 ring of cage blocks around (8, 64, 0); its centre is left open for the other
        // block placed next.
        for (int x = 7; x <= 9; x++) for (int z = -1; z <= 1; z++)
            if (x != 8 || z != 0) level.m_7731_(new BlockPos(x, 64, z), ModBlocks.JAULA_BAMBU.get().m_49966_(), 3);
        level.m_7731_(new BlockPos(8, 64, 0), Blocks.f_50684_.m_49966_(), 3);
        EntityCanibal a = canibal(1, 64, 1), b = canibal(2, 64, -2);
        // Both cannibals must carry the ParticipandoRitual tag within 100 ticks before their
        // actions are checked.
        assertTrue(tickUntil(() -> a.m_19880_().contains("ParticipandoRitual") && b.m_19880_().contains("ParticipandoRitual"), 100));
        assertTrue(tickUntil(() -> a.isInRitual() || a.isTocandoTambor(), 400), "dances or drums");
        // Moving the clock to 23500 must end both the dancing and the drumming within 300 ticks.
        level.setDayTime(23500);
        assertTrue(tickUntil(() -> !a.isInRitual() && !a.isTocandoTambor(), 300), "ends after dawn");
        assertTrue(level.m_45976_(net.minecraft.world.entity.npc.Villager.class, a.m_20191_().m_82400_(40)).isEmpty(), "offering consumed");
    }

    @Test
    void adoresTheStatueAndRutia() {
        level.setDayTime(1000);
        player.m_6034_(-200, 64, -200);
        level.m_7731_(new BlockPos(5, 64, 0), ModBlocks.ESTATUA_RUTIA.get().m_49966_(), 3);
        EntityCanibal c = canibal(0, 64, 0);
        // The statue sits 5 blocks from the cannibal, and the ritual must start within 60 ticks.
        assertTrue(tickUntil(c::isInRitual, 60), "statue");

        EntityRutia r = ModEntities.RUTIA.get().m_20615_(level);
        // Rutia and the second cannibal stand 10 blocks apart and about 95 blocks from the statue,
        // so only Rutia can start this ritual; removing Rutia must end it within 10 ticks.
        r.m_6034_(100, 64, 10);
        level.m_7967_(r);
        EntityCanibal d = canibal(100, 64, 0);
        assertTrue(tickUntil(d::isInRitual, 60), "Rutia");
        r.m_146870_();
        assertTrue(tickUntil(() -> !d.isInRitual(), 10));
    }

    @Test
    void photoStickFreezesAndProtects() {
        player.m_6034_(0, 64, 0);
        EntityCanibal c = canibal(2, 64, 0);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42751_));
        player.m_36157_(c, InteractionHand.MAIN_HAND);
        assertTrue(c.isCongeladoFoto());
        // While frozen, the cannibal refuses a hit of 5 from the player.
        assertFalse(c.m_6469_(level.m_269111_().m_269075_(player), 5.0F));
        level.setDayTime(14000);
        tick(40);
        // Even at night, 40 ticks later it has no target and its x is still 2 within 1e-6, so it
        // has not moved.
        assertNull(c.m_5448_());
        assertEquals(2.0, c.m_20185_(), 1.0E-6);
        // A second interaction with the same item lifts the freeze.
        player.m_36157_(c, InteractionHand.MAIN_HAND);
        assertFalse(c.isCongeladoFoto());
    }
}
