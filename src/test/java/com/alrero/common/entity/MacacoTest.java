/*
 * Tests of EntityMacacoPrego. They cover taming with bananas and mounting on the shoulder by a
 * sneak-click, the helmet, feeding a hungry owner, and which side decides mounting and
 * dismounting. They also cover which hits the shoulder monkey absorbs, fall damage against a boar,
 * and swim speed. tamedOnShoulder is the shared setup: it returns a monkey that is already tamed
 * and riding the test player. The client-side tests build their own ClientLevel and LocalPlayer
 * beside the host player.
 */
package com.alrero.common.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.alrero.GameTestBase;
import com.alrero.common.item.ModItems;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.ForgeMod;
import org.junit.jupiter.api.Test;

class MacacoTest extends GameTestBase {

    /**
     * Bananas go in a stack of 64 so that one stack lasts up to 40 feeding clicks. The hand is
     * emptied before the sneak-click, and sneaking is switched off right after it, so later clicks
     * in the calling test are plain ones.
     */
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

        // The player gets three items in the inventory and a food level of 10. After 60 ticks the
        // food level must be above 10, and the monkey must still be on the shoulder.
        player.m_150109_().m_36054_(new ItemStack(Items.f_42530_, 3));
        player.m_36324_().m_38705_(10);
        tick(60);
        assertTrue(player.m_36324_().m_38702_() > 10, "the monkey did not feed the player");
        assertSame(player, m.m_20202_());
    }

    /** The server lets only the owner carry the monkey, so another player's client must not mount it either. */
    @Test
    void anotherPlayersSneakClickDoesNotMountTheMonkeyOnHisClient() {
        ClientLevel client = new ClientLevel(Level.f_46428_);
        LocalPlayer stranger = new LocalPlayer(client, BlockPos.f_121853_, 0, "Stranger");
        // The monkey lives only in the client level, and the host player's id becomes its owner.
        // That makes the stranger a non-owner who is sneak-clicking it.
        EntityMacacoPrego m = ModEntities.MACACO_PREGO.get().m_20615_(client);
        m.m_7105_(true);
        m.m_21816_(player.m_20148_());
        stranger.m_20260_(true);
        stranger.m_36157_(m, InteractionHand.MAIN_HAND);
        assertNull(m.m_20202_(), "the client shows the monkey on a shoulder the server refused");
    }

    /** RightClickEmpty fires only on the client, so the server must hear of the sneak-click in the air too. */
    @Test
    void sneakClickInTheAirWithAnEmptyHandTakesTheMonkeyOffOnTheServer() {
        EntityMacacoPrego m = tamedOnShoulder();
        player.m_20260_(true); // the host syncs sneaking from the client
        // The click in the air comes from a separate LocalPlayer. What is checked is the host-side
        // monkey from tamedOnShoulder, which must have dismounted.
        LocalPlayer client = new LocalPlayer(new ClientLevel(Level.f_46428_), BlockPos.f_121853_, 0, "Player");
        client.m_20260_(true);
        new MultiPlayerGameMode().m_233721_(client, InteractionHand.MAIN_HAND);
        assertNull(m.m_20202_(), "the server keeps the monkey on the shoulder");
    }

    @Test
    void monkeyOnTheShoulderTakesHitsFromTheSideButNotFromTheFront() {
        EntityMacacoPrego m = tamedOnShoulder();
        player.m_146922_(0.0F); // facing +Z
        EntityJavali z = ModEntities.JAVALI.get().m_20615_(level);
        z.m_6034_(-1.5, 64, 0.5); // at the player's side
        level.m_7967_(z);
        float p0 = player.m_21223_(), m0 = m.m_21223_();
        // The boar stands at x -1.5 while the player faces +Z, so this counts as a side hit. The
        // player's health must not change, and the monkey's must drop.
        z.m_7327_(player);
        assertEquals(p0, player.m_21223_(), "a side hit goes to the monkey");
        assertTrue(m.m_21223_() < m0);

        z.m_6034_(0.5, 64, 2.5); // in front
        float m1 = m.m_21223_();
        // The field is set to 0 before the second hit. This keeps the first hit from deciding
        // whether the front hit lands on the player.
        player.f_19802_ = 0;
        z.m_7327_(player);
        assertTrue(player.m_21223_() < p0, "a hit from the front reaches the player");
        assertEquals(m1, m.m_21223_());
    }

    @Test
    void theMonkeyTakesNoFallDamageWhereABoarFallingAsFarIsHurt() {
        // The floor spans x -3 to 6 and z -3 to 3 at y=63. Both mobs fall 8 blocks from y=72 to
        // stand at 64, and 30 ticks give them time to land before the health checks.
        floor(-3, -3, 6, 3, 63);
        EntityMacacoPrego m = ModEntities.MACACO_PREGO.get().m_20615_(level);
        m.m_6034_(0.5, 72, 0.5);
        level.m_7967_(m);
        EntityJavali boar = ModEntities.JAVALI.get().m_20615_(level);
        boar.m_6034_(3.5, 72, 0.5);
        level.m_7967_(boar);
        tick(30);
        assertTrue(m.m_20096_() && boar.m_20096_());
        assertTrue(boar.m_21223_() < boar.m_21233_(), "the boar is hurt by the fall");
        assertEquals(m.m_21233_(), m.m_21223_(), "the monkey is not");
    }

    /** Two monkeys in a pool swim toward a player holding bananas; one has its swim speed set to 1. */
    @Test
    void theMonkeySwimsFasterThanAtSwimSpeedOne() {
        // The pool has a bottom at y=59 and four layers of water from y=60 to 63 over x -12 to 12
        // and z -3 to 3. One block at (0,63,0) then gives the player a spot to stand on at y=64.
        floor(-12, -3, 12, 3, 59);
        for (int x = -12; x <= 12; x++) for (int y = 60; y <= 63; y++) for (int z = -3; z <= 3; z++)
            level.m_7731_(new BlockPos(x, y, z), Blocks.f_49990_.m_49966_(), 3);
        floor(0, 0, 0, 0, 63);
        player.m_6034_(0.5, 64, 0.5);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.BANANA.get()));
        EntityMacacoPrego fast = ModEntities.MACACO_PREGO.get().m_20615_(level);
        // The monkeys start at x -7.5 and 8.5, 8 blocks either side of the player and 3 blocks
        // under the surface, so both have to swim toward the bananas.
        fast.m_6034_(-7.5, 61, 0.5);
        level.m_7967_(fast);
        EntityMacacoPrego slow = ModEntities.MACACO_PREGO.get().m_20615_(level);
        slow.m_21051_(ForgeMod.SWIM_SPEED.get()).m_22100_(1.0D);
        slow.m_6034_(8.5, 61, 0.5);
        level.m_7967_(slow);
        tick(5);
        assertTrue(fast.m_20069_() && slow.m_20069_());
        // Each value is the distance covered toward the player along x in 5 ticks. For example, if
        // the slow monkey covers 0.6, the fast one must cover more than 1.2. The floor of 0.5 on
        // the slow one fails a run where neither moves.
        double fastGone = fast.m_20185_() + 7.5, slowGone = 8.5 - slow.m_20185_();
        assertTrue(fastGone > 2 * slowGone && slowGone > 0.5, "swim speed 2.4: " + fastGone + ", 1: " + slowGone);
    }
}
