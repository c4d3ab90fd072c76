/*
 * Registers one creative-mode tab through a Forge DeferredRegister and fills it with the mod's
 * items, potion variants and enchanted books. The register supplies the tab lazily. The builder
 * chain sets an icon stack from ModItems.LOGO_MOD and a title Component from a string key. It then
 * adds a lambda that pushes every entry into the output in a fixed order, and a final builder call
 * produces the tab. All ModItems, ModPotions and ModEnchantments lookups sit inside suppliers or
 * that lambda, so they run after those registers have been filled, not when this class loads.
 */
package com.alrero.common.item;

import com.alrero.common.registry.ModPotions;
import com.alrero.core.init.ModEnchantments;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * The class holds only static state: the register and the single tab handle, so nothing is ever
 * instantiated. The register has effect only once it is attached to an event bus elsewhere, as any
 * Forge DeferredRegister must be; until then CANNIBAL_TAB holds no tab and get() on it has nothing
 * to return.
 */
public class ModCreativeTabs {
    /**
     * Entries here live under the "alrero" namespace, so the tab below gets the id
     * alrero:cannibal_tab. Changing either string changes that id.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, "alrero");

    /**
     * The outer supplier runs when the register fires, not when this field is initialised, so the
     * field is only a handle. The icon supplier and the (params, output) lambda are stored in the
     * builder and called later by the game. That delay is what lets them call get() on item,
     * potion and enchantment handles that hold no value while classes are still loading.
     */
    public static final RegistryObject<CreativeModeTab> CANNIBAL_TAB = CREATIVE_MODE_TABS.register("cannibal_tab", () ->
            CreativeModeTab.builder().m_257737_(() -> new ItemStack((ItemLike) ModItems.LOGO_MOD.get()))
                    .m_257941_(Component.m_237115_("creativetab.cannibal_villages"))
                    .m_257501_((params, output) -> {
                        // Entries show in the tab in the order they reach output, so moving a line
                        // moves that item in the tab. Plain items go through the ItemLike overload
                        // m_246326_, which adds a default stack. Entries that carry extra data,
                        // here potions and enchanted books, go through the ItemStack overload
                        // m_246342_.
                        output.m_246326_((ItemLike) ModItems.PERGAMINHO.get());

                        //Cannibal Stuff
                        output.m_246326_((ItemLike) ModItems.HUMAN_MEAT.get());
                        // Raw and COOKED_ entries are listed in pairs, raw first, so each cooked
                        // item sits right after its source in the tab.
                        output.m_246326_((ItemLike) ModItems.COOKED_HUMAN_MEAT.get());
                        output.m_246326_((ItemLike) ModItems.SHARK_MEAT.get());
                        output.m_246326_((ItemLike) ModItems.COOKED_SHARK_MEAT.get());
                        // The CARANGUEJO meats come as five numbered pairs, 0 to 4. A further
                        // numbered variant registered in ModItems would not appear here until it
                        // gets its own pair of lines.
                        output.m_246326_((ItemLike) ModItems.CARNE_CARANGUEJO_0.get());
                        output.m_246326_((ItemLike) ModItems.COOKED_CARNE_CARANGUEJO_0.get());
                        output.m_246326_((ItemLike) ModItems.CARNE_CARANGUEJO_1.get());
                        output.m_246326_((ItemLike) ModItems.COOKED_CARNE_CARANGUEJO_1.get());
                        output.m_246326_((ItemLike) ModItems.CARNE_CARANGUEJO_2.get());
                        output.m_246326_((ItemLike) ModItems.COOKED_CARNE_CARANGUEJO_2.get());
                        output.m_246326_((ItemLike) ModItems.CARNE_CARANGUEJO_3.get());
                        output.m_246326_((ItemLike) ModItems.COOKED_CARNE_CARANGUEJO_3.get());
                        output.m_246326_((ItemLike) ModItems.CARNE_CARANGUEJO_4.get());
                        output.m_246326_((ItemLike) ModItems.COOKED_CARNE_CARANGUEJO_4.get());
                        output.m_246326_((ItemLike) ModItems.FILE_GAIVOTA.get());
                        output.m_246326_((ItemLike) ModItems.FILE_GAIVOTA_ASSADO.get());
                        output.m_246326_((ItemLike) ModItems.CARNE_JAVALI.get());
                        output.m_246326_((ItemLike) ModItems.CARNE_JAVALI_COZIDA.get());
                        output.m_246326_((ItemLike) ModItems.CARNE_ALBATROZ.get());
                        output.m_246326_((ItemLike) ModItems.CARNE_ALBATROZ_COZIDA.get());
                        output.m_246326_((ItemLike) ModItems.SARDINHA_DROP.get());
                        output.m_246326_((ItemLike) ModItems.SARDINHA_DROP_COZIDO.get());
                        // These four single entries end the food group. Only items named
                        // explicitly appear; nothing is collected from ModItems automatically.
                        output.m_246326_((ItemLike) ModItems.CEREBRO_DE_MACACO.get());
                        output.m_246326_((ItemLike) ModItems.ERVA_DA_MANHA.get());
                        output.m_246326_((ItemLike) ModItems.SOPA_DE_MACACO.get());
                        output.m_246326_((ItemLike) ModItems.SOPA_ERVA_MANHA.get());

                        //Season Stuff
                        output.m_246326_((ItemLike) ModItems.CONCHA1.get());
                        output.m_246326_((ItemLike) ModItems.CONCHA2.get());
                        output.m_246326_((ItemLike) ModItems.CONCHA3.get());
                        output.m_246326_((ItemLike) ModItems.CONCHA4.get());
                        output.m_246326_((ItemLike) ModItems.CONCHA5.get());
                        output.m_246326_((ItemLike) ModItems.CONCHA6.get());
                        output.m_246326_((ItemLike) ModItems.AREIA_MOVEDICA.get());
                        output.m_246326_((ItemLike) ModItems.SNORKEL.get());
                        output.m_246326_((ItemLike) ModItems.PENTE_SEREIA.get());
                        output.m_246326_((ItemLike) ModItems.PENTE_DOURADO.get());
                        output.m_246326_((ItemLike) ModItems.LAGRIMA_SEREIA.get());
                        output.m_246326_((ItemLike) ModItems.LAGRIMA_SEREIA_FELIZ.get());

                        // Pocoes
                        //# Graça da Sereia

                        output.m_246342_(PotionUtils.m_43549_(new ItemStack(Items.f_42589_), (Potion) ModPotions.GRACA_SEREIA_POTION.get()));
                        // Same base item with the LONG_ potion, so the two GRACA_SEREIA forms sit
                        // side by side.
                        output.m_246342_(PotionUtils.m_43549_(new ItemStack(Items.f_42589_), (Potion) ModPotions.LONG_GRACA_SEREIA_POTION.get()));

                        //# Voz fraca
                        output.m_246342_(PotionUtils.m_43549_(new ItemStack(Items.f_42589_), (Potion) ModPotions.VOZ_FRACA_POTION.get()));
                        output.m_246342_(PotionUtils.m_43549_(new ItemStack(Items.f_42589_), (Potion) ModPotions.LONG_VOZ_FRACA_POTION.get()));
                        output.m_246342_(PotionUtils.m_43549_(new ItemStack(Items.f_42736_), (Potion) ModPotions.LONG_VOZ_FRACA_POTION.get()));
                        output.m_246342_(PotionUtils.m_43549_(new ItemStack(Items.f_42736_), (Potion) ModPotions.DAY_VOZ_FRACA_POTION.get()));

                        //# Cheirando à sangue

                        output.m_246342_(PotionUtils.m_43549_(new ItemStack(Items.f_42589_), (Potion) ModPotions.CHEIRANDO_SANGUE_POTION.get()));
                        output.m_246342_(PotionUtils.m_43549_(new ItemStack(Items.f_42589_), (Potion) ModPotions.LONG_CHEIRANDO_SANGUE_POTION.get()));
                        output.m_246342_(PotionUtils.m_43549_(new ItemStack(Items.f_42736_), (Potion) ModPotions.CHEIRANDO_SANGUE_POTION.get()));
                        output.m_246342_(PotionUtils.m_43549_(new ItemStack(Items.f_42736_), (Potion) ModPotions.LONG_CHEIRANDO_SANGUE_POTION.get()));
                        output.m_246342_(PotionUtils.m_43549_(new ItemStack(Items.f_42738_), (Potion) ModPotions.CHEIRANDO_SANGUE_POTION.get()));
                        output.m_246342_(PotionUtils.m_43549_(new ItemStack(Items.f_42738_), (Potion) ModPotions.LONG_CHEIRANDO_SANGUE_POTION.get()));

                        //# Cura canibalismo
                        output.m_246342_(PotionUtils.m_43549_(new ItemStack(Items.f_42589_), (Potion) ModPotions.CURA_CANIBALISMO_POTION.get()));
                        output.m_246342_(PotionUtils.m_43549_(new ItemStack(Items.f_42736_), (Potion) ModPotions.CURA_CANIBALISMO_POTION.get()));
                        output.m_246342_(PotionUtils.m_43549_(new ItemStack(Items.f_42739_), (Potion) ModPotions.CURA_CANIBALISMO_POTION.get()));
                        output.m_246342_(PotionUtils.m_43549_(new ItemStack(Items.f_42738_), (Potion) ModPotions.CURA_CANIBALISMO_POTION.get()));

                        // Pets and spawn-eggs
                        output.m_246326_((ItemLike) ModItems.CAVALO_MARINHO_ROSA.get());
                        output.m_246326_((ItemLike) ModItems.CAVALO_MARINHO_PRETO.get());
                        output.m_246326_((ItemLike) ModItems.CAVALO_MARINHO_LIMA.get());
                        output.m_246326_((ItemLike) ModItems.CAVALO_MARINHO_BRANCO.get());
                        output.m_246326_((ItemLike) ModItems.CAVALO_MARINHO_TURQUESA.get());
                        output.m_246326_((ItemLike) ModItems.CAVALO_MARINHO_AZUL.get());
                        output.m_246326_((ItemLike) ModItems.CAVALO_MARINHO_AMARELO.get());
                        // CLAVA_LULA_GIGANTE and PELE_DE_LULA follow the CAVALO_MARINHO run inside
                        // the same group, before the spawn eggs start.
                        output.m_246326_((ItemLike) ModItems.CLAVA_LULA_GIGANTE.get());
                        output.m_246326_((ItemLike) ModItems.PELE_DE_LULA.get());

                        // Eighteen spawn eggs follow, CANIBAL through ALBATROZ. Each is added like
                        // any other item, so an egg registered in ModItems stays out of the tab
                        // until a line is added here.
                        output.m_246326_((ItemLike) ModItems.CANIBAL_SPAWN_EGG.get());
                        output.m_246326_((ItemLike) ModItems.RAIA_PINTADA_SPAWN_EGG.get());
                        output.m_246326_((ItemLike) ModItems.TUBARAO_AZUL_SPAWN_EGG.get());
                        output.m_246326_((ItemLike) ModItems.TUBARAO_BRANCO_SPAWN_EGG.get());
                        output.m_246326_((ItemLike) ModItems.TUBARAO_MARTELO_SPAWN_EGG.get());
                        output.m_246326_((ItemLike) ModItems.SARDINHA_SPAWN_EGG.get());
                        output.m_246326_((ItemLike) ModItems.CARANGUEJO_SPAWN_EGG.get());
                        output.m_246326_((ItemLike) ModItems.CAVALO_MARINHO_SPAWN_EGG.get());
                        output.m_246326_((ItemLike) ModItems.GAIVOTA_SPAWN_EGG.get());
                        output.m_246326_((ItemLike) ModItems.MACACO_PREGO_SPAWN_EGG.get());
                        output.m_246326_((ItemLike) ModItems.LULA_GIGANTE_SPAWN_EGG.get());
                        output.m_246326_((ItemLike) ModItems.SEREIA_SPAWN_EGG.get());
                        output.m_246326_((ItemLike) ModItems.RUTIA_SPAWN_EGG.get());
                        output.m_246326_((ItemLike) ModItems.OZGUM_SPAWN_EGG.get());
                        output.m_246326_((ItemLike) ModItems.XAMA_SPAWN_EGG.get());
                        output.m_246326_((ItemLike) ModItems.AGUA_VIVA_ABISSAL_SPAWN_EGG.get());
                        output.m_246326_((ItemLike) ModItems.JAVALI_SPAWN_EGG.get());
                        output.m_246326_((ItemLike) ModItems.ALBATROZ_SPAWN_EGG.get());

                        // Blank lines and the // group comments only help the reader. The tab
                        // receives one flat sequence with no separators between groups.
                        output.m_246326_((ItemLike) ModItems.BAMBU_TROPICAL.get());
                        output.m_246326_((ItemLike) ModItems.BLOCO_BAMBU_TROPICAL.get());
                        output.m_246326_((ItemLike) ModItems.JAULA_BAMBU.get());
                        output.m_246326_((ItemLike) ModItems.TAMBOR.get());

                        // Eight entries with no group comment of their own, ending at APITO,
                        // before the ARMADURA group.
                        output.m_246326_((ItemLike) ModItems.REDE_CIPO.get());
                        output.m_246326_((ItemLike) ModItems.DENTE_TUBARAO.get());
                        output.m_246326_((ItemLike) ModItems.LANCA_TUBARAO.get());
                        output.m_246326_((ItemLike) ModItems.CABECA_TUBARAO_BRANCO.get());
                        output.m_246326_((ItemLike) ModItems.TUBARAO_BRANCO_MOLDURA.get());
                        output.m_246326_((ItemLike) ModItems.ESPADA_LULA_GIGANTE.get());
                        output.m_246326_((ItemLike) ModItems.TAMPOES_OUVIDO.get());
                        output.m_246326_((ItemLike) ModItems.APITO.get());

                        //Armaduras
                        output.m_246326_((ItemLike) ModItems.ARMADURA_FERRO.get());
                        output.m_246326_((ItemLike) ModItems.ARMADURA_OURO.get());
                        output.m_246326_((ItemLike) ModItems.ARMADURA_DIAMANTE.get());
                        output.m_246326_((ItemLike) ModItems.ARMADURA_CORALINA.get());

                        //Comidas
                        output.m_246326_((ItemLike) ModItems.ESPETINHODECAVALO_ROSA.get());
                        output.m_246326_((ItemLike) ModItems.ESPETINHODECAVALO_PRETO.get());
                        output.m_246326_((ItemLike) ModItems.ESPETINHODECAVALO_LIMA.get());
                        output.m_246326_((ItemLike) ModItems.ESPETINHODECAVALO_BRANCO.get());
                        output.m_246326_((ItemLike) ModItems.ESPETINHODECAVALO_TURQUESA.get());
                        output.m_246326_((ItemLike) ModItems.ESPETINHODECAVALO_AZUL.get());
                        output.m_246326_((ItemLike) ModItems.ESPETINHODECAVALO_AMARELO.get());

                        // A single ESPETINHODECAVALO_ASSADO follows the seven, rather than one
                        // ASSADO per variant.
                        output.m_246326_((ItemLike) ModItems.ESPETINHODECAVALO_ASSADO.get());
                        output.m_246326_((ItemLike) ModItems.REDE.get());
                        output.m_246326_((ItemLike) ModItems.REDE_CHEIA.get());
                        output.m_246326_((ItemLike) ModItems.BLOOD_BUCKET.get());
                        output.m_246326_((ItemLike) ModItems.MASCARA_DE_RUTIA.get());
                        //Blocos Novos
                        output.m_246326_((ItemLike) ModItems.MUDA_COQUEIRO.get());
                        output.m_246326_((ItemLike) ModItems.MADEIRA_COQUEIRO.get());
                        output.m_246326_((ItemLike) ModItems.FOLHAS_COQUEIRO.get());
                        output.m_246326_((ItemLike) ModItems.CACHO_BANANA.get());
                        output.m_246326_((ItemLike) ModItems.BANANA.get());
                        output.m_246326_((ItemLike) ModItems.BANANA_DESCASCADA.get());
                        output.m_246326_((ItemLike) ModItems.COCO.get());
                        output.m_246326_((ItemLike) ModItems.COCO_NOVO.get());
                        output.m_246326_((ItemLike) ModItems.COCO_ABERTO.get());
                        output.m_246326_((ItemLike) ModItems.CAPACETE_MACACO.get());
                        output.m_246326_((ItemLike) ModItems.PEITORAL_MACACO.get());
                        output.m_246326_((ItemLike) ModItems.TABUAS_COQUEIRO.get());
                        //Decorativos
                        output.m_246326_((ItemLike) ModItems.ESCADA_COQUEIRO.get());
                        output.m_246326_((ItemLike) ModItems.LAJE_COQUEIRO.get());
                        output.m_246326_((ItemLike) ModItems.CERCA_COQUEIRO.get());
                        output.m_246326_((ItemLike) ModItems.PORTAO_COQUEIRO.get());
                        output.m_246326_((ItemLike) ModItems.BOTAO_COQUEIRO.get());
                        output.m_246326_((ItemLike) ModItems.PLACA_PRESSAO_COQUEIRO.get());
                        output.m_246326_((ItemLike) ModItems.PORTA_COQUEIRO.get());
                        output.m_246326_((ItemLike) ModItems.ALCAPAO_COQUEIRO.get());

                        // The BANANEIRA set goes MUDA, TRONCO, FOLHAS, TABUAS, then the same eight
                        // entries in the same order as the COQUEIRO run above. Keeping both sets
                        // in one order keeps them in parallel in the tab.
                        output.m_246326_((ItemLike) ModItems.MUDA_BANANEIRA.get());
                        output.m_246326_((ItemLike) ModItems.TRONCO_BANANEIRA.get());
                        output.m_246326_((ItemLike) ModItems.FOLHAS_BANANEIRA.get());
                        output.m_246326_((ItemLike) ModItems.TABUAS_BANANEIRA.get());
                        output.m_246326_((ItemLike) ModItems.ESCADA_BANANEIRA.get());
                        output.m_246326_((ItemLike) ModItems.LAJE_BANANEIRA.get());
                        output.m_246326_((ItemLike) ModItems.CERCA_BANANEIRA.get());
                        output.m_246326_((ItemLike) ModItems.PORTAO_BANANEIRA.get());
                        output.m_246326_((ItemLike) ModItems.BOTAO_BANANEIRA.get());
                        output.m_246326_((ItemLike) ModItems.PLACA_PRESSAO_BANANEIRA.get());
                        output.m_246326_((ItemLike) ModItems.PORTA_BANANEIRA.get());
                        output.m_246326_((ItemLike) ModItems.ALCAPAO_BANANEIRA.get());
                        // COCO_ARMADILHA is placed after the BANANEIRA set, apart from the other
                        // COCO entries listed earlier.
                        output.m_246326_((ItemLike) ModItems.COCO_ARMADILHA.get());

                        //Ferramentas e Meios de locomoção
                        output.m_246326_((ItemLike) ModItems.REDE_CAPTURA.get());
                        output.m_246326_((ItemLike) ModItems.CAPACETE_PELE_LULA.get());
                        output.m_246326_((ItemLike) ModItems.PEITORAL_PELE_LULA.get());
                        output.m_246326_((ItemLike) ModItems.CALCA_PELE_LULA.get());
                        output.m_246326_((ItemLike) ModItems.BOTAS_PELE_LULA.get());
                        output.m_246326_((ItemLike) ModItems.CAPACETE_PELE_LULA_OURO.get());
                        output.m_246326_((ItemLike) ModItems.PEITORAL_PELE_LULA_OURO.get());
                        output.m_246326_((ItemLike) ModItems.CALCA_PELE_LULA_OURO.get());
                        output.m_246326_((ItemLike) ModItems.BOTAS_PELE_LULA_OURO.get());
                        output.m_246326_((ItemLike) ModItems.CAPACETE_PELE_LULA_ESMERALDA.get());
                        output.m_246326_((ItemLike) ModItems.PEITORAL_PELE_LULA_ESMERALDA.get());
                        output.m_246326_((ItemLike) ModItems.CALCA_PELE_LULA_ESMERALDA.get());
                        output.m_246326_((ItemLike) ModItems.BOTAS_PELE_LULA_ESMERALDA.get());
                        output.m_246326_((ItemLike) ModItems.CAPACETE_PELE_LULA_DIAMANTE.get());
                        output.m_246326_((ItemLike) ModItems.PEITORAL_PELE_LULA_DIAMANTE.get());
                        output.m_246326_((ItemLike) ModItems.CALCA_PELE_LULA_DIAMANTE.get());
                        output.m_246326_((ItemLike) ModItems.BOTAS_PELE_LULA_DIAMANTE.get());
                        output.m_246326_((ItemLike) ModItems.CAPACETE_PELE_LULA_NETHERITA.get());
                        output.m_246326_((ItemLike) ModItems.PEITORAL_PELE_LULA_NETHERITA.get());
                        output.m_246326_((ItemLike) ModItems.CALCA_PELE_LULA_NETHERITA.get());
                        output.m_246326_((ItemLike) ModItems.BOTAS_PELE_LULA_NETHERITA.get());
                        // The two RAIA entries close the PELE_LULA run within this group.
                        output.m_246326_((ItemLike) ModItems.COURO_RAIA.get());
                        output.m_246326_((ItemLike) ModItems.FERRAO_RAIA.get());

                        output.m_246326_((ItemLike) ModItems.GELEIA_AGUA_VIVA.get());
                        output.m_246326_((ItemLike) ModItems.BLOCO_GELEIA_AGUAVIVA.get());
                        // Two ZARABATANA entries, then five DARDO entries in the order AZUL, ROSA,
                        // VERDE, PRETO, SONICO.
                        output.m_246326_((ItemLike) ModItems.ZARABATANA.get());
                        output.m_246326_((ItemLike) ModItems.ZARABATANA_FERRO.get());
                        output.m_246326_((ItemLike) ModItems.DARDO_AZUL.get());
                        output.m_246326_((ItemLike) ModItems.DARDO_ROSA.get());
                        output.m_246326_((ItemLike) ModItems.DARDO_VERDE.get());
                        output.m_246326_((ItemLike) ModItems.DARDO_PRETO.get());
                        output.m_246326_((ItemLike) ModItems.DARDO_SONICO.get());
                        output.m_246326_((ItemLike) ModItems.PRESAS_OZGUM.get());
                        output.m_246326_((ItemLike) ModItems.PEROLA_ABISSAL.get());
                        output.m_246326_((ItemLike) ModItems.PRESAS_JAVALI.get());
                        output.m_246326_((ItemLike) ModItems.FACA_JAVALI.get());
                        output.m_246326_((ItemLike) ModItems.TESOURA_PROFUNDA.get());
                        //Encantamentos
                        output.m_246342_(EnchantedBookItem.m_41161_(new EnchantmentInstance((Enchantment) ModEnchantments.CHICOTE_CEFALOPODE.get(), 1)));
                        // Same enchantment as the line above at level 2, so the two books sit next
                        // to each other.
                        output.m_246342_(EnchantedBookItem.m_41161_(new EnchantmentInstance((Enchantment) ModEnchantments.CHICOTE_CEFALOPODE.get(), 2)));
                        output.m_246342_(EnchantedBookItem.m_41161_(new EnchantmentInstance((Enchantment) ModEnchantments.DISPARO_AQUATICO.get(), 1)));

                        // Three entries between the books and the CORALINA set, TOTEM_CANIBAL,
                        // CESTO_OFERENDA and BAU_SUBMERSO.
                        output.m_246326_((ItemLike) ModItems.TOTEM_CANIBAL.get());
                        output.m_246326_((ItemLike) ModItems.CESTO_OFERENDA.get());
                        output.m_246326_((ItemLike) ModItems.BAU_SUBMERSO.get());

                        // Thirteen CORALINA entries: ORE, BLOCK and ICON, then five tools (SWORD,
                        // PICKAXE, AXE, SHOVEL, HOE), four pieces from HELMET to BOOTS, and
                        // HORSE_ARMOR.
                        output.m_246326_((ItemLike) ModItems.CORALINA_ORE.get());
                        output.m_246326_((ItemLike) ModItems.CORALINA_BLOCK.get());
                        output.m_246326_((ItemLike) ModItems.CORALINA_ICON.get());
                        output.m_246326_((ItemLike) ModItems.CORALINA_SWORD.get());
                        output.m_246326_((ItemLike) ModItems.CORALINA_PICKAXE.get());
                        output.m_246326_((ItemLike) ModItems.CORALINA_AXE.get());
                        output.m_246326_((ItemLike) ModItems.CORALINA_SHOVEL.get());
                        output.m_246326_((ItemLike) ModItems.CORALINA_HOE.get());
                        output.m_246326_((ItemLike) ModItems.CORALINA_HELMET.get());
                        output.m_246326_((ItemLike) ModItems.CORALINA_CHESTPLATE.get());
                        output.m_246326_((ItemLike) ModItems.CORALINA_LEGGINGS.get());
                        output.m_246326_((ItemLike) ModItems.CORALINA_BOOTS.get());
                        output.m_246326_((ItemLike) ModItems.CORALINA_HORSE_ARMOR.get());

                        // Seven ESCAFANDRO entries. HELMET_LIGHT follows HELMET, and the two
                        // TANQUE chestplates follow CHESTPLATE, so each variant sits beside its
                        // base piece.
                        output.m_246326_((ItemLike) ModItems.ESCAFANDRO_HELMET.get());
                        output.m_246326_((ItemLike) ModItems.ESCAFANDRO_HELMET_LIGHT.get());
                        output.m_246326_((ItemLike) ModItems.ESCAFANDRO_CHESTPLATE.get());
                        output.m_246326_((ItemLike) ModItems.ESCAFANDRO_CHESTPLATE_TANQUE1.get());
                        output.m_246326_((ItemLike) ModItems.ESCAFANDRO_CHESTPLATE_TANQUE2.get());
                        output.m_246326_((ItemLike) ModItems.ESCAFANDRO_LEGGINGS.get());
                        output.m_246326_((ItemLike) ModItems.ESCAFANDRO_BOOTS.get());
                        output.m_246326_((ItemLike) ModItems.BOMBA_AR.get());
                        output.m_246326_((ItemLike) ModItems.TANQUE_OXIGENIO.get());
                        output.m_246326_((ItemLike) ModItems.ESPINHOS.get());
                        output.m_246326_((ItemLike) ModItems.AREIA_DISFARCADA.get());
                        output.m_246326_((ItemLike) ModItems.MATO_DA_PRAIA.get());
                        output.m_246326_((ItemLike) ModItems.ESTATUA_RUTIA.get());
                        // Last entry. After the lambda, the chain must end with m_257652_, since
                        // the register's supplier has to return a CreativeModeTab and not the
                        // builder.
                        output.m_246326_((ItemLike) ModItems.BOLA_WILSON.get());
                    }).m_257652_());


}
