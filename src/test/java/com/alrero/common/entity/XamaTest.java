/*
 * Checks the shaman's behaviour on flat test floors: its night ritual and shockwave, its armour,
 * worship and retaliation, breaking blocks, eating, and swimming back to shore. xama() lays a
 * 25x25 floor under the spawn point. tickUntil() advances one tick at a time until a condition
 * holds or a limit is reached, and returns the final check. Several tests set the time of day
 * first, and some move the player hundreds of blocks away so the player does not draw the shaman's
 * attention.
 */
package com.alrero.common.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.alrero.GameTestBase;
import com.alrero.common.item.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class XamaTest extends GameTestBase {

    /**
     * Lays the floor one block under y, reaching 12 blocks each way from x and z. For x 300 that
     * is 288 to 312.
     */
    EntityXama xama(double x, double y, double z) {
        floor((int) x - 12, (int) z - 12, (int) x + 12, (int) z + 12, (int) y - 1);
        EntityXama e = ModEntities.XAMA.get().m_20615_(level);
        e.m_6034_(x, y, z);
        level.m_7967_(e);
        return e;
    }

    /**
     * Ticks at most max times and stops early once done is true. The final call reports whether
     * the condition was met.
     */
    boolean tickUntil(java.util.function.BooleanSupplier done, int max) {
        for (int i = 0; i < max && !done.getAsBoolean(); i++) tick(1);
        return done.getAsBoolean();
    }

    @Test
    void atNightSummonsTwoCannibalsThenSlamsAShockwave() {
        level.setDayTime(14000);
        floor(-30, -30, 30, 30, 63); // room for the knock-backs
        player.m_6034_(0, 64, 0);
        EntityXama x = xama(8, 64, 0);
        // Always returns false, so it adds nothing to the condition. Because it is evaluated on
        // each check, it heals the player to 20 health throughout the long waits.
        java.util.function.BooleanSupplier healed = () -> { player.m_21153_(20.0F); return false; };
        // The first wait is for attack type 4 within 300 ticks. The second is for exactly two
        // cannibals within 30 blocks within 200 ticks.
        assertTrue(tickUntil(() -> healed.getAsBoolean() || x.getTipoAtaque() == 4, 300), "summon ritual");
        assertTrue(tickUntil(() -> healed.getAsBoolean() || level.m_45976_(EntityCanibal.class, x.m_20191_().m_82400_(30)).size() == 2, 200), "two allies");
        // Removes the summoned cannibals so that only the shaman acts while the shockwave is
        // awaited.
        for (EntityCanibal c : level.m_45976_(EntityCanibal.class, x.m_20191_().m_82400_(30))) c.m_146870_();
        assertTrue(tickUntil(() -> healed.getAsBoolean() || !level.m_45976_(EntityOndaDeChoque.class, x.m_20191_().m_82400_(4)).isEmpty(), 400), "shockwave");
        // Heals the player just before the wave's 20 ticks, so any health lost then comes from the
        // wave.
        player.m_21153_(20.0F);
        tick(20);
        assertTrue(player.m_21223_() < 20.0F, "the wave hits the player");
        assertTrue(level.m_45976_(EntityOndaDeChoque.class, x.m_20191_().m_82400_(30)).isEmpty(), "wave ends");
    }

    @Test
    void armourCutsDamageUntilItBreaksAndAlliesCannotHurtIt() {
        EntityXama x = xama(300, 64, 300);
        EntityCanibal ally = ModEntities.CANIBAL.get().m_20615_(level);
        ally.m_6034_(302, 64, 300);
        level.m_7967_(ally);
        // An ally's 50-point hit must be refused. The player's 20-point hit must leave 95 health.
        assertFalse(x.m_6469_(level.m_269111_().m_269333_(ally), 50.0F));
        x.m_6469_(level.m_269111_().m_269075_(player), 20.0F);
        assertEquals(95.0F, x.m_21223_(), 0.01F);
        // At 45 health the armour breaks within one tick. Twenty ticks later a 20-point hit takes
        // 10, leaving 35.
        x.m_21153_(45.0F);
        tick(1);
        assertTrue(x.isColeteQuebrado());
        tick(20);
        x.m_6469_(level.m_269111_().m_269075_(player), 20.0F);
        assertEquals(35.0F, x.m_21223_(), 0.01F);
    }

    @Test
    void adoresRutiaUntilHitThenRetaliatesWithTheTribe() {
        level.setDayTime(1000);
        player.m_6034_(300, 64, 290);
        EntityRutia r = ModEntities.RUTIA.get().m_20615_(level);
        r.m_6034_(300, 64, 310);
        level.m_7967_(r);
        EntityXama x = xama(300, 64, 300);
        EntityCanibal c = ModEntities.CANIBAL.get().m_20615_(level);
        c.m_6034_(305, 64, 300);
        level.m_7967_(c);
        // Waits up to 60 ticks for worship to begin. Removing the figure and hitting the shaman
        // ends worship at once, and 4 ticks later both the shaman and the cannibal target the
        // player.
        assertTrue(tickUntil(x::isAdorando, 60), "worships Rutia");
        r.m_146870_();
        player.m_5706_(x);
        assertFalse(x.isAdorando());
        tick(4);
        assertEquals(player, x.m_5448_());
        assertEquals(player, c.m_5448_());
    }

    @Test
    void worshipsTheNearStatueNotOneInTheSearchBoxCorner() {
        level.setDayTime(1000);
        player.m_6034_(500, 64, 500);
        // the corner statue (28 blocks off) comes first in the scan, the near one later
        level.m_7731_(new BlockPos(-20, 64, -20), com.alrero.core.init.ModBlocks.ESTATUA_RUTIA.get().m_49966_(), 3);
        // The near statue stands about 4.5 blocks from the shaman. Worship must start and still be
        // going 20 ticks later.
        level.m_7731_(new BlockPos(5, 64, 0), com.alrero.core.init.ModBlocks.ESTATUA_RUTIA.get().m_49966_(), 3);
        EntityXama x = xama(0.5, 64, 0.5);
        assertTrue(tickUntil(x::isAdorando, 60), "worships");
        tick(20);
        assertTrue(x.isAdorando(), "keeps worshipping");
    }

    @Test
    void breaksTheBlockThatStopsItOnTheWayToItsTarget() {
        level.setDayTime(1000);
        player.m_6034_(6.5, 64, 0.5);
        // The block stands one above the floor, two blocks toward the player. Within 80 ticks it
        // must become air, and the shaman must still be below x 2.
        BlockPos wall = new BlockPos(2, 65, 0);
        level.m_7731_(wall, Blocks.f_50069_.m_49966_(), 3);
        EntityXama x = xama(0.5, 64, 0.5);
        x.m_6710_(player);
        assertTrue(tickUntil(() -> level.m_8055_(wall).m_60795_(), 80), "wall broken");
        assertTrue(x.m_20185_() < 2.0, "held by the wall until then");
    }

    @Test
    void eatsHumanMeatFromTheGround() {
        level.setDayTime(1000);
        player.m_6034_(500, 64, 500);
        EntityXama x = xama(300, 64, 300);
        // Starting at 50 health leaves room for eating to bring it to at least 56. The meat lies 6
        // blocks away.
        x.m_21153_(50.0F);
        ItemEntity meat = new ItemEntity(level, 306, 64, 300, new ItemStack(ModItems.HUMAN_MEAT.get()));
        level.m_7967_(meat);
        assertTrue(tickUntil(() -> !meat.m_6084_(), 200));
        assertTrue(x.m_21223_() >= 56.0F);
        assertTrue(x.m_21023_(MobEffects.f_19600_));
    }

    @Test
    void swimsBackToTheCoast() {
        level.setDayTime(1000);
        player.m_6034_(500, 64, 500);
        // Within 15 blocks of the centre a pool fills y 59 to 64 above a floor at y 58. Land up to
        // y 63 surrounds it out to 25 blocks, and the shaman starts in the middle.
        for (int x = -25; x <= 25; x++) for (int z = -25; z <= 25; z++) {
            boolean sea = Math.abs(x) <= 15 && Math.abs(z) <= 15;
            for (int y = 58; y <= 64; y++)
                if (sea || y <= 63) level.m_7731_(new net.minecraft.core.BlockPos(x, y, z), (sea && y > 58
                        ? net.minecraft.world.level.block.Blocks.f_49990_ : net.minecraft.world.level.block.Blocks.f_50069_).m_49966_(), 3);
        }
        EntityXama x = xama(0.5, 63.5, 0.5);
        boolean[] ran = {false};
        // ran latches to true once the return goal has been seen running. Success also needs the
        // shaman more than 12 blocks from the centre on either axis, close to the shore at 15,
        // within 600 ticks.
        assertTrue(tickUntil(() -> (ran[0] |= x.f_21345_.m_25386_().anyMatch(g -> g.m_26015_() instanceof XamaRetornoaCostaGoal))
                && Math.max(Math.abs(x.m_20185_()), Math.abs(x.m_20189_())) > 12.0, 600), () -> "on the shore " + x.m_20182_() + ran[0]);
    }
}
