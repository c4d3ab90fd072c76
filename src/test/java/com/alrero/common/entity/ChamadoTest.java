/*
 * Two tests put a sleeping mermaid and a sleeping gull near the player at night, have the player
 * sound an instrument, and check that both wake and that the gull takes off. The mermaid must also
 * stay awake afterwards. sleepers builds the scene and fills the sereia and gaivota fields, so it
 * must run before assertWoken, which reads them.
 */
package com.alrero.common.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.alrero.GameTestBase;
import com.alrero.common.item.ModItems;
import com.alrero.core.init.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

/** The whistle and the drum wake sleeping mermaids and gulls. */
class ChamadoTest extends GameTestBase {
    EntitySereia sereia;
    EntityGaivota gaivota;

    /**
     * The floor layer at y=63 lets the mobs and the player stand at y=64. Day time 14000, a
     * lastNightCheckedDay of 0 and sleepsThisNight set to true are what the asserts after ten
     * ticks rely on to find the mermaid asleep.
     */
    void sleepers() {
        for (int x = -25; x <= 25; x++) for (int z = -25; z <= 25; z++)
            level.m_7731_(new BlockPos(x, 63, z), Blocks.f_50069_.m_49966_(), 3);
        level.setDayTime(14000);
        player.m_6034_(20.5, 64, 0.5);
        sereia = ModEntities.SEREIA.get().m_20615_(level);
        sereia.m_6034_(0.5, 64, 0.5);
        sereia.lastNightCheckedDay = 0;
        sereia.sleepsThisNight = true;
        level.m_7967_(sereia);
        gaivota = ModEntities.GAIVOTA.get().m_20615_(level);
        gaivota.m_6034_(0.5, 64, 8.5);
        gaivota.dormindo = true;
        level.m_7967_(gaivota);
        tick(10);
        assertTrue(sereia.m_5803_(), "the mermaid sleeps at night");
        assertTrue(gaivota.dormindo);
    }

    /**
     * The first check comes after only 4 ticks. The check 40 ticks later catches a mermaid that
     * wakes and falls straight back asleep.
     */
    void assertWoken() {
        tick(4);
        assertFalse(sereia.m_5803_(), "the mermaid slept on");
        assertFalse(gaivota.dormindo, "the gull slept on");
        assertTrue(gaivota.voando, "a woken gull takes off");
        tick(40);
        assertFalse(sereia.m_5803_(), "the mermaid went back to sleep at once");
    }

    @Test
    void whistleWakesSleepingMermaidsAndGulls() {
        sleepers();
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.APITO.get()));
        player.f_8941_.m_6261_(player, level, player.m_21205_(), InteractionHand.MAIN_HAND);
        assertWoken();
    }

    @Test
    void drumWakesSleepingMermaidsAndGulls() {
        sleepers();
        // The drum is one block from the player, who uses it with an empty hand through a hit on
        // its top face.
        BlockPos drum = new BlockPos(19, 64, 0);
        level.m_7731_(drum, ModBlocks.TAMBOR.get().m_49966_(), 3);
        player.f_8941_.m_7179_(player, level, ItemStack.f_41583_, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.m_82512_(drum), Direction.UP, drum, false));
        assertWoken();
    }
}
