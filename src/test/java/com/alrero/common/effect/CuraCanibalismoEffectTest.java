/*
 * Checks the cannibalism cure end to end. On a player, it resets the eaten-meat count on both the
 * server and the client and sends a cured message. On a cannibal, whether it arrives by a thrown
 * splash bottle or is applied directly, it starts a countdown stored under tempo_cura_canibal and
 * later replaces the mob with a single villager, leaving the cannibal's held item on the ground.
 * Messages are read through received(), and time advances only through tick().
 */
package com.alrero.common.effect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alrero.AlreRo;
import com.alrero.GameTestBase;
import com.alrero.common.entity.EntityCanibal;
import com.alrero.common.entity.ModEntities;
import com.alrero.common.registry.ModEffects;
import com.alrero.common.registry.ModPotions;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.Test;

/** The cure turns a cannibal into a villager when its countdown ends; a cured player's count is synced. */
class CuraCanibalismoEffectTest extends GameTestBase {

    /**
     * Joins every message the player received, one per line, so a single contains() check finds a
     * key in any of them, whatever their order or count.
     */
    private String received() {
        return player.receivedForStandIn().stream().map(Component::getString).collect(Collectors.joining("\n"));
    }

    @Test
    void aCuredPlayersClientLearnsTheCountIsBackToZero() {
        // Loading with the client side lets the count sync reach a client player that lives in
        // this same process.
        ModLoader.load(AlreRo.class, Dist.CLIENT); // a game with a client: its side runs in this process too
        Minecraft mc = Minecraft.m_91087_();
        // The client player is built by hand so its persistent data can be read to see what the
        // server sent.
        mc.f_91074_ = new LocalPlayer(new ClientLevel(Level.f_46428_), BlockPos.f_121853_, 0, "Player");
        try {
            // The count of 5 has to show up on the client first, which proves the sync path works
            // before the cure is tested.
            command("/addcarne 5");
            assertEquals(5, mc.f_91074_.getPersistentData().m_128451_("cannibal_eats"));
            // A duration of 1 is enough: one tick later the cure has already acted.
            player.m_7292_(new MobEffectInstance(ModEffects.CURA_CANIBALISMO.get(), 1));
            tick(1);
            assertTrue(received().contains("message.alrero.cannibalism_cured"));
            assertEquals(0, mc.f_91074_.getPersistentData().m_128451_("cannibal_eats"));
        } finally {
            // The client instance outlives this test, so its player is cleared even when an
            // assertion fails, and later tests do not read this one's data.
            mc.f_91074_ = null;
        }
    }

    @Test
    void aSplashCureThrownAtACannibalStartsItsCountdownAndTellsTheThrower() {
        floor(-5, -5, 5, 10, -1);
        EntityCanibal canibal = ModEntities.CANIBAL.get().m_20615_(level);
        canibal.m_6034_(player.m_20185_(), player.m_20186_(), player.m_20189_() + 4); // ahead of the player
        level.m_7967_(canibal);
        ServerPlayer other = new ServerPlayer(server, level, "Other", canibal.m_20183_().m_122030_(2)); // nearer the cannibal than the thrower
        server.placeNewPlayerForStandIn(other);
        ItemStack bottle = PotionUtils.m_43549_(new ItemStack(Items.f_42736_), ModPotions.CURA_CANIBALISMO_POTION.get());
        player.m_21008_(InteractionHand.MAIN_HAND, bottle);
        // Using the bottle from the main hand throws it toward the cannibal 4 blocks ahead.
        player.f_8941_.m_6261_(player, level, bottle, InteractionHand.MAIN_HAND);
        assertTrue(player.m_21205_().m_41619_(), "the bottle is thrown");
        // Right after the throw the tag is still absent, so the countdown can only come from the
        // splash landing within the next 20 ticks.
        assertFalse(canibal.getPersistentData().m_128441_("tempo_cura_canibal"));
        tick(20);
        assertTrue(canibal.getPersistentData().m_128441_("tempo_cura_canibal"));
        assertTrue(received().contains("message.alrero.cannibalism_curing"));
        // The other player stands nearer the cannibal, so this shows the message goes to the
        // thrower and not to whoever is closest.
        assertTrue(other.receivedForStandIn().isEmpty(), "only the thrower is told");
    }

    @Test
    void cureCountsDownAndTurnsTheCannibalIntoAVillager() {
        floor(-10, -20, 50, 20, -1);
        EntityCanibal canibal = ModEntities.CANIBAL.get().m_20615_(level);
        canibal.m_6034_(player.m_20185_() + 30, player.m_20186_(), player.m_20189_());
        // The item in the cannibal's hand is looked for again on the ground after the conversion.
        canibal.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42398_));
        level.m_7967_(canibal);
        canibal.m_7292_(new MobEffectInstance(ModEffects.CURA_CANIBALISMO.get(), 20));
        tick(1);
        // The player is 30 blocks away, yet it gets the curing message one tick after the effect
        // starts.
        assertTrue(received().contains("message.alrero.cannibalism_curing"));
        // After 1 + 398 = 399 ticks the tag is still there and the cannibal has not yet been
        // replaced.
        tick(398);
        assertTrue(canibal.getPersistentData().m_128441_("tempo_cura_canibal"));
        assertFalse(canibal.m_213877_());
        // Two more ticks, 401 in all, and the cannibal is gone, so the swap happens at tick 400 or
        // 401.
        tick(2);
        assertTrue(canibal.m_213877_());
        List<Entity> all = new ArrayList<>();
        // Every entity in the level is gathered once, so the villager and the dropped item are
        // counted from the same snapshot.
        level.m_8583_().forEach(all::add);
        // Exactly one villager: the conversion must not create a second one.
        assertEquals(1, all.stream().filter(e -> e instanceof Villager).count());
        assertTrue(all.stream().anyMatch(e -> e instanceof ItemEntity item && item.m_32055_().m_150930_(Items.f_42398_)));
    }
}
