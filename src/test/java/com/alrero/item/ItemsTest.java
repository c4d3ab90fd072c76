/*
 * Uses each mod item as a player would and checks what changes in the world afterwards. Items are
 * used through the game mode's use and use-on calls, attacks and interactions, equipment slots,
 * drops and a dispenser, and the level is ticked in between. The checks cover entities spawned or
 * removed, effects, health, durability, air, persistent data tags, saved data and tooltips. The
 * helpers keep setup short: block places a state with flags 3, found lists nearby entities of a
 * type, and tooltip turns tooltip lines into strings. The speed and knockback tests compare a run
 * with the item against one without it, so the host's base values cancel out.
 */
package com.alrero.item;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.alrero.GameTestBase;
import com.alrero.block.BlockBauSubmerso;
import com.alrero.common.entity.DardoEntity;
import com.alrero.common.entity.EntityFacaJavali;
import com.alrero.common.entity.EntityLancaTubarao;
import com.alrero.common.entity.EntitySardinha;
import com.alrero.common.entity.ModEntities;
import com.alrero.common.item.ModCreativeTabs;
import com.alrero.common.item.ModItems;
import com.alrero.common.registry.ModEffects;
import com.alrero.core.init.ModBiomes;
import com.alrero.core.init.ModBlocks;
import com.alrero.core.worlddata.OzgumSavedData;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.level.block.entity.DispenserBlockEntity;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeHooks;

/** The mod's items, used by the joined player as the game does. */
class ItemsTest extends GameTestBase {

    /** Puts the stack in the main hand and right-clicks with it in the air. */
    private void use(ItemStack stack) {
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
        player.f_8941_.m_6261_(player, level, stack, InteractionHand.MAIN_HAND);
    }

    /** Right-clicks the top face of a block with the main-hand stack. */
    private void useOnTop(BlockPos pos) {
        BlockHitResult hit = new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false);
        player.f_8941_.m_7179_(player, level, player.m_21205_(), InteractionHand.MAIN_HAND, hit);
    }

    /**
     * The extra call before use readies the player to eat. The 40-tick wait is longer than the
     * 32-tick use seen for drinking, so the food has been eaten before the caller checks.
     */
    private void eat(Item food) {
        player.m_36324_().m_38705_(10);
        use(new ItemStack(food));
        tick(40);
    }

    private void block(int x, int y, int z, net.minecraft.world.level.block.Block block) {
        level.m_7731_(new BlockPos(x, y, z), block.m_49966_(), 3);
    }

    /**
     * Searches the player's bounding box grown by 64 blocks on each side. Entities farther away
     * are not counted.
     */
    private <T extends Entity> List<T> found(Class<T> type) {
        return level.m_45976_(type, player.m_20191_().m_82400_(64.0D));
    }

    /**
     * Tooltip lines as plain strings, so a test can match translation keys such as
     * "tooltip.alrero.coralina_armor" exactly.
     */
    private List<String> tooltip(ItemStack stack) {
        return stack.m_41651_(player, TooltipFlag.f_256752_).stream().map(Component::getString).toList();
    }

    @Test
    void foodsGiveTheirEffectsAndTheSoupCuresCannibalism() {
        eat(ModItems.COOKED_CARNE_CARANGUEJO_1.get());
        // Thirty seconds is 600 ticks, and part of that is used up during the 40-tick wait after
        // eating. The check therefore asks for more than 500 ticks left.
        assertTrue(player.m_21124_(MobEffects.f_19598_).m_19557_() > 500, "cooked crab: 30 s of its effect");
        eat(ModItems.CARNE_CARANGUEJO_0.get());
        assertTrue(player.m_21023_(MobEffects.f_19604_), "raw crab gives nausea");
        eat(ModItems.CEREBRO_DE_MACACO.get());
        assertTrue(player.m_21023_(MobEffects.f_19610_), "monkey brain blinds, as its food says");

        // Seven meals are set before the soup, which must bring the count to 0 and leave the bowl
        // in the hand.
        player.getPersistentData().m_128405_("cannibal_eats", 7);
        eat(ModItems.SOPA_ERVA_MANHA.get());
        assertEquals(0, player.getPersistentData().m_128451_("cannibal_eats"));
        assertTrue(player.m_21205_().m_150930_(Items.f_42399_), "the bowl is left in hand");

        // One water block with a dropped sardine in it. 420 ticks is 21 seconds, just past the 20
        // seconds after which it swims off.
        block(5, 0, 5, Blocks.f_49990_);
        ItemEntity sardine = new ItemEntity(level, 5.5D, 0.0D, 5.5D, new ItemStack(ModItems.SARDINHA_DROP.get()), 0, 0, 0);
        level.m_7967_(sardine);
        tick(420);
        assertTrue(sardine.m_213877_(), "a dropped sardine left in water swims off after 20 s");
    }

    @Test
    void airRunsOutUnderWaterButTheSnorkelRefillsItWithOpenAirAbove() {
        // Three water blocks stacked over the player put its eyes under water, with open air above
        // the column.
        block(0, 0, 0, Blocks.f_49990_);
        block(0, 1, 0, Blocks.f_49990_);
        block(0, 2, 0, Blocks.f_49990_);
        tick(10);
        assertEquals(player.m_6062_() - 10, player.m_20146_(), "a unit of air a tick with the eyes in water");
        // At -19 one more tick takes air to -20, where drowning damage takes 2 of the player's 20
        // health, leaving 18.
        player.m_20301_(-19);
        tick(1);
        assertEquals(18.0F, player.m_21223_(), 1.0E-4, "drowning");
        // With the snorkel on, one tick refills air to the maximum.
        player.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModItems.SNORKEL.get()));
        tick(1);
        assertEquals(player.m_6062_(), player.m_20146_());
    }

    @Test
    void earplugsWearDownWhileTheSirenSings() {
        // A 13 by 13 pool, two blocks deep, holds both the listener and the siren, 3 blocks apart
        // on x.
        for (int x = 34; x <= 46; x++) {
            for (int z = -6; z <= 6; z++) {
                block(x, 0, z, Blocks.f_49990_);
                block(x, 1, z, Blocks.f_49990_);
            }
        }
        Villager listener = EntityType.f_20492_.m_20615_(level);
        listener.m_6034_(43.5D, 0.0D, 0.5D);
        ItemStack earplugs = new ItemStack(ModItems.TAMPOES_OUVIDO.get());
        listener.m_8061_(EquipmentSlot.HEAD, earplugs);
        level.m_7967_(listener);
        com.alrero.common.entity.EntitySereia siren = ModEntities.SEREIA.get().m_20615_(level);
        siren.m_6034_(40.5D, 0.0D, 0.5D);
        level.m_7967_(siren);
        // The loop waits up to 150 rounds of 20 ticks, 3000 ticks in all, and stops as soon as the
        // earplugs show any wear.
        for (int i = 0; i < 150 && earplugs.m_41773_() == 0; i++) {
            tick(20); // she tries every 30 ticks and half the time waits 120 more
        }
        assertTrue(earplugs.m_41773_() > 0, "the earplugs wear while the siren sings to their wearer");
    }

    @Test
    void handNetCatchesAFishAndReleasesIt() {
        EntitySardinha fish = ModEntities.SARDINHA.get().m_20615_(level);
        fish.m_6034_(2.5D, 0.0D, 0.5D);
        level.m_7967_(fish);
        // A fresh empty net is put in hand before every try, because a catch can fail. The loop
        // ends once the hand holds the full net, or after 60 tries.
        for (int i = 0; i < 60 && !player.m_21205_().m_150930_(ModItems.REDE_CHEIA.get()); i++) {
            player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.REDE.get()));
            player.m_36157_(fish, InteractionHand.MAIN_HAND);
        }
        assertTrue(player.m_21205_().m_150930_(ModItems.REDE_CHEIA.get()));
        assertTrue(fish.m_213877_());

        // Using the full net on the top of a stone block releases the fish above it.
        block(4, 0, 4, Blocks.f_50069_);
        useOnTop(new BlockPos(4, 0, 4));
        assertEquals(1, found(EntitySardinha.class).size(), "released above the block");
        assertTrue(player.m_21205_().m_150930_(ModItems.REDE.get()), "the empty net comes back");
    }

    @Test
    void blowgunFiresADartAndDispensersShootDarts() {
        // Three blue darts in inventory slot 5 are the ammunition. One shot must leave two there.
        player.m_150109_().m_6836_(5, new ItemStack(ModItems.DARDO_AZUL.get(), 3));
        ItemStack blowgun = new ItemStack(ModItems.ZARABATANA.get());
        use(blowgun);
        tick(10);
        player.releaseUsingItem();
        assertEquals(1, found(DardoEntity.class).size());
        assertEquals(2, player.m_150109_().m_8020_(5).m_41613_());
        assertEquals(1, blowgun.m_41773_(), "one shot wears the blowgun");

        BlockPos pos = new BlockPos(8, 0, 8);
        // A dispenser facing east holding two pink darts. The scheduled tick after 1 tick fires
        // it, and the 2 ticks run let it happen.
        level.m_7731_(pos, Blocks.f_50061_.m_49966_().m_61124_(DispenserBlock.f_52659_, Direction.EAST), 3);
        ((DispenserBlockEntity) level.m_7702_(pos)).m_6836_(0, new ItemStack(ModItems.DARDO_ROSA.get(), 2));
        level.m_186460_(pos, Blocks.f_50061_, 1);
        tick(2);
        // The count includes the blowgun's dart from earlier in the test, so 2 means the dispenser
        // added exactly one.
        assertEquals(2, found(DardoEntity.class).size(), "the dispenser shot a dart instead of dropping it");
    }

    @Test
    void blowgunWithFlameAndPunchSetsItsTargetBurningAndPushesItBack() {
        // The floor runs from -14 to 14 along z, so both villagers and their knockback stay on
        // solid ground.
        floor(-3, -14, 3, 14, -1);
        player.m_150109_().m_6836_(5, new ItemStack(ModItems.DARDO_AZUL.get(), 2));
        // The plain shot's villager stands 4 blocks ahead along +z and the enchanted shot's
        // villager 4 blocks behind, so each shot can hit only its own target.
        Villager plain = EntityType.f_20492_.m_20615_(level), target = EntityType.f_20492_.m_20615_(level);
        plain.m_6034_(0.5D, 0.0D, 4.5D);
        target.m_6034_(0.5D, 0.0D, -3.5D);
        level.m_7967_(plain);
        level.m_7967_(target);
        player.m_146922_(0.0F); // a plain blowgun at the villager in front
        use(new ItemStack(ModItems.ZARABATANA.get()));
        tick(10);
        player.releaseUsingItem();
        // The 20-tick wait lets the plain dart land before the second shot.
        tick(20);
        ItemStack blowgun = new ItemStack(ModItems.ZARABATANA.get());
        blowgun.m_41663_(Enchantments.f_44990_, 1); // Flame
        blowgun.m_41663_(Enchantments.f_44989_, 1); // Punch
        player.m_146922_(180.0F); // the enchanted one at the villager behind
        use(blowgun);
        tick(10);
        player.releaseUsingItem();
        tick(5);
        assertTrue(target.m_6060_(), "set burning");
        assertFalse(plain.m_6060_());
        float afterHit = target.m_21223_();
        tick(60);
        assertTrue(target.m_21223_() < afterHit, "loses health while it burns");
        // Compares how far each villager moved away from the player. For example, if the plain
        // dart moved its villager 0.4 blocks, the enchanted one must have moved its target more
        // than 1.4.
        assertTrue(-3.5D - target.m_20189_() > plain.m_20189_() - 4.5D + 1.0D, "pushed back farther than by a plain dart");
    }

    @Test
    void blowgunAnvilRefusesCrossbowBooks() {
        ItemStack blowgun = new ItemStack(ModItems.ZARABATANA.get());
        ItemStack crossbowBook = EnchantedBookItem.m_41161_(new EnchantmentInstance(Enchantments.f_44959_, 1));
        ItemStack bowBook = EnchantedBookItem.m_41161_(new EnchantmentInstance(Enchantments.f_44988_, 1));
        // The anvil hook returns false for the crossbow book and true for the bow book, so only
        // bow enchantments can go on the blowgun.
        assertFalse(ForgeHooks.onAnvilChange(blowgun, crossbowBook, "", 1, player));
        assertTrue(ForgeHooks.onAnvilChange(blowgun, bowBook, "", 1, player));
    }

    @Test
    void boarKnifeIsThrown() {
        use(new ItemStack(ModItems.FACA_JAVALI.get()));
        assertEquals(1, found(EntityFacaJavali.class).size());
        assertTrue(player.m_21205_().m_41619_(), "the knife left the hand");
    }

    @Test
    void deepShearsCutASheepForGood() {
        // The sheep comes from a new EntityType builder named "sheep" rather than the registered
        // vanilla type.
        EntityType<Sheep> type = EntityType.Builder.<Sheep>m_20704_(Sheep::new, MobCategory.CREATURE).m_20712_("sheep");
        Sheep sheep = type.m_20615_(level);
        sheep.m_6034_(1.5D, 0.0D, 0.5D);
        level.m_7967_(sheep);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.TESOURA_PROFUNDA.get()));
        player.m_36157_(sheep, InteractionHand.MAIN_HAND);
        // After one interaction the sheep is sheared and tagged "nunca_regenera", and the shears
        // have taken 1 damage.
        assertTrue(sheep.m_29875_());
        assertTrue(sheep.getPersistentData().m_128471_("nunca_regenera"));
        assertEquals(1, player.m_21205_().m_41773_());
    }

    @Test
    void squidSwordKnocksTheTargetAway() {
        Villager villager = EntityType.f_20492_.m_20615_(level);
        villager.m_6034_(0.5D, 0.0D, 2.5D);
        level.m_7967_(villager);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.ESPADA_LULA_GIGANTE.get()));
        player.m_5706_(villager);
        // The villager's speed right after the hit must be above 1.0.
        assertTrue(villager.m_20184_().m_82553_() > 1.0D, "pushed with strength 1.8 out of water");
    }

    @Test
    void rutiaMaskKeepsItsThreeEffectsOn() {
        player.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModItems.MASCARA_DE_RUTIA.get()));
        tick(20);
        assertTrue(player.m_21023_(ModEffects.PAZ_AQUATICA.get()));
        assertTrue(player.m_21023_(MobEffects.f_19611_));
        assertTrue(player.m_21023_(ModEffects.AURA_MEDO.get()));
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    void mermaidTailAnimatesFromTheWearersSwimming() {
        // The tail's animation controller named "controller", taken from the animatable cache for
        // id 0.
        com.alrero.common.item.ItemCaudaSereia tail = (com.alrero.common.item.ItemCaudaSereia) ModItems.CAUDA_SEREIA.get();
        software.bernie.geckolib.core.animation.AnimationController controller =
                tail.getAnimatableInstanceCache().getManagerForId(0L).getAnimationControllers().get("controller");
        block(0, 0, 0, Blocks.f_49990_);
        block(0, -1, 0, Blocks.f_49990_);
        // An animation state with the player as its entity. The player stands in water at its own
        // block and the block below, so the controller picks the floating animation.
        software.bernie.geckolib.core.animation.AnimationState state = new software.bernie.geckolib.core.animation.AnimationState(tail, 0, 0, 0, false);
        state.setData(software.bernie.geckolib.constant.DataTickets.ENTITY, player);
        controller.handleAnimationState(state);
        assertEquals("boiando", controller.getCurrentRawAnimation().getAnimationStages().get(0).animationName(), "floating still in open water");
    }

    @Test
    void mermaidTailIsNotTossedWhileTheGraceLasts() {
        ItemStack tail = new ItemStack(ModItems.CAUDA_SEREIA.get());
        player.m_7292_(new MobEffectInstance(ModEffects.GRACA_SEREIA.get(), 200));
        // A copy is dropped first, so the original stack is still there for the second drop. With
        // the grace on, the drop returns null and spawns nothing.
        assertNull(player.m_36176_(tail.m_41777_(), true), "the toss is cancelled");
        assertTrue(found(ItemEntity.class).isEmpty());
        player.m_21195_(ModEffects.GRACA_SEREIA.get());
        player.m_36176_(tail, true);
        assertEquals(1, found(ItemEntity.class).size(), "without the grace the tail is tossed");
    }

    @Test
    void divingSuitFeedsAirFromTheTankAndLightsTheWay() {
        for (int y = 0; y < 4; y++) {
            for (int z = 0; z < 5; z++) {
                block(0, y, z, Blocks.f_49990_);
            }
        }
        // The full suit with the light helmet and the tank chestplate. Air starts at 0, so any
        // refill comes from the tank.
        player.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModItems.ESCAFANDRO_HELMET_LIGHT.get()));
        player.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItems.ESCAFANDRO_CHESTPLATE_TANQUE1.get()));
        player.m_8061_(EquipmentSlot.LEGS, new ItemStack(ModItems.ESCAFANDRO_LEGGINGS.get()));
        player.m_8061_(EquipmentSlot.FEET, new ItemStack(ModItems.ESCAFANDRO_BOOTS.get()));
        player.m_20301_(0);
        tick(20);
        assertTrue(player.getPersistentData().m_128471_("EscafandroConectado"));
        assertEquals(player.m_6062_(), player.m_20146_());
        ItemStack chest = player.m_6844_(EquipmentSlot.CHEST);
        // The tank starts at 6000 and pays one unit a tick, so 20 ticks leave 5980.
        assertEquals(6000 - 20, chest.m_41783_().m_128451_("Oxigenio"));
        assertTrue(player.getPersistentData().m_128441_("EscafandroLightX"), "the light helmet placed its light");
        assertTrue(tooltip(chest).stream().anyMatch(l -> l.contains("tooltip.alrero.escafandro_oxygen")));
    }

    @Test
    void divingLightLeavesASunkenChestInPlace() {
        for (int z = 0; z < 5; z++) {
            block(0, 0, z, Blocks.f_49990_);
            block(0, 1, z, Blocks.f_49990_);
        }
        // The chest is waterlogged so it sits in the water where the helmet's light might
        // otherwise be placed.
        BlockPos chest = new BlockPos(0, 1, 3); // 3 blocks ahead of the eyes
        level.m_7731_(chest, ModBlocks.BAU_SUBMERSO.get().m_49966_().m_61124_(BlockBauSubmerso.WATERLOGGED, true), 3);
        player.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModItems.ESCAFANDRO_HELMET_LIGHT.get()));
        tick(2);
        assertTrue(level.m_8055_(chest).m_60713_(ModBlocks.BAU_SUBMERSO.get()), "the light does not take the chest's place");
    }

    @Test
    void divingBootsSpeedUpSwimmingInWater() {
        for (int z = 0; z < 4; z++) {
            block(0, -1, z, Blocks.f_50069_);
            block(0, 0, z, Blocks.f_49990_);
            block(0, 1, z, Blocks.f_49990_);
        }
        double[] swum = new double[2];
        for (int boots = 0; boots < 2; boots++) {
            player.m_8061_(EquipmentSlot.FEET, boots == 0 ? ItemStack.f_41583_ : new ItemStack(ModItems.ESCAFANDRO_BOOTS.get()));
            // One tick after the boots change lets the equipment apply before the run starts from
            // rest.
            tick(1);
            player.m_6021_(0.5D, 0.0D, 0.5D);
            player.m_20256_(Vec3.f_82478_);
            player.f_20902_ = 1.0F; // forward, as the player's input sets it
            tick(10);
            swum[boots] = player.m_20189_() - 0.5D;
        }
        // If the run without boots covers d blocks, the run with boots must cover 1.4d.
        assertEquals(1.4D, swum[1] / swum[0], 1.0E-3, "the boots add 40% swim speed");
    }

    /** On land the boots' Slowness shortens the player's walk. */
    @Test
    void divingBootsSlowTheWalkOnLand() {
        floor(0, 0, 0, 12, -1);
        double[] walked = new double[2];
        for (int boots = 0; boots < 2; boots++) {
            player.m_8061_(EquipmentSlot.FEET, boots == 0 ? ItemStack.f_41583_ : new ItemStack(ModItems.ESCAFANDRO_BOOTS.get()));
            player.m_6021_(0.5D, 0.0D, 0.5D);
            player.m_20256_(Vec3.f_82478_);
            // The player stands still for 2 ticks so both runs start from rest on the floor before
            // walking.
            player.f_20902_ = 0.0F; // standing until it rests on the floor
            tick(2);
            player.f_20902_ = 1.0F; // forward, as the player's input sets it
            tick(10);
            walked[boots] = player.m_20189_() - 0.5D;
        }
        assertTrue(walked[0] > 1.5D, "on stone a player walks at the host's pace (0.216 blocks a tick once up to speed): " + walked[0]);
        assertEquals(0.85D, walked[1] / walked[0], 1.0E-3, "the boots' Slowness takes 15% off the walk: " + walked[1] + " of " + walked[0]);
    }

    @Test
    void squidSkinSetHugsTheWearerAgainstKnockback() {
        player.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModItems.CAPACETE_PELE_LULA.get()));
        player.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItems.PEITORAL_PELE_LULA.get()));
        player.m_8061_(EquipmentSlot.LEGS, new ItemStack(ModItems.CALCA_PELE_LULA.get()));
        player.m_8061_(EquipmentSlot.FEET, new ItemStack(ModItems.BOTAS_PELE_LULA.get()));
        tick(10);
        assertTrue(player.m_21023_(ModEffects.ABRACO_LULA.get()));
        // Knockback of strength 2 along x must leave the x motion at 0 while the full set is worn.
        player.m_147240_(2.0D, 1.0D, 0.0D);
        assertEquals(0.0D, player.m_20184_().f_82479_, 1.0E-9, "no knockback");
        // Removing one piece breaks the set, and the hug is gone within 10 ticks.
        player.m_8061_(EquipmentSlot.FEET, ItemStack.f_41583_);
        tick(10);
        assertFalse(player.m_21023_(ModEffects.ABRACO_LULA.get()));
    }

    @Test
    void coralinaToolsDigFastUnderwater() {
        block(0, 0, 0, Blocks.f_49990_);
        block(0, 1, 0, Blocks.f_49990_);
        // At y 0.5 the player is inside the two water blocks and not resting on a floor. Both
        // underwater dig penalties then apply unless the tool makes up for them.
        player.m_6034_(0.5D, 0.5D, 0.5D);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.CORALINA_PICKAXE.get()));
        float coralina = player.getDigSpeed(Blocks.f_50069_.m_49966_(), BlockPos.f_121853_);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42574_));
        float shears = player.getDigSpeed(Blocks.f_50069_.m_49966_(), BlockPos.f_121853_);
        // The pickaxe's own speed on stone is the reference: underwater the coralina pickaxe must
        // dig at exactly that speed, while the other tool falls below 1.
        float pickSpeed = ModItems.CORALINA_PICKAXE.get().m_8102_(new ItemStack(ModItems.CORALINA_PICKAXE.get()), Blocks.f_50069_.m_49966_());
        assertEquals(pickSpeed, coralina, 1.0E-4, "both underwater penalties made up");
        assertTrue(shears < 1.0F);
        assertTrue(tooltip(new ItemStack(ModItems.CORALINA_HELMET.get())).contains("tooltip.alrero.coralina_armor"));

        ItemStack chest = new ItemStack(ModItems.CORALINA_CHESTPLATE.get());
        player.m_8061_(EquipmentSlot.CHEST, chest);
        Villager villager = EntityType.f_20492_.m_20615_(level);
        // A 400-point hit from a villager source. The chestplate's damage must land between 50 and
        // 100.
        player.m_6469_(level.m_269111_().m_269333_(villager), 400.0F);
        assertTrue(chest.m_41773_() > 50 && chest.m_41773_() < 100, "in water about one point in ten of the 100 is spared: " + chest.m_41773_());
    }

    @Test
    void abyssalPearlResetsOzgumInTheMermaidSea() {
        // Ozgum is marked as defeated and not allowed to respawn, which the pearl must reset.
        OzgumSavedData data = OzgumSavedData.get(level);
        data.setOzgumDerrotado(true);
        data.setCanRespawnOzgum(false);
        // A floor at y -3 from x -1 to 1 and z 2 to 5, with the biome over it set to the mermaid
        // sea. The pearl thrown along +z lands there.
        floor(-1, 2, 1, 5, -3);
        for (int z = 2; z <= 5; z++) {
            for (int x = -1; x <= 1; x++) {
                level.setBiome(new BlockPos(x, 0, z), new Holder.Reference<>(ModBiomes.MAR_DAS_SEREIAS, new Biome(0.8F), null));
            }
        }
        player.m_146922_(0.0F); // on the shore, facing the sea bed, still dry
        ItemEntity pearl = player.m_36176_(new ItemStack(ModItems.PEROLA_ABISSAL.get()), true);
        tick(40);
        assertFalse(data.canRespawnOzgum(), "a pearl on dry ground resets nothing");
        // The space over the floor is filled with water at y -2 and -1, so the pearl now lies in
        // sea water.
        for (int z = 2; z <= 5; z++) for (int x = -1; x <= 1; x++) for (int y = -2; y <= -1; y++) block(x, y, z, Blocks.f_49990_);
        tick(40);
        assertTrue(data.canRespawnOzgum());
        assertFalse(data.isOzgumDerrotado());
        assertTrue(pearl.m_213877_(), "the pearl is used up");
    }

    @Test
    void scrollIsKeptWhenUsed() {
        ItemStack scroll = new ItemStack(ModItems.PERGAMINHO.get());
        use(scroll);
        // The same stack object must still be in the hand, not a copy or a changed stack.
        assertSame(scroll, player.m_21205_());
    }

    @Test
    void sharkSpearIsThrownAfterChargingSticksInAWallAndIsPickedUp() {
        // Ground from z 0 to 3 and a wall two blocks high across z 4.
        floor(-1, 0, 1, 3, -1);
        floor(-1, 4, 1, 4, 0);
        floor(-1, 4, 1, 4, 1);
        player.m_146922_(0.0F); // facing the wall
        ItemStack spear = new ItemStack(ModItems.LANCA_TUBARAO.get());
        use(spear);
        // The spear is charged for 12 ticks before release.
        tick(12);
        player.releaseUsingItem();
        List<EntityLancaTubarao> thrown = found(EntityLancaTubarao.class);
        assertEquals(1, thrown.size());
        assertTrue(player.m_21205_().m_41619_());
        tick(5);
        // Five ticks after release the spear must be stuck short of the wall's face at z 4.
        assertTrue(thrown.get(0).m_20189_() < 4.0D, "stuck in the wall's face");
        // Placing the player at z 3.2 puts it next to the wall, close enough to pick the spear up
        // within 10 ticks.
        player.m_6034_(0.5D, 0.0D, 3.2D); // walks up to the wall
        tick(10);
        assertTrue(thrown.get(0).m_213877_());
        assertTrue(player.m_21205_().m_150930_(ModItems.LANCA_TUBARAO.get()), "picked up into the empty hand");
    }

    @Test
    void spawnEggPlacesItsMob() {
        block(3, 0, 3, Blocks.f_50069_);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.SARDINHA_SPAWN_EGG.get()));
        useOnTop(new BlockPos(3, 0, 3));
        assertEquals(1, found(EntitySardinha.class).size());
        // Placing the mob uses up the single egg, so the hand ends empty.
        assertTrue(player.m_21205_().m_41619_());
    }

    @Test
    void creativeTabListsTheModsThings() {
        CreativeModeTab tab = ModCreativeTabs.CANNIBAL_TAB.get();
        // Building the display items fills the tab's contents, which the later checks read.
        tab.m_269498_(new CreativeModeTab.ItemDisplayParameters(true));
        assertTrue(tab.m_261235_().stream().anyMatch(s -> s.m_150930_(ModItems.PERGAMINHO.get())));
        // The tab must hold more than 100 entries and use the logo item as its icon.
        assertTrue(tab.m_261235_().size() > 100);
        assertTrue(tab.m_40787_().m_150930_(ModItems.LOGO_MOD.get()));
    }
}
