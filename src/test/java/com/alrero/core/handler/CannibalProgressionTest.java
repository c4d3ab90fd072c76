/*
 * Drives a joined server player through the cannibal progression by eating items, running the
 * /setcarne, /addcarne and /passardias commands and ticking the level. Each test then checks what
 * the progression left behind: the "cannibal_eats" count and "last_human_meat_tick" in the
 * player's persistent data, the effects on the player, the alrero cannibal advancements, and the
 * chat messages and title packets sent. The helpers read that state back, so each assertion can
 * name a meal count, an advancement id or a translation key. The player, level and server come
 * from GameTestBase. The last test swaps in a client-side player and distribution, then puts both
 * back in its finally block.
 */
package com.alrero.core.handler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alrero.GameTestBase;
import com.alrero.common.entity.EntityCanibal;
import com.alrero.common.entity.ModEntities;
import com.alrero.common.item.ModItems;
import com.alrero.common.registry.ModEffects;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.advancements.Advancement;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;

import org.junit.jupiter.api.Test;

/** Cannibal progression, its advancements, the count synced to the client. */
class CannibalProgressionTest extends GameTestBase {

    /**
     * Eats one stack from the main hand the way a player does. The 32 ticks match the use time
     * seen in the drinking test, where the effect is absent at 31 ticks and present at 32, so the
     * meal has taken effect before the caller asserts.
     */
    private void eat(Item item) {
        player.m_36324_().m_38705_(10);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item));
        player.f_8941_.m_6261_(player, level, player.m_21205_(), InteractionHand.MAIN_HAND);
        tick(32);
    }

    /**
     * The number of human meat meals. Non-meat food leaves it unchanged, as the banana at the end
     * of the first test checks.
     */
    private int eats() {
        return player.getPersistentData().m_128451_("cannibal_eats");
    }

    /**
     * Resolves "alrero:cannibal/<id>" on the server's advancement list and reports whether the
     * player has completed it. Revoked advancements read as not done again, which the ten-days
     * test relies on.
     */
    private boolean done(String id) {
        Advancement adv = server.m_129889_().m_136041_(new ResourceLocation("alrero", "cannibal/" + id));
        return player.m_8960_().m_135996_(adv).m_8193_();
    }

    /**
     * Joins every chat component the player received into one string with newlines between them,
     * so a test can look for a translation key such as "message.alrero.reject_non_meat" with
     * contains.
     */
    private String received() {
        return player.receivedForStandIn().stream().map(Component::getString).collect(Collectors.joining("\n"));
    }

    /**
     * Texts of all title packets on the player's connection, in the order they were sent, so a
     * test can check which titles appeared and in what order.
     */
    private List<String> titles() {
        return player.f_8906_.sent.stream().filter(p -> p instanceof ClientboundSetTitleTextPacket)
                .map(p -> ((ClientboundSetTitleTextPacket) p).getText().getString()).toList();
    }

    @Test
    void eatingHumanMeatCountsDisgustsAndAwardsFirstBite() {
        eat(ModItems.HUMAN_MEAT.get());
        assertEquals(1, eats());
        // The stored tick is taken at the meal and the eat helper runs more ticks afterwards, so
        // the check allows the stored value to lag the current game time by up to 2.
        assertTrue(player.getPersistentData().m_128454_("last_human_meat_tick") >= level.m_46467_() - 2);
        // Nausea, per the later assertion messages, lasting more than 300 ticks after one meal.
        assertTrue(player.m_21124_(MobEffects.f_19604_).m_19557_() > 300);
        assertTrue(player.m_21023_(MobEffects.f_19612_));
        assertTrue(done("root") && done("primeira_mordida"));
        assertFalse(done("estomago_de_ferro"));
        // Non-meat food must not raise the count.
        eat(ModItems.BANANA_DESCASCADA.get());
        assertEquals(1, eats());
    }

    @Test
    void milestonesGiveTheirMessagesTitlesAndEffects() {
        // Each command sets the count one below a milestone and the meal that follows crosses it:
        // 5 then 6, 25 then 26, 49 then 50, 499 then 500. The cooked meat counts as well.
        command("/setcarne 5");
        eat(ModItems.COOKED_HUMAN_MEAT.get());
        assertTrue(received().contains("message.alrero.no_longer_disgusts"));
        command("/setcarne 25");
        eat(ModItems.HUMAN_MEAT.get());
        command("/setcarne 49");
        eat(ModItems.HUMAN_MEAT.get());
        assertTrue(player.m_21023_(MobEffects.f_19600_) && player.m_21023_(MobEffects.f_19605_));
        // Adding the effect returns false, so it is refused from 50 meals on.
        assertFalse(player.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 100)));
        command("/setcarne 499");
        eat(ModItems.HUMAN_MEAT.get());
        assertEquals(20, player.m_36324_().m_38702_());
        // Four milestones were crossed but exactly three titles arrived, in this order.
        assertEquals(List.of("message.alrero.became_cannibal", "message.alrero.supreme_cannibal", "message.alrero.cannibal_leader"), titles());
        assertTrue(done("lider_canibal"));
        // At 500 meals non-meat food is refused with a message instead of being counted.
        eat(ModItems.BANANA_DESCASCADA.get());
        assertTrue(received().contains("message.alrero.reject_non_meat"));
        // One tick lets the refusal apply slowness and nausea. The nausea is applied despite the
        // leader's immunity, and 200 ticks later the immunity refuses a new instance again.
        tick(1);
        assertTrue(player.m_21023_(MobEffects.f_19597_) && player.m_21023_(MobEffects.f_19604_), "slowness and nausea");
        tick(200);
        assertFalse(player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 100)), "the leader's nausea immunity is back");
    }

    @Test
    void tenDaysWithoutMeatRestoreHumanityAndRevokeAdvancements() {
        // Starts the clock at 20 * 24000 = 480000 ticks, twenty days of 24000 ticks each.
        level.setGameTime(20 * 24000L);
        command("/setcarne 30");
        // After five meatless days at 30 meals there is a craving message and slowness, and the
        // tribe member advancement still holds.
        command("/passardias 5");
        tick(1);
        assertTrue(received().contains("message.alrero.human_meat_craving"));
        assertTrue(player.m_21023_(MobEffects.f_19597_));
        assertTrue(done("membro_da_tribo"));
        // Five more days make ten: the count drops to 0, the humanity message arrives and the root
        // and tribe advancements are revoked.
        command("/passardias 5");
        tick(1);
        assertEquals(0, eats());
        assertTrue(received().contains("message.alrero.humanity_restored"));
        assertFalse(done("root") || done("membro_da_tribo"));
    }

    @Test
    void leaderNeverDecaysButCraves() {
        level.setGameTime(20 * 24000L);
        command("/setcarne 500");
        // Twelve days without meat leave a 500-meal count untouched, but the craving message still
        // comes.
        command("/passardias 12");
        tick(1);
        assertEquals(500, eats());
        assertTrue(received().contains("message.alrero.human_meat_craving"));
    }

    @Test
    void bedsAreRefusedFromTwentySixMeals() {
        // A white bed one block along x from the player, placed with flags 3.
        BlockPos bed = player.m_20183_().m_7918_(1, 0, 0);
        level.m_7731_(bed, new BedBlock(DyeColor.WHITE, BlockBehaviour.Properties.m_284310_()).m_49966_(), 3);
        BlockHitResult hit = new BlockHitResult(Vec3.m_82512_(bed), Direction.UP, bed, false);
        command("/setcarne 26");
        // Right-clicking the bed with an empty hand at 26 meals gives SUCCESS, so the click is
        // consumed, and the refusal message is sent.
        InteractionResult result = player.f_8941_.m_7179_(player, level, ItemStack.f_41583_, InteractionHand.MAIN_HAND, hit);
        assertEquals(InteractionResult.SUCCESS, result);
        assertTrue(received().contains("message.alrero.cannibal_cannot_sleep_bed"));
    }

    @Test
    void villagersFleeGolemsAttackAndLeaderLeadsNearbyCannibals() {
        // A floor from -20 to 20 on x and z gives the mobs ground to walk on.
        floor(-20, -20, 20, 20, -1);
        Villager villager = EntityType.f_20492_.m_20615_(level);
        villager.m_6034_(player.m_20185_() + 4, player.m_20186_(), player.m_20189_());
        level.m_7967_(villager);
        // The iron golem is built from an EntityType builder, 1.4 by 2.7 in size, and stands 6
        // blocks on the other side of the player from the villager.
        IronGolem golem = EntityType.Builder.<IronGolem>m_20704_(IronGolem::new, MobCategory.MISC).m_20699_(1.4F, 2.7F).m_20712_("iron_golem").m_20615_(level);
        golem.m_6034_(player.m_20185_() - 6, player.m_20186_(), player.m_20189_());
        level.m_7967_(golem);
        command("/setcarne 500");
        // At 500 meals the villager refuses to trade, and the interaction fails.
        assertEquals(InteractionResult.FAIL, player.m_36157_(villager, InteractionHand.MAIN_HAND));
        assertTrue(received().contains("message.alrero.villager_refuses_trade"));
        tick(20);
        // The villager started 4 blocks along +x, so after 20 ticks it must be farther out than
        // that.
        assertTrue(villager.m_20185_() > player.m_20185_() + 4, "villager moves away");
        assertSame(player, golem.m_5448_());
        // With no cannibal mob near, the tribe leader effect is absent.
        assertFalse(player.m_21023_(ModEffects.LIDER_TRIBO.get()));
        // A cannibal 10 blocks away along z is enough to give the effect within 20 ticks.
        EntityCanibal canibal = ModEntities.CANIBAL.get().m_20615_(level);
        canibal.m_6034_(player.m_20185_(), player.m_20186_(), player.m_20189_() + 10);
        level.m_7967_(canibal);
        tick(20);
        assertTrue(player.m_21023_(ModEffects.LIDER_TRIBO.get()));
        // When the villager hurts the player, the nearby cannibal takes the villager as its
        // target.
        player.m_6469_(level.m_269111_().m_269333_(villager), 1.0F);
        assertSame(villager, canibal.m_5448_());
        // Once the cannibal is removed, the effect goes within 20 ticks.
        canibal.m_146870_();
        tick(20);
        assertFalse(player.m_21023_(ModEffects.LIDER_TRIBO.get()));
    }

    @Test
    void countReachesTheClientThroughSyncPacket() {
        // The previous client player and distribution are saved so that the finally block can
        // restore them for the other tests.
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer before = mc.f_91074_;
        Dist dist = FMLEnvironment.dist;
        try {
            // Both the client distribution and a fresh LocalPlayer are needed for the sync packet
            // to land on the client player's persistent data.
            FMLEnvironment.dist = Dist.CLIENT;
            mc.f_91074_ = new LocalPlayer(new ClientLevel(Level.f_46428_), BlockPos.f_121853_, 0, "Player");
            // The count starts at 0, so /addcarne 7 gives 7. The day skip makes the server send
            // the last-meal tick, which must match the server player's value.
            command("/addcarne 7");
            command("/passardias 1");
            assertEquals(7, mc.f_91074_.getPersistentData().m_128451_("cannibal_eats"));
            assertEquals(player.getPersistentData().m_128454_("last_human_meat_tick"),
                    mc.f_91074_.getPersistentData().m_128454_("last_human_meat_tick"));
        } finally {
            FMLEnvironment.dist = dist;
            mc.f_91074_ = before;
        }
    }
}
