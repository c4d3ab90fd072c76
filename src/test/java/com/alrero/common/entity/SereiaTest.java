/*
 * Builds small arenas from filled block boxes and tests the siren both as a creature and as powers
 * the player gains. Tests spawn her with sereia(), advance ticks, and read her state through
 * accessors such as isSinging, getPhotoMode and fleeTicks. Tests of the player's side apply the
 * potion's effects with drinkGraca(), then check the equipment swap, her refusal to target, and
 * the song packet with its weakened voice. The interaction tests call the interact method
 * repeatedly with a held item, so the number and order of those calls decide the mode and pose
 * values that are asserted.
 */
package com.alrero.common.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.alrero.GameTestBase;
import com.alrero.common.event.CantoSereiaPlayer;
import com.alrero.common.item.ModItems;
import com.alrero.common.registry.ModEffects;
import com.alrero.common.registry.ModPotions;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class SereiaTest extends GameTestBase {

    /**
     * Sets every block of the inclusive box to the block's default state with flag 3. For example,
     * -4 to 4 covers 9 columns.
     */
    void fill(int x0, int y0, int z0, int x1, int y1, int z1, net.minecraft.world.level.block.Block block) {
        for (int x = x0; x <= x1; x++) for (int y = y0; y <= y1; y++) for (int z = z0; z <= z1; z++)
            level.m_7731_(new BlockPos(x, y, z), block.m_49966_(), 3);
    }

    /**
     * Creates a siren, positions her and adds her to the shared level.
     */
    EntitySereia sereia(double x, double y, double z) {
        EntitySereia s = ModEntities.SEREIA.get().m_20615_(level);
        s.m_6034_(x, y, z);
        level.m_7967_(s);
        return s;
    }

    @Test
    void songLuresAVillagerToHerAndKillsIt() {
        // A solid slab with a 9x9 pool in its middle. The player is sent 200 blocks away so that
        // she deals with the villager alone.
        fill(-20, 59, -20, 25, 63, 20, Blocks.f_50069_);
        fill(-4, 60, -4, 4, 63, 4, Blocks.f_49990_);
        player.m_6034_(200, 64, 200);
        EntitySereia s = sereia(0.5, 62, 0.5);
        Villager v = EntityType.f_20492_.m_20615_(level);
        v.m_6034_(9.5, 64, 0.5);
        level.m_7967_(v);
        boolean sang = false;
        // Runs for up to 1200 ticks or until the villager dies, recording whether she sang on any
        // tick, because the song has ended by the time the prey is dead.
        for (int i = 0; i < 1200 && v.m_6084_(); i++) {
            tick(1);
            sang |= s.isSinging();
        }
        assertTrue(sang, "she never sang");
        assertFalse(v.m_6084_(), "the villager survived the song");
        assertFalse(s.isSinging());
    }

    @Test
    void aSirenWhoseGoalsArePolledOnOddTicksStillSings() {
        fill(-20, 59, -20, 25, 63, 20, Blocks.f_50069_);
        fill(-4, 60, -4, 4, 63, 4, Blocks.f_49990_);
        player.m_6034_(200, 64, 200);
        EntitySereia s = ModEntities.SEREIA.get().m_20615_(level);
        s.m_6034_(0.5, 62, 0.5);
        // goals are polled when server tick count + id is even: join her so that falls on her odd tick counts
        if ((server.m_129921_() + s.m_19879_()) % 2 == 0) tick(1);
        level.m_7967_(s);
        Villager v = EntityType.f_20492_.m_20615_(level);
        v.m_6034_(9.5, 64, 0.5);
        level.m_7967_(v);
        boolean sang = false;
        // Stops at the first tick on which she is singing.
        for (int i = 0; i < 1200 && !sang; i++) {
            tick(1);
            sang = s.isSinging();
        }
        assertTrue(sang, "she never sang");
    }

    void drinkGraca() {
        // Adds a copy of each of the potion's effects straight to the player, as drinking would.
        for (MobEffectInstance e : ModPotions.GRACA_SEREIA_POTION.get().m_43488_()) player.m_7292_(new MobEffectInstance(e));
    }

    @Test
    void gracaPotionSwapsLegsForATailInWaterAndGivesThemBackOnLand() {
        // A 7x7 pool three blocks deep. Placing the player in it must swap the leggings for the
        // tail and empty the feet slot within 2 ticks.
        fill(-3, 60, -3, 3, 62, 3, Blocks.f_49990_);
        ItemStack legs = new ItemStack(ModItems.CALCA_PELE_LULA.get()), boots = new ItemStack(ModItems.BOTAS_PELE_LULA.get());
        player.m_8061_(EquipmentSlot.LEGS, legs);
        player.m_8061_(EquipmentSlot.FEET, boots);
        drinkGraca();
        player.m_6034_(0.5, 61, 0.5);
        tick(2);
        assertTrue(player.m_6844_(EquipmentSlot.LEGS).m_150930_(ModItems.CAUDA_SEREIA.get()));
        assertTrue(player.m_6844_(EquipmentSlot.FEET).m_41619_());
        EntitySereia s = sereia(2.5, 61, 0.5);
        // Her target must stay null even after it is set to the graced player.
        s.m_6710_(player);
        assertNull(s.m_5448_(), "mermaids cannot target a player under the grace");
        // Moving to (20.5, 64, 20.5) takes the player out of the pool. The tail must still be worn
        // after 5 ticks, and after 15 the original leggings and boots must be back.
        player.m_6034_(20.5, 64, 20.5);
        tick(5);
        assertTrue(player.m_6844_(EquipmentSlot.LEGS).m_150930_(ModItems.CAUDA_SEREIA.get()), "the tail lasts a short buffer");
        tick(10);
        assertTrue(player.m_6844_(EquipmentSlot.LEGS).m_150930_(ModItems.CALCA_PELE_LULA.get()));
        assertTrue(player.m_6844_(EquipmentSlot.FEET).m_150930_(ModItems.BOTAS_PELE_LULA.get()));
    }

    @Test
    void playerSirenSongOverTheChannelDragsTheTargetInAndWeakensTheVoice() {
        fill(-8, 58, -8, 8, 62, 8, Blocks.f_49990_);
        drinkGraca();
        player.m_6034_(0.5, 61, 0.5);
        Villager v = EntityType.f_20492_.m_20615_(level);
        v.m_6034_(7.5, 61, 0.5);
        level.m_7967_(v);
        tick(1);
        // Sends the start packet carrying the villager's id. Handling it must store the player's
        // persistent key that is checked next.
        CantoSereiaPlayer.PACKET_HANDLER.sendToServer(new CantoSereiaPlayer.IniciarPacket(v.m_19879_()));
        assertTrue(player.getPersistentData().m_128441_("SereiaPlayerTarget"));
        // The villager must come more than 1 block closer within 5 ticks.
        double start = v.m_20270_(player);
        tick(5);
        assertTrue(v.m_20270_(player) < start - 1, "the target is pulled toward the singer");
        // After 45 ticks in all, the villager must be dead, the singer must have the weakened
        // voice, and the target key must be gone.
        tick(40);
        assertFalse(v.m_6084_(), "the song's impact kills the villager");
        assertTrue(player.m_21023_(ModEffects.VOZ_FRACA.get()));
        assertFalse(player.getPersistentData().m_128441_("SereiaPlayerTarget"));
    }

    @Test
    void stickCyclesPhotoPosesAndACombPacifiesHer() {
        fill(-5, 63, -5, 5, 63, 5, Blocks.f_50069_);
        player.m_6034_(2.5, 64, 0.5);
        EntitySereia s = sereia(0.5, 64, 0.5);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42751_));
        // The first use with the held item turns photo mode on (value 1). While it is on, a
        // 5-point hit from the player is refused.
        player.m_36157_(s, InteractionHand.MAIN_HAND);
        assertEquals(1, s.getPhotoMode());
        assertFalse(s.m_6469_(level.m_269111_().m_269075_(player), 5.0F), "photo mode shields her");
        // Three more uses must reach sitting pose 3, and one tick later she holds the comb. A
        // fifth use ends photo mode and sitting.
        for (int i = 0; i < 3; i++) player.m_36157_(s, InteractionHand.MAIN_HAND);
        assertTrue(s.isSitting());
        assertEquals(3, s.getSittingPose());
        tick(1);
        assertTrue(s.m_21205_().m_150930_(ModItems.PENTE_SEREIA.get()), "pose 3 holds a comb");
        player.m_36157_(s, InteractionHand.MAIN_HAND);
        assertEquals(0, s.getPhotoMode());
        assertFalse(s.isSitting());

        // Using the comb item on her must pacify her and drop the expected item within 2 blocks.
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.PENTE_SEREIA.get()));
        player.m_36157_(s, InteractionHand.MAIN_HAND);
        assertTrue(s.isPacified());
        assertTrue(level.m_45976_(net.minecraft.world.entity.item.ItemEntity.class, s.m_20191_().m_82400_(2))
                .stream().anyMatch(e -> e.m_32055_().m_150930_(Items.f_42696_)), "combing drops a shard");
    }

    @Test
    void burningOnLandSheRunsForTheWater() {
        // A strip of blocks with water at its far end, x 8 to 12. She is set burning at x 0.5 and
        // has up to 200 ticks to get into the water.
        fill(-2, 61, -2, 12, 63, 2, Blocks.f_50069_);
        fill(8, 62, -2, 12, 63, 2, Blocks.f_49990_);
        player.m_6034_(100, 64, 100);
        EntitySereia s = sereia(0.5, 64, 0.5);
        s.m_20254_(10);
        for (int i = 0; i < 200 && !s.m_20069_(); i++) tick(1);
        assertTrue(s.m_20069_(), "she never reached the water: " + s.m_20182_());
    }

    @Test
    void hitWhileCuriousAboutTheGoldenCombSheLeapsAtThePlayerLandsAndHits() {
        fill(-10, 63, -10, 10, 63, 10, Blocks.f_50069_);
        player.m_6034_(4.5, 64, 0.5);
        // Holding the comb in the player's off hand must make her curious after a single tick.
        player.m_21008_(InteractionHand.OFF_HAND, new ItemStack(ModItems.PENTE_DOURADO.get()));
        EntitySereia s = sereia(0.5, 64, 0.5);
        tick(1);
        assertTrue(s.isCuriousWithGoldenComb);
        // The player's attack starts her leap. Within 40 ticks her hit must take exactly 2 from
        // the player's 20 health, and 10 ticks later she must be on the ground.
        player.m_5706_(s);
        for (int i = 0; i < 40 && player.m_21223_() == 20.0F; i++) tick(1);
        assertEquals(18.0F, player.m_21223_(), 0.01F, "her hit after the leap");
        tick(10);
        assertTrue(s.m_20096_(), "she lands: " + s.m_20182_());
    }

    @Test
    void onLandSheTurnsOnAPlayerWhoHitsHerButFleesOtherAttackers() {
        fill(-5, 63, -5, 5, 63, 5, Blocks.f_50069_);
        player.m_6034_(2.5, 64, 0.5);
        EntitySereia s = sereia(0.5, 64, 0.5);
        // One hit from the player makes the player her target at once, without any tick.
        player.m_5706_(s);
        assertSame(player, s.m_5448_());
        EntitySereia t = sereia(0.5, 64, 3.5);
        EntityJavali boar = ModEntities.JAVALI.get().m_20615_(level);
        boar.m_6034_(0.5, 64, 4.5);
        level.m_7967_(boar);
        // When the boar attacks the second siren she must stay without a target and have fleeTicks
        // set to 200.
        boar.m_7327_(t);
        assertNull(t.m_5448_());
        assertEquals(200, t.fleeTicks);
    }
}
