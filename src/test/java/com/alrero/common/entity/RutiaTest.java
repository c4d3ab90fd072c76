/*
 * Tests of EntityRutia. They cover the invoking phase, flame breath and the hunger effect, the
 * delayed tail whip that breaks blocks, the death drop and saved flag, and freezing by an item
 * held in the player's hand. A player whose persistent data holds cannibal_eats of 26 is left
 * alone. rutia lays a floor under each spawn, and tickUntil waits for a condition within a tick
 * budget.
 */
package com.alrero.common.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.alrero.GameTestBase;
import com.alrero.common.item.ModItems;
import com.alrero.core.worlddata.RutiaSavedData;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class RutiaTest extends GameTestBase {

    EntityRutia rutia(double x, double y, double z) {
        // The floor reaches 12 blocks each way, one block under the spawn height. A spawn at
        // (0,64,0) gives a layer from -12 to 12 at y=63.
        floor((int) x - 12, (int) z - 12, (int) x + 12, (int) z + 12, (int) y - 1);
        EntityRutia r = ModEntities.RUTIA.get().m_20615_(level);
        r.m_6034_(x, y, z);
        level.m_7967_(r);
        return r;
    }

    boolean tickUntil(java.util.function.BooleanSupplier done, int max) {
        // The loop stops at the first tick where done holds or after max ticks. The final call
        // reports whether the condition was ever reached in time.
        for (int i = 0; i < max && !done.getAsBoolean(); i++) tick(1);
        return done.getAsBoolean();
    }

    @Test
    void invokingPhaseIsInvulnerableAndStillThenEnds() {
        // The player waits 200 blocks away, so nothing near the boss disturbs the phase.
        player.m_6034_(200, 64, 200);
        EntityRutia r = rutia(0, 64, 0);
        r.setInvoking(true);
        assertFalse(r.m_6469_(level.m_269111_().m_269075_(player), 10.0F));
        tick(50);
        assertTrue(r.isInvoking());
        // After 50 ticks the boss must still be within 1e-6 of its spawn point.
        assertEquals(0.0, r.m_20182_().m_82554_(new net.minecraft.world.phys.Vec3(0, 64, 0)), 1.0E-6);
        tick(60);
        // After 110 ticks in total, the phase must have ended and damage must land again.
        assertFalse(r.isInvoking());
        assertTrue(r.m_6469_(level.m_269111_().m_269075_(player), 10.0F));
    }

    @Test
    void breathesFireAndStarvesWeakPlayersButSparesCannibalEaters() {
        player.m_6034_(10, 64, 0);
        EntityRutia r = rutia(0, 64, 0);
        assertTrue(tickUntil(r::isBreathingFire, 60), "flame breath");
        assertTrue(tickUntil(() -> player.m_21223_() < 20.0F, 60));
        assertTrue(player.m_6060_(), "set on fire");
        assertTrue(tickUntil(() -> player.m_21023_(MobEffects.f_19612_), 20), "hunger aura");

        player.m_21219_();
        // After its effects are cleared, the player gets a cannibal_eats value of 26 in persistent
        // data. Within 40 ticks the boss must drop its target and must not put the hunger effect
        // back.
        player.getPersistentData().m_128405_("cannibal_eats", 26);
        tick(40);
        assertNull(r.m_5448_());
        assertFalse(player.m_21023_(MobEffects.f_19612_));
    }

    @Test
    void tailWhipLandsLateAndSmashesBlocks() {
        player.m_6034_(3, 64, 0);
        level.m_7731_(new BlockPos(3, 66, 0), Blocks.f_50069_.m_49966_(), 3);
        EntityRutia r = rutia(0, 64, 0);
        assertTrue(r.m_7327_(player));
        // The attack call succeeds, yet 17 ticks later the player is still at full health. The
        // damage then lands within 30 more ticks and takes exactly 12 health, from 20 down to 8.
        tick(17);
        assertEquals(20.0F, player.m_21223_(), 0.01F);
        assertTrue(tickUntil(() -> player.m_21223_() < 20.0F, 30));
        assertEquals(8.0F, player.m_21223_(), 0.01F);
        // The block placed at (3,66,0), two blocks above the player's feet, must be gone after the
        // whip.
        assertTrue(level.m_8055_(new BlockPos(3, 66, 0)).m_60795_());
    }

    @Test
    void deathDropsTheGiantMaskAndEndsTheAltarForGood() {
        floor(199, 199, 201, 201, 63); // the player waits there on ground
        player.m_6034_(200, 64, 200);
        EntityRutia r = rutia(0, 64, 0);
        r.m_6469_(level.m_269111_().m_269075_(player), 1000.0F);
        assertTrue(r.m_21224_());
        // 85 ticks after the lethal hit the boss must be removed. Exactly one mask entity, holding
        // the Rutia mask item, must lie within 5 blocks.
        tick(85);
        assertTrue(r.m_213877_());
        List<ItemMascaraGiganteEntity> masks = level.m_45976_(ItemMascaraGiganteEntity.class, r.m_20191_().m_82400_(5));
        assertEquals(1, masks.size());
        assertTrue(masks.get(0).m_32055_().m_150930_(ModItems.MASCARA_DE_RUTIA.get()));
        assertTrue(RutiaSavedData.get(level).isRutiaDerrotado());

        // The player moves onto the boss's spot, and the following 2 ticks let the mask be picked
        // up.
        player.m_6034_(0, 64.5, 0);
        tick(2);
        assertTrue(player.m_150109_().m_36063_(new ItemStack(ModItems.MASCARA_DE_RUTIA.get())), "picked up");
    }

    @Test
    void photoStickFreezesIt() {
        player.m_6034_(3, 64, 0);
        player.m_21008_(net.minecraft.world.InteractionHand.MAIN_HAND, new ItemStack(Items.f_42751_));
        EntityRutia r = rutia(0, 64, 0);
        // The player is 3 blocks away when using the held item on the boss. After 40 ticks the
        // boss must have no target, and the player must still be at full health.
        player.m_36157_(r, net.minecraft.world.InteractionHand.MAIN_HAND);
        assertTrue(r.isFrozen());
        tick(40);
        assertNull(r.m_5448_());
        assertEquals(20.0F, player.m_21223_(), 0.01F);
    }
}
