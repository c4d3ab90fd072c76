/*
 * Fires the tribe's projectiles at villagers on a flat test level and checks what each hit leaves
 * behind: effects, exact health, knock-back, and where the weapon ends up. Each target stands 20
 * blocks or more from the next, and the player as owner stands far off, so hits do not mix. fire()
 * aims a projectile horizontally. The throw-down helper drops a weapon vertically so the two kinds
 * of hit can be compared. The last tests cover the shaman's shockwave sparing the tribe, with the
 * camera-shake packet found among the recorded deliveries, and the fangs being picked up.
 */
package com.alrero.common.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.alrero.GameTestBase;
import com.alrero.common.item.ModItems;
import com.alrero.common.registry.ModEffects;
import com.alrero.core.network.CameraShakePacket;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkRegistry;
import org.junit.jupiter.api.Test;

class TribeProjectilesTest extends GameTestBase {

    /**
     * Creates a villager at the given x and z, standing at y 64.
     */
    Villager villager(double x, double z) {
        Villager v = EntityType.f_20492_.m_20615_(level);
        v.m_6034_(x, 64, z);
        level.m_7967_(v);
        return v;
    }

    /**
     * Places the projectile at height 64.9 and aims it at the target with a slight rise of 0.05,
     * speed 1.5 and no spread, then adds it to the level.
     */
    void fire(AbstractArrow a, double x, double z, double tx, double tz) {
        a.m_6034_(x, 64.9, z);
        a.m_6686_(tx - x, 0.05, tz - z, 1.5F, 0.0F);
        level.m_7967_(a);
    }

    @Test
    void eachDartKindDoesItsOwnThing() {
        player.m_6034_(0, 64, -40);
        // Each row pairs a dart item with the effect its hit must leave. Villager i stands at x =
        // i * 20.
        Object[][] kinds = {
                {ModItems.DARDO_ROSA.get(), MobEffects.f_19605_},
                {ModItems.DARDO_VERDE.get(), MobEffects.f_19614_},
                {ModItems.DARDO_AZUL.get(), ModEffects.VOZ_FRACA.get()},
                {ModItems.DARDO_PRETO.get(), MobEffects.f_19615_}};
        for (int i = 0; i < kinds.length; i++) {
            Villager v = villager(i * 20, 0);
            // Each dart starts 4 blocks in front of its own villager.
            fire(new DardoEntity(level, player, new ItemStack((net.minecraft.world.item.Item) kinds[i][0])), i * 20, -4, i * 20, 0);
            tick(10);
            assertTrue(v.m_21023_((net.minecraft.world.effect.MobEffect) kinds[i][1]), "dart " + i);
        }

        Villager hit = villager(100, 0), near = villager(102, 0);
        DardoEntity sonic = new DardoEntity(level, player, new ItemStack(ModItems.DARDO_SONICO.get()));
        // The sonic dart's base damage reads 0. Even so, from 20 health the villager it hits must
        // end at 4, and the one 2 blocks away at 12, pushed beyond x 102.
        assertEquals(0.0, sonic.m_36789_());
        fire(sonic, 100, -4, 100, 0);
        tick(10);
        assertEquals(4.0F, hit.m_21223_(), 0.01F);
        assertEquals(12.0F, near.m_21223_(), 0.01F);
        assertTrue(near.m_20185_() > 102.0, "blown away");
    }

    @Test
    void cannibalDartsPassThroughCannibals() {
        EntityCanibal shooter = ModEntities.CANIBAL.get().m_20615_(level);
        shooter.m_6034_(0, 64, -10);
        level.m_7967_(shooter);
        EntityCanibal friend = ModEntities.CANIBAL.get().m_20615_(level);
        friend.m_6034_(0, 64, -3);
        level.m_7967_(friend);
        Villager v = villager(0, 0);
        // The dart starts at z -5, so it crosses the cannibal at z -3 before reaching the villager
        // at z 0. Only the villager may get the effect.
        fire(new DardoEntity(level, shooter, new ItemStack(ModItems.DARDO_VERDE.get())), 0, -5, 0, 0);
        tick(10);
        assertFalse(friend.m_21023_(MobEffects.f_19614_));
        assertTrue(v.m_21023_(MobEffects.f_19614_));
    }

    @Test
    void spearAndBoarKnifeHitHard() {
        player.m_6034_(0, 64, -40);
        Villager a = villager(0, 0), b = villager(20, 0);
        fire(new EntityLancaTubarao(level, player, new ItemStack(ModItems.LANCA_TUBARAO.get())), 0, -4, 0, 0);
        fire(new EntityFacaJavali(level, player, new ItemStack(ModItems.FACA_JAVALI.get())), 20, -4, 20, 0);
        tick(10);
        // From 20 health the spear leaves 12 and the knife 12.5, that is 8 and 7.5 damage.
        assertEquals(12.0F, a.m_21223_(), 0.01F);
        assertEquals(12.5F, b.m_21223_(), 0.01F);
    }

    @Test
    void boarKnifeThrownDownOnAVillagerHitsItOnce() {
        // A downward throw must leave the same health as a straight shot, which proves the weapon
        // hits only once.
        assertEquals(12.5F, healthAfterAThrowDownOnAVillager(new EntityFacaJavali(level, player, new ItemStack(ModItems.FACA_JAVALI.get()))), 0.01F);
    }

    @Test
    void spearThrownDownOnAVillagerHitsItOnce() {
        assertEquals(12.0F, healthAfterAThrowDownOnAVillager(new EntityLancaTubarao(level, player, new ItemStack(ModItems.LANCA_TUBARAO.get()))), 0.01F);
    }

    /** The weapon falls straight onto a villager standing on a floor; its health 60 ticks later. */
    float healthAfterAThrowDownOnAVillager(AbstractArrow weapon) {
        // Lays a 7x7 floor at y 63 and drops the weapon from y 69 straight down onto the villager.
        floor(-3, -3, 3, 3, 63);
        player.m_6034_(0, 64, -40);
        Villager v = villager(0.5, 0.5);
        weapon.m_6034_(0.5, 69, 0.5);
        weapon.m_6686_(0, -1, 0, 1.5F, 0.0F);
        level.m_7967_(weapon);
        tick(60);
        return v.m_21223_();
    }

    @Test
    void spearThatHitsAVillagerFallsBesideItInsteadOfFlyingOnIntoTheWall() {
        // A floor runs from z -5 to z 12, with a wall 4 blocks high at z 12. After 40 ticks the
        // spear must lie within 2 blocks of z 0.5 and at y 64, not against the wall.
        floor(-3, -5, 3, 12, 63);
        for (int y = 64; y <= 67; y++) floor(-3, 12, 3, 12, y);
        player.m_6034_(0, 64, -40);
        Villager v = villager(0.5, 0.5);
        EntityLancaTubarao spear = new EntityLancaTubarao(level, player, new ItemStack(ModItems.LANCA_TUBARAO.get()));
        fire(spear, 0.5, -4, 0.5, 0.5);
        tick(40);
        assertTrue(v.m_21223_() < 20.0F, "hit");
        assertEquals(0.5, spear.m_20189_(), 2.0, "fell where it hit the villager instead of flying on");
        assertEquals(64.0, spear.m_20186_(), 0.5, "down on the floor");
    }

    @Test
    void shockwaveRingHitsOutsidersOnceAndSparesTheTribe() {
        player.m_6034_(0, 64, -6);
        EntityXama x = ModEntities.XAMA.get().m_20615_(level);
        x.m_6034_(0, 64, 0);
        level.m_7967_(x);
        Villager v = villager(6, 0);
        EntityCanibal c = ModEntities.CANIBAL.get().m_20615_(level);
        c.m_6034_(-6, 64, 0);
        level.m_7967_(c);
        // Adds a shockwave at the shaman with the arguments 7.0, 20.0 and 20. After 25 ticks the
        // villager 6 blocks away must have 13 health, the cannibal 6 blocks away must keep 20, and
        // a shake of 0.7 and 8 must have been delivered to the player.
        level.m_7967_(new EntityOndaDeChoque(ModEntities.ONDA_DE_CHOQUE.get(), level, x, 7.0F, 20.0F, 20));
        tick(25);
        assertEquals(13.0F, v.m_21223_(), 0.01F);
        assertEquals(20.0F, c.m_21223_(), 0.01F);
        assertTrue(NetworkRegistry.getChannel(new ResourceLocation("alrero", "main")).getDeliveries().stream()
                .anyMatch(d -> d.player() == player && new CameraShakePacket(0.7F, 8).equals(d.message())), "the hit player's camera shakes");
    }

    @Test
    void giantFangsAreAnItemEntityPlayersPickUp() {
        // The fangs entity and the player share one spot. After 2 ticks the stack must be in the
        // inventory and the entity gone.
        ItemPresasOzgumGiganteEntity fangs = new ItemPresasOzgumGiganteEntity(ModEntities.PRESAS_OZGUM_GIGANTE.get(), level);
        fangs.m_6034_(50, 64, 50);
        fangs.m_32045_(new ItemStack(ModItems.PRESAS_OZGUM.get()));
        level.m_7967_(fangs);
        player.m_6034_(50, 64, 50);
        tick(2);
        assertTrue(player.m_150109_().m_36063_(new ItemStack(ModItems.PRESAS_OZGUM.get())));
        assertFalse(fangs.m_6084_());
    }
}
