/*
 * Checks the three shark kinds in flooded arenas: hunting and drops, breeding with scaled babies,
 * and the full chain for the tame kind. The hammerhead test is order-dependent. Taming comes
 * first, then armour and saddle, then an empty-hand interaction to mount, a rider's bite,
 * dismounting, and the whistle. Breeding tests hold one feed item, interact once with a single
 * parent, and then wait for a baby to appear within 16 blocks. The other tests poll targets and
 * health for a bounded number of ticks.
 */
package com.alrero.common.entity;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.alrero.GameTestBase;
import com.alrero.common.item.ModItems;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/** White shark, blue shark, hammerhead (taming, saddle, armour, riding, bite, breeding, whistle). */
class SharkTest extends GameTestBase {

    /**
     * Creates the entity, positions it and adds it to the shared level.
     */
    private <T extends net.minecraft.world.entity.Entity> T spawn(net.minecraft.world.entity.EntityType<T> type, double x, double y, double z) {
        T e = type.m_20615_(level);
        e.m_6034_(x, y, z);
        level.m_7967_(e);
        return e;
    }

    @Test
    void whiteSharkBitesAHurtSwimmerAndDropsItsHeadWithTheAdvancement() {
        OzgumTest.fillWater(level, 20, 40, 58);
        player.m_6034_(0.5, 50, 0.5);
        // Health 15 marks the player as hurt. The loop waits up to 200 ticks for any bite that
        // takes health below that.
        player.m_21153_(15.0F);
        EntityTubaraoBranco shark = spawn(ModEntities.TUBARAO_BRANCO.get(), 6.5, 50, 0.5);
        for (int i = 0; i < 200 && player.m_21223_() >= 15.0F; i++) tick(1);
        assertTrue(player.m_21223_() < 15.0F);

        // 1000 damage kills the shark at once. Exactly one head item must lie within 4 blocks, and
        // the advancement must be complete for the player who struck.
        shark.m_6469_(level.m_269111_().m_269075_(player), 1000.0F);
        assertEquals(1, level.m_6443_(ItemEntity.class, shark.m_20191_().m_82400_(4),
                e -> e.m_32055_().m_150930_(ModItems.CABECA_TUBARAO_BRANCO.get())).size());
        assertTrue(player.m_8960_().m_135996_(server.m_129889_().m_136041_(new ResourceLocation("alrero", "cannibal/tam_tam_tam"))).m_8193_());
    }

    @Test
    void blueSharkPairFedTropicalFishMakesAHalfSizedBaby() {
        OzgumTest.fillWater(level, 12, 40, 58);
        player.m_6034_(0.5, 50, 4.5);
        EntityTubaraoAzul a = spawn(ModEntities.TUBARAO_AZUL.get(), 0.5, 50, 0.5);
        EntityTubaraoAzul b = spawn(ModEntities.TUBARAO_AZUL.get(), 1.5, 50, 0.5);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42528_));
        // A single feeding of the first shark must succeed. The loop then waits until three sharks
        // are within 16 blocks: the two adults and a baby.
        assertTrue(player.m_36157_(a, InteractionHand.MAIN_HAND).m_19077_());
        for (int i = 0; i < 100 && level.m_6443_(EntityTubaraoAzul.class, a.m_20191_().m_82400_(16), e -> true).size() < 3; i++) tick(1);
        // The baby is the shark with a scale under 0.9. Its width must equal the adult's width
        // times that scale within 0.02; a scale of 0.5 gives half the adult width.
        EntityTubaraoAzul baby = level.m_6443_(EntityTubaraoAzul.class, a.m_20191_().m_82400_(16), e -> e.getSharkScale() < 0.9F).get(0);
        assertEquals(a.m_20205_() * baby.getSharkScale(), baby.m_20205_(), 0.02F);
    }

    @Test
    void hammerheadIsTamedSaddledArmouredRiddenBitesAndFollowsTheWhistle() {
        OzgumTest.fillWater(level, 24, 40, 58);
        player.m_6034_(0.5, 50, 0.5);
        EntityTubaraoMartelo shark = spawn(ModEntities.TUBARAO_MARTELO.get(), 2.5, 50, 0.5);

        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42526_, 64));
        // Feeds from a stack of 64 for at most 60 tries and stops as soon as taming succeeds, so
        // the taming chance cannot run out of items.
        for (int i = 0; i < 60 && !shark.isTamed(); i++) player.m_36157_(shark, InteractionHand.MAIN_HAND);
        assertTrue(shark.isTamed());
        assertEquals(player.m_20148_(), shark.getOwnerUUID());

        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.ARMADURA_FERRO.get()));
        player.m_36157_(shark, InteractionHand.MAIN_HAND);
        // After the armour item is used, the armour attribute must read exactly 5.
        assertEquals(5.0D, shark.m_21133_(Attributes.f_22284_), 1e-6);

        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42450_));
        player.m_36157_(shark, InteractionHand.MAIN_HAND);
        assertTrue(shark.isSaddled());

        // With an empty hand the interaction mounts the player, who must now be riding the shark
        // and be its controlling passenger.
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        player.m_36157_(shark, InteractionHand.MAIN_HAND);
        assertSame(shark, player.m_20202_());
        assertSame(player, shark.m_6688_());

        // On the dedicated server a rider's attack becomes the shark's bite.
        EntityCaranguejo prey = spawn(ModEntities.CARANGUEJO.get(), shark.m_20185_(), shark.m_20186_(), shark.m_20189_());
        // Yaw 0 faces +z, so the crab placed 2 blocks along +z is straight in front of the shark.
        shark.m_146922_(0);
        prey.m_6034_(shark.m_20185_(), shark.m_20186_(), shark.m_20189_() + 2.0);
        float before = prey.m_21223_();
        // The rider's attack on the crab must take exactly the shark's attack damage and switch
        // the shark to state 1.
        player.m_5706_(prey);
        assertEquals(before - shark.m_21133_(Attributes.f_22281_), prey.m_21223_(), 1e-3);
        assertEquals(1, shark.getSharkState());

        // Dismounts, removes the crab and moves the player 20 blocks away before using the
        // whistle.
        player.m_8127_();
        prey.m_146870_();
        player.m_6034_(20.5, 50, 0.5);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.APITO.get()));
        player.f_8941_.m_6261_(player, level, player.m_21205_(), InteractionHand.MAIN_HAND);
        assertTrue(shark.isSeguindoApito());
        double start = shark.m_20280_(player);
        // Over 60 ticks the squared distance must shrink by more than 25.
        tick(60);
        assertTrue(shark.m_20280_(player) < start - 25.0);
    }

    @Test
    void tamedHammerheadPairBredWithTropicalFishGivesTheOwnerATamedBaby() {
        OzgumTest.fillWater(level, 12, 40, 58);
        player.m_6034_(0.5, 50, 4.5);
        EntityTubaraoMartelo a = spawn(ModEntities.TUBARAO_MARTELO.get(), 0.5, 50, 0.5);
        EntityTubaraoMartelo b = spawn(ModEntities.TUBARAO_MARTELO.get(), 1.5, 50, 0.5);
        for (EntityTubaraoMartelo shark : new EntityTubaraoMartelo[] {a, b}) {
            // Both parents are tamed to the player beforehand so that the baby's owner can be
            // compared with the player.
            shark.setTamed(true);
            shark.setOwnerUUID(player.m_20148_());
        }
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42528_));
        assertTrue(player.m_36157_(a, InteractionHand.MAIN_HAND).m_19077_());
        // Waits up to 100 ticks for any baby to appear within 16 blocks.
        for (int i = 0; i < 100 && level.m_6443_(EntityTubaraoMartelo.class, a.m_20191_().m_82400_(16), EntityTubaraoMartelo::m_6162_).isEmpty(); i++) tick(1);
        EntityTubaraoMartelo baby = level.m_6443_(EntityTubaraoMartelo.class, a.m_20191_().m_82400_(16), EntityTubaraoMartelo::m_6162_).get(0);
        assertTrue(baby.isTamed());
        assertEquals(player.m_20148_(), baby.getOwnerUUID());
    }

    @Test
    void whiteSharkLeavesItsFoodForABleedingSwimmer() {
        OzgumTest.fillWater(level, 20, 40, 58);
        player.m_6034_(-6.5, 50, 0.5);
        EntityTubaraoBranco shark = spawn(ModEntities.TUBARAO_BRANCO.get(), 0.5, 50, 0.5);
        // The food lies 14 blocks to one side and the player 7 blocks to the other, and the shark
        // must lock onto the food first.
        ItemEntity food = new ItemEntity(level, 14.5, 50, 0.5, new ItemStack(Items.f_42526_));
        level.m_7967_(food);
        for (int i = 0; i < 40 && !shark.hasTargetFood(); i++) tick(1);
        assertTrue(shark.hasTargetFood());
        // A 600-tick blood effect on the player must make the player the shark's target within 40
        // ticks while the food stays in the world.
        player.m_7292_(new net.minecraft.world.effect.MobEffectInstance(com.alrero.common.registry.ModEffects.CHEIRANDO_SANGUE.get(), 600));
        for (int i = 0; i < 40 && shark.m_5448_() != player; i++) tick(1);
        assertSame(player, shark.m_5448_(), "the shark goes for the blood");
        assertTrue(food.m_6084_(), "the food is left");
    }

    @Test
    void tamedHammerheadDoesNotTurnOnItsOwnerWhoHitsAWildOne() {
        OzgumTest.fillWater(level, 12, 40, 58);
        player.m_6034_(0.5, 50, 0.5);
        EntityTubaraoMartelo pet = spawn(ModEntities.TUBARAO_MARTELO.get(), 3.5, 50, 0.5);
        pet.setTamed(true);
        pet.setOwnerUUID(player.m_20148_());
        EntityTubaraoMartelo wild = spawn(ModEntities.TUBARAO_MARTELO.get(), -3.5, 50, 0.5);
        // Hits the wild shark and then removes it, leaving the pet as the only shark. Over 100
        // ticks the owner's health must not change.
        player.m_5706_(wild);
        wild.m_146870_();
        float full = player.m_21223_();
        tick(100);
        assertEquals(full, player.m_21223_(), 1e-3, "the pet bit its owner");
    }
}
