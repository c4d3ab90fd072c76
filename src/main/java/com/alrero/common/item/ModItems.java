/*
 * Declares every item of the "alrero" namespace as a lazy entry on one Forge DeferredRegister,
 * grouped into food, spawn eggs, block items and assorted gear. Each public RegistryObject field
 * pairs a registry name with a supplier, and the supplier builds the item only when the item
 * registry fires. That is why block, entity, fluid and armour-material references are read inside
 * the lambdas rather than when the class loads. A few FoodProperties constants are built when the
 * class initialises and are shared by several suppliers. The one piece of behaviour written here
 * is an anonymous totem item that copies a per-player counter into a stage number on the stack.
 */
package com.alrero.common.item;

import com.alrero.common.entity.ModEntities;
import com.alrero.core.init.ModBlocks;
import com.alrero.core.init.ModFluids;

import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.BowlFoodItem;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.DoubleHighBlockItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.HorseArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.MobBucketItem;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.StandingAndWallBlockItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds no instances and declares no methods of its own; every field is static and final, so
 * loading the class queues each registration below on ITEMS in declaration order.
 */
public class ModItems
{
    /**
     * Single queue for every item entry under the "alrero" namespace. Nothing listed below is
     * constructed until this register is attached to the mod event bus, and a RegistryObject is
     * not populated before its registry event has run.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "alrero");

    // ===== FOOD ===== //
    private static final FoodProperties CRAB_FOOD = new FoodProperties.Builder().m_38760_(3).m_38758_(0.3F).m_38757_().m_38767_();
    /**
     * Shared by the five cooked crab entries; same chain as CRAB_FOOD with 8 and 0.8F in place of
     * 3 and 0.3F.
     */
    private static final FoodProperties COOKED_CRAB_FOOD = new FoodProperties.Builder().m_38760_(8).m_38758_(0.8F).m_38757_().m_38767_();
    /**
     * Shared by all seven raw skewer colours. The effect supplier builds a fresh MobEffectInstance
     * each time it is asked: MobEffects.f_19604_ for 200 ticks (10 seconds at the standard 20
     * ticks per second) at amplifier 0, with chance 1.0F.
     */
    private static final FoodProperties ESPETINHO_CRU = new FoodProperties.Builder().m_38760_(3).m_38758_(0.3F).m_38757_().effect(() -> new MobEffectInstance(MobEffects.f_19604_, 200, 0), 1.0F).m_38767_();
    /**
     * Only ESPETINHODECAVALO_ASSADO uses this. Its numbers match COOKED_CRAB_FOOD, but it is a
     * separate instance, so the two can be tuned independently.
     */
    private static final FoodProperties ESPETINHO_ASSADO = new FoodProperties.Builder().m_38760_(8).m_38758_(0.8F).m_38757_().m_38767_();

    // ===== FOOD ITEMS ===== //
    public static final RegistryObject<Item> CARNE_CARANGUEJO_0 = ITEMS.register("carne_caranguejo_0", () -> new CarneCaranguejo(new Item.Properties().m_41489_(CRAB_FOOD), null, 0, false));
    public static final RegistryObject<Item> CARNE_CARANGUEJO_1 = ITEMS.register("carne_caranguejo_1", () -> new CarneCaranguejo(new Item.Properties().m_41489_(CRAB_FOOD), null, 0, false));
    public static final RegistryObject<Item> CARNE_CARANGUEJO_2 = ITEMS.register("carne_caranguejo_2", () -> new CarneCaranguejo(new Item.Properties().m_41489_(CRAB_FOOD), null, 0, false));
    public static final RegistryObject<Item> CARNE_CARANGUEJO_3 = ITEMS.register("carne_caranguejo_3", () -> new CarneCaranguejo(new Item.Properties().m_41489_(CRAB_FOOD), null, 0, false));
    public static final RegistryObject<Item> CARNE_CARANGUEJO_4 = ITEMS.register("carne_caranguejo_4", () -> new CarneCaranguejo(new Item.Properties().m_41489_(CRAB_FOOD), null, 0, false));

    /**
     * Cooked variants pass COOKED_CRAB_FOOD, an effect, a number and true, and the effect and
     * number are what set the five apart. For example, variant 0 gets MobEffects.f_19600_ with 20,
     * while variant 4 gets MobEffects.f_19605_ with 10.
     */
    public static final RegistryObject<Item> COOKED_CARNE_CARANGUEJO_0 = ITEMS.register("cooked_carne_caranguejo_0", () -> new CarneCaranguejo(new Item.Properties().m_41489_(COOKED_CRAB_FOOD), MobEffects.f_19600_, 20, true));
    /**
     * Variant 1 is the only cooked crab given 30 as its third argument; the others use 20 or, for
     * variant 4, 10.
     */
    public static final RegistryObject<Item> COOKED_CARNE_CARANGUEJO_1 = ITEMS.register("cooked_carne_caranguejo_1", () -> new CarneCaranguejo(new Item.Properties().m_41489_(COOKED_CRAB_FOOD), MobEffects.f_19598_, 30, true));
    public static final RegistryObject<Item> COOKED_CARNE_CARANGUEJO_2 = ITEMS.register("cooked_carne_caranguejo_2", () -> new CarneCaranguejo(new Item.Properties().m_41489_(COOKED_CRAB_FOOD), MobEffects.f_19606_, 20, true));
    public static final RegistryObject<Item> COOKED_CARNE_CARANGUEJO_3 = ITEMS.register("cooked_carne_caranguejo_3", () -> new CarneCaranguejo(new Item.Properties().m_41489_(COOKED_CRAB_FOOD), MobEffects.f_19608_, 20, true));
    public static final RegistryObject<Item> COOKED_CARNE_CARANGUEJO_4 = ITEMS.register("cooked_carne_caranguejo_4", () -> new CarneCaranguejo(new Item.Properties().m_41489_(COOKED_CRAB_FOOD), MobEffects.f_19605_, 10, true));

    /**
     * Builds its own FoodProperties inline rather than sharing a constant, so every supplier call
     * makes a new instance; the values equal those of CRAB_FOOD.
     */
    public static final RegistryObject<Item> HUMAN_MEAT = ITEMS.register("human_meat", () -> new Item(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(3).m_38758_(0.3F).m_38757_().m_38767_())));
    /**
     * Inline counterpart with the same numbers as COOKED_CRAB_FOOD; changing the crab constant
     * does not affect this entry.
     */
    public static final RegistryObject<Item> COOKED_HUMAN_MEAT = ITEMS.register("cooked_human_meat", () -> new Item(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(8).m_38758_(0.8F).m_38757_().m_38767_())));

    /**
     * The only food entry registered through a no-argument constructor reference, so its
     * properties, including any food values, are chosen inside ItemCarneTubarao rather than here.
     */
    public static final RegistryObject<Item> SHARK_MEAT = ITEMS.register("shark_meat", ItemCarneTubarao::new);
    /**
     * The cooked shark meat is a plain Item with inline values, so it carries none of the
     * behaviour of the raw ItemCarneTubarao.
     */
    public static final RegistryObject<Item> COOKED_SHARK_MEAT = ITEMS.register("cooked_shark_meat", () -> new Item(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(8).m_38758_(0.8F).m_38757_().m_38767_())));

    /**
     * Both sardine entries add m_38766_ to the chain, which no meat entry in this file does. The
     * raw one is wrapped in ItemSardinhaDrop, while the cooked one is a plain Item with 5 and
     * 0.6F.
     */
    public static final RegistryObject<Item> SARDINHA_DROP = ITEMS.register("sardinha_drop", () -> new ItemSardinhaDrop(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(2).m_38758_(0.1F).m_38757_().m_38766_().m_38767_())));
    public static final RegistryObject<Item> SARDINHA_DROP_COZIDO = ITEMS.register("sardinha_drop_cozido", () -> new Item(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(5).m_38758_(0.6F).m_38757_().m_38766_().m_38767_())));

    // ===== SPAWN EGGS ===== //
    public static final RegistryObject<Item> CANIBAL_SPAWN_EGG = ITEMS.register("canibal_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.CANIBAL, 0x4B3B2F, 0x9C2A2A, new Item.Properties()));
    public static final RegistryObject<Item> RAIA_PINTADA_SPAWN_EGG = ITEMS.register("raia_pintada_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.RAIA_PINTADA, 0x1A2D4C, 0xFFFFFF, new Item.Properties()));
    public static final RegistryObject<Item> TUBARAO_AZUL_SPAWN_EGG = ITEMS.register("tubarao_azul_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.TUBARAO_AZUL, 0x2E5A8C, 0x7A8A99, new Item.Properties()));
    public static final RegistryObject<Item> SARDINHA_SPAWN_EGG = ITEMS.register("sardinha_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.SARDINHA, 0x7A7A7A, 0xDBDBDB, new Item.Properties()));
    public static final RegistryObject<Item> CARANGUEJO_SPAWN_EGG = ITEMS.register("caranguejo_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.CARANGUEJO, 0xFF5050, 0xFF9966, new Item.Properties()));
    public static final RegistryObject<Item> CAVALO_MARINHO_SPAWN_EGG = ITEMS.register("cavalo_marinho_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.CAVALO_MARINHO, 0xA2B027, 0x3E7336, new Item.Properties()));
    public static final RegistryObject<Item> MACACO_PREGO_SPAWN_EGG = ITEMS.register("macaco_prego_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.MACACO_PREGO, 0x593D29, 0xE3C59A, new Item.Properties()));
    public static final RegistryObject<Item> GAIVOTA_SPAWN_EGG = ITEMS.register("gaivota_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.GAIVOTA, 0xFFFFFF, 0xFFA500, new Item.Properties()));
    public static final RegistryObject<Item> RUTIA_SPAWN_EGG = ITEMS.register("rutia_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.RUTIA, 0x4A0000, 0xE2C288, new Item.Properties()));
    public static final RegistryObject<Item> SEREIA_SPAWN_EGG = ITEMS.register("sereia_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.SEREIA, 0xC278B1, 0x0DC6CF, new Item.Properties()));

    // ===== BLOCK ITEMS ===== //
    public static final RegistryObject<Item> CONCHA1 = ITEMS.register("concha1", () -> new BlockItem(ModBlocks.CONCHA1.get(), new Item.Properties()));
    public static final RegistryObject<Item> CONCHA2 = ITEMS.register("concha2", () -> new BlockItem(ModBlocks.CONCHA2.get(), new Item.Properties()));
    public static final RegistryObject<Item> CONCHA3 = ITEMS.register("concha3", () -> new BlockItem(ModBlocks.CONCHA3.get(), new Item.Properties()));
    public static final RegistryObject<Item> CONCHA4 = ITEMS.register("concha4", () -> new BlockItem(ModBlocks.CONCHA4.get(), new Item.Properties()));
    public static final RegistryObject<Item> CONCHA5 = ITEMS.register("concha5", () -> new BlockItem(ModBlocks.CONCHA5.get(), new Item.Properties()));
    public static final RegistryObject<Item> CONCHA6 = ITEMS.register("concha6", () -> new BlockItem(ModBlocks.CONCHA6.get(), new Item.Properties()));
    /**
     * Plain BlockItem with default properties, like the six shell entries above it.
     */
    public static final RegistryObject<Item> AREIA_MOVEDICA = ITEMS.register("areia_movedica", () -> new BlockItem(ModBlocks.AREIA_MOVEDICA.get(), new Item.Properties()));

    // ===== ITEMS ===== //
    public static final RegistryObject<Item> SNORKEL = ITEMS.register("snorkel", () -> new ItemSnorkel(new Item.Properties()));
    /**
     * The two combs are plain Items that differ only in the argument to m_41503_: 10 here and 30
     * for the golden one.
     */
    public static final RegistryObject<Item> PENTE_SEREIA = ITEMS.register("pente_sereia", () -> new Item(new Item.Properties().m_41503_(10)));
    public static final RegistryObject<Item> PENTE_DOURADO = ITEMS.register("pente_dourado", () -> new Item(new Item.Properties().m_41503_(30)));
    /**
     * Both tear entries are plain Items with default properties and no behaviour of their own.
     */
    public static final RegistryObject<Item> LAGRIMA_SEREIA = ITEMS.register("lagrima_sereia", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> LAGRIMA_SEREIA_FELIZ = ITEMS.register("lagrima_sereia_feliz", () -> new Item(new Item.Properties()));
    /**
     * The bamboo item and the bamboo block item map to two distinct ModBlocks entries, so each
     * places its own block.
     */
    public static final RegistryObject<Item> BAMBU_TROPICAL = ITEMS.register("bambu_tropical", () -> new BlockItem(ModBlocks.BAMBU_TROPICAL.get(), new Item.Properties()));
    public static final RegistryObject<Item> BLOCO_BAMBU_TROPICAL = ITEMS.register("bloco_bambu_tropical", () -> new BlockItem(ModBlocks.BLOCO_BAMBU_TROPICAL.get(), new Item.Properties()));
    public static final RegistryObject<Item> JAULA_BAMBU = ITEMS.register("jaula_bambu", () -> new BlockItem(ModBlocks.JAULA_BAMBU.get(), new Item.Properties()));
    public static final RegistryObject<Item> TAMBOR = ITEMS.register("tambor", () -> new BlockItem(ModBlocks.TAMBOR.get(), new Item.Properties()));
    /**
     * Carries no behaviour and no properties beyond the defaults.
     */
    public static final RegistryObject<Item> LOGO_MOD = ITEMS.register("logo_mod", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> REDE_CIPO = ITEMS.register("rede_cipo", () -> new BlockItem(ModBlocks.REDE_CIPO.get(), new Item.Properties()));
    /**
     * Uses m_41487_(16). The same call appears with 1 on single-holding tools and with 8, 4 or 2
     * on the darts.
     */
    public static final RegistryObject<Item> DENTE_TUBARAO = ITEMS.register("dente_tubarao", () -> new Item(new Item.Properties().m_41487_(16)));
    /**
     * Combines m_41487_(1) with m_41499_(150); it is the only entry in the file that calls
     * m_41499_.
     */
    public static final RegistryObject<Item> LANCA_TUBARAO = ITEMS.register("lanca_tubarao", () -> new ItemLancaTubarao(new Item.Properties().m_41487_(1).m_41499_(150)));
    /**
     * Seven seahorse colours, each a plain Item with default properties. The raw skewers below
     * follow the same colour order.
     */
    public static final RegistryObject<Item> CAVALO_MARINHO_ROSA = ITEMS.register("cavalo_marinho_rosa", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> CAVALO_MARINHO_PRETO = ITEMS.register("cavalo_marinho_preto", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> CAVALO_MARINHO_LIMA = ITEMS.register("cavalo_marinho_lima", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> CAVALO_MARINHO_BRANCO = ITEMS.register("cavalo_marinho_branco", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> CAVALO_MARINHO_TURQUESA = ITEMS.register("cavalo_marinho_turquesa", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> CAVALO_MARINHO_AZUL = ITEMS.register("cavalo_marinho_azul", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> CAVALO_MARINHO_AMARELO = ITEMS.register("cavalo_marinho_amarelo", () -> new Item(new Item.Properties()));
    /**
     * Each raw skewer shares ESPETINHO_CRU, so all seven roll the same effect. A single cooked
     * entry with no colour suffix follows them.
     */
    public static final RegistryObject<Item> ESPETINHODECAVALO_ROSA = ITEMS.register("espetinhodecavalo_rosa", () -> new Item(new Item.Properties().m_41489_(ESPETINHO_CRU)));
    public static final RegistryObject<Item> ESPETINHODECAVALO_PRETO = ITEMS.register("espetinhodecavalo_preto", () -> new Item(new Item.Properties().m_41489_(ESPETINHO_CRU)));
    public static final RegistryObject<Item> ESPETINHODECAVALO_LIMA = ITEMS.register("espetinhodecavalo_lima", () -> new Item(new Item.Properties().m_41489_(ESPETINHO_CRU)));
    public static final RegistryObject<Item> ESPETINHODECAVALO_BRANCO = ITEMS.register("espetinhodecavalo_branco", () -> new Item(new Item.Properties().m_41489_(ESPETINHO_CRU)));
    public static final RegistryObject<Item> ESPETINHODECAVALO_TURQUESA = ITEMS.register("espetinhodecavalo_turquesa", () -> new Item(new Item.Properties().m_41489_(ESPETINHO_CRU)));
    public static final RegistryObject<Item> ESPETINHODECAVALO_AZUL = ITEMS.register("espetinhodecavalo_azul", () -> new Item(new Item.Properties().m_41489_(ESPETINHO_CRU)));
    public static final RegistryObject<Item> ESPETINHODECAVALO_AMARELO = ITEMS.register("espetinhodecavalo_amarelo", () -> new Item(new Item.Properties().m_41489_(ESPETINHO_CRU)));
    public static final RegistryObject<Item> ESPETINHODECAVALO_ASSADO = ITEMS.register("espetinhodecavalo_assado", () -> new Item(new Item.Properties().m_41489_(ESPETINHO_ASSADO)));
    /**
     * The empty and full nets use identical property chains, m_41487_(1) then m_41503_(5). Any
     * difference in how they act lives in ItemRede and ItemRedeCheia.
     */
    public static final RegistryObject<Item> REDE = ITEMS.register("rede", () -> new ItemRede(new Item.Properties().m_41487_(1).m_41503_(5)));
    public static final RegistryObject<Item> REDE_CHEIA = ITEMS.register("rede_cheia", () -> new ItemRedeCheia(new Item.Properties().m_41487_(1).m_41503_(5)));
    /**
     * BucketItem receives ModFluids.SOURCE_BLOOD as a supplier, so the fluid is resolved lazily;
     * the properties pass Items.f_42446_ to m_41495_ and 1 to m_41487_.
     */
    public static final RegistryObject<Item> BLOOD_BUCKET = ITEMS.register("blood_bucket", () -> new BucketItem(ModFluids.SOURCE_BLOOD, new Item.Properties().m_41495_(Items.f_42446_).m_41487_(1)));
    /**
     * Uses the vanilla ArmorMaterials.TURTLE material in the helmet slot and passes Rarity.EPIC
     * through m_41497_.
     */
    public static final RegistryObject<Item> MASCARA_DE_RUTIA = ITEMS.register("mascara_de_rutia", () -> new ItemMascaraRutia(ArmorMaterials.TURTLE, ArmorItem.Type.HELMET, new Item.Properties().m_41497_(Rarity.EPIC)));
    /**
     * The raw fillet's effect, MobEffects.f_19612_ for 600 ticks (30 seconds) at amplifier 0,
     * applies with chance 0.8F. The roasted fillet after it has no effect.
     */
    public static final RegistryObject<Item> FILE_GAIVOTA = ITEMS.register("file_gaivota", () -> new Item(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(2).m_38758_(0.3F).m_38757_().effect(() -> new MobEffectInstance(MobEffects.f_19612_, 600, 0), 0.8F).m_38767_())));
    public static final RegistryObject<Item> FILE_GAIVOTA_ASSADO = ITEMS.register("file_gaivota_assado", () -> new Item(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(6).m_38758_(0.8F).m_38757_().m_38767_())));
    /**
     * Two effects, each with chance 1.0F and lasting 400 ticks (20 seconds): MobEffects.f_19604_
     * at amplifier 3 (level IV) and MobEffects.f_19610_ at amplifier 0. The raw skewers use the
     * same f_19604_ at amplifier 0 for 200 ticks.
     */
    public static final RegistryObject<Item> CEREBRO_DE_MACACO = ITEMS.register("cerebro_de_macaco", () -> new Item(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(4).m_38758_(0.4F).m_38757_().effect(() -> new MobEffectInstance(MobEffects.f_19604_, 400, 3), 1.0F).effect(() -> new MobEffectInstance(MobEffects.f_19610_, 400, 0), 1.0F).m_38767_())));
    /**
     * BowlFoodItem with m_41487_(1) and three effects, each rolled on its own chance. Two last 900
     * ticks (45 seconds) at amplifier 1 with chance 1.0F, and MobEffects.f_19604_ lasts only 40
     * ticks at amplifier 3 with chance 0.5F. This chain has no m_38757_ call.
     */
    public static final RegistryObject<Item> SOPA_DE_MACACO = ITEMS.register("sopa_de_macaco", () -> new BowlFoodItem(new Item.Properties().m_41487_(1).m_41489_(new FoodProperties.Builder().m_38760_(8).m_38758_(0.8F).effect(() -> new MobEffectInstance(MobEffects.f_19596_, 900, 1), 1.0F).effect(() -> new MobEffectInstance(MobEffects.f_19598_, 900, 1), 1.0F).effect(() -> new MobEffectInstance(MobEffects.f_19604_, 40, 3), 0.5F).m_38767_())));
    /**
     * ItemBanana takes only default properties; the peeled banana after it is the entry with food
     * values set here.
     */
    public static final RegistryObject<Item> BANANA = ITEMS.register("banana", () -> new ItemBanana(new Item.Properties()));
    /**
     * The chain has m_38766_ but no m_38757_, unlike most food chains in this file.
     */
    public static final RegistryObject<Item> BANANA_DESCASCADA = ITEMS.register("banana_descascada", () -> new Item(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(5).m_38758_(0.5F).m_38766_().m_38767_())));
    /**
     * Banana tree blocks (trunk, bunch, leaves and sapling) are plain BlockItems resolved lazily
     * from ModBlocks.
     */
    public static final RegistryObject<Item> TRONCO_BANANEIRA = ITEMS.register("tronco_bananeira", () -> new BlockItem(ModBlocks.TRONCO_BANANEIRA.get(), new Item.Properties()));
    public static final RegistryObject<Item> CACHO_BANANA = ITEMS.register("cacho_banana", () -> new BlockItem(ModBlocks.CACHO_BANANA.get(), new Item.Properties()));
    public static final RegistryObject<Item> FOLHAS_BANANEIRA = ITEMS.register("folhas_bananeira", () -> new BlockItem(ModBlocks.FOLHAS_BANANEIRA.get(), new Item.Properties()));
    public static final RegistryObject<Item> MUDA_BANANEIRA = ITEMS.register("muda_bananeira", () -> new BlockItem(ModBlocks.MUDA_BANANEIRA.get(), new Item.Properties()));
    public static final RegistryObject<Item> MADEIRA_COQUEIRO = ITEMS.register("madeira_coqueiro", () -> new BlockItem(ModBlocks.MADEIRA_COQUEIRO.get(), new Item.Properties()));
    public static final RegistryObject<Item> FOLHAS_COQUEIRO = ITEMS.register("folhas_coqueiro", () -> new BlockItem(ModBlocks.FOLHAS_COQUEIRO.get(), new Item.Properties()));
    public static final RegistryObject<Item> MUDA_COQUEIRO = ITEMS.register("muda_coqueiro", () -> new BlockItem(ModBlocks.MUDA_COQUEIRO.get(), new Item.Properties()));
    /**
     * The coconut and the young coconut are placed as blocks, while the opened coconut is a plain
     * food item whose chain has only m_38760_ and m_38758_.
     */
    public static final RegistryObject<Item> COCO = ITEMS.register("coco", () -> new BlockItem(ModBlocks.COCO.get(), new Item.Properties()));
    public static final RegistryObject<Item> COCO_NOVO = ITEMS.register("coco_novo", () -> new BlockItem(ModBlocks.COCO_NOVO.get(), new Item.Properties()));
    public static final RegistryObject<Item> COCO_ABERTO = ITEMS.register("coco_aberto", () -> new Item(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(6).m_38758_(0.6F).m_38767_())));
    /**
     * The monkey helmet and chestplate are plain Items with m_41487_(1), not ArmorItem subclasses,
     * so nothing in this file gives them an equipment slot.
     */
    public static final RegistryObject<Item> CAPACETE_MACACO = ITEMS.register("capacete_macaco", () -> new Item(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> PEITORAL_MACACO = ITEMS.register("peitoral_macaco", () -> new Item(new Item.Properties().m_41487_(1)));
    /**
     * The coconut wood set mirrors the banana wood set below it entry for entry: planks, stairs,
     * slab, fence, gate, button, pressure plate, door and trapdoor.
     */
    public static final RegistryObject<Item> TABUAS_COQUEIRO = ITEMS.register("tabuas_coqueiro", () -> new BlockItem(ModBlocks.TABUAS_COQUEIRO.get(), new Item.Properties()));
    public static final RegistryObject<Item> ESCADA_COQUEIRO = ITEMS.register("escada_coqueiro", () -> new BlockItem(ModBlocks.ESCADA_COQUEIRO.get(), new Item.Properties()));
    public static final RegistryObject<Item> LAJE_COQUEIRO = ITEMS.register("laje_coqueiro", () -> new BlockItem(ModBlocks.LAJE_COQUEIRO.get(), new Item.Properties()));
    public static final RegistryObject<Item> CERCA_COQUEIRO = ITEMS.register("cerca_coqueiro", () -> new BlockItem(ModBlocks.CERCA_COQUEIRO.get(), new Item.Properties()));
    public static final RegistryObject<Item> PORTAO_COQUEIRO = ITEMS.register("portao_coqueiro", () -> new BlockItem(ModBlocks.PORTAO_COQUEIRO.get(), new Item.Properties()));
    public static final RegistryObject<Item> BOTAO_COQUEIRO = ITEMS.register("botao_coqueiro", () -> new BlockItem(ModBlocks.BOTAO_COQUEIRO.get(), new Item.Properties()));
    public static final RegistryObject<Item> PLACA_PRESSAO_COQUEIRO = ITEMS.register("placa_pressao_coqueiro", () -> new BlockItem(ModBlocks.PLACA_PRESSAO_COQUEIRO.get(), new Item.Properties()));
    /**
     * Doors use DoubleHighBlockItem, which places the block across two vertically stacked
     * positions; the others in this set use a plain BlockItem.
     */
    public static final RegistryObject<Item> PORTA_COQUEIRO = ITEMS.register("porta_coqueiro", () -> new DoubleHighBlockItem(ModBlocks.PORTA_COQUEIRO.get(), new Item.Properties()));
    public static final RegistryObject<Item> ALCAPAO_COQUEIRO = ITEMS.register("alcapao_coqueiro", () -> new BlockItem(ModBlocks.ALCAPAO_COQUEIRO.get(), new Item.Properties()));
    public static final RegistryObject<Item> TABUAS_BANANEIRA = ITEMS.register("tabuas_bananeira", () -> new BlockItem(ModBlocks.TABUAS_BANANEIRA.get(), new Item.Properties()));
    public static final RegistryObject<Item> ESCADA_BANANEIRA = ITEMS.register("escada_bananeira", () -> new BlockItem(ModBlocks.ESCADA_BANANEIRA.get(), new Item.Properties()));
    public static final RegistryObject<Item> LAJE_BANANEIRA = ITEMS.register("laje_bananeira", () -> new BlockItem(ModBlocks.LAJE_BANANEIRA.get(), new Item.Properties()));
    public static final RegistryObject<Item> CERCA_BANANEIRA = ITEMS.register("cerca_bananeira", () -> new BlockItem(ModBlocks.CERCA_BANANEIRA.get(), new Item.Properties()));
    public static final RegistryObject<Item> PORTAO_BANANEIRA = ITEMS.register("portao_bananeira", () -> new BlockItem(ModBlocks.PORTAO_BANANEIRA.get(), new Item.Properties()));
    public static final RegistryObject<Item> BOTAO_BANANEIRA = ITEMS.register("botao_bananeira", () -> new BlockItem(ModBlocks.BOTAO_BANANEIRA.get(), new Item.Properties()));
    public static final RegistryObject<Item> PLACA_PRESSAO_BANANEIRA = ITEMS.register("placa_pressao_bananeira", () -> new BlockItem(ModBlocks.PLACA_PRESSAO_BANANEIRA.get(), new Item.Properties()));
    /**
     * Same DoubleHighBlockItem choice as the coconut door, keeping both wood sets consistent.
     */
    public static final RegistryObject<Item> PORTA_BANANEIRA = ITEMS.register("porta_bananeira", () -> new DoubleHighBlockItem(ModBlocks.PORTA_BANANEIRA.get(), new Item.Properties()));
    public static final RegistryObject<Item> ALCAPAO_BANANEIRA = ITEMS.register("alcapao_bananeira", () -> new BlockItem(ModBlocks.ALCAPAO_BANANEIRA.get(), new Item.Properties()));
    /**
     * Plain BlockItem; any trap behaviour belongs to the block in ModBlocks.
     */
    public static final RegistryObject<Item> COCO_ARMADILHA = ITEMS.register("coco_armadilha", () -> new BlockItem(ModBlocks.COCO_ARMADILHA.get(), new Item.Properties()));
    /**
     * REDE_CAPTURA also uses DoubleHighBlockItem, so placing it claims two positions, as a door
     * does.
     */
    public static final RegistryObject<Item> REDE_CAPTURA = ITEMS.register("rede_captura", () -> new DoubleHighBlockItem(ModBlocks.REDE_CAPTURA.get(), new Item.Properties()));
    /**
     * This egg sits outside the spawn egg section but follows the same lazy RegistryObject
     * pattern.
     */
    public static final RegistryObject<Item> LULA_GIGANTE_SPAWN_EGG = ITEMS.register("lula_gigante_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.LULA_GIGANTE, 0xE2583E, 0xF7D5C4, new Item.Properties()));
    public static final RegistryObject<Item> CLAVA_LULA_GIGANTE = ITEMS.register("clava_lula_gigante", () -> new Item(new Item.Properties()));
    /**
     * EspadaLulaGiganteItem receives default properties, while the club before it is a plain Item.
     */
    public static final RegistryObject<Item> ESPADA_LULA_GIGANTE = ITEMS.register("espada_lula_gigante", () -> new EspadaLulaGiganteItem(new Item.Properties()));
    public static final RegistryObject<Item> PELE_DE_LULA = ITEMS.register("pele_de_lula", () -> new Item(new Item.Properties()));
    /**
     * Twenty squid-skin armour pieces come in five tiers of four slots. Each tier pairs a
     * ModArmorMaterials constant with a string shared by its four pieces, for example
     * "armadura_lula" for PELE_LULA.
     */
    public static final RegistryObject<Item> CAPACETE_PELE_LULA = ITEMS.register("capacete_pele_lula", () -> new PeleLulaArmorItem(ModArmorMaterials.PELE_LULA, ArmorItem.Type.HELMET, "armadura_lula", new Item.Properties()));
    public static final RegistryObject<Item> PEITORAL_PELE_LULA = ITEMS.register("peitoral_pele_lula", () -> new PeleLulaArmorItem(ModArmorMaterials.PELE_LULA, ArmorItem.Type.CHESTPLATE, "armadura_lula", new Item.Properties()));
    public static final RegistryObject<Item> CALCA_PELE_LULA = ITEMS.register("calca_pele_lula", () -> new PeleLulaArmorItem(ModArmorMaterials.PELE_LULA, ArmorItem.Type.LEGGINGS, "armadura_lula", new Item.Properties()));
    public static final RegistryObject<Item> BOTAS_PELE_LULA = ITEMS.register("botas_pele_lula", () -> new PeleLulaArmorItem(ModArmorMaterials.PELE_LULA, ArmorItem.Type.BOOTS, "armadura_lula", new Item.Properties()));
    /**
     * Gold tier: same class and slot order as the base tier, with PELE_LULA_OURO and
     * "armadura_lula_ouro".
     */
    public static final RegistryObject<Item> CAPACETE_PELE_LULA_OURO = ITEMS.register("capacete_pele_lula_ouro", () -> new PeleLulaArmorItem(ModArmorMaterials.PELE_LULA_OURO, ArmorItem.Type.HELMET, "armadura_lula_ouro", new Item.Properties()));
    public static final RegistryObject<Item> PEITORAL_PELE_LULA_OURO = ITEMS.register("peitoral_pele_lula_ouro", () -> new PeleLulaArmorItem(ModArmorMaterials.PELE_LULA_OURO, ArmorItem.Type.CHESTPLATE, "armadura_lula_ouro", new Item.Properties()));
    public static final RegistryObject<Item> CALCA_PELE_LULA_OURO = ITEMS.register("calca_pele_lula_ouro", () -> new PeleLulaArmorItem(ModArmorMaterials.PELE_LULA_OURO, ArmorItem.Type.LEGGINGS, "armadura_lula_ouro", new Item.Properties()));
    public static final RegistryObject<Item> BOTAS_PELE_LULA_OURO = ITEMS.register("botas_pele_lula_ouro", () -> new PeleLulaArmorItem(ModArmorMaterials.PELE_LULA_OURO, ArmorItem.Type.BOOTS, "armadura_lula_ouro", new Item.Properties()));
    /**
     * Emerald tier follows the same four-slot pattern with its own material and string.
     */
    public static final RegistryObject<Item> CAPACETE_PELE_LULA_ESMERALDA = ITEMS.register("capacete_pele_lula_esmeralda", () -> new PeleLulaArmorItem(ModArmorMaterials.PELE_LULA_ESMERALDA, ArmorItem.Type.HELMET, "armadura_lula_esmeralda", new Item.Properties()));
    public static final RegistryObject<Item> PEITORAL_PELE_LULA_ESMERALDA = ITEMS.register("peitoral_pele_lula_esmeralda", () -> new PeleLulaArmorItem(ModArmorMaterials.PELE_LULA_ESMERALDA, ArmorItem.Type.CHESTPLATE, "armadura_lula_esmeralda", new Item.Properties()));
    public static final RegistryObject<Item> CALCA_PELE_LULA_ESMERALDA = ITEMS.register("calca_pele_lula_esmeralda", () -> new PeleLulaArmorItem(ModArmorMaterials.PELE_LULA_ESMERALDA, ArmorItem.Type.LEGGINGS, "armadura_lula_esmeralda", new Item.Properties()));
    public static final RegistryObject<Item> BOTAS_PELE_LULA_ESMERALDA = ITEMS.register("botas_pele_lula_esmeralda", () -> new PeleLulaArmorItem(ModArmorMaterials.PELE_LULA_ESMERALDA, ArmorItem.Type.BOOTS, "armadura_lula_esmeralda", new Item.Properties()));
    /**
     * Diamond tier follows the same four-slot pattern with its own material and string.
     */
    public static final RegistryObject<Item> CAPACETE_PELE_LULA_DIAMANTE = ITEMS.register("capacete_pele_lula_diamante", () -> new PeleLulaArmorItem(ModArmorMaterials.PELE_LULA_DIAMANTE, ArmorItem.Type.HELMET, "armadura_lula_diamante", new Item.Properties()));
    public static final RegistryObject<Item> PEITORAL_PELE_LULA_DIAMANTE = ITEMS.register("peitoral_pele_lula_diamante", () -> new PeleLulaArmorItem(ModArmorMaterials.PELE_LULA_DIAMANTE, ArmorItem.Type.CHESTPLATE, "armadura_lula_diamante", new Item.Properties()));
    public static final RegistryObject<Item> CALCA_PELE_LULA_DIAMANTE = ITEMS.register("calca_pele_lula_diamante", () -> new PeleLulaArmorItem(ModArmorMaterials.PELE_LULA_DIAMANTE, ArmorItem.Type.LEGGINGS, "armadura_lula_diamante", new Item.Properties()));
    public static final RegistryObject<Item> BOTAS_PELE_LULA_DIAMANTE = ITEMS.register("botas_pele_lula_diamante", () -> new PeleLulaArmorItem(ModArmorMaterials.PELE_LULA_DIAMANTE, ArmorItem.Type.BOOTS, "armadura_lula_diamante", new Item.Properties()));
    /**
     * Only the netherite tier adds m_41486_() to its properties; the other sixteen squid pieces
     * use bare defaults.
     */
    public static final RegistryObject<Item> CAPACETE_PELE_LULA_NETHERITA = ITEMS.register("capacete_pele_lula_netherita", () -> new PeleLulaArmorItem(ModArmorMaterials.PELE_LULA_NETHERITA, ArmorItem.Type.HELMET, "armadura_lula_netherita", new Item.Properties().m_41486_()));
    public static final RegistryObject<Item> PEITORAL_PELE_LULA_NETHERITA = ITEMS.register("peitoral_pele_lula_netherita", () -> new PeleLulaArmorItem(ModArmorMaterials.PELE_LULA_NETHERITA, ArmorItem.Type.CHESTPLATE, "armadura_lula_netherita", new Item.Properties().m_41486_()));
    public static final RegistryObject<Item> CALCA_PELE_LULA_NETHERITA = ITEMS.register("calca_pele_lula_netherita", () -> new PeleLulaArmorItem(ModArmorMaterials.PELE_LULA_NETHERITA, ArmorItem.Type.LEGGINGS, "armadura_lula_netherita", new Item.Properties().m_41486_()));
    public static final RegistryObject<Item> BOTAS_PELE_LULA_NETHERITA = ITEMS.register("botas_pele_lula_netherita", () -> new PeleLulaArmorItem(ModArmorMaterials.PELE_LULA_NETHERITA, ArmorItem.Type.BOOTS, "armadura_lula_netherita", new Item.Properties().m_41486_()));
    /**
     * Registers an anonymous StandingAndWallBlockItem over the standing TOTEM_CANIBAL and the
     * wall-mounted TOTEM_CANIBAL_PAREDE, with Direction.DOWN as the attachment direction and
     * m_41487_(1). Its one override mirrors the holder's counter into the stack.
     */
    public static final RegistryObject<Item> TOTEM_CANIBAL = ITEMS.register("totem_canibal", () -> new StandingAndWallBlockItem(ModBlocks.TOTEM_CANIBAL.get(), ModBlocks.TOTEM_CANIBAL_PAREDE.get(), new Item.Properties().m_41487_(1), Direction.DOWN) {

        // Runs the parent's m_6883_ first. For a player holder, it then maps the int stored under
        // "cannibal_eats" in that player's persistent data to a stage from 1 to 5. It stores the
        // stage under "stage" in the tag returned by m_41784_. Nothing in this file writes the
        // counter.
        @Override
        public void m_6883_(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
            // Called before the stage logic, so the parent's handling still runs unchanged for
            // every holder.
            super.m_6883_(stack, level, entity, slotId, isSelected);
            // The stage is computed only when level.f_46443_ is false and the entity is a Player;
            // any other holder leaves the stack tag untouched.
            if (!level.f_46443_ && entity instanceof Player player) {
                // Read from the holding player's own persistent data, so two players carrying
                // totems can push different stages onto their own stacks.
                int eats = player.getPersistentData().m_128451_("cannibal_eats");
                // Default stage for any count below 6, including zero and negative values.
                int stage = 1;
                // Thresholds are checked from the highest down and the first match wins: 0 to 5
                // gives stage 1, 6 to 15 gives 2, 16 to 25 gives 3, 26 to 49 gives 4, and 50 or
                // more gives 5. For example, 20 fails 50 and 26, matches 16 and yields stage 3.
                if (eats >= 50) {
                    stage = 5;
                } else if (eats >= 26) {
                    stage = 4;
                } else if (eats >= 16) {
                    stage = 3;
                } else if (eats >= 6) {
                    stage = 2;
                }
                // Writes only when the stored stage differs, so repeated calls with an unchanged
                // count leave the tag as it is rather than rewriting the same value each time.
                if (stack.m_41784_().m_128451_("stage") != stage) {
                    stack.m_41784_().m_128405_("stage", stage);
                }
            }
        }
    });
    /**
     * ItemCaudaSereia with m_41487_(1); its behaviour lives in that class.
     */
    public static final RegistryObject<Item> CAUDA_SEREIA = ITEMS.register("cauda_sereia", () -> new ItemCaudaSereia(new Item.Properties().m_41487_(1)));
    /**
     * The ray's hide and stinger are plain Items with default properties.
     */
    public static final RegistryObject<Item> COURO_RAIA = ITEMS.register("couro_raia", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> FERRAO_RAIA = ITEMS.register("ferrao_raia", () -> new Item(new Item.Properties()));
    /**
     * MobBucketItem receives suppliers for the entity type, Fluids.f_76193_ and
     * SoundEvents.f_11779_, so each is looked up lazily rather than when the class loads; it is
     * limited by m_41487_(1).
     */
    public static final RegistryObject<Item> RAIA_PINTADA_BUCKET = ITEMS.register("raia_pintada_bucket", () -> new MobBucketItem(ModEntities.RAIA_PINTADA, () -> Fluids.f_76193_, () -> SoundEvents.f_11779_, new Item.Properties().m_41487_(1)));
    /**
     * The two blowguns share ItemZarabatana and differ only in the m_41503_ argument: 20 here and
     * 150 for the iron one.
     */
    public static final RegistryObject<Item> ZARABATANA = ITEMS.register("zarabatana", () -> new ItemZarabatana(new Item.Properties().m_41503_(20)));
    public static final RegistryObject<Item> ZARABATANA_FERRO = ITEMS.register("zarabatana_ferro", () -> new ItemZarabatana(new Item.Properties().m_41503_(150)));
    /**
     * Five darts share ItemDardo. The three coloured ones take m_41487_(8), the black one adds
     * Rarity.EPIC with 4, and the sonic one adds Rarity.RARE with 2.
     */
    public static final RegistryObject<Item> DARDO_AZUL = ITEMS.register("dardo_azul", () -> new ItemDardo(new Item.Properties().m_41487_(8)));
    public static final RegistryObject<Item> DARDO_ROSA = ITEMS.register("dardo_rosa", () -> new ItemDardo(new Item.Properties().m_41487_(8)));
    public static final RegistryObject<Item> DARDO_VERDE = ITEMS.register("dardo_verde", () -> new ItemDardo(new Item.Properties().m_41487_(8)));
    public static final RegistryObject<Item> DARDO_PRETO = ITEMS.register("dardo_preto", () -> new ItemDardo(new Item.Properties().m_41497_(Rarity.EPIC).m_41487_(4)));
    public static final RegistryObject<Item> DARDO_SONICO = ITEMS.register("dardo_sonico", () -> new ItemDardo(new Item.Properties().m_41497_(Rarity.RARE).m_41487_(2)));
    /**
     * BauSubmersoItem receives the block itself, resolved from ModBlocks inside the supplier as
     * the plain block items are.
     */
    public static final RegistryObject<Item> BAU_SUBMERSO = ITEMS.register("bau_submerso", () -> new BauSubmersoItem(ModBlocks.BAU_SUBMERSO.get(), new Item.Properties()));
    /**
     * Both abyssal eggs share the same first colour int but differ in the second.
     */
    public static final RegistryObject<Item> OZGUM_SPAWN_EGG = ITEMS.register("ozgum_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.OZGUM, 0x1C1F26, 0x257B85, new Item.Properties()));
    public static final RegistryObject<Item> AGUA_VIVA_ABISSAL_SPAWN_EGG = ITEMS.register("agua_viva_abissal_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.AGUA_VIVA_ABISSAL, 0x1C1F26, 0xE1E3A6, new Item.Properties()));
    /**
     * The registry name is "geleia_aguaviva", without the middle underscore the field name has, so
     * data files must use the registry spelling.
     */
    public static final RegistryObject<Item> GELEIA_AGUA_VIVA = ITEMS.register("geleia_aguaviva", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> BLOCO_GELEIA_AGUAVIVA = ITEMS.register("bloco_geleia_aguaviva", () -> new BlockItem(ModBlocks.BLOCO_GELEIA_AGUAVIVA.get(), new Item.Properties()));
    /**
     * TampoesItem receives default properties; its behaviour lives in that class.
     */
    public static final RegistryObject<Item> TAMPOES_OUVIDO = ITEMS.register("tampoes_ouvido", () -> new TampoesItem(new Item.Properties()));
    public static final RegistryObject<Item> PRESAS_OZGUM = ITEMS.register("presas_ozgum", () -> new Item(new Item.Properties().m_41497_(Rarity.EPIC)));
    /**
     * PerolaAbissalItem with Rarity.EPIC, the same rarity as the fangs registered just above it.
     */
    public static final RegistryObject<Item> PEROLA_ABISSAL = ITEMS.register("perola_abissal", () -> new PerolaAbissalItem(new Item.Properties().m_41497_(Rarity.EPIC)));
    public static final RegistryObject<Item> TUBARAO_BRANCO_SPAWN_EGG = ITEMS.register("tubarao_branco_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.TUBARAO_BRANCO, 0x7A889B, 0xDDDDDD, new Item.Properties()));
    /**
     * TubaraoBrancoCabecaItem is built from properties alone with m_41487_(16), while the frame
     * after it wraps a block.
     */
    public static final RegistryObject<Item> CABECA_TUBARAO_BRANCO = ITEMS.register("cabeca_tubarao_branco", () -> new TubaraoBrancoCabecaItem(new Item.Properties().m_41487_(16)));
    /**
     * TubaraoBrancoMolduraItem receives its block from ModBlocks plus m_41487_(16).
     */
    public static final RegistryObject<Item> TUBARAO_BRANCO_MOLDURA = ITEMS.register("tubarao_branco_moldura", () -> new TubaraoBrancoMolduraItem(ModBlocks.TUBARAO_BRANCO_MOLDURA.get(), new Item.Properties().m_41487_(16)));
    public static final RegistryObject<Item> CORALINA_ORE = ITEMS.register("coralina_ore", () -> new BlockItem(ModBlocks.CORALINA_ORE.get(), new Item.Properties()));
    public static final RegistryObject<Item> CORALINA_BLOCK = ITEMS.register("coralina_block", () -> new BlockItem(ModBlocks.CORALINA_BLOCK.get(), new Item.Properties()));
    /**
     * A plain Item with no properties beyond the defaults.
     */
    public static final RegistryObject<Item> CORALINA_ICON = ITEMS.register("coralina_icon", () -> new Item(new Item.Properties()));
    /**
     * Coralina tools reuse the vanilla Tiers.IRON tier. The first number is the attack damage
     * bonus added on top of the tier and the second is the attack speed modifier; for example, the
     * sword adds 3 with -2.4F.
     */
    public static final RegistryObject<Item> CORALINA_SWORD = ITEMS.register("coralina_sword", () -> new SwordItem(Tiers.IRON, 3, -2.4F, new Item.Properties()));
    public static final RegistryObject<Item> CORALINA_PICKAXE = ITEMS.register("coralina_pickaxe", () -> new PickaxeItem(Tiers.IRON, 1, -2.8F, new Item.Properties()));
    /**
     * The axe and shovel take a float damage bonus, 6.0F and 1.5F, while the sword, pickaxe and
     * hoe take ints. The hoe's -2 lowers the tier's bonus.
     */
    public static final RegistryObject<Item> CORALINA_AXE = ITEMS.register("coralina_axe", () -> new AxeItem(Tiers.IRON, 6.0F, -3.1F, new Item.Properties()));
    public static final RegistryObject<Item> CORALINA_SHOVEL = ITEMS.register("coralina_shovel", () -> new ShovelItem(Tiers.IRON, 1.5F, -3.0F, new Item.Properties()));
    public static final RegistryObject<Item> CORALINA_HOE = ITEMS.register("coralina_hoe", () -> new HoeItem(Tiers.IRON, -2, -1.0F, new Item.Properties()));
    /**
     * Coralina armour reuses the vanilla ArmorMaterials.IRON for all four slots; anything specific
     * to it comes from ItemCoralinaArmor.
     */
    public static final RegistryObject<Item> CORALINA_HELMET = ITEMS.register("coralina_helmet", () -> new ItemCoralinaArmor(ArmorMaterials.IRON, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final RegistryObject<Item> CORALINA_CHESTPLATE = ITEMS.register("coralina_chestplate", () -> new ItemCoralinaArmor(ArmorMaterials.IRON, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Item> CORALINA_LEGGINGS = ITEMS.register("coralina_leggings", () -> new ItemCoralinaArmor(ArmorMaterials.IRON, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Item> CORALINA_BOOTS = ITEMS.register("coralina_boots", () -> new ItemCoralinaArmor(ArmorMaterials.IRON, ArmorItem.Type.BOOTS, new Item.Properties()));
    /**
     * HorseArmorItem gets protection 5 and an explicit texture ResourceLocation in the "alrero"
     * namespace, so the path must match the texture file exactly.
     */
    public static final RegistryObject<Item> CORALINA_HORSE_ARMOR = ITEMS.register("coralina_horse_armor", () -> new HorseArmorItem(5, new ResourceLocation("alrero", "textures/entity/horse/armor/horse_armor_coralina.png"), new Item.Properties()));
    /**
     * The diving suit also uses ArmorMaterials.IRON for all four slots, wrapped in
     * EscafandroArmorItem.
     */
    public static final RegistryObject<Item> ESCAFANDRO_HELMET = ITEMS.register("escafandro_helmet", () -> new EscafandroArmorItem(ArmorMaterials.IRON, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final RegistryObject<Item> ESCAFANDRO_CHESTPLATE = ITEMS.register("escafandro_chestplate", () -> new EscafandroArmorItem(ArmorMaterials.IRON, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Item> ESCAFANDRO_LEGGINGS = ITEMS.register("escafandro_leggings", () -> new EscafandroArmorItem(ArmorMaterials.IRON, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Item> ESCAFANDRO_BOOTS = ITEMS.register("escafandro_boots", () -> new EscafandroArmorItem(ArmorMaterials.IRON, ArmorItem.Type.BOOTS, new Item.Properties()));
    /**
     * The oxygen tank is a plain Item limited by m_41487_(1), with no class of its own.
     */
    public static final RegistryObject<Item> TANQUE_OXIGENIO = ITEMS.register("tanque_oxigenio", () -> new Item(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> BOMBA_AR = ITEMS.register("bomba_ar", () -> new BlockItem(ModBlocks.BOMBA_AR.get(), new Item.Properties()));
    /**
     * Two more chestplates and a second helmet are built from the same class, material and slot as
     * the base suit pieces; here they differ only by registry name.
     */
    public static final RegistryObject<Item> ESCAFANDRO_CHESTPLATE_TANQUE1 = ITEMS.register("escafandro_chestplate_tanque1", () -> new EscafandroArmorItem(ArmorMaterials.IRON, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Item> ESCAFANDRO_CHESTPLATE_TANQUE2 = ITEMS.register("escafandro_chestplate_tanque2", () -> new EscafandroArmorItem(ArmorMaterials.IRON, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Item> ESCAFANDRO_HELMET_LIGHT = ITEMS.register("escafandro_helmet_light", () -> new EscafandroArmorItem(ArmorMaterials.IRON, ArmorItem.Type.HELMET, new Item.Properties()));
    /**
     * Follows the same spawn egg pattern as the section above.
     */
    public static final RegistryObject<Item> JAVALI_SPAWN_EGG = ITEMS.register("javali_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.JAVALI, 0x69481B, 0x69231B, new Item.Properties()));
    public static final RegistryObject<Item> PRESAS_JAVALI = ITEMS.register("presas_javali", () -> new Item(new Item.Properties()));
    /**
     * ItemFacaJavali with m_41503_(160).
     */
    public static final RegistryObject<Item> FACA_JAVALI = ITEMS.register("faca_javali", () -> new ItemFacaJavali(new Item.Properties().m_41503_(160)));
    public static final RegistryObject<Item> ESPINHOS = ITEMS.register("espinhos", () -> new BlockItem(ModBlocks.ESPINHOS.get(), new Item.Properties()));
    public static final RegistryObject<Item> AREIA_DISFARCADA = ITEMS.register("areia_disfarcada", () -> new BlockItem(ModBlocks.AREIA_DISFARCADA.get(), new Item.Properties()));
    /**
     * ItemTesouraProfunda with m_41503_(380), the largest argument passed to m_41503_ in this
     * file.
     */
    public static final RegistryObject<Item> TESOURA_PROFUNDA = ITEMS.register("tesoura_profunda", () -> new ItemTesouraProfunda(new Item.Properties().m_41503_(380)));
    public static final RegistryObject<Item> MATO_DA_PRAIA = ITEMS.register("mato_da_praia", () -> new BlockItem(ModBlocks.MATO_DA_PRAIA.get(), new Item.Properties()));
    /**
     * Static fields initialise in textual order, but suppliers read these constants only when the
     * item registry fires, after class initialisation has finished, so declaring them mid-list
     * works. The raw values equal those of CRAB_FOOD.
     */
    public static final FoodProperties CARNE_JAVALI_FOOD = new FoodProperties.Builder().m_38760_(3).m_38758_(0.3F).m_38757_().m_38767_();
    public static final FoodProperties CARNE_JAVALI_COZIDA_FOOD = new FoodProperties.Builder().m_38760_(8).m_38758_(0.8F).m_38757_().m_38767_();
    public static final RegistryObject<Item> CARNE_JAVALI = ITEMS.register("carne_javali", () -> new Item(new Item.Properties().m_41489_(CARNE_JAVALI_FOOD)));
    public static final RegistryObject<Item> CARNE_JAVALI_COZIDA = ITEMS.register("carne_javali_cozida", () -> new Item(new Item.Properties().m_41489_(CARNE_JAVALI_COZIDA_FOOD)));
    public static final RegistryObject<Item> ALBATROZ_SPAWN_EGG = ITEMS.register("albatroz_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.ALBATROZ, 0xDEDEDE, 0x3C3C3C, new Item.Properties()));
    /**
     * The raw albatross uses the same effect, duration and amplifier as the raw gull fillet, but
     * with chance 0.3F instead of 0.8F. Here effect is chained before m_38757_.
     */
    public static final FoodProperties CARNE_ALBATROZ_FOOD = new FoodProperties.Builder().m_38760_(2).m_38758_(0.3F).effect(() -> new MobEffectInstance(MobEffects.f_19612_, 600, 0), 0.3F).m_38757_().m_38767_();
    public static final FoodProperties CARNE_ALBATROZ_COZIDA_FOOD = new FoodProperties.Builder().m_38760_(8).m_38758_(0.8F).m_38757_().m_38767_();
    public static final RegistryObject<Item> CARNE_ALBATROZ = ITEMS.register("carne_albatroz", () -> new Item(new Item.Properties().m_41489_(CARNE_ALBATROZ_FOOD)));
    public static final RegistryObject<Item> CARNE_ALBATROZ_COZIDA = ITEMS.register("carne_albatroz_cozida", () -> new Item(new Item.Properties().m_41489_(CARNE_ALBATROZ_COZIDA_FOOD)));
    /**
     * Follows the same spawn egg pattern, placed among the entries it relates to rather than in
     * the egg section.
     */
    public static final RegistryObject<Item> XAMA_SPAWN_EGG = ITEMS.register("xama_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.XAMA, 0x543D2B, 0x103B0A, new Item.Properties()));
    /**
     * The statue's BlockItem is limited by m_41487_(1), unlike the other plain block items.
     */
    public static final RegistryObject<Item> ESTATUA_RUTIA = ITEMS.register("estatua_rutia", () -> new BlockItem(ModBlocks.ESTATUA_RUTIA.get(), new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> ERVA_DA_MANHA = ITEMS.register("erva_da_manha", () -> new Item(new Item.Properties()));
    /**
     * The only food chain here that uses m_38765_. It is combined with m_41487_(1) and wrapped in
     * ItemSopaErvaManha.
     */
    public static final RegistryObject<Item> SOPA_ERVA_MANHA = ITEMS.register("sopa_erva_manha", () -> new ItemSopaErvaManha(new Item.Properties().m_41487_(1).m_41489_(new FoodProperties.Builder().m_38760_(6).m_38758_(0.6F).m_38765_().m_38767_())));
    public static final RegistryObject<Item> CESTO_OFERENDA = ITEMS.register("cesto_oferenda", () -> new BlockItem(ModBlocks.CESTO_OFERENDA.get(), new Item.Properties()));
    /**
     * PergaminhoItem with m_41487_(1).
     */
    public static final RegistryObject<Item> PERGAMINHO = ITEMS.register("pergaminho", () -> new PergaminhoItem(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> TUBARAO_MARTELO_SPAWN_EGG = ITEMS.register("tubarao_martelo_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.TUBARAO_MARTELO, 0xD6AC7C, 0xB3B3B3, new Item.Properties()));
    /**
     * Four hammerhead armours share ItemTubaraoArmadura, with per-material numbers and texture
     * string; for example, iron passes 5, 450 and 9, and diamond passes 11, 850 and 10.
     * ARMADURA_CORALINA reuses iron's first two numbers and is the only one given true as its
     * fifth argument.
     */
    public static final RegistryObject<Item> ARMADURA_FERRO = ITEMS.register("armadura_ferro", () -> new ItemTubaraoArmadura(5, 450, 9, "tubaraomartelo_armadura_ferro", false, new Item.Properties()));
    public static final RegistryObject<Item> ARMADURA_OURO = ITEMS.register("armadura_ouro", () -> new ItemTubaraoArmadura(7, 280, 25, "tubaraomartelo_armadura_ouro", false, new Item.Properties()));
    public static final RegistryObject<Item> ARMADURA_DIAMANTE = ITEMS.register("armadura_diamante", () -> new ItemTubaraoArmadura(11, 850, 10, "tubaraomartelo_armadura_diamante", false, new Item.Properties()));
    public static final RegistryObject<Item> ARMADURA_CORALINA = ITEMS.register("armadura_coralina", () -> new ItemTubaraoArmadura(5, 450, 14, "tubaraomartelo_armadura_coralina", true, new Item.Properties()));
    /**
     * ItemApito with m_41487_(1).
     */
    public static final RegistryObject<Item> APITO = ITEMS.register("apito", () -> new ItemApito(new Item.Properties().m_41487_(1)));
    /**
     * BolaWilsonItem receives its block from ModBlocks and m_41487_(1).
     */
    public static final RegistryObject<Item> BOLA_WILSON = ITEMS.register("bola_wilson", () -> new BolaWilsonItem(ModBlocks.BOLA_WILSON.get(), new Item.Properties().m_41487_(1)));
}
