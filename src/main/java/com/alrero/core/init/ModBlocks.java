/*
 * Declares the blocks of the alrero namespace as deferred entries in one Forge block register,
 * along with the sound sets some of them use. Each field pairs a registry name with a supplier
 * that builds the block from a properties chain, usually seeded from an existing block. The
 * returned RegistryObject is the handle other code calls get() on after registration. The sound
 * sets are plain static fields, created when the class initializes, so they are already set when
 * any block supplier reads them. Some suppliers read entries declared above them, which makes
 * declaration order a rule rather than a style choice.
 */
package com.alrero.core.init;

import com.alrero.block.BananeiraSaplingBlock;
import com.alrero.block.BlockAreiaDisfarcada;
import com.alrero.block.BlockAreiaMovedica;
import com.alrero.block.BlockBambuTropical;
import com.alrero.block.BlockBauSubmerso;
import com.alrero.block.BlockCoco;
import com.alrero.block.BlockCocoArmadilha;
import com.alrero.block.BlockCocoNascente;
import com.alrero.block.BlockConcha;
import com.alrero.block.BlockEspinhos;
import com.alrero.block.BlockPortaBananeira;
import com.alrero.block.BlockRedeCaptura;
import com.alrero.block.BlockRedeCipo;
import com.alrero.block.BlockTotemCanibal;
import com.alrero.block.BlockTotemCanibalParede;
import com.alrero.block.BolaWilsonBlock;
import com.alrero.block.BombaArBlock;
import com.alrero.block.CestoOferendaBlock;
import com.alrero.block.CoqueiroLeavesBlock;
import com.alrero.block.CoqueiroSaplingBlock;
import com.alrero.block.EstatuaRutiaBlock;
import com.alrero.block.EstatuaRutiaPartBlock;
import com.alrero.block.MatoDaPraiaBlock;
import com.alrero.block.TamborBlock;
import com.alrero.block.TubaraoBrancoMolduraBlock;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.FallingBlock;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.IronBarsBlock;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.PressurePlateBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SlimeBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.grower.AbstractTreeGrower;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.common.util.ForgeSoundType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Block registrations for the "alrero" namespace. Nothing here is built at class load.
 * Each supplier runs once, when BLOCKS fires on the mod event bus, and the suppliers run in the
 * order they are declared in this file.
 */
public class ModBlocks {

    /**
     * Single register shared by every field below. Forge runs its suppliers only after it has been
     * attached to the mod event bus, and a get() on an entry before that point fails because the
     * block does not exist yet. Registry names passed to register must be unique within it.
     */
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "alrero");

    /**
     * Properties start from the block given to m_60926_, and the chained calls then adjust them;
     * most entries repeat this pattern, so entries are easiest to compare by their base block and
     * their chained calls.
     */
    public static final RegistryObject<Block> AREIA_MOVEDICA = BLOCKS.register("areia_movedica",
            () -> new BlockAreiaMovedica(BlockBehaviour.Properties.m_60926_(Blocks.f_49992_)
                    .m_60978_(2.0f)
                    .m_60955_()));
    public static final RegistryObject<Block> BAMBU_TROPICAL = BLOCKS.register("bambu_tropical",
            () -> new BlockBambuTropical(BlockBehaviour.Properties.m_60926_(Blocks.f_50571_)
                    .m_60978_(1.0f)
                    .m_60955_()));
    /**
     * The six shell entries share one settings chain. Each register call still builds a separate
     * BlockConcha instance under its own id, so the shells differ only by id and by whatever
     * assets or code key off that id.
     */
    public static final RegistryObject<Block> CONCHA1 = BLOCKS.register("concha1",
            () -> new BlockConcha(BlockBehaviour.Properties.m_284310_()
                    .m_60966_()
                    .m_60955_()));
    public static final RegistryObject<Block> CONCHA2 = BLOCKS.register("concha2",
            () -> new BlockConcha(BlockBehaviour.Properties.m_284310_()
                    .m_60966_()
                    .m_60955_()));
    public static final RegistryObject<Block> CONCHA3 = BLOCKS.register("concha3",
            () -> new BlockConcha(BlockBehaviour.Properties.m_284310_()
                    .m_60966_()
                    .m_60955_()));
    public static final RegistryObject<Block> CONCHA4 = BLOCKS.register("concha4",
            () -> new BlockConcha(BlockBehaviour.Properties.m_284310_()
                    .m_60966_()
                    .m_60955_()));
    public static final RegistryObject<Block> CONCHA5 = BLOCKS.register("concha5",
            () -> new BlockConcha(BlockBehaviour.Properties.m_284310_()
                    .m_60966_()
                    .m_60955_()));
    public static final RegistryObject<Block> CONCHA6 = BLOCKS.register("concha6",
            () -> new BlockConcha(BlockBehaviour.Properties.m_284310_()
                    .m_60966_()
                    .m_60955_()));

    /**
     * RotatedPillarBlock carries an axis property, so the block can be placed along any of the
     * three axes; the same class is reused for the banana trunk and the coconut wood.
     */
    public static final RegistryObject<Block> BLOCO_BAMBU_TROPICAL = BLOCKS.register("bloco_bambu_tropical",
            () -> new RotatedPillarBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_256831_)));

    /**
     * IronBarsBlock gives this cage pane-style connections to neighbouring blocks. There is no
     * block to start from here, so its settings come only from m_284310_ and the calls after it.
     */
    public static final RegistryObject<Block> JAULA_BAMBU = BLOCKS.register("jaula_bambu",
            () -> new IronBarsBlock(BlockBehaviour.Properties.m_284310_()
                    .m_60918_(SoundType.f_56754_)
                    .m_60913_(1.5f, 2.0f)
                    .m_60955_()));

    /**
     * Starts from a different base block than the other net, REDE_CAPTURA, and only adds m_60955_
     * on top of it.
     */
    public static final RegistryObject<Block> REDE_CIPO = BLOCKS.register("rede_cipo",
            () -> new BlockRedeCipo(BlockBehaviour.Properties.m_60926_(Blocks.f_50026_).m_60955_()));

    /**
     * Typed as LiquidBlock rather than Block, so callers can use it without casting. It is tied to
     * ModFluids.SOURCE_BLOOD, so the fluid register must be active alongside this one for the pair
     * to work.
     */
    public static final RegistryObject<LiquidBlock> BLOOD_BLOCK = BLOCKS.register("blood_block",
            () -> new LiquidBlock(ModFluids.SOURCE_BLOOD,
                    BlockBehaviour.Properties.m_60926_(Blocks.f_49991_)
                            .m_60910_()
                            .m_60978_(100.0f)
                            .m_222994_()));

    public static final RegistryObject<Block> TRONCO_BANANEIRA = BLOCKS.register("tronco_bananeira",
            () -> new RotatedPillarBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50002_)));

    /**
     * Plain Block with no custom class, so its behaviour comes entirely from the base block, the
     * SoundType override and m_60955_.
     */
    public static final RegistryObject<Block> CACHO_BANANA = BLOCKS.register("cacho_banana",
            () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_220831_)
                    .m_60918_(SoundType.f_56758_)
                    .m_60955_()));

    // --- INÍCIO: FOLHAS DA BANANEIRA ---
    public static final RegistryObject<Block> FOLHAS_BANANEIRA = BLOCKS.register("folhas_bananeira",
            () -> new LeavesBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50053_)));
    // --- FIM: FOLHAS DA BANANEIRA ---

    // --- INÍCIO: MUDA DE BANANEIRA ---
    public static final RegistryObject<Block> MUDA_BANANEIRA = BLOCKS.register("muda_bananeira",
            () -> new BananeiraSaplingBlock(new AbstractTreeGrower() {
                // The anonymous grower ignores both the random source and the flowers flag, so
                // every growth attempt asks for the same tree.
                @Override
                protected ResourceKey<ConfiguredFeature<?, ?>> m_213888_(
                        RandomSource pRandom, boolean pHasFlowers) {
                    // Builds the key alrero:bananeira in the configured-feature registry named by
                    // Registries.f_256911_. That entry has to exist in the mod's data, or the
                    // lookup finds no feature to place.
                    return ResourceKey.m_135785_(Registries.f_256911_,
                            new ResourceLocation("alrero", "bananeira"));
                }
            }, BlockBehaviour.Properties.m_60926_(Blocks.f_50749_)));
    // --- FIM: MUDA DE BANANEIRA ---

    public static final net.minecraftforge.common.util.ForgeSoundType SOM_COCO = new net.minecraftforge.common.util.ForgeSoundType(
            1.0f,
            1.0f,
            () -> net.minecraft.sounds.SoundEvents.f_144097_, // BREAK
            () -> net.minecraft.sounds.SoundEvents.f_144092_, // STEP
            () -> net.minecraft.sounds.SoundEvents.f_144093_, // PLACE
            () -> net.minecraft.sounds.SoundEvents.f_11718_, // HIT
            () -> net.minecraft.sounds.SoundEvents.f_144095_); // FALL

    /**
     * ForgeSoundType takes volume, pitch, then suppliers for break, step, place, hit and fall, so
     * the events are only read when a sound is needed. Both this field and SOM_COCO are ordinary
     * statics built at class initialisation, before any supplier of BLOCKS runs.
     */
    public static final ForgeSoundType SOM_REDE = new net.minecraftforge.common.util.ForgeSoundType(
            1.0f,
            1.0f,
            () -> SoundEvents.f_144232_,
            () -> SoundEvents.f_12591_,
            () -> SoundEvents.f_144231_,
            () -> SoundEvents.f_12641_,
            () -> SoundEvents.f_12640_
    );

    /**
     * Reads SOM_COCO inside the supplier, which runs after class initialisation, so the field is
     * already set. COCO_NOVO below repeats these settings exactly, so the two differ only by id.
     */
    public static final RegistryObject<Block> COCO = BLOCKS.register("coco",
            () -> new BlockCoco(BlockBehaviour.Properties.m_60926_(Blocks.f_50310_)
                    .m_60978_(1.0f)
                    .m_60918_(SOM_COCO)
                    .m_60955_()));

    // --- REGISTRO DO BLOCO COCO_NOVO ---
    public static final RegistryObject<Block> COCO_NOVO = BLOCKS.register("coco_novo",
            () -> new BlockCoco(BlockBehaviour.Properties.m_60926_(Blocks.f_50310_)
                    .m_60978_(1.0f)
                    .m_60918_(SOM_COCO)
                    .m_60955_()));

    /**
     * Starts from a different base block than the other coconut entries and adds m_60910_ and
     * m_222994_, neither of which COCO uses.
     */
    public static final RegistryObject<Block> COCO_NASCENTE = BLOCKS.register("coco_nascente",
            () -> new BlockCocoNascente(BlockBehaviour.Properties.m_60926_(Blocks.f_50016_)
                    .m_60910_()
                    .m_222994_()));
    /**
     * Same base block and class as TRONCO_BANANEIRA, so the two trunks differ only by id.
     */
    public static final RegistryObject<Block> MADEIRA_COQUEIRO = BLOCKS.register("madeira_coqueiro",
            () -> new RotatedPillarBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50002_)));

    /**
     * Both predicates given to m_60960_ and m_60971_ return false for every state, level and
     * position, replacing whatever the base block would answer. CoqueiroLeavesBlock stands in for
     * LeavesBlock here, unlike the banana leaves.
     */
    public static final RegistryObject<Block> FOLHAS_COQUEIRO = BLOCKS.register("folhas_coqueiro",
            () -> new CoqueiroLeavesBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_220838_).m_60955_()
                    .m_60960_((state, level, pos) -> false).m_60971_((state, level, pos) -> false)
                    .m_60918_(SoundType.f_271239_)));

    // --- INÍCIO: MUDA DE COQUEIRO ---
    public static final RegistryObject<Block> MUDA_COQUEIRO = BLOCKS.register("muda_coqueiro",
            () -> new CoqueiroSaplingBlock(new AbstractTreeGrower() {
                // Same grower shape as the banana sapling but keyed to alrero:coqueiro, and both
                // saplings start from the same base block.
                @Override
                protected ResourceKey<ConfiguredFeature<?, ?>> m_213888_(
                        RandomSource pRandom, boolean pHasFlowers) {
                    return ResourceKey.m_135785_(Registries.f_256911_,
                            new ResourceLocation("alrero", "coqueiro"));
                }
            }, BlockBehaviour.Properties.m_60926_(Blocks.f_50749_)));
    // --- FIM: MUDA DE COQUEIRO ---

    // --- NOVOS BLOCOS DE DECORAÇÃO COQUEIRO ---

    public static final RegistryObject<Block> TABUAS_COQUEIRO = BLOCKS.register("tabuas_coqueiro",
            () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50743_)));

    /**
     * The base state is passed as a lambda, so TABUAS_COQUEIRO.get() runs only when the stair
     * first needs it. Because the planks are declared above, they are registered before this
     * supplier runs in any case.
     */
    public static final RegistryObject<Block> ESCADA_COQUEIRO = BLOCKS.register("escada_coqueiro",
            () -> new StairBlock(() -> TABUAS_COQUEIRO.get().m_49966_(),
                    BlockBehaviour.Properties.m_60926_(Blocks.f_50271_)));

    /**
     * The slab has no link to TABUAS_COQUEIRO in code; only the registry name ties it to the
     * planks.
     */
    public static final RegistryObject<Block> LAJE_COQUEIRO = BLOCKS.register("laje_coqueiro",
            () -> new SlabBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50401_)));

    public static final RegistryObject<Block> CERCA_COQUEIRO = BLOCKS.register("cerca_coqueiro",
            () -> new FenceBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50481_)));

    /**
     * Both gates pass the same WoodType, and every coconut and banana button, plate, door and
     * trapdoor passes the same BlockSetType. The two woods therefore share the sounds and
     * behaviour those types carry, rather than having per-wood sets.
     */
    public static final RegistryObject<Block> PORTAO_COQUEIRO = BLOCKS.register("portao_coqueiro",
            () -> new FenceGateBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50476_), WoodType.f_61834_));

    /**
     * The values 30 and true are passed straight to ButtonBlock, and the banana button repeats
     * them unchanged.
     */
    public static final RegistryObject<Block> BOTAO_COQUEIRO = BLOCKS.register("botao_coqueiro",
            () -> new ButtonBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50254_), BlockSetType.f_271187_, 30, true));

    /**
     * Sensitivity.EVERYTHING makes the plate react to any entity, items included, not only living
     * mobs.
     */
    public static final RegistryObject<Block> PLACA_PRESSAO_COQUEIRO = BLOCKS.register("placa_pressao_coqueiro",
            () -> new PressurePlateBlock(PressurePlateBlock.Sensitivity.EVERYTHING,
                    BlockBehaviour.Properties.m_60926_(Blocks.f_50170_), BlockSetType.f_271187_));

    /**
     * Stock DoorBlock with no changes to the base block's settings, unlike PORTA_BANANEIRA.
     */
    public static final RegistryObject<Block> PORTA_COQUEIRO = BLOCKS.register("porta_coqueiro",
            () -> new DoorBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50486_), BlockSetType.f_271187_));

    public static final RegistryObject<Block> ALCAPAO_COQUEIRO = BLOCKS.register("alcapao_coqueiro",
            () -> new TrapDoorBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50219_), BlockSetType.f_271187_));

    // --- NOVOS BLOCOS DE DECORAÇÃO BANANEIRA ---

    public static final RegistryObject<Block> TABUAS_BANANEIRA = BLOCKS.register("tabuas_bananeira",
            () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50743_)));

    public static final RegistryObject<Block> ESCADA_BANANEIRA = BLOCKS.register("escada_bananeira",
            () -> new StairBlock(() -> TABUAS_BANANEIRA.get().m_49966_(),
                    BlockBehaviour.Properties.m_60926_(Blocks.f_50271_)));

    public static final RegistryObject<Block> LAJE_BANANEIRA = BLOCKS.register("laje_bananeira",
            () -> new SlabBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50401_)));

    public static final RegistryObject<Block> CERCA_BANANEIRA = BLOCKS.register("cerca_bananeira",
            () -> new FenceBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50481_)));

    public static final RegistryObject<Block> PORTAO_BANANEIRA = BLOCKS.register("portao_bananeira",
            () -> new FenceGateBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50476_), WoodType.f_61834_));

    public static final RegistryObject<Block> BOTAO_BANANEIRA = BLOCKS.register("botao_bananeira",
            () -> new ButtonBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50254_), BlockSetType.f_271187_, 30, true));

    public static final RegistryObject<Block> PLACA_PRESSAO_BANANEIRA = BLOCKS.register("placa_pressao_bananeira",
            () -> new PressurePlateBlock(PressurePlateBlock.Sensitivity.EVERYTHING,
                    BlockBehaviour.Properties.m_60926_(Blocks.f_50170_), BlockSetType.f_271187_));

    /**
     * Unlike the coconut door, this uses its own BlockPortaBananeira class and adds m_60910_ plus
     * a different SoundType on top of the base block's settings.
     */
    public static final RegistryObject<Block> PORTA_BANANEIRA = BLOCKS.register("porta_bananeira",
            () -> new BlockPortaBananeira(BlockBehaviour.Properties.m_60926_(Blocks.f_50486_).m_60910_().m_60918_(
                    SoundType.f_154674_),
                    BlockSetType.f_271187_));

    public static final RegistryObject<Block> ALCAPAO_BANANEIRA = BLOCKS.register("alcapao_bananeira",
            () -> new TrapDoorBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50219_), BlockSetType.f_271187_));

    // --- NOVOS BLOCOS DE ARMADILHA ---

    public static final RegistryObject<Block> COCO_ARMADILHA = BLOCKS.register("coco_armadilha",
            () -> new BlockCocoArmadilha(BlockBehaviour.Properties.m_60926_(Blocks.f_50061_)
                    .m_60918_(SoundType.f_56736_)));

    /**
     * Takes its sounds from SOM_REDE, which is read when this supplier runs, instead of from the
     * base block.
     */
    public static final RegistryObject<Block> REDE_CAPTURA = BLOCKS.register("rede_captura",
            () -> new BlockRedeCaptura(BlockBehaviour.Properties.m_60926_(Blocks.f_50033_)
                    .m_60978_(1.5f)
                    .m_60918_(SOM_REDE)
                    .m_60955_()));

    /**
     * Built from m_284310_ alone, so no base block contributes; the sound, the 2.0 passed to
     * m_60978_ and m_60955_ are the only settings given.
     */
    public static final RegistryObject<Block> TAMBOR = BLOCKS.register("tambor",
            () -> new TamborBlock(BlockBehaviour.Properties.m_284310_()
                    .m_60918_(SoundType.f_56756_)
                    .m_60978_(2.0f)
                    .m_60955_()));

    /**
     * The wall variant below reads this entry, so it has to stay declared above
     * TOTEM_CANIBAL_PAREDE.
     */
    public static final RegistryObject<Block> TOTEM_CANIBAL = BLOCKS.register("totem_canibal",
            () -> new BlockTotemCanibal(BlockBehaviour.Properties.m_60926_(Blocks.f_50011_)
                    .m_60955_()));

    /**
     * Calls TOTEM_CANIBAL.get() while this supplier runs. That works only because the floor totem
     * is declared, and therefore registered, earlier in BLOCKS; moving this entry above it would
     * make get() fail during registration.
     */
    public static final RegistryObject<Block> TOTEM_CANIBAL_PAREDE = BLOCKS.register("totem_canibal_parede",
            () -> new BlockTotemCanibalParede(BlockBehaviour.Properties.m_60926_(Blocks.f_50011_)
                    .m_60955_().m_60916_(TOTEM_CANIBAL.get())));

    /**
     * Shares SoundType.f_56736_ with COCO_ARMADILHA and TUBARAO_BRANCO_MOLDURA, overriding the
     * base block's sound.
     */
    public static final RegistryObject<Block> BAU_SUBMERSO = BLOCKS.register("bau_submerso",
            () -> new BlockBauSubmerso(BlockBehaviour.Properties.m_60926_(Blocks.f_50087_)
                    .m_60918_(SoundType.f_56736_)
                    .m_60978_(2.5f)
                    .m_60955_()));

    /**
     * No custom class is involved; the bounce behaviour comes from the vanilla SlimeBlock, and
     * only the base block is chosen here.
     */
    public static final RegistryObject<Block> BLOCO_GELEIA_AGUAVIVA = BLOCKS.register("bloco_geleia_aguaviva",
            () -> new SlimeBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50374_)));

    /**
     * Built from m_284310_, with an explicit MapColor passed to m_284180_ and both values passed
     * to m_60913_.
     */
    public static final RegistryObject<Block> TUBARAO_BRANCO_MOLDURA = BLOCKS.register("tubarao_branco_moldura",
            () -> new TubaraoBrancoMolduraBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283825_)
                    .m_60913_(1.5f, 2.0f)
                    .m_60918_(SoundType.f_56736_)
                    .m_60955_()));

    /**
     * As a FallingBlock, the ore drops when nothing supports it. Unlike the ForgeSoundType fields,
     * this SoundType takes the vanilla SoundEvent values directly, so they are read when the
     * supplier runs rather than when a sound plays.
     */
    public static final RegistryObject<Block> CORALINA_ORE = BLOCKS.register("coralina_ore",
            () -> new FallingBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_49994_)
                    .m_60913_(1.2f, 1.2f)
                    .m_60999_()
                    .m_60918_(new SoundType(1.0f, 1.0f, 
                        SoundEvents.f_144050_, // BREAK
                        SoundEvents.f_11997_, // STEP
                        SoundEvents.f_11996_, // PLACE
                        SoundEvents.f_144052_, // HIT
                        SoundEvents.f_11994_) // FALL
                    )
            )
    );

    /**
     * Uses m_60999_ like the ore but is a plain, non-falling Block with larger m_60913_ values
     * (5.0 and 6.0, against 1.2 and 1.2).
     */
    public static final RegistryObject<Block> CORALINA_BLOCK = BLOCKS.register("coralina_block",
            () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50090_)
                    .m_60913_(5.0f, 6.0f)
                    .m_60999_()
                    .m_60918_(SoundType.f_154654_)
            )
    );

    /**
     * Constructor references: this entry and the next three receive no properties from here, so
     * their settings live in their own classes.
     */
    public static final RegistryObject<Block> BOMBA_AR = BLOCKS.register("bomba_ar", BombaArBlock::new);

    public static final RegistryObject<Block> ESPINHOS = BLOCKS.register("espinhos", BlockEspinhos::new);

    public static final RegistryObject<Block> AREIA_DISFARCADA = BLOCKS.register("areia_disfarcada",
            BlockAreiaDisfarcada::new);

    public static final RegistryObject<Block> MATO_DA_PRAIA = BLOCKS.register("mato_da_praia",
            MatoDaPraiaBlock::new);

    /**
     * The statue and its part share the base block and the m_60913_ values 4.0 and 6.0.
     */
    public static final RegistryObject<Block> ESTATUA_RUTIA = BLOCKS.register("estatua_rutia",
            () -> new EstatuaRutiaBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50069_)
                    .m_60913_(4.0f, 6.0f)
                    .m_60999_()
                    .m_60955_()));

    /**
     * Compared with ESTATUA_RUTIA, the part drops m_60999_ and adds m_222994_.
     */
    public static final RegistryObject<Block> ESTATUA_RUTIA_PARTE = BLOCKS.register("estatua_rutia_parte",
            () -> new EstatuaRutiaPartBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50069_)
                    .m_60913_(4.0f, 6.0f)
                    .m_60955_()
                    .m_222994_()));

    /**
     * Properties come from CestoOferendaBlock.createProperties(), which keeps this chain inside
     * the block class.
     */
    public static final RegistryObject<Block> CESTO_OFERENDA = BLOCKS.register("cesto_oferenda",
            () -> new CestoOferendaBlock(CestoOferendaBlock.createProperties()));

    /**
     * Mixes mod sounds with one vanilla step sound. The suppliers defer ModSounds.WILSON_1.get()
     * and WILSON_2.get() until a sound is played, because this field is built at class
     * initialisation, when those entries may not be registered yet.
     */
    public static final ForgeSoundType SOM_BOLA = new ForgeSoundType(
            1.0f, 1.0f,
            () -> ModSounds.WILSON_1.get(),
            () -> SoundEvents.f_12591_,
            () -> ModSounds.WILSON_2.get(),
            () -> ModSounds.WILSON_1.get(),
            () -> ModSounds.WILSON_2.get()
    );

    /**
     * Like TUBARAO_BRANCO_MOLDURA, built from m_284310_ with an explicit MapColor, and its sounds
     * come from SOM_BOLA.
     */
    public static final RegistryObject<Block> BOLA_WILSON = BLOCKS.register("bola_wilson",
            () -> new BolaWilsonBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283930_)
                    .m_60966_()
                    .m_60918_(SOM_BOLA)
                    .m_60955_()));
}
