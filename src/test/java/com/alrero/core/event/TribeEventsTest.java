/*
 * Spawns cannibals, a villager and a zombie type built in the test, then checks how the tribe's
 * events react. Monsters must target cannibals, humanoids must drop human meat, and hitting a
 * worshipper or the statue must anger a distant guard. Human meat on a blood altar or in an
 * offering basket must be used up. Helpers set the scenes: canibal spawns one at a point,
 * meatAround sums dropped meat near a spot, and altar lays out the blood altar.
 */
package com.alrero.core.event;

import static org.junit.jupiter.api.Assertions.*;

import com.alrero.GameTestBase;
import com.alrero.common.entity.EntityCanibal;
import com.alrero.common.entity.EntityRutia;
import com.alrero.common.entity.ModEntities;
import com.alrero.common.item.ModItems;
import com.alrero.core.init.ModBlocks;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.protocol.game.ServerboundPlayerActionPacket;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.AbstractCandleBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import org.junit.jupiter.api.Test;

class TribeEventsTest extends GameTestBase {

    /**
     * A zombie type 0.6 wide and 1.95 tall, created directly here; monstersHuntCannibals gives it
     * monster attributes before spawning it.
     */
    static final EntityType<Zombie> ZOMBIE = new EntityType<>(Zombie::new, MobCategory.MONSTER, EntityDimensions.m_20395_(0.6F, 1.95F), false, 8, 3);

    EntityCanibal canibal(double x, double y, double z) {
        EntityCanibal c = ModEntities.CANIBAL.get().m_20615_(level);
        c.m_6034_(x, y, z);
        level.m_7967_(c);
        return c;
    }

    /**
     * Sums the stack sizes of human meat item entities within 3 blocks in x and z and between y 60
     * and 70, so several drops at one spot add up.
     */
    int meatAround(double x, double z) {
        return level.m_45976_(ItemEntity.class, new net.minecraft.world.phys.AABB(x - 3, 60, z - 3, x + 3, 70, z + 3)).stream()
                .filter(i -> i.m_32055_().m_150930_(ModItems.HUMAN_MEAT.get())).mapToInt(i -> i.m_32055_().m_41613_()).sum();
    }

    @Test
    void monstersHuntCannibals() {
        DefaultAttributes.put(ZOMBIE, Monster.m_33035_().m_22265_());
        // The player is moved 500 blocks away, so the nearest candidate for the zombie is the
        // cannibal 4 blocks off.
        player.m_6034_(500, 64, 500);
        EntityCanibal c = canibal(4, 64, 0);
        Zombie z = ZOMBIE.m_20615_(level);
        z.m_6034_(0, 64, 0);
        level.m_7967_(z);
        for (int i = 0; i < 200 && z.m_5448_() == null; i++) tick(1);
        assertEquals(c, z.m_5448_());
    }

    @Test
    void humanoidsDropHumanMeat() {
        Villager v = EntityType.f_20492_.m_20615_(level);
        v.m_6034_(100, 64, 0);
        level.m_7967_(v);
        // A villager killed by the player drops exactly one meat, a cannibal one or two, and the
        // zombie none; each dies at its own x, so meatAround counts only that body's drops.
        v.m_6469_(level.m_269111_().m_269075_(player), 100.0F);
        assertEquals(1, meatAround(100, 0));

        EntityCanibal c = canibal(200, 64, 0);
        c.m_6469_(level.m_269111_().m_269075_(player), 100.0F);
        int n = meatAround(200, 0);
        assertTrue(n >= 1 && n <= 2);

        Zombie z = ZOMBIE.m_20615_(level);
        z.m_6034_(300, 64, 0);
        level.m_7967_(z);
        z.m_6469_(level.m_269111_().m_269075_(player), 100.0F);
        assertEquals(0, meatAround(300, 0));
    }

    @Test
    void hittingAWorshipperAlertsTheTribe() {
        player.m_6034_(0, 64, 0);
        EntityCanibal adorer = canibal(2, 64, 0);
        EntityCanibal guard = canibal(15, 64, 0);
        adorer.setInRitual(true);
        // The guard 15 blocks away is never touched; the single attack on the worshipper in ritual
        // must anger it and set the player as its target with no tick in between.
        player.m_5706_(adorer);
        assertTrue(guard.isAcordouBravo());
        assertEquals(player, guard.m_5448_());
    }

    @Test
    void startingToBreakTheStatueAlertsTheTribe() {
        BlockPos statue = new BlockPos(3, 64, 0);
        level.m_7731_(statue, ModBlocks.ESTATUA_RUTIA.get().m_49966_(), 3);
        player.m_6034_(0, 64, 0);
        EntityCanibal guard = canibal(15, 64, 0);
        // Only the start-of-break action is sent, so the statue stays in place; that alone must
        // alert the guard.
        player.f_8941_.m_214168_(statue, ServerboundPlayerActionPacket.Action.START_DESTROY_BLOCK, Direction.WEST, 320, 0);
        assertTrue(level.m_8055_(statue).m_60713_(ModBlocks.ESTATUA_RUTIA.get()), "only hit, not broken");
        assertTrue(guard.isAcordouBravo());
        assertEquals(player, guard.m_5448_());
    }

    /**
     * A minimal candle block that declares one boolean property and sets it to true in its default
     * state.
     */
    static class Candle extends AbstractCandleBlock {
        Candle() {
            super(BlockBehaviour.Properties.m_284310_());
            this.m_49959_(this.m_49966_().m_61124_(BlockStateProperties.f_61443_, true));
        }

        @Override
        protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
            builder.m_61104_(BlockStateProperties.f_61443_);
        }
    }

    /**
     * Lays a 3 by 3 floor under the centre and a blood block at the centre, with eight blocks
     * around it. Candles stand on the four side cells and a different block on the four corners;
     * for example, x 1, z 0 gets a candle while x 1, z 1 does not.
     */
    void altar(BlockPos c) {
        BlockState candle = new Candle().m_49966_();
        floor(c.m_123341_() - 1, c.m_123343_() - 1, c.m_123341_() + 1, c.m_123343_() + 1, c.m_123342_() - 1);
        level.m_7731_(c, ModBlocks.BLOOD_BLOCK.get().m_49966_(), 3);
        for (int x = -1; x <= 1; x++) for (int z = -1; z <= 1; z++) {
            if (x == 0 && z == 0) continue;
            level.m_7731_(c.m_7918_(x, 0, z), Blocks.f_50134_.m_49966_(), 3);
            level.m_7731_(c.m_7918_(x, 1, z), x != 0 && z != 0 ? Blocks.f_50310_.m_49966_() : candle, 3);
        }
    }

    @Test
    void humanMeatOnTheBloodAltarSummonsRutiaOnce() {
        BlockPos c = new BlockPos(0, 63, 0);
        altar(c);
        // The floor helper takes x0, z0, x1, z1 and then y, so this covers x 3 to 5 and z -1 to 1
        // at y 63, under the player at x 4.
        floor(3, -1, 5, 1, 63);
        player.m_6034_(4, 64, 0);
        ItemEntity meat = new ItemEntity(level, 0.5, 63.5, 0.5, new ItemStack(ModItems.HUMAN_MEAT.get(), 2));
        level.m_7967_(meat);
        tick(20);
        List<EntityRutia> rutias = level.m_45976_(EntityRutia.class, new net.minecraft.world.phys.AABB(c).m_82400_(10));
        assertEquals(1, rutias.size());
        assertTrue(rutias.get(0).isInvoking());
        // Of the two meat items, one is used for the summon; the remaining one is still there 20
        // more ticks later, so no second summon happens while the first Rutia exists.
        assertEquals(1, meat.m_32055_().m_41613_());
        tick(20);
        assertEquals(1, level.m_45976_(EntityRutia.class, new net.minecraft.world.phys.AABB(c).m_82400_(10)).size(), "no second Rutia");
        assertEquals(1, meat.m_32055_().m_41613_());
    }

    @Test
    void afterRutiasDefeatTheAltarOnlyEatsTheMeat() {
        // With the defeat flag set, the same altar takes the whole two-item stack and no Rutia
        // appears within 60 blocks.
        com.alrero.core.worlddata.RutiaSavedData.get(level).setRutiaDerrotado(true);
        BlockPos c = new BlockPos(0, 63, 0);
        altar(c);
        floor(3, -1, 5, 1, 63);
        player.m_6034_(4, 64, 0);
        ItemEntity meat = new ItemEntity(level, 0.5, 63.5, 0.5, new ItemStack(ModItems.HUMAN_MEAT.get(), 2));
        level.m_7967_(meat);
        tick(20);
        assertFalse(meat.m_6084_());
        assertTrue(level.m_45976_(EntityRutia.class, new net.minecraft.world.phys.AABB(c).m_82400_(60)).isEmpty());
    }

    @Test
    void threeBowsBeforeStatueAndBasketOfferTheMeat() {
        // Covers x -1 to 2 and z -1 to 3 at y 63, under the player, the statue and the basket.
        floor(-1, -1, 3, 2, 63);
        level.m_7731_(new BlockPos(3, 64, 0), ModBlocks.ESTATUA_RUTIA.get().m_49966_(), 3);
        BlockPos basket = new BlockPos(0, 64, 2);
        level.m_7731_(basket, ModBlocks.CESTO_OFERENDA.get().m_49966_(), 3);
        ItemEntity meat = new ItemEntity(level, 0.5, 64.2, 2.5, new ItemStack(ModItems.HUMAN_MEAT.get(), 3));
        level.m_7967_(meat);
        player.m_6034_(0.5, 64, 0.5);
        // Each bow tilts the head to 60 for 2 ticks and back to 0 for 2. After three bows the
        // basket's 3 meat must be gone, counted as 3 toward the player's meat total, and a
        // sacrifice tick recorded.
        for (int bow = 0; bow < 3; bow++) {
            player.m_146926_(60.0F);
            tick(2);
            player.m_146926_(0.0F);
            tick(2);
        }
        assertFalse(meat.m_6084_(), "offering taken");
        assertEquals(3, player.getPersistentData().m_128451_("cannibal_eats"));
        assertTrue(player.getPersistentData().m_128454_("last_rutia_sacrifice_tick") > 0);
    }
}
