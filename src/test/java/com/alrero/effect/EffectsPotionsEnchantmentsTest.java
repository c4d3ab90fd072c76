/*
 * Checks the mod's effects, potions and enchantments by doing what the game does. The tests
 * register and tick effects on a player in water, brew through Forge's BrewingRecipeRegistry,
 * drink a brewed bottle, hit villagers, open loot chests and spawn darts. Speed and damage checks
 * compare a run with the feature against one without it, as a ratio or a difference, so the host's
 * base numbers cancel out. The villager helper spawns a villager at a given spot. The bottle
 * helper builds potion stacks as brewing inputs.
 */
package com.alrero.effect;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.alrero.GameTestBase;
import com.alrero.block.BauSubmersoBlockEntity;
import com.alrero.common.entity.DardoEntity;
import com.alrero.common.item.ModItems;
import com.alrero.common.registry.ModEffects;
import com.alrero.common.registry.ModPotions;
import com.alrero.core.init.ModBlocks;
import com.alrero.core.init.ModEnchantments;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.brewing.BrewingRecipeRegistry;
import net.minecraftforge.registries.ForgeRegistries;

/** The mod's effects, potions and enchantments, as the game applies and asks them. */
class EffectsPotionsEnchantmentsTest extends GameTestBase {

    /**
     * Spawns a villager at (x, 0, z) in the test level and returns it, so a test can read its
     * health or effects later.
     */
    private Villager villager(double x, double z) {
        Villager villager = EntityType.f_20492_.m_20615_(level);
        villager.m_6034_(x, 0.0D, z);
        level.m_7967_(villager);
        return villager;
    }

    /**
     * Returns a stack of the given bottle item, plain or splash, carrying the potion, in the form
     * the brewing recipes take as input.
     */
    private static ItemStack bottle(net.minecraft.world.item.Item item, Potion potion) {
        return PotionUtils.m_43549_(new ItemStack(item), potion);
    }

    @Test
    void theEightEffectsAreRegisteredAndDoTheirWork() {
        // Each id must be in the Forge mob effect registry under the "alrero" namespace. The id is
        // also the failure message, so a missing effect is named.
        for (String id : new String[] {"paz_aquatica", "aura_medo", "abraco_lula", "graca_sereia", "voz_fraca", "cheirando_sangue", "lider_tribo", "cura_canibalismo"}) {
            assertTrue(ForgeRegistries.MOB_EFFECTS.containsKey(new ResourceLocation("alrero", id)), id);
        }
        assertEquals(MobEffectCategory.HARMFUL, ModEffects.VOZ_FRACA.get().m_19483_());

        // A four-block lane along z, with stone below and water at the player's level, for the
        // swim runs.
        for (int z = 0; z < 4; z++) {
            level.m_7731_(new BlockPos(0, -1, z), Blocks.f_50069_.m_49966_(), 3);
            level.m_7731_(new BlockPos(0, 0, z), Blocks.f_49990_.m_49966_(), 3);
        }
        double[] swum = new double[2];
        // Two runs from the same start: the first with no effect, the second with the squid hug.
        // The second run also checks that the hug raises knockback resistance to exactly 1.0.
        for (int hug = 0; hug < 2; hug++) {
            if (hug == 1) {
                player.m_7292_(new MobEffectInstance(ModEffects.ABRACO_LULA.get(), 100));
                assertEquals(1.0D, player.m_21133_(Attributes.f_22278_), 1.0E-9, "full knockback resistance");
            }
            // Position and motion are reset each run, so only the effect differs between the runs.
            player.m_6021_(0.5D, 0.0D, 0.5D);
            player.m_20256_(Vec3.f_82478_);
            player.f_20902_ = 1.0F; // forward, as the player's input sets it
            tick(10);
            // The distance along z after 10 ticks. If the plain run covers d blocks, the hugged
            // run must cover 2d.
            swum[hug] = player.m_20189_() - 0.5D;
        }
        assertEquals(2.0D, swum[1] / swum[0], 1.0E-3, "twice the swim speed");

        Villager villager = villager(3.5D, 0.5D);
        player.m_7292_(new MobEffectInstance(ModEffects.AURA_MEDO.get(), 100));
        player.m_7292_(new MobEffectInstance(ModEffects.CHEIRANDO_SANGUE.get(), 100));
        // Four meals are set first, and the cure lasts a single tick. The count still reads 0
        // after 20 ticks, so even a one-tick cure clears it.
        player.getPersistentData().m_128405_("cannibal_eats", 4);
        player.m_7292_(new MobEffectInstance(ModEffects.CURA_CANIBALISMO.get(), 1));
        tick(20);
        assertTrue(villager.m_21023_(MobEffects.f_19613_), "the fear aura weakens mobs around");
        assertTrue(player.m_21023_(MobEffects.f_19619_), "smelling blood makes the holder glow");
        assertEquals(0, player.getPersistentData().m_128451_("cannibal_eats"), "the cure clears cannibalism");
    }

    @Test
    void potionsBrewAsTheBrewingStandAsks() {
        // From the same base bottle, the happy tear brews the mod's grace potion and the plain
        // tear brews a vanilla potion.
        assertEquals(ModPotions.GRACA_SEREIA_POTION.get(), PotionUtils.m_43579_(BrewingRecipeRegistry.getOutput(
                bottle(Items.f_42589_, Potions.f_43602_), new ItemStack(ModItems.LAGRIMA_SEREIA_FELIZ.get()))));
        assertEquals(Potions.f_43587_, PotionUtils.m_43579_(BrewingRecipeRegistry.getOutput(
                bottle(Items.f_42589_, Potions.f_43602_), new ItemStack(ModItems.LAGRIMA_SEREIA.get()))));
        // The extending ingredient turns weak voice into its long form. That result is then the
        // input for the gunpowder step.
        ItemStack longVoice = BrewingRecipeRegistry.getOutput(
                bottle(Items.f_42589_, ModPotions.VOZ_FRACA_POTION.get()), new ItemStack(Items.f_42451_));
        assertEquals(ModPotions.LONG_VOZ_FRACA_POTION.get(), PotionUtils.m_43579_(longVoice));
        ItemStack splash = BrewingRecipeRegistry.getOutput(longVoice, new ItemStack(Items.f_42403_));
        assertTrue(splash.m_150930_(Items.f_42736_), "gunpowder makes it a splash potion");
        // The splash step changes only the bottle item and keeps the long potion.
        assertEquals(ModPotions.LONG_VOZ_FRACA_POTION.get(), PotionUtils.m_43579_(splash));
        // The same ingredient on a different vanilla base matches no recipe and gives an empty
        // stack.
        assertTrue(BrewingRecipeRegistry.getOutput(bottle(Items.f_42589_, Potions.f_43599_), new ItemStack(Items.f_42451_)).m_41619_());
        // The day version's first effect lasts 24000 ticks, one game day.
        assertEquals(24000, ModPotions.DAY_VOZ_FRACA_POTION.get().m_43488_().get(0).m_19557_());
    }

    @Test
    void gunpowderDoesNotBrewASplashPotionAgain() {
        // A long weak voice potion that is already splash gets an empty result from gunpowder, so
        // the splash recipe only takes plain bottles.
        assertTrue(BrewingRecipeRegistry.getOutput(bottle(Items.f_42736_, ModPotions.LONG_VOZ_FRACA_POTION.get()), new ItemStack(Items.f_42403_)).m_41619_());
    }

    @Test
    void aSplashPotionBrewsIntoASplashPotion() {
        // The tear recipe keeps the splash form of its input while it swaps the potion.
        ItemStack out = BrewingRecipeRegistry.getOutput(bottle(Items.f_42736_, Potions.f_43602_), new ItemStack(ModItems.LAGRIMA_SEREIA.get()));
        assertTrue(out.m_150930_(Items.f_42736_), "still a splash potion");
        assertEquals(Potions.f_43587_, PotionUtils.m_43579_(out));
    }

    @Test
    void aBrewedBottleIsDrunkForItsEffect() {
        ItemStack brewed = BrewingRecipeRegistry.getOutput(bottle(Items.f_42589_, Potions.f_43602_), new ItemStack(ModItems.LAGRIMA_SEREIA_FELIZ.get()));
        player.m_21008_(InteractionHand.MAIN_HAND, brewed);
        // Drinking takes 32 ticks: at 31 the effect is missing, and one more tick applies it and
        // leaves an empty bottle in the hand.
        player.f_8941_.m_6261_(player, level, brewed, InteractionHand.MAIN_HAND);
        tick(31);
        assertFalse(player.m_21023_(ModEffects.GRACA_SEREIA.get()), "still drinking");
        tick(1);
        assertTrue(player.m_21023_(ModEffects.GRACA_SEREIA.get()), "the mermaid's grace from the bottle");
        assertTrue(player.m_21205_().m_150930_(Items.f_42590_), "an empty bottle is left");
    }

    @Test
    void cephalopodWhipHitsHarderInWaterIsFoundInLootAndExplained() {
        ItemStack sword = new ItemStack(Items.f_42574_);
        sword.m_41663_(ModEnchantments.CHICOTE_CEFALOPODE.get(), 1);
        player.m_21008_(InteractionHand.MAIN_HAND, sword);
        // Two villagers at the same distance from the player. Only the second stands in the water
        // placed at (0, 0, 2).
        Villager dry = villager(2.5D, 0.5D);
        Villager wet = villager(0.5D, 2.5D);
        level.m_7731_(new BlockPos(0, 0, 2), Blocks.f_49990_.m_49966_(), 3);
        player.m_5706_(dry);
        player.m_5706_(wet);
        assertEquals(4.0F, dry.m_21223_() - wet.m_21223_(), 1.0E-4, "level I adds 4 in water");

        // Sunken shipwreck chests opened by the player: about one in seven holds the book.
        int books = 0;
        // Twenty chests at y 40, each given the shipwreck supply table with its own seed from 1 to
        // 20 and then opened by a right-click, which fills it.
        for (int i = 0; i < 20; i++) {
            BlockPos pos = new BlockPos(i, 40, 10);
            level.m_46597_(pos, ModBlocks.BAU_SUBMERSO.get().m_49966_());
            BauSubmersoBlockEntity chest = (BauSubmersoBlockEntity) level.m_7702_(pos);
            chest.m_59626_(new ResourceLocation("minecraft", "chests/shipwreck_supply"), i + 1);
            player.f_8941_.m_7179_(player, level, ItemStack.f_41583_, InteractionHand.MAIN_HAND,
                    new BlockHitResult(Vec3.m_82512_(pos), Direction.NORTH, pos, false));
            // Every slot is scanned, so a chest holding two books counts twice. The assertion then
            // accepts 1 to 9 books out of 20 chests.
            for (int slot = 0; slot < chest.m_6643_(); slot++) {
                if (EnchantmentHelper.m_44831_(chest.m_8020_(slot)).containsKey(ModEnchantments.CHICOTE_CEFALOPODE.get())) {
                    books++;
                }
            }
        }
        assertTrue(books > 0 && books < 10, books + " books");

        // The tooltip of the enchanted item must carry the enchantment's description line.
        assertTrue(sword.m_41651_(player, TooltipFlag.f_256752_).stream().map(Component::getString)
                .anyMatch(l -> l.equals("enchantment.alrero.chicote_cefalopode.desc")));
    }

    @Test
    void aquaticShotSpeedsArrowsUpInWater() {
        // A 3 by 3 pool at y 5. The darts start at y 5.2, inside it.
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                level.m_7731_(new BlockPos(x, 5, z), Blocks.f_49990_.m_49966_(), 3);
            }
        }
        // Each dart is built and added with the matching item in hand, the blowgun for one and
        // nothing for the other. Whichever step reads the held blowgun therefore sees the right
        // one for each dart.
        ItemStack blowgun = new ItemStack(ModItems.ZARABATANA.get());
        blowgun.m_41663_(ModEnchantments.DISPARO_AQUATICO.get(), 1);
        player.m_21008_(InteractionHand.MAIN_HAND, blowgun);
        DardoEntity enchanted = new DardoEntity(level, player);
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        DardoEntity plain = new DardoEntity(level, player);
        for (DardoEntity dart : new DardoEntity[] {enchanted, plain}) {
            dart.m_6034_(0.5D, 5.2D, 0.5D);
            // Both darts get the same speed of 0.1 along z, so a ratio of 1.65 between their z
            // speeds after one tick is the enchantment's whole effect.
            dart.m_20334_(0.0D, 0.0D, 0.1D);
        }
        player.m_21008_(InteractionHand.MAIN_HAND, blowgun);
        level.m_7967_(enchanted);
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        level.m_7967_(plain);
        // The "DisparoAquatico" tag in the dart's persistent data, present only on the dart added
        // with the enchanted blowgun, is what marks it.
        assertTrue(enchanted.getPersistentData().m_128471_("DisparoAquatico"));
        assertFalse(plain.getPersistentData().m_128471_("DisparoAquatico"));
        tick(1);
        assertEquals(1.65D, enchanted.m_20184_().f_82481_ / plain.m_20184_().f_82481_, 1.0E-6, "the tagged dart gains 65% in water");
    }
}
