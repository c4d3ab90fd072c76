/*
 * Drives one scenario in order: it floods a box around the player and equips the mask, then
 * expects the effect. It spawns an abyssal jellyfish three blocks off and expects no target and
 * full health after 150 ticks. Finally it clears the head slot and expects the effect gone and the
 * jellyfish to lock on.
 */
package com.alrero.common.event;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.alrero.GameTestBase;
import com.alrero.common.entity.EntityAguaVivaAbissal;
import com.alrero.common.entity.ModEntities;
import com.alrero.common.item.ModItems;
import com.alrero.common.registry.ModEffects;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

/** The Rutia mask gives aquatic peace; aquatic mobs then leave the wearer alone, until the mask comes off. */
class PazAquaticaEventTest extends GameTestBase {

    @Test
    void maskWearerIsLeftAloneByAquaticMobsUntilTheMaskComesOff() {
        // The box spans x and z from -12 to 12 and y from 40 to 58, so the player at y 50 and the
        // jellyfish at x 3.5 start submerged.
        for (BlockPos p : BlockPos.m_121940_(new BlockPos(-12, 40, -12), new BlockPos(12, 58, 12))) {
            level.m_7731_(p.m_7949_(), Blocks.f_49990_.m_49966_(), 3);
        }
        player.m_6034_(0.5, 50, 0.5);
        player.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModItems.MASCARA_DE_RUTIA.get()));
        tick(20);
        assertTrue(player.m_21023_(ModEffects.PAZ_AQUATICA.get()));

        EntityAguaVivaAbissal jelly = ModEntities.AGUA_VIVA_ABISSAL.get().m_20615_(level);
        jelly.m_6034_(3.5, 50, 0.5);
        level.m_7967_(jelly);
        tick(150);
        assertNull(jelly.m_5448_());
        assertEquals(player.m_21233_(), player.m_21223_());

        player.m_8061_(EquipmentSlot.HEAD, ItemStack.f_41583_);
        tick(1);
        assertFalse(player.m_21023_(ModEffects.PAZ_AQUATICA.get()));
        // Polls one tick at a time for up to 200 ticks and stops as soon as a target appears, so
        // the delay before retargeting may vary without failing.
        for (int i = 0; i < 200 && jelly.m_5448_() == null; i++) tick(1);
        assertSame(player, jelly.m_5448_());
    }
}
