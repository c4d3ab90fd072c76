// Stand-in for Minecraft's Items: only what this mod calls.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodProperties;

/**
 * Builds item constants, registering only some under minecraft names; the ones made with a bare
 * constructor are not registered, unlike Minecraft, where every item is, and most registered ones
 * are plain Item objects rather than Minecraft's own item classes.
 */
public class Items {
    public static final Item f_41852_ = register("air", new Item(new Item.Properties())); // AIR
    public static final Item f_41832_ = new Item(new Item.Properties());
    public static final Item f_41866_ = new Item(new Item.Properties());
    public static final Item f_41867_ = new Item(new Item.Properties());
    public static final Item f_41910_ = new Item(new Item.Properties());
    public static final Item f_41978_ = new Item(new Item.Properties());
    public static final Item f_42000_ = new Item(new Item.Properties());
    public static final Item f_42053_ = new Item(new Item.Properties());
    public static final Item f_42329_ = new Item(new Item.Properties());
    public static final Item f_42398_ = register("stick", new Item(new Item.Properties())); // STICK
    public static final Item f_42399_ = register("bowl", new Item(new Item.Properties())); // BOWL
    public static final Item f_42401_ = register("string", new Item(new Item.Properties())); // STRING
    public static final Item f_42402_ = register("feather", new Item(new Item.Properties())); // FEATHER
    public static final Item f_42403_ = register("gunpowder", new Item(new Item.Properties())); // GUNPOWDER
    public static final Item f_42404_ = register("wheat_seeds", new Item(new Item.Properties())); // WHEAT_SEEDS
    public static final Item f_42406_ = register("bread", new Item(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(5).m_38758_(0.6F).m_38767_()))); // BREAD
    public static final Item f_42410_ = register("apple", new Item(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(4).m_38758_(0.3F).m_38767_()))); // APPLE
    public static final Item f_42415_ = register("diamond", new Item(new Item.Properties())); // DIAMOND
    public static final Item f_42416_ = register("iron_ingot", new Item(new Item.Properties())); // IRON_INGOT
    public static final Item f_42417_ = register("gold_ingot", new Item(new Item.Properties())); // GOLD_INGOT
    public static final Item f_42418_ = register("netherite_ingot", new Item(new Item.Properties())); // NETHERITE_INGOT
    public static final Item f_42420_ = new Item(new Item.Properties());
    /**
     * Plain Item objects here, while Minecraft uses BucketItem for both and gives the water bucket
     * an empty bucket as crafting remainder.
     */
    public static final Item f_42446_ = register("bucket", new Item(new Item.Properties().m_41487_(16))); // BUCKET
    public static final Item f_42447_ = register("water_bucket", new Item(new Item.Properties().m_41487_(1))); // WATER_BUCKET
    /**
     * Minecraft uses SaddleItem for this.
     */
    public static final Item f_42450_ = register("saddle", new Item(new Item.Properties().m_41487_(1))); // SADDLE
    public static final Item f_42451_ = register("redstone", new Item(new Item.Properties())); // REDSTONE
    /**
     * Plain Item here; Minecraft's MilkBucketItem clears effects when drunk and leaves a bucket as
     * crafting remainder.
     */
    public static final Item f_42455_ = register("milk_bucket", new Item(new Item.Properties().m_41487_(1))); // MILK_BUCKET
    public static final Item f_42499_ = register("bone_meal", new BoneMealItem(new Item.Properties())); // BONE_MEAL
    public static final Item f_42500_ = register("bone", new Item(new Item.Properties())); // BONE
    public static final Item f_42526_ = register("cod", new Item(new Item.Properties().m_41489_(new net.minecraft.world.food.FoodProperties.Builder().m_38760_(2).m_38758_(0.1F).m_38767_()))); // COD
    public static final Item f_42527_ = register("salmon", new Item(new Item.Properties().m_41489_(new net.minecraft.world.food.FoodProperties.Builder().m_38760_(2).m_38758_(0.1F).m_38767_()))); // SALMON
    public static final Item f_42528_ = register("tropical_fish", new Item(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(1).m_38758_(0.1F).m_38767_()))); // TROPICAL_FISH
    public static final Item f_42529_ = register("pufferfish", new Item(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(1).m_38758_(0.1F)
            .m_38762_(new MobEffectInstance(MobEffects.f_19614_, 1200, 1), 1.0F).m_38762_(new MobEffectInstance(MobEffects.f_19612_, 300, 2), 1.0F)
            .m_38762_(new MobEffectInstance(MobEffects.f_19604_, 300, 0), 1.0F).m_38767_()))); // PUFFERFISH
    public static final Item f_42530_ = register("cooked_cod", new Item(new Item.Properties().m_41489_(new net.minecraft.world.food.FoodProperties.Builder().m_38760_(5).m_38758_(0.6F).m_38767_()))); // COOKED_COD
    public static final Item f_42531_ = register("cooked_salmon", new Item(new Item.Properties().m_41489_(new net.minecraft.world.food.FoodProperties.Builder().m_38760_(6).m_38758_(0.8F).m_38767_()))); // COOKED_SALMON
    public static final Item f_42574_ = register("shears", new ShearsItem(new Item.Properties().m_41503_(238))); // SHEARS
    public static final Item f_42576_ = new Item(new Item.Properties());
    public static final Item f_42583_ = register("rotten_flesh", new Item(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(4).m_38758_(0.1F).m_38757_()
            .m_38762_(new MobEffectInstance(MobEffects.f_19612_, 600, 0), 0.8F).m_38767_()))); // ROTTEN_FLESH
    public static final Item f_42587_ = register("gold_nugget", new Item(new Item.Properties())); // GOLD_NUGGET
    public static final Item f_42589_ = register("potion", new PotionItem(new Item.Properties().m_41487_(1))); // POTION
    /**
     * Minecraft uses BottleItem for this.
     */
    public static final Item f_42590_ = register("glass_bottle", new Item(new Item.Properties())); // GLASS_BOTTLE
    public static final Item f_42592_ = register("fermented_spider_eye", new Item(new Item.Properties())); // FERMENTED_SPIDER_EYE
    public static final Item f_42616_ = register("emerald", new Item(new Item.Properties())); // EMERALD
    public static final Item f_42619_ = register("carrot", new Item(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(3).m_38758_(0.6F).m_38767_()))); // CARROT
    public static final Item f_42620_ = register("potato", new Item(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(1).m_38758_(0.3F).m_38767_()))); // POTATO
    /**
     * Minecraft also sets uncommon rarity here.
     */
    public static final Item f_42690_ = register("enchanted_book", new EnchantedBookItem(new Item.Properties().m_41487_(1))); // ENCHANTED_BOOK
    public static final Item f_42695_ = new Item(new Item.Properties());
    public static final Item f_42696_ = register("prismarine_shard", new Item(new Item.Properties())); // PRISMARINE_SHARD
    public static final Item f_42715_ = new Item(new Item.Properties());
    public static final Item f_42717_ = new Item(new Item.Properties());
    public static final Item f_42732_ = new Item(new Item.Properties());
    public static final Item f_42735_ = new Item(new Item.Properties());
    public static final Item f_42736_ = register("splash_potion", new SplashPotionItem(new Item.Properties().m_41487_(1))); // SPLASH_POTION
    public static final Item f_42738_ = new Item(new Item.Properties());
    /**
     * Plain Item here, so there is no potion behaviour, unlike Minecraft's LingeringPotionItem.
     */
    public static final Item f_42739_ = register("lingering_potion", new Item(new Item.Properties().m_41487_(1))); // LINGERING_POTION
    public static final Item f_42749_ = new Item(new Item.Properties());
    public static final Item f_42751_ = new Item(new Item.Properties());
    public static final Item f_42778_ = new Item(new Item.Properties());
    public static final Item f_42779_ = new Item(new Item.Properties());
    public static final Item f_42780_ = new Item(new Item.Properties());

    private static Item register(String name, Item item) {
        BuiltInRegistries.f_257033_.register(new ResourceLocation("minecraft", name), item);
        return item;
    }
}
