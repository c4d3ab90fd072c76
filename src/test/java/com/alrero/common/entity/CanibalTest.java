/*
 * Covers the cannibal mob's behaviour in small scenes built from helpers. canibal() spawns one at
 * a point; floor(), sea(), hammock() and plate() lay out ground, a pool, a hammock and a pressure
 * plate; tickUntil() advances the world one tick at a time up to a limit; and reload() saves a mob
 * to a tag and replaces it with a copy read back from it. Tests set the time of day and seed
 * persistent-data keys to force a decision such as sleeping, then poll health, held items, tags or
 * active goals. Many move the player to (500, 64, 500) so only the mobs under test interact.
 */
package com.alrero.common.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.alrero.GameTestBase;
import com.alrero.common.item.ModItems;
import com.alrero.core.init.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class CanibalTest extends GameTestBase {

    EntityCanibal canibal(double x, double y, double z) {
        EntityCanibal c = ModEntities.CANIBAL.get().m_20615_(level);
        c.m_6034_(x, y, z);
        level.m_7967_(c);
        return c;
    }

    @Test
    void spawnEggCyclesVariantsAndRollsAWeapon() {
        net.minecraft.util.RandomSource.SEEDS.set(3L); // the two cannibals' randoms roll a lance and a blowgun
        EntityCanibal a = canibal(300, 64, 300), b = canibal(302, 64, 300);
        a.m_6518_(level, null, MobSpawnType.SPAWN_EGG, null, null);
        b.m_6518_(level, null, MobSpawnType.SPAWN_EGG, null, null);
        // Spawn-egg variants step by one and wrap after 9: if a is variant 8, b must be 0.
        assertEquals((a.getVariant() + 1) % 9, b.getVariant());
        assertTrue(a.m_21205_().m_150930_(ModItems.LANCA_TUBARAO.get()));
        assertTrue(b.m_21205_().m_150930_(ModItems.ZARABATANA.get()));
    }

    /**
     * Checks before each tick, so it returns true without ticking when the condition already
     * holds, and returns false only after max ticks and one last check.
     */
    boolean tickUntil(java.util.function.BooleanSupplier done, int max) {
        for (int i = 0; i < max; i++) {
            if (done.getAsBoolean()) return true;
            tick(1);
        }
        return done.getAsBoolean();
    }

    @Test
    void atNightCannibalsShootDartAndSpearAndHitInMelee() {
        level.setDayTime(14000);
        // Night time and hard difficulty are set before any cannibal spawns, so every phase runs
        // under the same conditions.
        level.setDifficulty(net.minecraft.world.Difficulty.HARD);
        floor(-12, -3, 12, 3, 63);
        player.m_6034_(0, 64, 0);
        EntityCanibal dart = canibal(10, 64, 0);
        dart.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ModItems.ZARABATANA.get()));
        // The cannibal 10 blocks off must poison the player within 100 ticks.
        assertTrue(tickUntil(() -> player.m_21023_(MobEffects.f_19614_), 100), "green dart poisons");
        // The dart thrower is removed and the player reset before the spear phase, so lingering
        // poison cannot lower health and pass the spear check on its own.
        dart.m_146870_();
        player.m_21219_();

        EntityCanibal spear = canibal(-10, 64, 0);
        spear.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ModItems.LANCA_TUBARAO.get()));
        // Health is read just before the spear thrower acts; a drop of at least 8 from that value
        // counts as the spear hit.
        float hp = player.m_21223_();
        assertTrue(tickUntil(() -> player.m_21223_() <= hp - 8.0F, 100), "spear hits for 8");
        spear.m_146870_();

        // Full health of 20 and a return to the origin give the melee check a clean start, with
        // the third cannibal only 1.5 blocks away.
        player.m_21153_(20.0F);
        player.m_6034_(0, 64, 0);
        EntityCanibal melee = canibal(1.5, 64, 0);
        melee.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42420_));
        assertTrue(tickUntil(() -> player.m_21223_() < 20.0F, 60), "melee hit");
        // The hit must come from a cannibal that has chosen the player as its target.
        assertEquals(player, melee.m_5448_());
    }

    @Test
    void aBlowgunTakenFromThePocketGoesBackWhenThePlayerRunsOff() {
        level.setDayTime(14000);
        level.setDifficulty(net.minecraft.world.Difficulty.HARD);
        floor(-12, -3, 12, 3, 63);
        player.m_6034_(0, 64, 0);
        // No blowgun is handed over here, so the poison must come from a blowgun the cannibal
        // brings out itself.
        EntityCanibal c = canibal(10, 64, 0);
        assertTrue(tickUntil(() -> player.m_21023_(MobEffects.f_19614_), 100), "a dart from the pocket");
        // At 40 blocks the player is out of reach, and within 4 ticks the cannibal's main hand
        // must be empty again.
        player.m_6034_(40, 64, 0);
        tick(4);
        assertTrue(c.m_21205_().m_41619_(), "blowgun back in the pocket");
    }

    @Test
    void noDartAtAPlayerBehindAStoneWallUntilTheWallIsGone() {
        level.setDayTime(14000);
        level.setDifficulty(net.minecraft.world.Difficulty.HARD);
        floor(-12, -12, 12, 12, 63);
        // A 3-high stone wall at x 5 stands between the player at x 0 and the cannibal at x 10,
        // across the whole 25-block width of the floor.
        for (int y = 64; y <= 66; y++) for (int z = -12; z <= 12; z++) level.m_7731_(new BlockPos(5, y, z), Blocks.f_50069_.m_49966_(), 3);
        player.m_6034_(0, 64, 0);
        EntityCanibal dart = canibal(10, 64, 0);
        dart.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ModItems.ZARABATANA.get()));
        assertFalse(tickUntil(() -> player.m_21023_(MobEffects.f_19614_), 100), "no dart through the wall");
        // DardosAtiradosHoje still at 0 shows the cannibal wasted no darts on the wall.
        assertEquals(0, dart.getPersistentData().m_128451_("DardosAtiradosHoje"), "no dart shot at the wall");
        // Where the wall stood, invisible light blocks (as the rituals leave) at eye height: no collision, no cover.
        for (int y = 64; y <= 66; y++) for (int z = -12; z <= 12; z++) level.m_7731_(new BlockPos(5, y, z), (y == 65 ? Blocks.f_152480_ : Blocks.f_50016_).m_49966_(), 3);
        // The same cannibal and the same 100-tick limit as before; only the wall changed.
        assertTrue(tickUntil(() -> player.m_21023_(MobEffects.f_19614_), 100), "a dart once the wall is gone");
    }

    @Test
    void weakenedVillagerIsCarriedIntoTheBambooCage() {
        level.setDayTime(14000);
        floor(-12, -12, 22, 12, 63);
        // Builds a 3 × 3 bamboo base over x 20..22 with a ring of cage blocks on it; the centre
        // (21, 64, 0) stays open as the cell.
        for (int x = 20; x <= 22; x++) for (int z = -1; z <= 1; z++) {
            level.m_7731_(new BlockPos(x, 63, z), ModBlocks.BLOCO_BAMBU_TROPICAL.get().m_49966_(), 3);
            if (x != 21 || z != 0) level.m_7731_(new BlockPos(x, 64, z), ModBlocks.JAULA_BAMBU.get().m_49966_(), 3);
        }
        // With the player far off, the villager is the only one near the cannibal.
        player.m_6034_(500, 64, 500);
        Villager v = EntityType.f_20492_.m_20615_(level);
        v.m_6034_(3, 64, 0);
        level.m_7967_(v);
        // Health 5 makes this the weakened villager that the cannibal carries.
        v.m_21153_(5.0F);
        EntityCanibal c = canibal(0, 64, 0);
        // The result is ignored here because the assertion below gives the failure message.
        tickUntil(() -> v.m_19880_().contains("PresoNaJaula"), 300);
        assertTrue(v.m_19880_().contains("PresoNaJaula"), "locked in cage");
        // Once caged, the villager must be let go and the cannibal must no longer be carrying it.
        assertFalse(v.m_20159_());
        assertTrue(EntityCanibal.estaPresoNaJaula(v));
        assertFalse(c.isCarregandoPresa());
    }

    /**
     * Builds a fresh pressure plate that reacts to everything, made directly rather than taken
     * from the block registry.
     */
    net.minecraft.world.level.block.state.BlockState plate() {
        return new net.minecraft.world.level.block.PressurePlateBlock(
                net.minecraft.world.level.block.PressurePlateBlock.Sensitivity.EVERYTHING,
                net.minecraft.world.level.block.state.BlockBehaviour.Properties.m_284310_(),
                net.minecraft.world.level.block.state.properties.BlockSetType.f_271187_).m_49966_();
    }

    @Test
    void stiltAlarmWakesCannibalWhenPlayerStepsOnAPressurePlate() {
        level.setDayTime(1000);
        floor(-2, -2, 7, 2, 63);
        level.m_7731_(new BlockPos(5, 64, 0), new net.minecraft.world.level.block.PressurePlateBlock(
                net.minecraft.world.level.block.PressurePlateBlock.Sensitivity.EVERYTHING,
                net.minecraft.world.level.block.state.BlockBehaviour.Properties.m_284310_(),
                net.minecraft.world.level.block.state.properties.BlockSetType.f_271187_).m_49966_(), 3);
        // The player stands on the plate 5 blocks from the cannibal; 10 ticks later the cannibal
        // must have woken angry and targeted the player.
        player.m_6034_(5.5, 64, 0.5);
        EntityCanibal c = canibal(0, 64, 0);
        tick(10);
        assertTrue(c.isAcordouBravo());
        assertEquals(player, c.m_5448_());
    }

    @Test
    void totemAngersCommonPlayersAndRecruitsForALeaderWhoIsThenFollowed() {
        level.setDayTime(1000);
        floor(-4, -4, 24, 8, 63);
        player.m_6034_(0, 64, 0);
        EntityCanibal c = canibal(2, 64, 0);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.TOTEM_CANIBAL.get()));
        // With no eaten-meat count, using the totem on a cannibal angers it and makes the player
        // its target.
        player.m_36157_(c, InteractionHand.MAIN_HAND);
        assertTrue(c.isAcordouBravo());
        assertEquals(player, c.m_5448_());

        EntityCanibal f = canibal(4, 64, 4);
        // With cannibal_eats at 500, the same totem instead makes the player the second cannibal's
        // leader.
        player.getPersistentData().m_128405_("cannibal_eats", 500);
        player.m_36157_(f, InteractionHand.MAIN_HAND);
        assertEquals(player.m_20148_(), f.getLiderUUID());
        assertEquals(player, f.getLiderSeguido());

        player.m_6034_(20, 64, 0);
        // The player jumps 20 blocks along x; after 40 ticks the follower's distance measure to
        // the player must have shrunk by more than 10.
        double before = f.m_20280_(player);
        tick(40);
        assertTrue(f.m_20280_(player) < before - 10, "follows the leader");
    }

    @Test
    void immuneToCampfireDamageAndAllies() {
        EntityCanibal c = canibal(300, 64, 300);
        EntityCanibal ally = canibal(302, 64, 300);
        net.minecraft.resources.ResourceKey<net.minecraft.world.damagesource.DamageType> key = net.minecraft.resources.ResourceKey.m_135785_(
                net.minecraft.core.registries.Registries.f_268580_, new net.minecraft.resources.ResourceLocation("campfire"));
        // The campfire damage source comes from a hand-built key and type, so the check does not
        // depend on what the registry holds.
        DamageSource campfire = new DamageSource(new net.minecraft.core.Holder.Reference<>(key, new net.minecraft.world.damagesource.DamageType("campfire"), null));
        assertFalse(c.m_6469_(campfire, 5.0F));
        // Each hit is 5: the campfire and ally hits are refused and only the player's lands,
        // leaving 15 from a starting 20.
        assertFalse(c.m_6469_(level.m_269111_().m_269333_(ally), 5.0F));
        assertTrue(c.m_6469_(level.m_269111_().m_269075_(player), 5.0F));
        assertEquals(15.0F, c.m_21223_(), 0.01F);
    }

    @Test
    void offHandMealFinishesAtNight() {
        level.setDayTime(14000);
        floor(290, 290, 310, 310, 63);
        EntityCanibal c = canibal(300, 64, 300);
        // Starts at 10 health with meat in the off hand; 100 night ticks later the hand is empty
        // and health is 14, a gain of 4.
        c.m_21153_(10.0F);
        c.m_8061_(EquipmentSlot.OFFHAND, new ItemStack(ModItems.HUMAN_MEAT.get()));
        tick(100);
        assertTrue(c.m_21206_().m_41619_(), "meal eaten");
        assertEquals(14.0F, c.m_21223_(), 0.01F);
    }

    @Test
    void walksToHumanMeatOnTheGroundAndEatsIt() {
        level.setDayTime(1000);
        floor(290, 290, 310, 310, 63);
        EntityCanibal c = canibal(300, 64, 300);
        // The meat lies 6 blocks away along x, and the cannibal has 300 ticks to reach it and eat
        // it.
        ItemEntity meat = new ItemEntity(level, 306, 64, 300, new ItemStack(ModItems.HUMAN_MEAT.get()));
        level.m_7967_(meat);
        tick(300);
        assertFalse(meat.m_6084_(), "meat taken");
    }

    @Test
    void doesNotLeapOffALedgeForMeatSixBlocksBelow() {
        level.setDayTime(1000);
        player.m_6034_(500, 64, 500);
        // A wide floor at y 57 and a 3 × 3 ledge at y 63 under the cannibal; the meat at y 58 lies
        // on the lower floor six blocks down.
        floor(290, 290, 310, 310, 57);
        floor(299, 299, 301, 301, 63);
        EntityCanibal c = canibal(300.5, 64, 300.5);
        ItemEntity meat = new ItemEntity(level, 306, 58, 300, new ItemStack(ModItems.HUMAN_MEAT.get()));
        level.m_7967_(meat);
        tick(300);
        // Both must hold: the meat still exists, and the cannibal is at exactly y 64.0, so it
        // neither jumped nor slid off the ledge.
        assertTrue(meat.m_6084_() && c.m_20186_() == 64.0, () -> "stays on the ledge " + c.m_20182_());
    }

    @Test
    void picksUpASpearLyingNearby() {
        level.setDayTime(1000);
        floor(290, 290, 310, 310, 63);
        EntityCanibal c = canibal(300, 64, 300);
        // The spear lies 8 blocks away; after 300 ticks it must be in the main hand, and the item
        // on the ground must be gone.
        ItemEntity spear = new ItemEntity(level, 308, 64, 300, new ItemStack(ModItems.LANCA_TUBARAO.get()));
        level.m_7967_(spear);
        tick(300);
        assertTrue(c.m_21205_().m_150930_(ModItems.LANCA_TUBARAO.get()));
        assertFalse(spear.m_6084_());
    }

    @Test
    void huntsACrabByDayAndEatsTheDrop() {
        level.setDayTime(1000);
        floor(270, 270, 330, 330, 63);
        EntityCanibal c = canibal(300, 64, 300);
        // Starting at health 10 makes the meal visible: any gain above 10 means the cannibal ate
        // the crab's drop.
        c.m_21153_(10.0F);
        EntityCaranguejo crab = ModEntities.CARANGUEJO.get().m_20615_(level);
        crab.m_6034_(306, 64, 300);
        level.m_7967_(crab);
        tick(600);
        assertFalse(crab.m_6084_(), "crab killed");
        assertTrue(c.m_21223_() > 10.0F, "ate");
    }

    @Test
    void shootsAFishFromTheShoreAndTakesItsDrop() {
        level.setDayTime(1000);
        player.m_6034_(-200, 64, -200);
        // A rock in a stone-walled pool: wherever the fish swims, the water's edge lies toward it.
        for (int x = -5; x <= 5; x++) for (int z = -5; z <= 5; z++) for (int y = 59; y <= 63; y++)
            level.m_7731_(new BlockPos(x, y, z), (Math.max(Math.abs(x), Math.abs(z)) % 5 != 0 && y >= 60 ? Blocks.f_49990_ : Blocks.f_50069_).m_49966_(), 3);
        // The cannibal stands on the central stone column, and the fish swims 3 blocks away at y
        // 62.
        EntityCanibal c = canibal(0.5, 64, 0.5);
        EntitySardinha fish = ModEntities.SARDINHA.get().m_20615_(level);
        fish.m_6034_(3.5, 62, 0.5);
        level.m_7967_(fish);
        // The bow must be drawn within 20 ticks, the fish killed within 80 more with the cannibal
        // recorded as its attacker, and the fish drop held in the off hand within 100 after that.
        assertTrue(tickUntil(() -> c.m_21205_().m_150930_(Items.f_42717_), 20), "bow drawn at the edge");
        assertTrue(tickUntil(() -> !fish.m_6084_(), 80), "fish shot");
        assertEquals(c, fish.m_21188_());
        assertTrue(tickUntil(() -> c.m_21206_().m_150930_(ModItems.SARDINHA_DROP.get()), 100), "drop taken");
    }

    /** A hammock facing north, its foot at (305, 64, 300). */
    void hammock() {
        // The foot piece faces north, and the head goes one block north at z 299 as the same state
        // with its part set to head.
        net.minecraft.world.level.block.state.BlockState foot = ModBlocks.REDE_CIPO.get().m_49966_()
                .m_61124_(net.minecraft.world.level.block.BedBlock.f_54117_, net.minecraft.core.Direction.NORTH);
        level.m_7731_(new BlockPos(305, 64, 300), foot, 3);
        level.m_7731_(new BlockPos(305, 64, 299), foot.m_61124_(net.minecraft.world.level.block.BedBlock.f_49440_,
                net.minecraft.world.level.block.state.properties.BedPart.HEAD), 3);
    }

    @Test
    void sleepsInAHammockByDayAndWakesAngryOnAPressurePlate() {
        level.setDayTime(1000);
        floor(290, 290, 310, 310, 63);
        hammock();
        player.m_6034_(500, 64, 500);
        EntityCanibal c = canibal(300, 64, 300);
        // Seeding the last draw day to 0 and DecidiuDormirHoje to true forces the decision to
        // sleep on this first day.
        c.getPersistentData().m_128356_("UltimoDiaSorteioSono", 0L);
        c.getPersistentData().m_128379_("DecidiuDormirHoje", true);
        assertTrue(tickUntil(c::m_5803_, 200), "asleep");
        // The cannibal is still asleep 20 ticks later, so sleep is not a one-tick state.
        tick(20);
        assertTrue(c.m_5803_());

        // The plate sits 3 blocks west of the hammock's foot, and stepping on it must wake the
        // sleeper angry within 20 ticks.
        level.m_7731_(new BlockPos(302, 64, 300), plate(), 3);
        player.m_6034_(302.5, 64, 300.5);
        assertTrue(tickUntil(() -> !c.m_5803_(), 20), "woken");
        assertTrue(c.isAcordouBravo());
        assertEquals(player, c.m_5448_());
    }

    @Test
    void sleepsTheDayAfterGivingUpOnAWalledInHammock() {
        level.setDayTime(1000);
        floor(290, 290, 310, 310, 63);
        hammock();
        // A stone shell over x 303..307 and z 297..302, with walls from y 64 to 66 and a roof at
        // 66, seals the hammock in, while the cannibal starts outside at x 298.
        for (int x = 303; x <= 307; x++) for (int z = 297; z <= 302; z++) for (int y = 64; y <= 66; y++)
            if (x == 303 || x == 307 || z == 297 || z == 302 || y == 66) level.m_7731_(new BlockPos(x, y, z), Blocks.f_50069_.m_49966_(), 3);
        player.m_6034_(500, 64, 500);
        EntityCanibal c = canibal(298, 64, 300);
        c.getPersistentData().m_128356_("UltimoDiaSorteioSono", 0L);
        c.getPersistentData().m_128379_("DecidiuDormirHoje", true);
        // Up to 1500 ticks for it to clear DecidiuDormirHoje, meaning it gave up for the day
        // without ever falling asleep.
        assertTrue(tickUntil(() -> !c.getPersistentData().m_128471_("DecidiuDormirHoje"), 1500), "gives up for the day");
        assertFalse(c.m_5803_());
        for (int x = 303; x <= 307; x++) for (int z = 297; z <= 302; z++) for (int y = 64; y <= 66; y++)
            if (x == 303 || x == 307 || z == 297 || z == 302 || y == 66) level.m_7731_(new BlockPos(x, y, z), Blocks.f_50016_.m_49966_(), 3);
        // 25000 is 1000 ticks into the next 24000-tick day, the same time of day as before, and
        // the seeded day moves from 0 to 1 with it.
        level.setDayTime(25000);
        c.m_6034_(293, 64, 300);
        c.m_21573_().m_26573_();
        c.getPersistentData().m_128356_("UltimoDiaSorteioSono", 1L);
        c.getPersistentData().m_128379_("DecidiuDormirHoje", true);
        assertTrue(tickUntil(c::m_5803_, 300), "asleep the next day");
    }

    @Test
    void keepsWhatItPutDownToSleepThroughASaveAndDropsItIfKilledAsleep() {
        level.setDayTime(1000);
        floor(290, 290, 310, 310, 63);
        hammock();
        player.m_6034_(500, 64, 500);
        EntityCanibal c = canibal(300, 64, 300);
        c.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ModItems.FACA_JAVALI.get()));
        c.getPersistentData().m_128356_("UltimoDiaSorteioSono", 0L);
        c.getPersistentData().m_128379_("DecidiuDormirHoje", true);
        assertTrue(tickUntil(c::m_5803_, 200), "asleep");
        // The cannibal is saved and loaded while asleep with its knife put down; at 13000 the copy
        // must wake within 20 ticks and hold the knife again.
        EntityCanibal loaded = reload(c);
        level.setDayTime(13000);
        assertTrue(tickUntil(() -> !loaded.m_5803_(), 20), "wakes at dusk");
        assertTrue(loaded.m_21205_().m_150930_(ModItems.FACA_JAVALI.get()), "holds its knife again");

        level.setDayTime(25000);
        loaded.getPersistentData().m_128356_("UltimoDiaSorteioSono", 1L);
        loaded.getPersistentData().m_128379_("DecidiuDormirHoje", true);
        assertTrue(tickUntil(loaded::m_5803_, 200), "asleep the next day");
        loaded.m_21409_(EquipmentSlot.MAINHAND, 2.0F);
        // Killed in its sleep by a hit of 1000, it must leave the knife within 3 blocks of where
        // it lay.
        loaded.m_6469_(level.m_269111_().m_269075_(player), 1000.0F);
        assertFalse(level.m_45976_(ItemEntity.class, loaded.m_20191_().m_82400_(3.0D)).stream()
                .filter(item -> item.m_32055_().m_150930_(ModItems.FACA_JAVALI.get())).toList().isEmpty(), "the knife drops");
    }

    @Test
    void twoIdleCannibalsTalkThenPause() {
        level.setDayTime(1000);
        floor(290, 290, 310, 310, 63);
        player.m_6034_(500, 64, 500);
        EntityCanibal a = canibal(300, 64, 300), b = canibal(302, 64, 300);
        // Two idle cannibals 2 blocks apart must both enter EmConversa within 100 ticks.
        assertTrue(tickUntil(() -> a.getPersistentData().m_128471_("EmConversa") && b.getPersistentData().m_128471_("EmConversa"), 100));
        assertTrue(tickUntil(() -> a.isFalando() || b.isFalando(), 200), "speaks");
        assertTrue(tickUntil(() -> !a.getPersistentData().m_128471_("EmConversa"), 1200), "conversation ends");
        // After the talk ends, ProximaConversaTick lies in the future, so the next conversation
        // has to wait.
        assertTrue(a.getPersistentData().m_128454_("ProximaConversaTick") > level.m_46467_());
    }

    @Test
    void talksAgainAfterASaveAndLoadMidConversation() {
        level.setDayTime(1000);
        floor(290, 290, 310, 310, 63);
        player.m_6034_(500, 64, 500);
        EntityCanibal a = canibal(300, 64, 300), b = canibal(302, 64, 300);
        assertTrue(tickUntil(() -> a.getPersistentData().m_128471_("EmConversa") && b.getPersistentData().m_128471_("EmConversa"), 100));
        // Both cannibals are reloaded mid-conversation, and one of the copies must speak again
        // within 1000 ticks.
        EntityCanibal a2 = reload(a), b2 = reload(b);
        assertTrue(tickUntil(() -> a2.isFalando() || b2.isFalando(), 1000), "talks again");
    }

    EntityCanibal reload(EntityCanibal c) {
        // Saves the mob to a tag, removes the original, and adds a copy read back from that tag;
        // the original goes first so the copy never shares the world with a mob of the same saved
        // identity, and get() throws if the tag cannot be read, failing the test.
        net.minecraft.nbt.CompoundTag tag = new net.minecraft.nbt.CompoundTag();
        c.m_20223_(tag);
        c.m_146870_();
        EntityCanibal copy = (EntityCanibal) EntityType.m_20642_(tag, level).get();
        level.m_7967_(copy);
        return copy;
    }

    @Test
    void wandersAroundByDay() {
        level.setDayTime(1000);
        floor(280, 280, 320, 320, 63);
        player.m_6034_(500, 64, 500);
        EntityCanibal c = canibal(300, 64, 300);
        // Passes once the distance measure from the spawn point exceeds 4, within 600 ticks.
        assertTrue(tickUntil(() -> c.m_20275_(300, 64, 300) > 4.0, 600));
    }

    /** A deep square pool of radius r in stone land (deep, as nothing stops a swimmer sinking here). */
    void sea(int r) {
        // Water fills |x|, |z| ≤ r from y 59 to 64 over a stone bottom at 58, and the 10-block
        // band around it is stone up to 63, so the water stands one block above the land; sea(15)
        // gives a 31 × 31 pool.
        for (int x = -r - 10; x <= r + 10; x++) for (int z = -r - 10; z <= r + 10; z++) {
            boolean water = Math.abs(x) <= r && Math.abs(z) <= r;
            for (int y = 58; y <= 64; y++)
                if (water || y <= 63) level.m_7731_(new BlockPos(x, y, z), (water && y > 58 ? Blocks.f_49990_ : Blocks.f_50069_).m_49966_(), 3);
        }
    }

    @Test
    void swimsBackToTheCoast() {
        level.setDayTime(1000);
        player.m_6034_(500, 64, 500);
        sea(15);
        EntityCanibal c = canibal(0.5, 63.5, 0.5); // mid-block, in the water
        // ran is an array so the lambda can set it; once RetornoaCostaGoal has been seen in any
        // tick it stays true, and the check also needs x or z beyond 12, within 3 blocks of the
        // rim at 15.
        boolean[] ran = {false};
        // a swimmer does not sink in the stand-in: only the swim toward the shore 15 blocks off is checked
        assertTrue(tickUntil(() -> (ran[0] |= c.f_21345_.m_25386_().anyMatch(g -> g.m_26015_() instanceof RetornoaCostaGoal))
                && Math.max(Math.abs(c.m_20185_()), Math.abs(c.m_20189_())) > 12.0, 600), () -> "on the shore " + c.m_20182_() + ran[0]);
    }

    @Test
    void fleesASharkInTheSea() {
        level.setDayTime(1000);
        player.m_6034_(500, 64, 500);
        sea(10);
        EntityCanibal c = canibal(0.5, 63.5, 0.5);
        EntityTubaraoBranco shark = ModEntities.TUBARAO_BRANCO.get().m_20615_(level);
        shark.m_6034_(-5, 63.5, 0.5);
        level.m_7967_(shark);
        // The shark starts about 5.5 blocks west in a 21 × 21 pool; the flee goal must show up
        // within 100 ticks, and the distance measure from the shark's start must then pass 64.
        assertTrue(tickUntil(() -> c.f_21345_.m_25386_().anyMatch(g -> g.m_26015_() instanceof CanibalFugirDoMarGoal), 100), "flees");
        assertTrue(tickUntil(() -> c.m_20275_(-5, 63.5, 0.5) > 64.0, 100), () -> "away from the shark " + c.m_20182_());
    }

    @Test
    void raidsANearbyChest() {
        level.setDayTime(1000);
        player.m_6034_(500, 64, 500);
        floor(270, 270, 330, 330, 63);
        // chests all over, so a stroll never leaves the 5-block search range
        for (int x = 272; x <= 328; x += 6) for (int z = 272; z <= 328; z += 6)
            level.m_7731_(new BlockPos(x, 64, z), Blocks.f_50087_.m_49966_(), 3);
        EntityCanibal c = canibal(300.5, 64, 300.5);
        // Treats a block event with data 0 at a position as that chest closing and one with data 1
        // as a lid opening, as the messages below read them.
        java.util.function.Predicate<BlockPos> closed = p -> level.blockEvents.stream().anyMatch(e -> e.pos().equals(p) && e.data() == 0);
        // a refused roll postpones the next look by 2400 ticks; let that time pass at once
        assertTrue(tickUntil(() -> { c.getPersistentData().m_128473_("ProximaAbrirBauTick"); return level.blockEvents.stream().anyMatch(e -> e.data() == 1); }, 2000), "opens a lid");
        // The first chest whose lid opened is the one that must close again within 250 ticks.
        BlockPos chest = level.blockEvents.stream().filter(e -> e.data() == 1).findFirst().get().pos();
        assertTrue(tickUntil(() -> closed.test(chest), 250), "closes it after taking a look");
    }

    @Test
    void climbsBackIntoTheStiltHouseAtNight() {
        level.setDayTime(14000);
        player.m_6034_(500, 64, 500);
        floor(-4, -6, 16, 6, 63);
        net.minecraft.world.level.block.state.BlockState bamboo = ModBlocks.BLOCO_BAMBU_TROPICAL.get().m_49966_();
        // A bamboo pillar at (10, 64..67) holds a 5 × 5 platform at y 68 over x 10..14 and z
        // -2..2, and a ladder climbs the pillar's west face from y 64 to 68.
        for (int y = 64; y <= 67; y++) level.m_7731_(new BlockPos(10, y, 0), bamboo, 3);
        for (int x = 10; x <= 14; x++) for (int z = -2; z <= 2; z++) level.m_7731_(new BlockPos(x, 68, z), bamboo, 3);
        for (int y = 64; y <= 68; y++) level.m_7731_(new BlockPos(9, y, 0), Blocks.f_50155_.m_49966_()
                .m_61124_(net.minecraft.world.level.block.LadderBlock.f_54337_, net.minecraft.core.Direction.WEST), 3);
        EntityCanibal c = canibal(2.5, 64, 0.5);
        // On the platform means x past 10, feet at 68.9 or higher to allow for rounding, and
        // bamboo directly below.
        assertTrue(tickUntil(() -> c.m_20185_() > 10.0 && c.m_20186_() >= 68.9
                && level.m_8055_(c.m_20183_().m_7495_()).m_60713_(ModBlocks.BLOCO_BAMBU_TROPICAL.get()), 400), () -> "in the stilt house " + c.m_20182_());
    }
}
