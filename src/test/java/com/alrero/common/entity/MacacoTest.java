package com.alrero.common.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.alrero.GameTestBase;
import com.alrero.common.item.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class MacacoTest extends GameTestBase {

    EntityMacacoPrego tamedOnShoulder() {
        for (int x = -5; x <= 5; x++) for (int z = -5; z <= 5; z++)
            level.m_7731_(new BlockPos(x, 63, z), Blocks.f_50069_.m_49966_(), 3);
        player.m_6034_(0.5, 64, 0.5);
        EntityMacacoPrego m = ModEntities.MACACO_PREGO.get().m_20615_(level);
        m.m_6034_(1.5, 64, 0.5);
        level.m_7967_(m);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.BANANA.get(), 64));
        for (int i = 0; i < 40 && !m.m_21824_(); i++) player.m_36157_(m, InteractionHand.MAIN_HAND);
        assertTrue(m.m_21830_(player), "bananas tame the monkey");
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        player.m_20260_(true);
        player.m_36157_(m, InteractionHand.MAIN_HAND);
        player.m_20260_(false);
        assertSame(player, m.m_20202_(), "a sneak-click puts the monkey on the shoulder");
        return m;
    }

    @Test
    void tamedMonkeyRidesTheShoulderWearsItsHelmetAndFeedsAHungryPlayer() {
        EntityMacacoPrego m = tamedOnShoulder();
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.CAPACETE_MACACO.get()));
        player.m_36157_(m, InteractionHand.MAIN_HAND);
        assertTrue(m.m_6844_(net.minecraft.world.entity.EquipmentSlot.HEAD).m_150930_(ModItems.CAPACETE_MACACO.get()));

        player.m_150109_().m_36054_(new ItemStack(Items.f_42530_, 3));
        player.m_36324_().m_38705_(10);
        tick(60);
        assertTrue(player.m_36324_().m_38702_() > 10, "the monkey did not feed the player");
        assertSame(player, m.m_20202_());
    }

    @Test
    void monkeyOnTheShoulderTakesHitsFromTheSideButNotFromTheFront() {
        EntityMacacoPrego m = tamedOnShoulder();
        player.m_146922_(0.0F); // facing +Z
        EntityJavali z = ModEntities.JAVALI.get().m_20615_(level);
        z.m_6034_(-1.5, 64, 0.5); // at the player's side
        level.m_7967_(z);
        float p0 = player.m_21223_(), m0 = m.m_21223_();
        z.m_7327_(player);
        assertEquals(p0, player.m_21223_(), "a side hit goes to the monkey");
        assertTrue(m.m_21223_() < m0);

        z.m_6034_(0.5, 64, 2.5); // in front
        float m1 = m.m_21223_();
        player.f_19802_ = 0;
        z.m_7327_(player);
        assertTrue(player.m_21223_() < p0, "a hit from the front reaches the player");
        assertEquals(m1, m.m_21223_());
    }
}
