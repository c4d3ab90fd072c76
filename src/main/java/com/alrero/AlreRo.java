/*
 * Sets up the mod when it loads: it wires every content registry and setup listener to the mod
 * event bus. Common setup then adds a biome region, the potion brewing recipes and a dispenser
 * action for the capture net. Entity attributes and spawn rules are supplied when their events
 * fire. The nested server-event class keeps shared state in each entity's persistent data tags
 * ("nunca_regenera", "preso_na_rede", "tempo_cura_canibal"), which other mod code sets and the
 * per-tick handler reads and clears. BetterBrewingRecipe matches and converts potions for the
 * brewing stand.
 */
package com.alrero;

import com.alrero.block.BlockRedeCaptura;
import com.alrero.block.MatoDaPraiaBlock;
import com.alrero.common.effect.CuraCanibalismoEffect;
import com.alrero.common.entity.EntityAguaVivaAbissal;
import com.alrero.common.entity.EntityAlbatroz;
import com.alrero.common.entity.EntityCanibal;
import com.alrero.common.entity.EntityCaranguejo;
import com.alrero.common.entity.EntityGaivota;
import com.alrero.common.entity.EntityJavali;
import com.alrero.common.entity.EntityLulaGigante;
import com.alrero.common.entity.EntityMacacoPrego;
import com.alrero.common.entity.EntityRaiaPintada;
import com.alrero.common.entity.EntitySardinha;
import com.alrero.common.entity.EntityTubaraoAzul;
import com.alrero.common.entity.EntityTubaraoBranco;
import com.alrero.common.entity.EntityTubaraoMartelo;
import com.alrero.common.entity.EntityXama;
import com.alrero.common.entity.ModEntities;
import com.alrero.common.entity.OvelhaComerSemLaGoal;
import com.alrero.common.item.ModCreativeTabs;
import com.alrero.common.item.ModItems;
import com.alrero.common.registry.ModEffects;
import com.alrero.common.registry.ModPotions;
import com.alrero.common.worldgen.biome.MarDasSereiasRegion;
import com.alrero.core.config.ModConfig;
import com.alrero.core.init.ModBlockEntities;
import com.alrero.core.init.ModBlocks;
import com.alrero.core.init.ModDispenseBehaviors;
import com.alrero.core.init.ModEnchantments;
import com.alrero.core.init.ModFeatures;
import com.alrero.core.init.ModFluids;
import com.alrero.core.init.ModGameRules;
import com.alrero.core.init.ModMenuTypes;
import com.alrero.core.init.ModRecipeSerializers;
import com.alrero.core.init.ModSounds;
import com.alrero.core.init.ModStructures;
import com.alrero.core.init.ModTreeDecorators;
import com.alrero.core.network.ModNetwork;
import com.alrero.world.structure.AldeiaStructure;

import eu.midnightdust.lib.config.MidnightConfig;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.BlockSource;
import net.minecraft.core.Direction;
import net.minecraft.core.dispenser.DefaultDispenseItemBehavior;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BiomeTags;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.EatBlockGoal;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.brewing.BrewingRecipeRegistry;
import net.minecraftforge.common.brewing.IBrewingRecipe;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import terrablender.api.Regions;

/**
 * Entry point the mod loader builds once, using MODID, which must match the id declared in the
 * annotation.
 */
@Mod(AlreRo.MODID)
public class AlreRo {
    /**
     * Namespace for every resource location built here, including the biome region id below.
     */
    public static final String MODID = "alrero";

    /**
     * Runs during mod construction, before any registry event fires. Each deferred register has to
     * be attached to the mod bus here, or its entries are never created.
     */
    public AlreRo() {
        // Loads the config class first so that ModConfig fields, such as the beach-grass toggle
        // read every player tick, hold their values before any handler runs.
        MidnightConfig.init(MODID, ModConfig.class);
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Blocks are registered before block entities and items, which look them up through the
        // same registry objects.
        ModBlocks.BLOCKS.register(modEventBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ModEntities.ENTITIES.register(modEventBus);
        ModSounds.SOUNDS.register(modEventBus);
        ModStructures.register(modEventBus);
        ModCreativeTabs.CREATIVE_MODE_TABS.register(modEventBus);
        ModTreeDecorators.DECORATORS.register(modEventBus);
        ModEnchantments.ENCHANTMENTS.register(modEventBus);
        ModFeatures.register(modEventBus);
        
        // These two take no bus argument, so they register straight away rather than on a registry
        // event.
        ModGameRules.register();
        ModNetwork.register();
        
        ModMenuTypes.MENUS.register(modEventBus);
        ModEffects.register(modEventBus);
        // Fluid types come before fluids, since each fluid refers to its type.
        ModFluids.FLUID_TYPES.register(modEventBus);
        ModFluids.FLUIDS.register(modEventBus);
        ModRecipeSerializers.RECIPE_SERIALIZERS.register(modEventBus);
        
        // These listeners run later, on their own lifecycle events; the constructor only queues
        // them.
        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::registerAttributes);
        modEventBus.addListener(this::registerSpawnPlacements); 

        // Potions are attached last. Their registry objects are only read with get() inside
        // commonSetup, after registration has finished.
        ModPotions.register(modEventBus);       
    }

    /**
     * Adds content that has to exist after registries are frozen: dispenser behaviors, the
     * overworld region, brewing recipes and the net dispenser action.
     */
    private void commonSetup(final FMLCommonSetupEvent event) {
        // enqueueWork defers the block to a single thread after parallel setup, because brewing
        // and dispenser registries are plain shared maps.
        event.enqueueWork(() -> {
            ModDispenseBehaviors.register();
            
            // The second argument is the region's weight in the overworld region pool, here 3.
            Regions.register(new MarDasSereiasRegion(new ResourceLocation(MODID, "overworld_region"), 3));

            // Each recipe reads as input potion, ingredient, output potion. The same ingredient
            // item turns each potion into its longer version further down.
            BrewingRecipeRegistry.addRecipe(new BetterBrewingRecipe(Potions.f_43602_, ModItems.LAGRIMA_SEREIA_FELIZ.get(), ModPotions.GRACA_SEREIA_POTION.get()));
            BrewingRecipeRegistry.addRecipe(new BetterBrewingRecipe(ModPotions.GRACA_SEREIA_POTION.get(), Items.f_42451_, ModPotions.LONG_GRACA_SEREIA_POTION.get()));

            BrewingRecipeRegistry.addRecipe(new BetterBrewingRecipe(Potions.f_43602_, Items.f_42696_, ModPotions.VOZ_FRACA_POTION.get()));
            BrewingRecipeRegistry.addRecipe(new BetterBrewingRecipe(ModPotions.VOZ_FRACA_POTION.get(), Items.f_42451_, ModPotions.LONG_VOZ_FRACA_POTION.get()));
            BrewingRecipeRegistry.addRecipe(new BetterBrewingRecipe(ModPotions.LONG_VOZ_FRACA_POTION.get(), Items.f_42592_, ModPotions.DAY_VOZ_FRACA_POTION.get()));
            // The four-argument form also swaps the container item: a potion of this type in one
            // item becomes the same potion in the item given last. getOutput refuses an input that
            // is already that item, so the step cannot repeat.
            BrewingRecipeRegistry.addRecipe(new BetterBrewingRecipe(ModPotions.LONG_VOZ_FRACA_POTION.get(), Items.f_42403_, ModPotions.LONG_VOZ_FRACA_POTION.get(), Items.f_42736_));
            BrewingRecipeRegistry.addRecipe(new BetterBrewingRecipe(ModPotions.DAY_VOZ_FRACA_POTION.get(), Items.f_42403_, ModPotions.DAY_VOZ_FRACA_POTION.get(), Items.f_42736_));

            // Turns the same base potion into a vanilla potion when the ingredient is the ray
            // item.
            BrewingRecipeRegistry.addRecipe(new BetterBrewingRecipe(Potions.f_43602_, ModItems.FERRAO_RAIA.get(), Potions.f_43584_));
            
            // The blood chain follows the same pattern: base, then long, and each can be converted
            // to the other container item.
            BrewingRecipeRegistry.addRecipe(new BetterBrewingRecipe(Potions.f_43602_, ModItems.BLOOD_BUCKET.get(), ModPotions.CHEIRANDO_SANGUE_POTION.get()));
            BrewingRecipeRegistry.addRecipe(new BetterBrewingRecipe(ModPotions.CHEIRANDO_SANGUE_POTION.get(), Items.f_42451_, ModPotions.LONG_CHEIRANDO_SANGUE_POTION.get()));
            BrewingRecipeRegistry.addRecipe(new BetterBrewingRecipe(ModPotions.CHEIRANDO_SANGUE_POTION.get(), Items.f_42403_, ModPotions.CHEIRANDO_SANGUE_POTION.get(), Items.f_42736_));
            BrewingRecipeRegistry.addRecipe(new BetterBrewingRecipe(ModPotions.LONG_CHEIRANDO_SANGUE_POTION.get(), Items.f_42403_, ModPotions.LONG_CHEIRANDO_SANGUE_POTION.get(), Items.f_42736_));

            BrewingRecipeRegistry.addRecipe(new BetterBrewingRecipe(Potions.f_43602_, ModItems.SOPA_ERVA_MANHA.get(), ModPotions.CURA_CANIBALISMO_POTION.get()));
            BrewingRecipeRegistry.addRecipe(new BetterBrewingRecipe(ModPotions.CURA_CANIBALISMO_POTION.get(), Items.f_42403_, ModPotions.CURA_CANIBALISMO_POTION.get(), Items.f_42736_));
            BrewingRecipeRegistry.addRecipe(new BetterBrewingRecipe(ModPotions.CURA_CANIBALISMO_POTION.get(), Items.f_42735_, ModPotions.CURA_CANIBALISMO_POTION.get(), Items.f_42739_));

            // Replaces what a dispenser does with the capture-net item. It traps the nearest valid
            // living entity in front instead of throwing the net out.
            DispenserBlock.m_52672_(ModItems.REDE_CAPTURA.get(), new DefaultDispenseItemBehavior() {
                @Override
                protected ItemStack m_7498_(BlockSource source, ItemStack stack) {
                    Level level = source.m_7727_();
                    BlockPos posEjetor = source.m_7961_();
                    Direction facing = source.m_6414_().m_61143_(DispenserBlock.f_52659_);
                    
                    // Search box: it starts as the dispenser's own block, is stretched by the
                    // facing step times four, and is then widened by 1.5. For example, facing +x
                    // gives a stretch of (4, 0, 0), so it reaches about four blocks out with a
                    // margin around it.
                    AABB areaBusca = new AABB(posEjetor)
                            .m_82363_(facing.m_122429_() * 4, facing.m_122430_() * 4, facing.m_122431_() * 4)
                            .m_82400_(1.5D);
                    
                    // Every living entity inside the box is a candidate; the loop below picks one.
                    List<LivingEntity> alvos = level.m_45976_(LivingEntity.class, areaBusca);
                    LivingEntity vitima = null;
                    double menorDistancia = Double.MAX_VALUE;
                    
                    // Linear scan that keeps the closest candidate. On a tie the earlier entity in
                    // the list stays, because the comparison is strict.
                    for (LivingEntity e : alvos) {
                        // Crabs, cannibals and shamans are never targeted.
                        if (e instanceof EntityCaranguejo || e instanceof EntityCanibal || e instanceof EntityXama) continue;
                        // Players whose "cannibal_eats" counter has reached 26 are also skipped; a
                        // value of 25 is still netted.
                        if (e instanceof net.minecraft.world.entity.player.Player p && p.getPersistentData().m_128451_("cannibal_eats") >= 26) continue;
                        
                        // Distance is measured to the dispenser block's centre (+0.5 on each
                        // axis), so entities in front are ranked by how close they are to the
                        // dispenser.
                        double dist = e.m_20275_(posEjetor.m_123341_() + 0.5D, posEjetor.m_123342_() + 0.5D, posEjetor.m_123343_() + 0.5D);
                        if (dist < menorDistancia) {
                            menorDistancia = dist;
                            vitima = e;
                        }
                    }
                    
                    // One net is used only when the net block is actually created on the target; a
                    // failed placement leaves the stack untouched.
                    if (vitima != null) {
                        boolean prendeu = BlockRedeCaptura.gerarRedeNoAlvo(level, vitima, ModBlocks.REDE_CAPTURA.get().m_49966_());
                        if (prendeu) {
                            stack.m_41774_(1); // Consome a rede do inventário do Ejetor
                            level.m_5594_(null, posEjetor, net.minecraft.sounds.SoundEvents.f_144231_, net.minecraft.sounds.SoundSource.BLOCKS, 1.0f, 1.0f);
                            return stack;
                        }
                    }
                    // With no target, or if placing fails, the default item behavior takes over
                    // and the net is dispensed as a normal item.
                    return super.m_7498_(source, stack);
                }
            });
        });
    }

    /**
     * Each custom entity type is paired with its attribute builder. A type left out here cannot be
     * spawned, since a living entity needs its attributes when it is created.
     */
    private void registerAttributes(final EntityAttributeCreationEvent event) {
        event.put(ModEntities.CANIBAL.get(), com.alrero.common.entity.EntityCanibal.createAttributes().m_22265_());
        // This type builds its attributes through a different static method from the others,
        // m_27495_, rather than createAttributes.
        event.put(ModEntities.RAIA_PINTADA.get(), com.alrero.common.entity.EntityRaiaPintada.m_27495_().m_22265_());
        event.put(ModEntities.TUBARAO_AZUL.get(), com.alrero.common.entity.EntityTubaraoAzul.createAttributes().m_22265_());
        event.put(ModEntities.TUBARAO_BRANCO.get(), com.alrero.common.entity.EntityTubaraoBranco.createAttributes().m_22265_());
        event.put(ModEntities.TUBARAO_MARTELO.get(), com.alrero.common.entity.EntityTubaraoMartelo.createAttributes().m_22265_());
        event.put(ModEntities.CARANGUEJO.get(), com.alrero.common.entity.EntityCaranguejo.createAttributes().m_22265_());
        event.put(ModEntities.SARDINHA.get(), com.alrero.common.entity.EntitySardinha.createAttributes().m_22265_());
        event.put(ModEntities.CAVALO_MARINHO.get(), com.alrero.common.entity.EntityCavaloMarinho.createAttributes().m_22265_());
        event.put(ModEntities.RUTIA.get(), com.alrero.common.entity.EntityRutia.createAttributes().m_22265_());
        event.put(ModEntities.GAIVOTA.get(), com.alrero.common.entity.EntityGaivota.createAttributes().m_22265_());
        event.put(ModEntities.MACACO_PREGO.get(), com.alrero.common.entity.EntityMacacoPrego.createAttributes().m_22265_());
        event.put(ModEntities.LULA_GIGANTE.get(), com.alrero.common.entity.EntityLulaGigante.createAttributes().m_22265_());
        event.put(ModEntities.SEREIA.get(), com.alrero.common.entity.EntitySereia.createAttributes().m_22265_());
        event.put(ModEntities.OZGUM.get(), com.alrero.common.entity.EntityOzgum.createAttributes().m_22265_());
        event.put(ModEntities.AGUA_VIVA_ABISSAL.get(), com.alrero.common.entity.EntityAguaVivaAbissal.createAttributes().m_22265_());
        event.put(ModEntities.JAVALI.get(), com.alrero.common.entity.EntityJavali.createAttributes().m_22265_());
        event.put(ModEntities.ALBATROZ.get(), com.alrero.common.entity.EntityAlbatroz.createAttributes().m_22265_());
        event.put(ModEntities.XAMA.get(), com.alrero.common.entity.EntityXama.createAttributes().m_22265_());
    }

    /**
     * REPLACE discards any spawn predicate set elsewhere for the type. OR keeps it and lets a
     * spawn through if either predicate passes.
     */
    private void registerSpawnPlacements(SpawnPlacementRegisterEvent event) {
        event.register(ModEntities.RAIA_PINTADA.get(), SpawnPlacements.Type.IN_WATER, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, EntityRaiaPintada::checkFishSpawnRules, SpawnPlacementRegisterEvent.Operation.REPLACE);
        event.register(ModEntities.TUBARAO_AZUL.get(), SpawnPlacements.Type.IN_WATER, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, EntityTubaraoAzul::checkTubaraoAzulSpawnRules, SpawnPlacementRegisterEvent.Operation.REPLACE);
        // This shark alone is placed by the WORLD_SURFACE_WG heightmap, unlike the others, which
        // use MOTION_BLOCKING_NO_LEAVES.
        event.register(ModEntities.TUBARAO_BRANCO.get(), SpawnPlacements.Type.IN_WATER, Heightmap.Types.WORLD_SURFACE_WG, EntityTubaraoBranco::checkTubaraoBrancoSpawnRules, SpawnPlacementRegisterEvent.Operation.REPLACE);
        // OR is used here and for several types below, so spawn rules added by other code for them
        // stay in effect.
        event.register(ModEntities.TUBARAO_MARTELO.get(), SpawnPlacements.Type.IN_WATER, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, EntityTubaraoMartelo::checkTubaraoMarteloSpawnRules, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(ModEntities.SARDINHA.get(), SpawnPlacements.Type.IN_WATER, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, EntitySardinha::checkSardinhaSpawnRules, SpawnPlacementRegisterEvent.Operation.OR);

        // Inline rule: the fluid at the position must carry the fluid tag and pass the second
        // fluid-state check, and then the shared WaterAnimal spawn check must also pass.
        event.register(ModEntities.OZGUM.get(), SpawnPlacements.Type.IN_WATER, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (type, level, spawnType, pos, random) -> level.m_6425_(pos).m_205070_(FluidTags.f_13131_) && level.m_6425_(pos).m_76170_() && WaterAnimal.m_218282_(type, level, spawnType, pos, random), SpawnPlacementRegisterEvent.Operation.OR);
        // Crabs need the block below to be in one of two block tags, with enough light at the spot
        // itself.
        event.register(ModEntities.CARANGUEJO.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (type, level, spawnType, pos, random) -> {
            boolean isSandOrDirt = level.m_8055_(pos.m_7495_()).m_204336_(BlockTags.f_13029_) || level.m_8055_(pos.m_7495_()).m_204336_(BlockTags.f_144274_);
            // Strictly greater than 8, so a light value of 8 fails and 9 passes.
            boolean hasLight = level.m_45524_(pos, 0) > 8;
            return isSandOrDirt && hasLight;
        }, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(ModEntities.CAVALO_MARINHO.get(), SpawnPlacements.Type.IN_WATER, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (type, level, spawnType, pos, random) -> level.m_6425_(pos).m_205070_(FluidTags.f_13131_) && level.m_6425_(pos).m_76170_() && WaterAnimal.m_218282_(type, level, spawnType, pos, random), SpawnPlacementRegisterEvent.Operation.OR);
        
        event.register(ModEntities.GAIVOTA.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, EntityGaivota::checkGaivotaSpawnRules, SpawnPlacementRegisterEvent.Operation.REPLACE);
        event.register(ModEntities.MACACO_PREGO.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, EntityMacacoPrego::checkMacacoSpawnRules, SpawnPlacementRegisterEvent.Operation.REPLACE);
        event.register(ModEntities.LULA_GIGANTE.get(), SpawnPlacements.Type.IN_WATER, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, EntityLulaGigante::checkLulaSpawnRules, SpawnPlacementRegisterEvent.Operation.REPLACE);

        // The same fluid test as above, but without the WaterAnimal check, so only the fluid
        // decides.
        event.register(ModEntities.SEREIA.get(), SpawnPlacements.Type.IN_WATER, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (type, level, spawnType, pos, random) -> level.m_6425_(pos).m_205070_(FluidTags.f_13131_) && level.m_6425_(pos).m_76170_(), SpawnPlacementRegisterEvent.Operation.OR);
        
        event.register(ModEntities.AGUA_VIVA_ABISSAL.get(), SpawnPlacements.Type.IN_WATER, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, EntityAguaVivaAbissal::checkAguaVivaSpawnRules, SpawnPlacementRegisterEvent.Operation.REPLACE);
        
        event.register(ModEntities.JAVALI.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, EntityJavali::checkJavaliSpawnRules, SpawnPlacementRegisterEvent.Operation.OR);
        
        event.register(ModEntities.ALBATROZ.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, EntityAlbatroz::checkAlbatrozSpawnRules, SpawnPlacementRegisterEvent.Operation.REPLACE);
    }

    /**
     * Static handlers on the game bus (not the mod bus) for per-tick behavior and entity setup.
     */
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static class ModServerEvents {

        /**
         * Spreads beach grass around players over time. Each player triggers at most one placement
         * per 40 ticks.
         */
        @SubscribeEvent
        public static void onPlayerTickMatoPraia(TickEvent.PlayerTickEvent event) {
            // Runs only at the end of the tick and only on the server, so the world is changed
            // once and not also on the client.
            if (event.phase == TickEvent.Phase.END && !event.player.m_9236_().m_5776_()) {
                if (!ModConfig.espalharMatoPraia) return;
                Player player = event.player;
                // The tick-count modulo spaces the attempts 40 ticks apart for each player.
                if (player.f_19797_ % 40 == 0 && player.m_9236_() instanceof ServerLevel serverLevel) {
                    RandomSource random = serverLevel.m_213780_();
                    BlockPos playerPos = player.m_20183_();

                    // Up to three random columns are tried; the break after a successful placement
                    // ends the loop early.
                    for (int i = 0; i < 3; i++) {
                        // The random value minus 16 gives an offset around the player: a draw of 0
                        // lands 16 blocks back, and 32 lands 16 blocks forward.
                        int rx = playerPos.m_123341_() + random.m_188503_(33) - 16;
                        int rz = playerPos.m_123343_() + random.m_188503_(33) - 16;
                        // The Y of 0 is only a placeholder; the heightmap lookup replaces it with
                        // the top motion-blocking position of that column.
                        BlockPos targetPos = serverLevel.m_5452_(Heightmap.Types.MOTION_BLOCKING, new BlockPos(rx, 0, rz));

                        // The spot must pass the block check, stand on a block in the given tag,
                        // lie in a biome with the given biome tag, and have a level value of at
                        // least 8.
                        if (serverLevel.m_46859_(targetPos) && serverLevel.m_8055_(targetPos.m_7495_()).m_204336_(BlockTags.f_13029_) && serverLevel.m_204166_(targetPos).m_203656_(BiomeTags.f_207604_) && serverLevel.m_46803_(targetPos) >= 8) {
                            int vizinhos = 0;
                            // Scans a 7×3×7 box (147 positions) around the spot. The break stops
                            // at the first beach grass found, so vizinhos is only ever 0 or 1.
                            for (BlockPos checkPos : BlockPos.m_121940_(targetPos.m_7918_(-3, -1, -3), targetPos.m_7918_(3, 1, 3))) {
                                if (serverLevel.m_8055_(checkPos).m_60734_() instanceof MatoDaPraiaBlock) {
                                    vizinhos++;
                                    break;
                                }
                            }
                            // Only bare areas grow grass, and then with a one-in-four chance per
                            // qualifying attempt.
                            if (vizinhos == 0 && random.m_188503_(4) == 0) {
                                // Flag 3 updates neighbors and notifies clients of the change.
                                serverLevel.m_7731_(targetPos, ModBlocks.MATO_DA_PRAIA.get().m_49966_(), 3);
                                break;
                            }
                        }
                    }
                }
            }
        }

        @SubscribeEvent
        public static void onServerStarting(ServerStartingEvent event) {
            // Copies the game rule into a static flag once, when the server starts. This handler
            // does not pick up later changes to the rule during the session.
            AldeiaStructure.gerarEmFlorestas = event.getServer().m_129900_().m_46207_(ModGameRules.RULE_VILLAGES_IN_FORESTS);
        }

        /**
         * Adjusts AI when entities are added to a server level. This can happen more than once for
         * the same entity, for example when its chunk reloads.
         */
        @SubscribeEvent
        public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
            // Client levels are skipped so that goals exist only on the server copy.
            if (event.getLevel().m_5776_()) return;

            if (event.getEntity() instanceof Spider spider) {
                // Spiders flee javali within 8 blocks, using the two speed multipliers for far and
                // near. The filter limits which javali count, using m_6084_, m_6162_ and m_21824_.
                spider.f_21345_.m_25352_(3, new AvoidEntityGoal<>(spider, EntityJavali.class, 8.0F, 1.0D, 1.25D, (living) -> {
                    return living instanceof EntityJavali javali && (javali.m_6084_() && (!javali.m_6162_() || javali.m_21824_()));
                }));
            }
            
            // Sheep tagged "nunca_regenera" get the custom eating goal in place of the vanilla
            // grass-eating one.
            if (event.getEntity() instanceof Sheep sheep && sheep.getPersistentData().m_128471_("nunca_regenera")) {
                // The custom goal is removed too, before it is added again, so repeated joins
                // leave exactly one copy instead of stacking them.
                sheep.f_21345_.m_148105_().removeIf(wrappedGoal -> (Object)wrappedGoal.m_26015_() instanceof EatBlockGoal || (Object)wrappedGoal.m_26015_() instanceof OvelhaComerSemLaGoal);
                sheep.f_21345_.m_25352_(5, new OvelhaComerSemLaGoal(sheep));
                // Sets the m_29878_ flag on join; onLivingTick sets it again whenever m_29875_
                // reports it off.
                sheep.m_29878_(true); 
            }
        }

        /**
         * Runs for every living entity on every server tick, so each branch first checks for its
         * own persistent tag.
         */
        @SubscribeEvent
        public static void onLivingTick(LivingEvent.LivingTickEvent event) {
            net.minecraft.world.entity.LivingEntity entity = event.getEntity();
            if (entity.m_9236_().m_5776_()) return;

            // Keeps the m_29878_ flag set on tagged sheep every tick, whatever else may have
            // cleared it.
            if (entity.getPersistentData().m_128471_("nunca_regenera") && (Object)entity instanceof Sheep sheep) {
                if (!sheep.m_29875_()) sheep.m_29878_(true);
            }
            
            // The tag is set elsewhere when an entity is netted; this branch keeps it consistent
            // with whether the net block is still there.
            if (entity.getPersistentData().m_128471_("preso_na_rede")) {
                net.minecraft.core.BlockPos pos = entity.m_20183_();
                // Both the block at the entity's position and the block above count, so an entity
                // caught at either height stays held.
                boolean naRede = entity.m_9236_().m_8055_(pos).m_60713_(ModBlocks.REDE_CAPTURA.get()) || entity.m_9236_().m_8055_(pos.m_7494_()).m_60713_(ModBlocks.REDE_CAPTURA.get());
                
                if (naRede) {
                    // Enquanto está na rede, o animal domesticado fica sentado
                    if (entity instanceof net.minecraft.world.entity.TamableAnimal tamable) {
                        tamable.m_21839_(true);
                    }
                } else {
                    // Fora da rede: libera o animal e limpa a tag
                    if (entity instanceof net.minecraft.world.entity.TamableAnimal tamable) {
                        tamable.m_21839_(false);
                    }
                    // Removing the tag means the release runs once; after that this branch is
                    // skipped until the entity is netted again.
                    entity.getPersistentData().m_128473_("preso_na_rede");
                }
            }
            
            // The countdown lives in persistent data, so it keeps its value across save and
            // reload.
            if (entity.getPersistentData().m_128441_("tempo_cura_canibal")) {
                int tempo = entity.getPersistentData().m_128451_("tempo_cura_canibal");
                // Once the value reaches 0 the key stays but this branch no longer fires, so the
                // cure is finished only once.
                if (tempo > 0) {
                    tempo--;
                    entity.getPersistentData().m_128405_("tempo_cura_canibal", tempo);
                    
                    // Particles appear each time the counter reaches a multiple of 20. Starting
                    // from 60, they show at 40, 20 and 0.
                    if (tempo % 20 == 0 && entity.m_9236_() instanceof net.minecraft.server.level.ServerLevel serverLevel) {
                        serverLevel.m_8767_(net.minecraft.core.particles.ParticleTypes.f_123748_, entity.m_20185_(), entity.m_20186_() + 0.8D, entity.m_20189_(), 3, 0.3D, 0.3D, 0.3D, 0.02D);
                    }
                    
                    // The value is decremented before this check, so a stored 1 finishes the cure
                    // on the next tick.
                    if (tempo == 0) {
                        CuraCanibalismoEffect.finalizarCuraCanibal(entity);
                    }
                }
            }
        }
    }

    /**
     * Brewing recipe that matches on the exact potion type, not the item, and can also change the
     * container item.
     */
    public static class BetterBrewingRecipe implements IBrewingRecipe {
        private final Potion inputPotion;
        private final Item ingredient;
        private final Potion outputPotion;
        /**
         * Null means the result keeps the input's own item; when set, the result is made in this
         * item instead.
         */
        private final Item outputItem;

        /**
         * Short form with no item change; the result keeps whatever container the input had.
         */
        public BetterBrewingRecipe(Potion inputPotion, Item ingredient, Potion outputPotion) {
            this(inputPotion, ingredient, outputPotion, null);
        }

        public BetterBrewingRecipe(Potion inputPotion, Item ingredient, Potion outputPotion, Item outputItem) {
            this.inputPotion = inputPotion; this.ingredient = ingredient; this.outputPotion = outputPotion; this.outputItem = outputItem;
        }

        /**
         * Identity comparison of the potion read from the stack; any item that carries this potion
         * matches.
         */
        @Override public boolean isInput(ItemStack input) { return PotionUtils.m_43579_(input) == this.inputPotion; }
        @Override public boolean isIngredient(ItemStack ingredient) { return ingredient.m_150930_(this.ingredient); }
        @Override public ItemStack getOutput(ItemStack input, ItemStack ingredient) {
            // When an output item is set, an input that already is that item is rejected, which
            // stops a converted potion matching the same recipe again.
            if (isInput(input) && isIngredient(ingredient) && (this.outputItem == null || !input.m_150930_(this.outputItem))) {
                // Example: a potion in item A with outputItem B gives the same potion in B; with
                // outputItem null it stays in A.
                Item resultItem = this.outputItem != null ? this.outputItem : input.m_41720_();
                return PotionUtils.m_43549_(new ItemStack(resultItem), this.outputPotion);
            }
            // The empty stack tells the brewing stand that this recipe makes nothing for the given
            // pair.
            return ItemStack.f_41583_;
        }
    }
}
