/*
 * Drives a seabird entity through a fetch errand. It goes to the nearest dropped item and holds it
 * briefly, then rolls a success chance based on which whitelist holds the item's registry path. It
 * flies off, waits out of sight for a time set by the tier, reappears above the target player and
 * lands to drop either extra copies of the sample or a random item from fixed pools. All progress
 * lives in fase and tempoFase, which only m_8037_ advances, and m_8036_ and m_8045_ keep the goal
 * running once fase is above 0. m_8041_ drops anything still held and resets every field, and both
 * the cooldown refusal and the final landing end through it.
 */
package com.alrero.common.entity;

import com.alrero.core.handler.Conquistas;
import com.alrero.core.init.ModSounds;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class AlbatrozRastreadorGoal extends Goal {
    private final EntityAlbatroz albatroz;
    /**
     * Nearest qualifying ground item chosen by m_8036_; only read in phase 0.
     */
    private ItemEntity targetItem;
    /**
     * Copy of the picked-up stack, kept after the ground entity is gone so phase 1 can tier it and
     * build the reward from it.
     */
    private ItemStack itemAmostra = ItemStack.f_41583_;
    /**
     * Stack equipped on reappearance and dropped on landing: either a resized copy of the sample
     * or a failure pick.
     */
    private ItemStack itemRetorno = ItemStack.f_41583_;
    /**
     * Result of the phase 1 roll; at landing it chooses between the advancement and the gift
     * message.
     */
    private boolean sucessoRastreio = false;
    /**
     * Player fixed at pickup time; lookups fall back to the owner or nearest player when this is
     * null, not found in the level, or fails m_6084_.
     */
    private UUID targetPlayerUUID = null;
    
    /**
     * Pickup position, used as the reappearance and landing centre when no player can be found.
     */
    private Vec3 pontoRetorno = Vec3.f_82478_;
    /**
     * Steering target shared by phases 2 and 4: first the climb point, then the landing spot.
     */
    private Vec3 alvoVoo = Vec3.f_82478_;
    /**
     * Position one tick earlier, compared each tick in phases 2 and 4 to detect a stalled bird.
     */
    private Vec3 posicaoAnterior = Vec3.f_82478_;
    /**
     * Consecutive ticks with a horizontal collision flag or a move under about 0.07 blocks
     * (squared distance below 0.005); phase 2 bails out at 20 and phase 4 at 25.
     */
    private int tempoTravado = 0;
    
    private int fase = 0; // 0: Buscar, 1: Cheirar, 2: Decolar, 3: Viajar, 4: Voltar
    /**
     * Ticks spent in the current phase, incremented at the top of every tick and zeroed on each
     * phase change.
     */
    private int tempoFase = 0;
    /**
     * Throttles scanning: after a scan, the next ten calls that reach this check return false
     * while it counts down from 10.
     */
    private int cooldownScan = 0;
    /**
     * Phase 0 tick counter used only to re-issue the path every sixth tick.
     */
    private int ticksNavegacao = 0;
    /**
     * Length of phase 3 in ticks; phase 1 always sets it from the tier before phase 3 can begin,
     * so the initial 800 is never used.
     */
    private int tempoViagemTicks = 800;

    // ========================================================================
    // WHITELISTS POR TIER (chance de sucesso em %)
    // ========================================================================
    
    private static final Set<String> WHITELIST_70 = new HashSet<>(Arrays.asList(
        // RECURSOS E PARTES BRUTAS (70%)
        "raw_iron", "iron_ingot", "iron_nugget", "iron_ore", "deepslate_iron_ore", "iron_block",

        "raw_copper", "copper_ingot", "copper_ore", "deepslate_copper_ore", "copper_block",
        "coal", "charcoal", "coal_ore", "deepslate_coal_ore", "coal_block", "flint",
        "clay_ball", "leather", "cocoa_beans",
        "melon", "melon_slice", "pumpkin", "carved_pumpkin", 
        "carrot", "potato", "baked_potato", "beetroot", "apple", "sweet_berries", 
        "vine", "fern", "large_fern", "lily_pad", "cactus", 
        "mangrove_propagule", "mangrove_roots", "muddy_mangrove_roots", "mud", "packed_mud", 
        "blue_orchid", "sunflower", "dandelion", "poppy", "azalea", "flowering_azalea",
        "banana", "human_meat", "shark_meat", "sardinha_drop", 
        "concha1", "concha2", "concha3", "concha4", "concha5", "concha6",

        // ITENS DO MOD
        "bambu_tropical", "file_gaivota", "muda_bananeira", "muda_coqueiro", "coco",
        "coco_novo", "couro_raia", "presas_javali", "mato_da_praia", "carne_javali",
        "carne_albatroz", "madeira_coqueiro", "tabuas_coqueiro", "folhas_coqueiro",
        "tronco_bananeira", "tabuas_bananeira", "folhas_bananeira",

        // CONSTRUÇÃO E SUPERFÍCIE (Terrains, Pedras, Madeiras Básicas)
        "bloco_bambu_tropical", "jaula_bambu", "cobblestone", "stone", "sand", "red_sand",
        "gravel", "dirt", "coarse_dirt", "grass_block", "sandstone", "red_sandstone", "clay", 
        "moss_block", "diorite", "andesite", "granite", "calcite", "tuff", "cobbled_deepslate",
        // Todas as Madeiras Processadas Planks
        "oak_planks", "spruce_planks", "birch_planks", "jungle_planks", "acacia_planks",
        "dark_oak_planks", "mangrove_planks", "cherry_planks", "bamboo_planks",
        // Todas as Madeiras Brutas Logs
        "oak_log", "spruce_log", "birch_log", "jungle_log", "acacia_log", 
        "dark_oak_log", "mangrove_log", "cherry_log", "bamboo_block",
        "oak_leaves", "birch_leaves", "jungle_leaves",

        // PEIXES BRUTOS E COZIDOS
        "cod", "salmon", "tropical_fish", "pufferfish", "cooked_cod", "cooked_salmon",

        // SEMENTES, PLANTAS E ITENS COMUNS
        "wheat_seeds", "melon_seeds", "pumpkin_seeds", "beetroot_seeds",
        "kelp", "seagrass", "sugar_cane", "bamboo", "stick", "feather", "egg",

        // ITENS DE OUTROS MODS
        "prismarine_shard", "prismarine_crystals", 
        "palm_log", "palm_planks", "palm_leaves", "palm_sapling", 
        "cattail", "reed", "beachgrass", "waterlily", 
        "bamboo_log", "eucalyptus_log", "kapok_log", 
        "spanish_moss", "rice", "rice_panicle", "tomato", "cabbage", "onion", "straw", 
        "canvas", "salmon_slice", "cod_slice", "driftwood", "tin_can", "atlantic_herring",
        "blackfish", "pacific_halibut", "boulti", "capitaine", "seagull_feather",
        "flying_fish", "lobster_tail", "crab_claw", "driftwood_log", "driftwood_planks",
        "pickerelweed", "tongue_kelp", "ochre_kelp"
    ));

    /**
     * Second tier: 40% chance, 400 ticks away, and between 2 and 16 copies, capped by the max
     * stack size.
     */
    private static final Set<String> WHITELIST_40 = new HashSet<>(Arrays.asList(
        "spyglass", "compass", "clock", "gunpowder", "chain", "lantern", "soul_lantern", 
        "lead", "honey_bottle", "honeycomb", "honeycomb_block", "ice", "packed_ice", 
        "cooked_human_meat", "cooked_shark_meat", 
        "sardinha_drop_cozido", 

        // ALIMENTOS COZIDOS DO MOD
        "file_gaivota_assado", "carne_javali_cozida", "carne_albatroz_cozida", 
        "banana_descascada", "cacho_banana", "coco_aberto", 

        // Variações de Cavalos Marinhos
        "cavalo_marinho_rosa", "cavalo_marinho_preto", "cavalo_marinho_lima", 
        "cavalo_marinho_branco", "cavalo_marinho_turquesa", "cavalo_marinho_azul", "cavalo_marinho_amarelo",
        "espetinhodecavalo_rosa", "espetinhodecavalo_preto", "espetinhodecavalo_lima", 
        "espetinhodecavalo_branco", "espetinhodecavalo_turquesa", "espetinhodecavalo_azul", 
        "espetinhodecavalo_amarelo", "espetinhodecavalo_assado",

        // ITENS DO MOD
        "coralina_ore", "coralina_icon", "faca_javali", "geleia_aguaviva", 
        "bloco_geleia_aguaviva", "ferrao_raia", "cerebro_de_macaco", "dente_tubarao", 
        "lanca_tubarao", "areia_movedica", "areia_disfarcada", "espinhos",

        // MINÉRIOS, METAIS BÁSICOS E GEMAS
        "raw_gold", "gold_ingot", "gold_nugget", "gold_ore", "deepslate_gold_ore", "gold_block",
        "lapis_lazuli", "lapis_ore", "deepslate_lapis_ore", "lapis_block",
        "redstone", "redstone_ore", "deepslate_redstone_ore", "redstone_block",
        "quartz", "nether_quartz_ore", "glowstone_dust", "amethyst_shard", "amethyst_block",

        // BLOCOS AQUÁTICOS E DE DECORAÇÃO
        "sea_pickle", "sponge", "bricks", "stone_bricks", "smooth_stone",
        "prismarine", "prismarine_bricks", "dark_prismarine", "sea_lantern", 
        "glass", "terracotta", "mud_bricks", "deepslate_bricks",
        "polished_andesite", "polished_diorite", "polished_granite",

        // ÍTENS PASSIVOS AVANÇADOS DE OCEANOS E FARMINGS
        "glow_berries", "scute", "turtle_scute", "bone", "glow_ink_sac", "ink_sac", "slime_ball",
        "nautilus_shell", "black_sand", "white_sand", "orange_sand", "sea_oats", "glowing_moss_block",
        "argillite", "chalk", "prismatic_stone", "hyacinth_bloom", 
        
        // ALIMENTOS E ITENS DE OUTROS MODS
        "squid_ink_pasta", "fish_stew", "baked_cod_stew", "rice_roll_medley_block",
        "neptunium_nugget", "fish_fillet_raw", "fish_fillet_cooked",
        "turtle_soup",

        // DROPS MARINHOS
        "ambergris", "shark_tooth", "cachalot_whale_tooth", "serrated_shark_tooth", 
        "prismarine_coral_fan", "squid_bucket", "glowing_squid_bucket"
    ));

    /**
     * Third tier: 20% chance, 800 ticks away, and between 1 and 4 copies.
     */
    private static final Set<String> WHITELIST_20 = new HashSet<>(Arrays.asList(
        // ITENS RAROS E DE AVENTURA VANILLA
        "angler_pottery_sherd", "shelter_pottery_sherd", "snort_pottery_sherd", "pottery_shard",
        "saddle", "golden_apple", "spore_blossom",

        // Discos de Música Vanilla 
        "music_disc_wait", "music_disc_cat", "music_disc_far", "music_disc_relic",

        // BRUTOS E COZIDOS DE CARNE DE CARANGUEJOS
        "carne_caranguejo_0", "cooked_carne_caranguejo_0", "carne_caranguejo_1", 
        "cooked_carne_caranguejo_1", "carne_caranguejo_2", "cooked_carne_caranguejo_2", 
        "carne_caranguejo_3", "cooked_carne_caranguejo_3", "carne_caranguejo_4", 
        "cooked_carne_caranguejo_4",

        // ITENS RAROS DO MOD
        "coralina_block", "lagrima_sereia", "pente_sereia", "pente_dourado", 
        "pele_de_lula", "rede_captura", 
        
        // MINÉRIOS E GEMAS PREMIUM VANILLA
        "diamond", "diamond_ore", "deepslate_diamond_ore", "diamond_block",
        "emerald", "emerald_ore", "deepslate_emerald_ore", "emerald_block",
        
        // RELÍQUIAS RARAS VANILLA
        "turtle_egg", "name_tag", 
        
        // ITENS DE OUTROS MODS
        "rose_quartz_shard", "box", "lockbox", "treasure_chest", 
        
        "pearl_necklace", "thrasher_tooth", "tooth_lantern",

        "elder_prismarine_coral"

    ));

    /**
     * Rarest tier: 10% chance, 1200 ticks away, and a success always returns exactly one item.
     */
    private static final Set<String> WHITELIST_10 = new HashSet<>(Arrays.asList(
        // ITENS DO MOD
        "lagrima_sereia_feliz", "perola_abissal", "cabeca_tubarao_branco",

        // ITENS VANILLA DE DIFÍCIL OBTENÇÃO
        "heart_of_the_sea", "trident", 
        
        // Itens do farejador
        "sniffer_egg", "torchflower_seeds", "pitcher_pod",
        
        // Itens de outros mods
        "neptunium_ingot",
        "message_in_a_bottle", "sombrero"

    ));

    /**
     * Failure pool drawn 80% of the time; stackable picks come in counts of 1 to 8.
     */
    private static final ItemLike[] LIXOS_FALHA = {
        Items.f_42398_, Items.f_42402_, Items.f_41910_, Items.f_41867_, 
        Items.f_41832_, Items.f_42329_, Items.f_42401_, Items.f_42500_, 
        Items.f_42583_, Items.f_41866_, Items.f_42404_ 
    };
    
    /**
     * Failure pool drawn the other 20% of the time; stackable picks come in counts of 1 to 3.
     */
    private static final ItemLike[] PRESENTES_FALHA = {
        Items.f_42587_, Items.f_42749_, Items.f_42715_, 
        Items.f_42590_, Items.f_42410_, Items.f_42406_,
        Items.f_42616_, Items.f_42695_  
    };

    public AlbatrozRastreadorGoal(EntityAlbatroz albatroz) {
        this.albatroz = albatroz;
        // Claims the MOVE and LOOK flags, so other goals needing either are held off while this
        // one runs.
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    /**
     * Start check. The m_6162_, photo-mode and m_21825_ states block it, a phase already under way
     * keeps it true, and a flying bird never starts a new hunt. Otherwise it scans a box grown 10
     * blocks sideways and 4 vertically for item entities that pass m_6084_, hold a non-empty stack
     * and fail m_32063_. It then stores the one at the smallest squared distance.
     */
    @Override
    public boolean m_8036_() {
        if (albatroz.m_6162_() || albatroz.isPhotoMode() || albatroz.m_21825_()) return false;
        if (this.fase > 0) return true;
        if (albatroz.isVoando()) return false;

        if (cooldownScan > 0) {
            cooldownScan--;
            return false;
        }

        cooldownScan = 10;
        AABB areaBusca = albatroz.m_20191_().m_82377_(10.0, 4.0, 10.0);
        
        List<ItemEntity> itensNoChao = albatroz.m_9236_().m_6443_(ItemEntity.class, areaBusca, 
            item -> item.m_6084_() && !item.m_32055_().m_41619_() && !item.m_32063_());

        if (itensNoChao.isEmpty()) {
            return false;
        }

        // Encontra o item mais próximo
        this.targetItem = itensNoChao.get(0);
        double menorDist = albatroz.m_20280_(this.targetItem);
        
        for (int i = 1; i < itensNoChao.size(); i++) {
            ItemEntity cand = itensNoChao.get(i);
            double d = albatroz.m_20280_(cand);
            if (d < menorDist) {
                menorDist = d;
                this.targetItem = cand;
            }
        }

        return this.targetItem != null && this.targetItem.m_6084_();
    }

    /**
     * Phase 0 ends as soon as the target is gone or its stack empties, so the bird resets. From
     * phase 1 on, only the three blocking states can stop the goal.
     */
    @Override
    public boolean m_8045_() {
        if (albatroz.m_6162_() || albatroz.isPhotoMode() || albatroz.m_21825_()) return false;
        // A fase 0 (Voo até o item) aborta se o item for roubado, despawnado ou coletado por outro
        if (this.fase == 0) {
            return this.targetItem != null && this.targetItem.m_6084_() && !this.targetItem.m_32055_().m_41619_();
        }
        return this.fase > 0;
    }

    /**
     * Sets the entity's rastreando flag and primes stall tracking from the current position; in
     * phase 0 it starts pathing toward the item at speed factor 1.25.
     */
    @Override
    public void m_8056_() {
        albatroz.rastreando = true;
        this.ticksNavegacao = 0;
        this.tempoTravado = 0;
        this.posicaoAnterior = albatroz.m_20182_();
        
        if (this.fase == 0 && this.targetItem != null) {
            albatroz.m_21573_().m_5624_(this.targetItem, 1.25);
        }
    }

    /**
     * Shared exit. It drops any held stack with a 20-tick pickup delay, clears the flight-related
     * flags on the entity, stops navigation and wipes every field so the next run begins in phase
     * 0. m_8037_ also calls it directly after the cooldown refusal and after landing.
     */
    @Override
    public void m_8041_() {
        if (!albatroz.m_6844_(EquipmentSlot.MAINHAND).m_41619_()) {
            soltarItemNoChao(20); 
        }

        albatroz.rastreando = false;
        albatroz.m_6842_(false);
        albatroz.setVoando(false);
        albatroz.m_20242_(false);
        albatroz.setTicksDecolagem(0);
        albatroz.m_146926_(0.0F);
        
        this.targetItem = null;
        this.targetPlayerUUID = null;
        this.itemAmostra = ItemStack.f_41583_;
        this.itemRetorno = ItemStack.f_41583_;
        this.sucessoRastreio = false;
        this.fase = 0;
        this.tempoFase = 0;
        this.ticksNavegacao = 0;
        this.tempoTravado = 0;
        this.posicaoAnterior = Vec3.f_82478_;
        
        albatroz.m_21573_().m_26573_();
    }

    /**
     * Per-tick driver with one branch per phase; every transition zeroes tempoFase, so each
     * threshold counts from the start of its own phase.
     */
    @Override
    public void m_8037_() {
        this.tempoFase++;

        // Verificador de bater parede nas fases de voo longo
        if (this.fase == 2 || this.fase == 4) {
            if (albatroz.f_19862_ || albatroz.m_20182_().m_82557_(this.posicaoAnterior) < 0.005) {
                this.tempoTravado++;
            } else {
                this.tempoTravado = 0;
            }
            this.posicaoAnterior = albatroz.m_20182_();
        }

        // FASE 0: VOO ATÉ O ALVO
        if (this.fase == 0) {
            // Does nothing if the target vanished; m_8045_ ends the goal on its next check.
            if (this.targetItem == null || !this.targetItem.m_6084_()) return;

            albatroz.m_21563_().m_24960_(this.targetItem, 30.0F, 30.0F);
            // The post-increment means the path is re-issued on ticks 0, 6, 12 and so on, which
            // keeps the chase current as the item drifts.
            if (this.ticksNavegacao++ % 6 == 0) {
                albatroz.m_21573_().m_5624_(this.targetItem, 1.25);
            }

            // In water, adds a push of 0.03 per tick along the horizontal parts of the unit vector
            // toward the item, with no vertical push.
            if (albatroz.m_20069_()) {
                Vec3 dir = this.targetItem.m_20182_().m_82546_(albatroz.m_20182_()).m_82541_();
                albatroz.m_20256_(albatroz.m_20184_().m_82520_(dir.f_82479_ * 0.03, 0.0, dir.f_82481_ * 0.03));
            }

            // Pickup happens at a squared distance of 3.5 (about 1.87 blocks) or when the bird's
            // box, grown by 0.4, overlaps the item's box.
            if (albatroz.m_20280_(this.targetItem) <= 3.5 || albatroz.m_20191_().m_82400_(0.4).m_82381_(this.targetItem.m_20191_())) {
                // The stack is copied twice: one copy goes into the hand and is later dropped
                // back, the other is kept as the sample for tiering; only then is m_146870_ called
                // on the ground entity.
                ItemStack stack = this.targetItem.m_32055_().m_41777_();
                this.itemAmostra = stack.m_41777_(); 
                this.targetItem.m_146870_(); 

                albatroz.m_8061_(EquipmentSlot.MAINHAND, stack); 
                albatroz.m_5496_(SoundEvents.f_12019_, 0.8F, 1.0F); 
                
                // Remembered as the fallback destination for phase 3.
                this.pontoRetorno = albatroz.m_20182_();
                
                // The receiver is locked in at pickup, so a player who comes closer later does not
                // take over while the first one is still found.
                Player player = getJogadorProximo(); 
                if (player != null) {
                    this.targetPlayerUUID = player.m_20148_(); 
                }
                
                albatroz.m_21573_().m_26573_();

                // Ainda em cooldown: devolve o item e desiste do rastreio
                if (albatroz.cooldownRastreio > 0) {
                    soltarItemNoChao(30); 
                    Player alvo = getJogadorAlvo();
                    if (alvo != null) {
                        Component msgCansado = albatroz.m_8077_() 
                            ? Component.m_237110_("message.alrero.albatroz_cansado_nome", new Object[]{albatroz.m_7770_()})
                            : Component.m_237115_("message.alrero.albatroz_cansado");
                        alvo.m_5661_(msgCansado, true); 
                    }
                    albatroz.m_5496_(albatroz.m_7515_(), 1.0F, albatroz.m_6100_() * 0.85F);
                    this.m_8041_();
                    return;
                }
                
                this.fase = 1;
                this.tempoFase = 0;
            }

        // FASE 1: ANÁLISE E ROLAGEM
        } else if (this.fase == 1) {
            // Navigation is stopped every tick so the bird stays put for the 40-tick inspection.
            albatroz.m_21573_().m_26573_();
            if (this.tempoFase >= 40) {
                // The sample goes back to the ground with a 40-tick delay and the reward is built
                // separately, so the original item is not consumed.
                soltarItemNoChao(40); 

                // Example: an oak_log sample is tier 70, so the bird is away 200 ticks and
                // succeeds when a random float falls below 0.70. An unlisted item is tier 0, so it
                // gets 400 ticks and chance 0 and always brings a failure pick.
                int tier = obterTier(this.itemAmostra);
                this.tempoViagemTicks = obterTempoViagemTicks(tier);
                
                float chanceSucesso = obterChanceSucesso(tier);
                this.sucessoRastreio = albatroz.m_217043_().m_188501_() < chanceSucesso;

                if (this.sucessoRastreio) {
                    // On success the reward is the sample's own item with a new count from
                    // calcularQuantidadeRetorno.
                    int quantidade = calcularQuantidadeRetorno(this.itemAmostra, tier);
                    ItemStack retorno = this.itemAmostra.m_41777_();
                    retorno.m_41764_(quantidade);
                    this.itemRetorno = retorno;
                } else {
                    this.itemRetorno = sortearLixoOuPresente();
                }

                Player player = getJogadorAlvo();
                if (player != null) {
                    Component msgRastreando = albatroz.m_8077_() 
                        ? Component.m_237110_("message.alrero.albatroz_rastreando_nome", new Object[]{albatroz.m_7770_(), this.itemAmostra.m_41786_()})
                        : Component.m_237110_("message.alrero.albatroz_rastreando", new Object[]{this.itemAmostra.m_41786_()});
                    player.m_5661_(msgRastreando, true);
                }

                albatroz.m_5496_((SoundEvent) ModSounds.ALBATROZ_PARTINDO.get(), 1.2F, albatroz.m_6100_());
                albatroz.setMouthOpenTicks(23);
                albatroz.setVoando(true);
                albatroz.m_20242_(true); 
                albatroz.setTicksDecolagem(50);

                // Stronger upward push when taking off from water.
                double impulsoVertical = albatroz.m_20069_() ? 0.35 : 0.22;
                albatroz.m_20256_(albatroz.m_20184_().m_82520_(0.0, impulsoVertical, 0.0));

                // The climb target is 70 blocks along the direction m_82498_ builds from 0 and the
                // current yaw, and 26 blocks up.
                Vec3 dirFrente = Vec3.m_82498_(0.0F, albatroz.m_146908_());
                this.alvoVoo = albatroz.m_20182_().m_82520_(dirFrente.f_82479_ * 70.0, 26.0, dirFrente.f_82481_ * 70.0);
                
                this.fase = 2;
                this.tempoFase = 0;
                this.tempoTravado = 0;
                this.posicaoAnterior = albatroz.m_20182_();
            }

        // FASE 2: DECOLANDO E ESTABILIZANDO NOS 26 BLOCOS
        } else if (this.fase == 2) {
            // Climb uses horizontal speed 0.4 and vertical factor 0.32.
            processarMovimentoSuave(this.alvoVoo, 0.4, 0.32);

            // The climb ends on whichever comes first: 20 stalled ticks, 45 ticks elapsed, or
            // being within 8 blocks of the climb point. The bird is then set with m_6842_(true)
            // and frozen.
            if (this.tempoTravado >= 20 || this.tempoFase >= 45 || albatroz.m_20182_().m_82554_(this.alvoVoo) < 8.0) {
                albatroz.m_6842_(true); 
                albatroz.m_20334_(0.0, 0.0, 0.0); 
                this.fase = 3;
                this.tempoFase = 0;
                this.tempoTravado = 0;
            }

        // FASE 3: INVISÍVEL, AGUARDANDO O TEMPO DE VIAGEM
        } else if (this.fase == 3) {
            // Velocity is zeroed every tick so the bird holds position while tempoFase counts up
            // to tempoViagemTicks.
            albatroz.m_20334_(0.0, 0.0, 0.0);
            
            if (this.tempoFase >= this.tempoViagemTicks) {
                Player player = getJogadorAlvo();
                Vec3 posDestino;
                
                // With a player, the bird reappears 24 blocks above them, 22 times their look
                // vector ahead on x and z, plus up to 5 blocks of random offset each way on both
                // axes. Without a player it reappears 24 blocks above the pickup point.
                if (player != null) {
                    posDestino = player.m_20182_();
                    Vec3 look = player.m_20154_();
                    double spawnX = player.m_20185_() + (look.f_82479_ * 22.0) + ((albatroz.m_217043_().m_188500_() - 0.5) * 10.0);
                    double spawnY = player.m_20186_() + 24.0;
                    double spawnZ = player.m_20189_() + (look.f_82481_ * 22.0) + ((albatroz.m_217043_().m_188500_() - 0.5) * 10.0);
                    albatroz.m_6021_(spawnX, spawnY, spawnZ);
                } else {
                    posDestino = this.pontoRetorno;
                    albatroz.m_6021_(this.pontoRetorno.f_82479_, this.pontoRetorno.f_82480_ + 24.0, this.pontoRetorno.f_82481_);
                }

                albatroz.m_6842_(false); 
                // A copy is equipped, so itemRetorno is never the stack that gets dropped.
                albatroz.m_8061_(EquipmentSlot.MAINHAND, this.itemRetorno.m_41777_());

                // Aims for a ground spot near the destination at least 1.5 blocks away; if none is
                // found, it heads straight for the destination position itself.
                BlockPos pouso = encontrarPouso(posDestino, 8, 1.5);
                if (pouso != null) {
                    this.alvoVoo = new Vec3(pouso.m_123341_() + 0.5, pouso.m_123342_(), pouso.m_123343_() + 0.5);
                } else {
                    this.alvoVoo = posDestino;
                }

                this.fase = 4;
                this.tempoFase = 0;
                this.tempoTravado = 0;
                this.posicaoAnterior = albatroz.m_20182_();
            }

        // FASE 4: VOLTANDO COM O ITEM RECEBIDO E POUSANDO
        } else if (this.fase == 4) {
            // At tempoFase 15, 30 and so on, the landing spot is recomputed around the player's
            // current position so a moving player is followed; a failed search keeps the previous
            // spot.
            if (this.tempoFase % 15 == 0) {
                Player player = getJogadorAlvo();
                if (player != null) {
                    BlockPos novoPouso = encontrarPouso(player.m_20182_(), 8, 1.5);
                    if (novoPouso != null) {
                        this.alvoVoo = new Vec3(novoPouso.m_123341_() + 0.5, novoPouso.m_123342_(), novoPouso.m_123343_() + 0.5);
                    }
                }
            }

            // The descent is a little slower than the climb: 0.35 horizontal speed and a 0.28
            // vertical factor.
            processarMovimentoSuave(this.alvoVoo, 0.35, 0.28);

            double distPouso = albatroz.m_20182_().m_82554_(this.alvoVoo);
            
            // Landing is forced by any one of these: within 2.5 blocks of the spot, m_20096_,
            // m_20069_, the f_19863_ flag, or 25 stalled ticks. This stops the bird from circling
            // forever.
            if (distPouso < 2.5 || albatroz.m_20096_() || albatroz.m_20069_() || albatroz.f_19863_ || this.tempoTravado >= 25) {
                albatroz.m_20334_(0.0, 0.0, 0.0); 
                albatroz.setVoando(false);
                albatroz.m_20242_(false); 
                albatroz.setTicksDecolagem(0); 
                albatroz.m_146926_(0.0F); 
                
                // The reward drops with a 10-tick pickup delay before m_8041_, so the reset finds
                // an empty hand and drops nothing twice.
                soltarItemNoChao(10); 

                // Success grants the advancement only when the target is a ServerPlayer; failure
                // only sends the gift message.
                if (this.sucessoRastreio) {
                    Player player = getJogadorAlvo();
                    if (player instanceof ServerPlayer serverPlayer) {
                        Conquistas.grantAdvancement(serverPlayer, "albatroz_de_caca");
                    }
                } else {
                    Player player = getJogadorAlvo();
                    if (player != null) {
                        Component msgPresente = albatroz.m_8077_()
                            ? Component.m_237110_("message.alrero.albatroz_presente_nome", new Object[]{albatroz.m_7770_()})
                            : Component.m_237115_("message.alrero.albatroz_presente");
                        player.m_5661_(msgPresente, true);
                    }
                }
                
                albatroz.m_5496_((SoundEvent) ModSounds.ALBATROZ_RETORNANDO.get(), 1.2F, albatroz.m_6100_());
                albatroz.setMouthOpenTicks(23);
                
                // 1200 ticks = 1 min
                albatroz.cooldownRastreio = 1200; 
                
                this.m_8041_(); 
            }
        }
    }

    /**
     * Maps the item's registry path, lowercased and with the namespace ignored, to a tier. It
     * checks the 70, 40, 20 and 10 sets in that order, so a path found in several sets gets the
     * higher chance. It returns 0 for an empty stack, a missing id or no match.
     */
    private int obterTier(ItemStack stack) {
        if (stack.m_41619_()) return 0;
        ResourceLocation id = BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_());
        if (id == null) return 0;
        
        String path = id.m_135815_().toLowerCase(Locale.ROOT);
        if (WHITELIST_70.contains(path)) return 70;
        if (WHITELIST_40.contains(path)) return 40;
        if (WHITELIST_20.contains(path)) return 20;
        if (WHITELIST_10.contains(path)) return 10;
        
        return 0;
    }

    /**
     * Time away in phase 3: 200, 400, 800 or 1200 ticks for tiers 70, 40, 20 and 10; any other
     * value, including tier 0, gets 400.
     */
    private int obterTempoViagemTicks(int tier) {
        if (tier == 70) return 200;
        if (tier == 40) return 400;
        if (tier == 20) return 800;
        if (tier == 10) return 1200;
        return 400;
    }

    /**
     * The tier number read as a percentage; tier 0 gives 0, so the phase 1 roll can never succeed.
     */
    private float obterChanceSucesso(int tier) {
        if (tier == 70) return 0.70F;
        if (tier == 40) return 0.40F;
        if (tier == 20) return 0.20F;
        if (tier == 10) return 0.10F;
        return 0.0F;
    }

    /**
     * Unstackable items and tier 10 always give one. Tier 70 draws evenly between min(6, max) and
     * min(48, max): a 64 stack gives 6 plus a draw below 43, so 6 to 48, and a 16 stack gives 6 to
     * 16. A max stack of 4 collapses both bounds and returns 4. Tier 40 works the same way with 2
     * and 16. Tier 20 gives 1 plus a draw below min(4, max).
     */
    private int calcularQuantidadeRetorno(ItemStack stack, int tier) {
        if (stack.m_41741_() <= 1 || tier == 10) return 1;

        int maxStack = stack.m_41741_();

        if (tier == 70) {
            int min = Math.min(6, maxStack);
            int max = Math.min(48, maxStack);
            if (min >= max) return min;
            return min + albatroz.m_217043_().m_188503_(max - min + 1);
        } else if (tier == 40) {
            int min = Math.min(2, maxStack);
            int max = Math.min(16, maxStack);
            if (min >= max) return min;
            return min + albatroz.m_217043_().m_188503_(max - min + 1);
        } else if (tier == 20) {
            int max = Math.min(4, maxStack);
            if (max <= 1) return 1;
            return 1 + albatroz.m_217043_().m_188503_(max);
        }
        return 1;
    }

    /**
     * Failure reward: a random float below 0.80 picks from LIXOS_FALHA, otherwise from
     * PRESENTES_FALHA, with each entry equally likely; the extra count only applies to stackable
     * items.
     */
    private ItemStack sortearLixoOuPresente() {
        // 80% de chance de ser lixo, 20% de ser um presente interessante
        if (albatroz.m_217043_().m_188501_() < 0.80F) {
            ItemLike lixo = LIXOS_FALHA[albatroz.m_217043_().m_188503_(LIXOS_FALHA.length)];
            ItemStack stack = new ItemStack(lixo);
            int count = stack.m_41741_() > 1 ? 1 + albatroz.m_217043_().m_188503_(8) : 1;
            stack.m_41764_(count);
            return stack;
        } else {
            ItemLike presente = PRESENTES_FALHA[albatroz.m_217043_().m_188503_(PRESENTES_FALHA.length)];
            ItemStack stack = new ItemStack(presente);
            int count = stack.m_41741_() > 1 ? 1 + albatroz.m_217043_().m_188503_(3) : 1;
            stack.m_41764_(count);
            return stack;
        }
    }

    /**
     * The owner wins when m_21824_ holds and the owner is a Player; otherwise it returns the
     * nearest player within 16 blocks, or null.
     */
    private Player getJogadorProximo() {
        if (albatroz.m_21824_() && albatroz.m_269323_() instanceof Player owner) {
            return owner;
        }
        return albatroz.m_9236_().m_45930_(albatroz, 16.0);
    }

    /**
     * Resolves the UUID stored at pickup in a ServerLevel and accepts it only while it passes
     * m_6084_. Otherwise it falls back to getJogadorProximo, so the receiver can change mid-errand
     * if the first player is gone.
     */
    private Player getJogadorAlvo() {
        if (this.targetPlayerUUID != null && albatroz.m_9236_() instanceof ServerLevel serverLevel) {
            Player player = serverLevel.m_46003_(this.targetPlayerUUID); 
            if (player != null && player.m_6084_()) {
                return player;
            }
        }
        return getJogadorProximo();
    }

    /**
     * Turns the main-hand stack into a ground item 0.2 blocks above the bird with the given pickup
     * delay, then empties the hand. It does nothing for an empty hand or when the level's f_46443_
     * flag is set, and in that case the hand keeps the stack.
     */
    private void soltarItemNoChao(int pickupDelay) {
        ItemStack stack = albatroz.m_6844_(EquipmentSlot.MAINHAND);
        if (!stack.m_41619_() && !albatroz.m_9236_().f_46443_) {
            ItemEntity drop = new ItemEntity(albatroz.m_9236_(), albatroz.m_20185_(), albatroz.m_20186_() + 0.2, albatroz.m_20189_(), stack.m_41777_());
            drop.m_32010_(pickupDelay);
            albatroz.m_9236_().m_7967_(drop);
            albatroz.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
        }
    }

    /**
     * Steers by turning at most 10 degrees per tick toward the wanted yaw, then moving along the
     * current facing rather than straight at the target, which gives a curved approach. Vertical
     * speed is the y of the unit direction times velV. Example: a target due +Z gives atan2(1, 0)
     * = 90 degrees, minus 90 is yaw 0, and yaw 0 moves by (0, y, velH).
     */
    private void processarMovimentoSuave(Vec3 destino, double velH, double velV) {
        Vec3 dirParaAlvo = destino.m_82546_(albatroz.m_20182_()).m_82541_();
        // 57.2957... converts radians to degrees; the minus 90 lines up atan2's angle with the
        // entity yaw used below.
        float anguloDesejadoYaw = (float) (Mth.m_14136_(dirParaAlvo.f_82481_, dirParaAlvo.f_82479_) * 57.29577951308232) - 90.0F;
        float rotacaoSuaveYaw = Mth.m_14148_(albatroz.m_146908_(), anguloDesejadoYaw, 10.0F);
        
        albatroz.m_146922_(rotacaoSuaveYaw);
        albatroz.f_20883_ = rotacaoSuaveYaw;
        albatroz.f_20885_ = rotacaoSuaveYaw;

        // 0.0174533 converts degrees back to radians for the sin and cos.
        float yawRadiano = albatroz.m_146908_() * 0.017453292F;
        double moveX = -Math.sin(yawRadiano) * velH;
        double moveZ = Math.cos(yawRadiano) * velH;
        double moveY = dirParaAlvo.f_82480_ * velV;
        
        albatroz.m_20256_(new Vec3(moveX, moveY, moveZ));
    }

    /**
     * Samples a coarse grid around the centre. For raio 8 the offsets on each axis are -8, -5, -2,
     * 1, 4 and 7, so 36 columns are checked and +8 is never reached. Each column takes the top
     * from the heightmap type shown and accepts it if the block beneath fails m_60795_. Among
     * those, it keeps the one closest to the centre whose squared distance is at least 2.25 for
     * 1.5. It returns null when no column qualifies.
     */
    private BlockPos encontrarPouso(Vec3 centroDesejado, int raio, double minDistanciaDesejada) {
        BlockPos centro = BlockPos.m_274446_(centroDesejado);
        BlockPos melhorPouso = null;
        double menorDist = Double.MAX_VALUE;
        double minDistSqr = minDistanciaDesejada * minDistanciaDesejada;

        for (int x = -raio; x <= raio; x += 3) {
            for (int z = -raio; z <= raio; z += 3) {
                BlockPos posBusca = centro.m_7918_(x, 0, z);
                BlockPos topo = albatroz.m_9236_().m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, posBusca);
                BlockPos blocoChao = topo.m_7495_();
                
                if (!albatroz.m_9236_().m_8055_(blocoChao).m_60795_()) {
                    // Distance is measured to the block's corner coordinates, while callers later
                    // add 0.5 to x and z for the flight target.
                    double dist = centroDesejado.m_82557_(new Vec3(topo.m_123341_(), topo.m_123342_(), topo.m_123343_()));
                    if (dist >= minDistSqr && dist < menorDist) {
                        menorDist = dist;
                        melhorPouso = topo;
                    }
                }
            }
        }
        return melhorPouso;
    }
}
