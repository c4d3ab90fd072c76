/*
 * Drives gull and albatross behaviour on flat ground built by floor(r). A gull takes off when the
 * player comes close, walks to bread and takes it, and keeps cruising past a prey scan when its
 * roll says hunt. A tamed albatross follows a dropped item, disappears on a trip and comes back
 * with another item. Each test places a bird, moves the player to set distances, and polls bird
 * fields such as voando, tempoVoando and cooldownRastreio in bounded tick loops.
 */
package com.alrero.common.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.alrero.GameTestBase;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class AvesTest extends GameTestBase {

    /**
     * Lays a square of (2r+1)² blocks at y 63 centred on the origin, so a bird placed at y 64
     * stands on it; floor(30) covers 61 × 61 = 3721 blocks.
     */
    void floor(int r) {
        for (int x = -r; x <= r; x++) for (int z = -r; z <= r; z++)
            level.m_7731_(new BlockPos(x, 63, z), Blocks.f_50069_.m_49966_(), 3);
    }

    @Test
    void gullTakesFlightWhenAPlayerWalksUp() {
        floor(30);
        command("sustoon");
        EntityGaivota g = ModEntities.GAIVOTA.get().m_20615_(level);
        g.m_6034_(0.5, 64, 0.5);
        level.m_7967_(g);
        player.m_6034_(20.5, 64, 0.5);
        // At 20 blocks the gull must stay grounded for 20 ticks; the same gull must then lift off
        // within 10 ticks once the player is 3 blocks away.
        tick(20);
        assertFalse(g.voando);
        player.m_6034_(3.5, 64, 0.5);
        tick(10);
        assertTrue(g.voando, "the gull did not take off");
        // Climbing above 66 means rising more than 2 blocks over its start at 64 within 40 more
        // ticks.
        tick(40);
        assertTrue(g.m_20186_() > 66, "the gull did not climb away");
    }

    @Test
    void gullWalksToBreadOnTheGroundAndTakesIt() {
        floor(20);
        EntityGaivota g = ModEntities.GAIVOTA.get().m_20615_(level);
        g.m_6034_(0.5, 64, 0.5);
        level.m_7967_(g);
        player.m_6034_(18.5, 64, 0.5);
        ItemEntity bread = new ItemEntity(level, 4.5, 64, 0.5, new ItemStack(Items.f_42406_));
        level.m_7967_(bread);
        // Stops as soon as the bread is gone, after at most 200 ticks; as in the first test, a
        // player about 18 blocks off did not make the gull fly.
        for (int i = 0; i < 200 && bread.m_6084_(); i++) tick(1);
        assertFalse(bread.m_6084_(), "the gull took the bread");
        assertTrue(g.cooldownSatisfacao > 0, "and is satisfied");
    }

    @Test
    void flyingGullWithNoFoodInSightScansPastAPlayerAndFliesOn() {
        floor(25);
        EntityGaivota g = ModEntities.GAIVOTA.get().m_20615_(level);
        g.m_6034_(0.5, 64, 0.5);
        // Setting the roll by hand fixes which branch this flight takes instead of leaving it to
        // chance.
        g.sorteioCaca = 1; // this flight's roll: it hunts
        level.m_7967_(g);
        player.m_6034_(0.5, 64, 20.5);
        // Waits up to 600 ticks for a flight longer than 120 ticks; the player 20 blocks away is
        // the only prey in range, and the gull has to be flying casually past it.
        for (int i = 0; i < 600 && !(g.voando && g.tempoVoando > 120); i++) tick(1);
        assertTrue(g.voando && g.vooCasual && g.tempoVoando > 120, "the gull cruises on past its prey scan");
    }

    @Test
    void tamedAlbatrossTracksADroppedItemAndComesBackWithSomething() {
        floor(40);
        EntityAlbatroz a = ModEntities.ALBATROZ.get().m_20615_(level);
        a.m_6034_(0.5, 64, 0.5);
        level.m_7967_(a);
        player.m_6034_(4.5, 64, 0.5);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42526_, 64));
        // Feeds up to 40 times and stops as soon as taming registers, so taming that takes several
        // tries still succeeds.
        for (int i = 0; i < 40 && !a.m_21824_(); i++) player.m_36157_(a, InteractionHand.MAIN_HAND);
        assertTrue(a.m_21830_(player), "fish tames the albatross");
        assertTrue(a.m_21827_(), "a freshly tamed albatross sits");
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        // An empty-hand interaction makes the freshly tamed albatross stand up, which it must do
        // before it can leave for the dropped fish.
        player.m_36157_(a, InteractionHand.MAIN_HAND);
        assertFalse(a.m_21827_());

        ItemEntity cod = new ItemEntity(level, 1.5, 64, 0.5, new ItemStack(Items.f_42526_));
        level.m_7967_(cod);
        boolean hidden = false;
        // Ends once the albatross has been hidden at some point, is visible again and has stopped
        // flying, or after 1500 ticks; hidden keeps its true value through |=, so the first part
        // still holds after the bird reappears.
        for (int i = 0; i < 1500 && !(hidden && !a.m_20145_() && !a.isVoando()); i++) {
            tick(1);
            hidden |= a.m_20145_();
        }
        assertTrue(hidden, "the albatross never left on its trip");
        assertFalse(a.m_20145_());
        assertTrue(a.cooldownRastreio > 0, "the trip ended with its cooldown");
        // Searches 40 blocks around the player; at least 2 items means the dropped sample plus
        // whatever the albatross brought back.
        List<ItemEntity> items = level.m_45976_(ItemEntity.class, player.m_20191_().m_82400_(40));
        assertTrue(items.size() >= 2, "the sample and the returned item lie on the ground: " + items.size());
    }
}
