/*
 * Tests of EntityJavali: milking it with a bucket, taking its tusks, taming a young one with
 * apples, hunting a sheep and keeping spiders away. floor lays a square layer at y=63, javali
 * spawns a boar standing on it at y=64, and use makes the player interact with an entity while
 * holding a given stack. The sheep and the spider come from EntityType instances built inside the
 * tests.
 */
package com.alrero.common.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.alrero.GameTestBase;
import com.alrero.common.item.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class JavaliTest extends GameTestBase {

    void floor(int r) {
        for (int x = -r; x <= r; x++) for (int z = -r; z <= r; z++)
            level.m_7731_(new BlockPos(x, 63, z), Blocks.f_50069_.m_49966_(), 3);
    }

    EntityJavali javali(double x, double z) {
        EntityJavali j = ModEntities.JAVALI.get().m_20615_(level);
        j.m_6034_(x, 64, z);
        level.m_7967_(j);
        return j;
    }

    /**
     * The stack replaces whatever the main hand held, so each call starts from a fresh stack of
     * its own.
     */
    void use(net.minecraft.world.entity.Entity target, ItemStack stack) {
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
        player.m_36157_(target, InteractionHand.MAIN_HAND);
    }

    @Test
    void boarIsMilkedShornOfItsTusksAndABoarletIsTamedWithFood() {
        floor(10);
        player.m_6034_(0.5, 64, 0.5);
        EntityJavali boar = javali(2.5, 0.5);
        use(boar, new ItemStack(Items.f_42446_));
        assertTrue(player.m_21205_().m_150930_(Items.f_42455_), "a bucket comes back full of milk");

        use(boar, new ItemStack(Items.f_42574_));
        assertFalse(boar.hasTusks());
        // The search box is the boar's bounds grown by 3 blocks in every direction. The assertion
        // passes if at least one item entity in it holds the tusk item.
        assertFalse(level.m_45976_(ItemEntity.class, boar.m_20191_().m_82400_(3))
                .stream().filter(i -> i.m_32055_().m_150930_(ModItems.PRESAS_JAVALI.get())).toList().isEmpty(), "the tusks drop");

        EntityJavali baby = javali(-2.5, 0.5);
        baby.m_146762_(-24000);
        // Taming can take several tries, so the loop feeds up to 40 fresh apples and stops as soon
        // as the tame check passes.
        for (int i = 0; i < 40 && !baby.m_21824_(); i++) use(baby, new ItemStack(Items.f_42410_));
        assertTrue(baby.m_21830_(player), "apples tame the boarlet");
    }

    @Test
    void boarHuntsANearbySheep() {
        floor(20);
        player.m_6034_(0.5, 64, 15.5);
        player.setGameModeForStandIn(true, false);
        EntityJavali boar = javali(0.5, 0.5);
        Sheep sheep = new EntityType<Sheep>(Sheep::new, MobCategory.CREATURE, EntityDimensions.m_20395_(0.9F, 1.3F), false, 10, 3).m_20615_(level);
        sheep.m_6034_(3.5, 64, 0.5);
        level.m_7967_(sheep);
        float full = sheep.m_21223_();
        // The loop runs up to 800 ticks and stops at the first drop in the sheep's health.
        for (int i = 0; i < 800 && sheep.m_21223_() == full; i++) {
            // While the boar has no target and the sheep has drifted more than 5 blocks away, the
            // sheep is moved back to 3 blocks from the boar along x. This keeps the prey in range
            // without steering the attack itself.
            if (boar.m_5448_() == null && boar.m_20270_(sheep) > 5) sheep.m_6034_(boar.m_20185_() + 3, 64, boar.m_20189_()); // it grazes near
            tick(1);
        }
        assertTrue(sheep.m_21223_() < full, "the boar's tusks hit the sheep");
        // The attacker check ties the lost health to this boar and not to some other source of
        // damage.
        assertSame(boar, sheep.m_21188_(), "the boar hunts the sheep");
    }

    @Test
    void spidersKeepAwayFromBoars() {
        floor(30);
        player.m_6034_(0.5, 64, 25.5);
        EntityJavali boar = javali(0.5, 0.5);
        boar.m_21557_(true);
        Spider spider = new EntityType<Spider>(Spider::new, MobCategory.MONSTER, EntityDimensions.m_20395_(1.4F, 0.9F), false, 8, 3).m_20615_(level);
        spider.m_6034_(3.5, 64, 0.5);
        level.m_7967_(spider);
        tick(60);
        // The spider starts 3 blocks away. After 60 ticks it must be more than 6 blocks from the
        // boar, and the message reports the actual distance.
        assertTrue(spider.m_20270_(boar) > 6, "the spider stayed near the boar: " + spider.m_20270_(boar));
    }
}
