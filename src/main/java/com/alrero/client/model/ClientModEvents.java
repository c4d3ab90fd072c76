/*
 * Sets up how the "alrero" mod looks on the client. It registers renderers for entities and block
 * entities, builds model layer meshes, assigns render types to blocks and fluids, links the
 * BOMBA_AR_MENU menu to its screen, and adds item property functions that select model overrides.
 * Forge calls the three static handlers at separate points: the renderer and layer handlers run
 * during EntityRenderersEvent, and everything else runs during client setup. Every registry object
 * is read through .get(), so these handlers depend on the mod's registries already being filled
 * when the events fire.
 */
package com.alrero.client.model;

import com.alrero.client.gui.BombaArScreen;
import com.alrero.client.renderer.AguaVivaAbissalRenderer;
import com.alrero.client.renderer.AlbatrozRenderer;
import com.alrero.client.renderer.BauSubmersoRenderer;
import com.alrero.client.renderer.CannibalRenderer;
import com.alrero.client.renderer.CaranguejoRenderer;
import com.alrero.client.renderer.DardoRenderer;
import com.alrero.client.renderer.EstatuaRutiaBlockRenderer;
import com.alrero.client.renderer.FacaJavaliRenderer;
import com.alrero.client.renderer.GaivotaRenderer;
import com.alrero.client.renderer.JavaliRenderer;
import com.alrero.client.renderer.LulaGiganteRenderer;
import com.alrero.client.renderer.MacacoPregoRenderer;
import com.alrero.client.renderer.MascaraGiganteRenderer;
import com.alrero.client.renderer.OzgumRenderer;
import com.alrero.client.renderer.PresasOzgumGiganteRenderer;
import com.alrero.client.renderer.RaiaPintadaRenderer;
import com.alrero.client.renderer.RenderCavaloMarinho;
import com.alrero.client.renderer.RenderLancaTubarao;
import com.alrero.client.renderer.SardinhaRenderer;
import com.alrero.client.renderer.SereiaRenderer;
import com.alrero.client.renderer.TubaraoAzulRenderer;
import com.alrero.client.renderer.TubaraoBrancoMolduraRenderer;
import com.alrero.client.renderer.TubaraoBrancoRenderer;
import com.alrero.client.renderer.TubaraoMarteloRenderer;
import com.alrero.client.renderer.XamaRenderer;
import com.alrero.common.entity.ModEntities;
import com.alrero.common.item.ModItems;
import com.alrero.core.init.ModBlockEntities;
import com.alrero.core.init.ModBlocks;
import com.alrero.core.init.ModFluids;
import com.alrero.core.init.ModMenuTypes;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "alrero", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientModEvents {
	
	/**
	 * Each entity type is paired with a renderer factory, and each constructor reference receives
	 * the context that Forge passes in. RutiaRenderer and OndaDeChoqueRenderer are written with
	 * their full package path instead of an import, which makes no difference to how they are
	 * registered.
	 */
	@SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {

        event.registerEntityRenderer(ModEntities.CANIBAL.get(), CannibalRenderer::new);
        event.registerEntityRenderer(ModEntities.RAIA_PINTADA.get(), RaiaPintadaRenderer::new);
        event.registerEntityRenderer(ModEntities.TUBARAO_AZUL.get(), TubaraoAzulRenderer::new);
        event.registerEntityRenderer(ModEntities.TUBARAO_BRANCO.get(), TubaraoBrancoRenderer::new);
        event.registerEntityRenderer(ModEntities.TUBARAO_MARTELO.get(), TubaraoMarteloRenderer::new);
        event.registerEntityRenderer(ModEntities.SARDINHA.get(), SardinhaRenderer::new);
        event.registerEntityRenderer(ModEntities.CARANGUEJO.get(), CaranguejoRenderer::new);
        event.registerEntityRenderer(ModEntities.CAVALO_MARINHO.get(), RenderCavaloMarinho::new);
        event.registerEntityRenderer(ModEntities.RUTIA.get(), com.alrero.client.renderer.RutiaRenderer::new);
        event.registerEntityRenderer(ModEntities.MASCARA_GIGANTE.get(), MascaraGiganteRenderer::new);
        event.registerEntityRenderer(ModEntities.PRESAS_OZGUM_GIGANTE.get(), PresasOzgumGiganteRenderer::new);
        event.registerEntityRenderer(ModEntities.GAIVOTA.get(), GaivotaRenderer::new);
        event.registerEntityRenderer(ModEntities.MACACO_PREGO.get(), MacacoPregoRenderer::new);
        event.registerEntityRenderer(ModEntities.LULA_GIGANTE.get(), LulaGiganteRenderer::new);
        event.registerEntityRenderer(ModEntities.SEREIA.get(), SereiaRenderer::new);
        event.registerEntityRenderer(ModEntities.DARDO.get(), DardoRenderer::new);
        event.registerEntityRenderer(ModEntities.OZGUM.get(), OzgumRenderer::new);
        event.registerEntityRenderer(ModEntities.AGUA_VIVA_ABISSAL.get(), AguaVivaAbissalRenderer::new);
        event.registerEntityRenderer(ModEntities.LANCA_TUBARAO_PROJETIL.get(), RenderLancaTubarao::new);
        event.registerEntityRenderer(ModEntities.JAVALI.get(), JavaliRenderer::new);
        event.registerEntityRenderer(ModEntities.FACA_JAVALI_PROJETIL.get(), FacaJavaliRenderer::new);
        event.registerEntityRenderer(ModEntities.ALBATROZ.get(), AlbatrozRenderer::new);
        event.registerEntityRenderer(ModEntities.XAMA.get(), XamaRenderer::new);
        event.registerEntityRenderer(ModEntities.ONDA_DE_CHOQUE.get(), com.alrero.client.renderer.OndaDeChoqueRenderer::new);
        
        // BauSubmersoRenderer takes the renderer context through its constructor. The two lambdas
        // below ignore their context argument and call constructors that take no arguments.
        event.registerBlockEntityRenderer(ModBlockEntities.BAU_SUBMERSO_BE.get(), BauSubmersoRenderer::new);
        event.registerBlockEntityRenderer(ModBlockEntities.TUBARAO_BRANCO_MOLDURA.get(),ctx -> new TubaraoBrancoMolduraRenderer());
        event.registerBlockEntityRenderer(ModBlockEntities.ESTATUA_RUTIA.get(), context -> new EstatuaRutiaBlockRenderer());
        
        
    }
    
    /**
     * Each layer location is tied to the method that builds its mesh, and renderers that bake a
     * layer later look it up by that same location, so each constant and its builder must stay
     * paired. TampoesModel supplies createArmorLayer, while the others supply createBodyLayer.
     */
    @SubscribeEvent
    public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(ModelSnorkel.LAYER_LOCATION, ModelSnorkel::createBodyLayer);
        event.registerLayerDefinition(lancatubarao_Converted.LAYER_LOCATION, lancatubarao_Converted::createBodyLayer);
        event.registerLayerDefinition(PeleLulaArmorModel.LAYER_LOCATION, PeleLulaArmorModel::createBodyLayer);
        event.registerLayerDefinition(com.alrero.client.model.DardoModel.LAYER_LOCATION, com.alrero.client.model.DardoModel::createBodyLayer);
        event.registerLayerDefinition(com.alrero.client.model.TampoesModel.LAYER_LOCATION, com.alrero.client.model.TampoesModel::createArmorLayer);

        event.registerLayerDefinition(FacaJavaliModel.LAYER_LOCATION, FacaJavaliModel::createBodyLayer);
       
    }
    
    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // enqueueWork runs this lambda on the main thread instead of the parallel setup thread, so
        // the render type, screen and item property registrations below happen one after another
        // in this order.
        event.enqueueWork(() -> {
            
            // Three render types are used. RenderType.m_110457_() goes to FOLHAS_COQUEIRO and
            // JAULA_BAMBU. RenderType.m_110463_() goes to the nets, ESPINHOS, MATO_DA_PRAIA and
            // both statue blocks. RenderType.m_110466_() goes to both blood fluids and
            // BLOCO_GELEIA_AGUAVIVA. The source and flowing blood fluids are set separately, so
            // both states render the same way.
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.FOLHAS_COQUEIRO.get(), RenderType.m_110457_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.JAULA_BAMBU.get(), RenderType.m_110457_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.REDE_CIPO.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.REDE_CAPTURA.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(ModFluids.SOURCE_BLOOD.get(), RenderType.m_110466_());
            ItemBlockRenderTypes.setRenderLayer(ModFluids.FLOWING_BLOOD.get(), RenderType.m_110466_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.BLOCO_GELEIA_AGUAVIVA.get(), RenderType.m_110466_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.ESPINHOS.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.MATO_DA_PRAIA.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.ESTATUA_RUTIA.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.ESTATUA_RUTIA_PARTE.get(), RenderType.m_110463_());

            // BombaArScreen::new is the factory the client uses to build the screen whenever a
            // BOMBA_AR_MENU menu is opened.
            MenuScreens.m_96206_(
                ModMenuTypes.BOMBA_AR_MENU.get(),
                BombaArScreen::new
            );
            
            
           
            
            // Stage goes from 1 (full) to 5 (empty) and is read straight from the tank's "stage"
            // tag, which the air pump writes and the recipes read. A stack without a tag or without the
            // stage key reads as 1, the same as a full tank.
            ItemProperties.register(ModItems.TANQUE_OXIGENIO.get(), new ResourceLocation("alrero", "stage"), (stack, level, entity, seed) -> {
            	if (stack.m_41782_() && stack.m_41783_().m_128441_("stage")) {
            	// The stored int is cast without scaling, so a stage of 4 gives 4.0F, which is the
            	// value the item model overrides compare against.
            	return (float) stack.m_41783_().m_128451_("stage");
            	}
            	return 1.0F;
            	});
            
            // This predicate gives 1.0F only when the entity is non-null, m_6117_() is true and
            // m_21211_() returns this exact stack object. Because == compares identity and not
            // contents, an equal but separate stack gives 0.0F, and so does a call with a null
            // entity.
            ItemProperties.register(ModItems.ZARABATANA.get(),
                    new ResourceLocation("pulling"),
                    (stack, level, entity, seed) -> entity != null && entity.m_6117_() && entity.m_21211_() == stack ? 1.0F : 0.0F);
            
            // This is a separate copy of the ZARABATANA predicate, so a change to one lambda has
            // to be made to the other as well.
            ItemProperties.register(com.alrero.common.item.ModItems.ZARABATANA_FERRO.get(), 
            		new ResourceLocation("pulling"), 
            	    (stack, level, entity, seed) -> entity != null && entity.m_6117_() && entity.m_21211_() == stack ? 1.0F : 0.0F);
            
            ItemProperties.register(ModItems.TOTEM_CANIBAL.get(), new ResourceLocation("alrero", "stage"), (stack, level, entity, seed) -> {
                // The stage comes from the player's persistent data, not from the stack. When the
                // entity is not a Player, the value of Minecraft.m_91087_().f_91074_ is used
                // instead; if that is also null, the result falls through to 1.0F.
                net.minecraft.world.entity.player.Player player = entity instanceof net.minecraft.world.entity.player.Player ? (net.minecraft.world.entity.player.Player)entity : net.minecraft.client.Minecraft.m_91087_().f_91074_;
                if (player != null) {
                	int eats = player.getPersistentData().m_128451_("cannibal_eats");
                	// Thresholds are checked from the highest down and the first match wins. For
                	// example, 30 eats fails the 500 and 50 checks but passes 26, giving 4.0F,
                	// while 5 eats passes none and gives 1.0F.
                	if (eats >= 500) return 6.0F; 
                	if (eats >= 50) return 5.0F;  
                	if (eats >= 26) return 4.0F;
                	if (eats >= 16) return 3.0F;
                	if (eats >= 6)  return 2.0F;
                }
                return 1.0F; 
            });
        });
    }
}
