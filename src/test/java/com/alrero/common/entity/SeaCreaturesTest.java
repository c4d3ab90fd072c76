/*
 * Runs sea creatures through short simulated scenarios and checks how they react: striking back,
 * ranged jets, stings, being bucketed with their variant kept, fleeing, breeding and being hunted.
 * Most tests first call swim() to flood an area and put the player in it, then place creatures a
 * few blocks away with spawn() and advance the world with tick(). The waiting loops check a
 * condition once per tick up to a fixed limit. A broken behaviour therefore fails at the assertion
 * instead of hanging. Every test acts on the level and player inherited from GameTestBase.
 */
package com.alrero.common.entity;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.alrero.GameTestBase;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Guardian;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

/** Squid, jellyfish, ray, sardine, crab, seahorse; sea predators hunt the mod's fish. */
class SeaCreaturesTest extends GameTestBase {

    /**
     * Creates the entity for the shared level, positions it and only then adds it to the world, so
     * it joins at the chosen spot.
     */
    private <T extends Entity> T spawn(EntityType<T> type, double x, double y, double z) {
        T e = type.m_20615_(level);
        e.m_6034_(x, y, z);
        level.m_7967_(e);
        return e;
    }

    /**
     * Floods the test area through OzgumTest.fillWater and moves the player to height 50 in that
     * area, so the creatures spawned next share the water with the player.
     */
    private void swim() {
        OzgumTest.fillWater(level, 16, 40, 58);
        player.m_6034_(0.5, 50, 0.5);
    }

    @Test
    void giantSquidStrikesBackAtItsAttacker() {
        swim();
        EntityLulaGigante squid = spawn(ModEntities.LULA_GIGANTE.get(), 3.5, 50, 0.5);
        // The player hits the squid once. Thirty ticks later the player must have lost exactly 14
        // health, so changing either the counter-attack damage or how many hits land in that
        // window breaks this test.
        squid.m_6469_(level.m_269111_().m_269075_(player), 1.0F);
        float before = player.m_21223_();
        tick(30);
        assertEquals(before - 14.0F, player.m_21223_(), 1e-3);
    }

    @Test
    void abyssalJellyfishShootsAWaterJetAtANearbySwimmer() {
        swim();
        spawn(ModEntities.AGUA_VIVA_ABISSAL.get(), 3.5, 50, 0.5);
        // Waits up to 200 ticks for the player's health to drop below its maximum. The jet must
        // then have taken at least 4.
        for (int i = 0; i < 200 && player.m_21223_() == player.m_21233_(); i++) tick(1);
        assertTrue(player.m_21223_() <= player.m_21233_() - 4.0F);
    }

    @Test
    void spottedRayStingsWhoeverHurtsIt() {
        swim();
        EntityRaiaPintada ray = spawn(ModEntities.RAIA_PINTADA.get(), 1.5, 50, 0.5);
        // Two ticks let the ray settle in the world before it is hurt.
        tick(2);
        ray.m_6469_(level.m_269111_().m_269075_(player), 1.0F);
        // Checks once per tick, for up to 100 ticks, whether the effect has reached the player.
        for (int i = 0; i < 100 && !player.m_21023_(MobEffects.f_19614_); i++) tick(1);
        assertTrue(player.m_21023_(MobEffects.f_19614_));
    }

    @Test
    void aRayScoopedIntoABucketComesBackOutWithItsVariant() {
        swim();
        EntityRaiaPintada ray = spawn(ModEntities.RAIA_PINTADA.get(), 1.5, 50, 0.5);
        // A non-default variant, so the assertion below can tell a stored variant from a fresh
        // default one.
        ray.setVariant(5);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42447_));
        // Using the held bucket on the ray must remove the ray from the world.
        player.m_36157_(ray, InteractionHand.MAIN_HAND);
        assertTrue(ray.m_213877_());
        // A block two below the player, who then looks straight down (pitch 90), gives the filled
        // bucket a surface to empty against.
        level.m_7731_(new BlockPos(0, 48, 0), Blocks.f_49992_.m_49966_(), 3);
        player.m_146926_(90.0F);
        player.f_8941_.m_6261_(player, level, player.m_21205_(), InteractionHand.MAIN_HAND);
        // Exactly one ray may be found within 8 blocks, it must carry variant 5, and the player's
        // hand must hold the emptied bucket item.
        assertEquals(List.of(5), level.m_6443_(EntityRaiaPintada.class, player.m_20191_().m_82400_(8), e -> true).stream().map(EntityRaiaPintada::getVariant).toList());
        assertSame(Items.f_42446_, player.m_21205_().m_41720_());
    }

    @Test
    void sardineSwimsAwayFromAPredator() {
        swim();
        EntitySardinha sardine = spawn(ModEntities.SARDINHA.get(), 3.5, 50, 0.5);
        tick(10);
        // After 10 ticks the avoid goal must be running. Twenty ticks later a squared distance
        // above 49 means more than 7 blocks, up from the 3 blocks it started at.
        assertTrue(sardine.f_21345_.m_25386_().anyMatch(g -> g.m_26015_() instanceof EntitySardinha.AvoidPredatorGoal));
        tick(20);
        assertTrue(sardine.m_20280_(player) > 49.0);
    }

    @Test
    void crabsFedSeagrassBreedABaby() {
        net.minecraft.core.BlockPos floor = new net.minecraft.core.BlockPos(0, 49, 0);
        // Lays a 9x9 floor at y 49 under both crabs, with the player standing 3 blocks off.
        for (int x = -4; x <= 4; x++) for (int z = -4; z <= 4; z++) level.m_7731_(floor.m_7918_(x, 0, z), net.minecraft.world.level.block.Blocks.f_49992_.m_49966_(), 3);
        player.m_6034_(0.5, 50, 3.5);
        EntityCaranguejo a = spawn(ModEntities.CARANGUEJO.get(), 0.5, 50, 0.5);
        EntityCaranguejo b = spawn(ModEntities.CARANGUEJO.get(), 1.5, 50, 0.5);
        // Each crab gets its own fresh stack, so feeding the first cannot leave the hand empty for
        // the second.
        for (EntityCaranguejo crab : new EntityCaranguejo[] {a, b}) {
            player.m_21008_(net.minecraft.world.InteractionHand.MAIN_HAND, new net.minecraft.world.item.ItemStack(net.minecraft.world.item.Items.f_41910_));
            player.m_36157_(crab, net.minecraft.world.InteractionHand.MAIN_HAND);
        }
        tick(100);
        // Exactly one entity within 32 blocks may pass the predicate, meaning one baby after 100
        // ticks.
        assertEquals(1, level.m_6443_(EntityCaranguejo.class, player.m_20191_().m_82400_(32), EntityCaranguejo::m_6162_).size());
    }

    @Test
    void seahorseFleesAPlayerWhoTouchesIt() {
        swim();
        EntityCavaloMarinho seahorse = spawn(ModEntities.CAVALO_MARINHO.get(), 0.7, 50, 0.5);
        // Keeps moving the player onto the seahorse for 11 ticks in a row, after which its state
        // must read 1.
        for (int i = 0; i < 11; i++) {
            player.m_6034_(seahorse.m_20185_(), seahorse.m_20186_(), seahorse.m_20189_());
            tick(1);
        }
        assertEquals(1, seahorse.getSeahorseState());
        tick(30);
        // A squared distance above 4 means they are more than 2 blocks apart.
        assertTrue(seahorse.m_20280_(player) > 4.0);
    }

    @Test
    void guardiansHuntTheModsSharksAndRays() {
        swim();
        EntityRaiaPintada ray = spawn(ModEntities.RAIA_PINTADA.get(), 6.5, 50, 0.5);
        Guardian guardian = new Guardian(null, level);
        guardian.m_6034_(0.5, 50, 6.5);
        level.m_7967_(guardian);
        // Waits up to 200 ticks for the guardian to choose a target. It must pick the ray over the
        // player, even though the player is nearer: 6 blocks against about 8.5.
        for (int i = 0; i < 200 && guardian.m_5448_() == null; i++) tick(1);
        assertSame(ray, guardian.m_5448_());
    }
}
