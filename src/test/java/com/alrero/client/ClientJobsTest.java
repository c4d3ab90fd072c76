/*
 * Runs the mod's client-side jobs against a client built in the same process. Before each test the
 * mod is loaded for the client dist, and the game instance gets a client level, a local player at
 * the origin and a game mode; afterwards these are cleared again. Server actions on GameTestBase's
 * level and player, and packets sent through ModNetwork, show up on this client state, so each
 * test pairs a server action with a client check. The checks cover renderers, HUD overlays
 * (through GuiGraphics' record of blitted textures), camera and fog events, item model properties,
 * screens, sounds and player model poses.
 */
package com.alrero.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.alrero.AlreRo;
import com.alrero.GameTestBase;
import com.alrero.client.gui.BombaArMenu;
import com.alrero.client.gui.BombaArScreen;
import com.alrero.client.gui.PergaminhoScreen;
import com.alrero.common.entity.EntityCanibal;
import com.alrero.common.entity.EntityCaranguejo;
import com.alrero.common.entity.EntityTubaraoMartelo;
import com.alrero.common.entity.ModEntities;
import com.alrero.common.item.ModItems;
import com.alrero.core.init.ModBiomes;
import com.alrero.core.init.ModBlocks;
import com.alrero.core.network.CameraShakePacket;
import com.alrero.core.network.CannibalCarryCameraPacket;
import com.alrero.core.network.ModNetwork;
import com.alrero.core.network.OzgumCameraSpinPacket;
import com.mojang.blaze3d.shaders.FogShape;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.item.ClampedItemPropertyFunction;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.BossEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.material.FogType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.CustomizeGuiOverlayEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.RegistryObject;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoArmorRenderer;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

/** The client jobs, with the client side loaded and a client that joined a level. */
class ClientJobsTest extends GameTestBase {
    /**
     * Static, yet reassigned by every joinClient, so each test reads the mod loaded for its own
     * run.
     */
    private static ModLoader.LoadedMod mod;
    private Minecraft mc;
    private ClientLevel clientLevel;
    private LocalPlayer localPlayer;

    @BeforeEach
    void joinClient() {
        mod = ModLoader.load(AlreRo.class, Dist.CLIENT); // a game with a client: its side runs in this process too
        mc = Minecraft.m_91087_();
        clientLevel = new ClientLevel(Level.f_46428_);
        localPlayer = new LocalPlayer(clientLevel, BlockPos.f_121853_, 0.0F, "Player");
        clientLevel.m_7967_(localPlayer);
        // Event handlers and screens read the client level, player and game mode from the shared
        // Minecraft instance, which is why leaveClient must set them back.
        mc.f_91073_ = clientLevel;
        mc.f_91074_ = localPlayer;
        mc.f_91072_ = new MultiPlayerGameMode();
    }

    @AfterEach
    void leaveClient() {
        // The open screen is dropped first and the fields after it, so one test's screen or player
        // does not leak into the next.
        mc.m_91152_(null);
        mc.f_91073_ = null;
        mc.f_91074_ = null;
        mc.f_91072_ = null;
    }

    /**
     * The entity is positioned before it is added to the client level, so handlers that look at
     * client entities see it at its final place.
     */
    private <T extends Entity> T spawnOnClient(EntityType<T> type, double x, double y, double z) {
        T entity = type.m_20615_(clientLevel);
        entity.m_6034_(x, y, z);
        clientLevel.m_7967_(entity);
        return entity;
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    void everyEntityTypeHasItsRendererWithModelAndTexture() {
        // Every entry of ModEntities.ENTITIES needs a renderer and a texture for a fresh client
        // entity at (0, 64, 0); GeckoLib renderers also need model and animation resources. Raw
        // types let one loop make these calls for any entity type.
        for (RegistryObject<EntityType<?>> entry : ModEntities.ENTITIES.getEntries()) {
            EntityType<?> type = entry.get();
            EntityRenderer renderer = mod.entityRenderers.get(type);
            assertNotNull(renderer, "no renderer for " + entry.getId());
            Entity entity = spawnOnClient(type, 0, 64, 0);
            assertNotNull(renderer.m_5478_(entity), "texture of " + entry.getId());
            if (renderer instanceof GeoEntityRenderer geo) {
                assertNotNull(geo.getGeoModel().getModelResource((GeoAnimatable) entity), "model of " + entry.getId());
                assertNotNull(geo.getGeoModel().getAnimationResource((GeoAnimatable) entity), "animations of " + entry.getId());
            }
        }
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    void blockEntityItemAndArmourRenderersAreBuilt() {
        // Three block entity renderers are expected in total.
        assertEquals(3, mod.blockEntityRenderers.size());
        // The vanilla armour model is passed as the fallback, and an item counts as having its own
        // armour model only when a different object comes back (compared by identity).
        HumanoidModel<?> vanillaArmour = new HumanoidModel<>(mc.m_167973_().m_171103_(ModelLayers.f_171164_));
        int itemRenderers = 0;
        int armourModels = 0;
        for (RegistryObject<Item> entry : ModItems.ITEMS.getEntries()) {
            IClientItemExtensions extensions = IClientItemExtensions.of(entry.get());
            if (extensions.getCustomRenderer() != null) {
                itemRenderers++;
            }
            ItemStack stack = new ItemStack(entry.get());
            HumanoidModel<?> armour = extensions.getHumanoidArmorModel(localPlayer, stack, EquipmentSlot.HEAD, vanillaArmour);
            if (armour != vanillaArmour) {
                armourModels++;
                if (armour instanceof GeoArmorRenderer geo) {
                    assertNotNull(geo.getGeoModel().getTextureResource((GeoAnimatable) geo.getAnimatable()), "armour texture of " + entry.getId());
                }
            }
        }
        // Shark head, frame and sunken chest draw through their own item renderer; every armour
        // piece of the mod's own sets has its own model.
        assertEquals(3, itemRenderers);
        assertEquals(31, armourModels);
    }

    @Test
    void bossBarsDrawForOzgumAndRutiaInRange() {
        // The vanilla progress bar for an event named Ozgum must be canceled, leaving only the
        // mod's own bar.
        BossEvent ozgumEvent = new ServerBossEvent(Component.m_237113_("Ozgum"), BossEvent.BossBarColor.GREEN, BossEvent.BossBarOverlay.PROGRESS);
        CustomizeGuiOverlayEvent.BossEventProgress vanillaBar = new CustomizeGuiOverlayEvent.BossEventProgress(new GuiGraphics(mc), 0.0F, ozgumEvent, 0, 12, 19);
        MinecraftForge.EVENT_BUS.post(vanillaBar);
        assertTrue(vanillaBar.isCanceled());

        GuiGraphics far = new GuiGraphics(mc);
        // An Ozgum 200 blocks away draws nothing. The near Ozgum and Rutia spawned next are at 10
        // and -10 on x, with the far one still in the level.
        spawnOnClient(ModEntities.OZGUM.get(), 200, 64, 0);
        MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(far, 1.0F, VanillaGuiOverlay.BOSS_EVENT_PROGRESS.type()));
        assertTrue(far.getBlitted().isEmpty());

        spawnOnClient(ModEntities.OZGUM.get(), 10, 64, 0);
        spawnOnClient(ModEntities.RUTIA.get(), -10, 64, 0);
        GuiGraphics near = new GuiGraphics(mc);
        MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(near, 1.0F, VanillaGuiOverlay.BOSS_EVENT_PROGRESS.type()));
        assertTrue(near.getBlitted().contains(new ResourceLocation("alrero", "textures/gui/lifebar_ozgum.png")), near.getBlitted().toString());
        assertTrue(near.getBlitted().contains(new ResourceLocation("alrero", "textures/gui/lifebar_rutia.png")), near.getBlitted().toString());
    }

    @Test
    void ozgumsFadingBarLeavesTheHudAfterItOpaque() {
        spawnOnClient(ModEntities.OZGUM.get(), 10, 64, 0);
        MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(new GuiGraphics(mc), 1.0F, VanillaGuiOverlay.BOSS_EVENT_PROGRESS.type()));
        // Index 3 of the shader colour is alpha; after the bar's fading draw it must be back at
        // 1.0, so later HUD parts are not drawn translucent.
        assertEquals(1.0F, com.mojang.blaze3d.systems.RenderSystem.getShaderColor()[3]);
    }

    @Test
    void cameraShakeSpinAndCarryFollowServerMessages() {
        // The shake packet reaches the client, so the next camera-angle event gets a nonzero pitch
        // or yaw; two client ticks later the shake is over and both angles stay 0.
        ModNetwork.sendToPlayer(player, new CameraShakePacket(2.0F, 2));
        ViewportEvent.ComputeCameraAngles shaken = new ViewportEvent.ComputeCameraAngles(null, new Camera(), 1.0, 0.0F, 0.0F, 0.0F);
        MinecraftForge.EVENT_BUS.post(shaken);
        assertTrue(shaken.getPitch() != 0.0F || shaken.getYaw() != 0.0F);
        clientTicks(2);
        ViewportEvent.ComputeCameraAngles still = new ViewportEvent.ComputeCameraAngles(null, new Camera(), 1.0, 0.0F, 0.0F, 0.0F);
        MinecraftForge.EVENT_BUS.post(still);
        assertEquals(0.0F, still.getPitch());
        assertEquals(0.0F, still.getYaw());

        // A one-tick spin is done in one frame of 0.05 s: 540 degrees turn the player to face back.
        ModNetwork.sendToPlayer(player, new OzgumCameraSpinPacket(540.0F, 1));
        // Sleeping 60 ms, longer than the 0.05 s the spin lasts, lets the render tick find it
        // finished. 540 degrees end at 180 or -180, since 540 minus 360 is 180, hence the absolute
        // value.
        sleep(60);
        MinecraftForge.EVENT_BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.END, 1.0F));
        assertEquals(180.0F, Math.abs(localPlayer.m_146908_()), 0.01F);

        // Carried: the view eases toward the sky; released, it comes back level.
        ModNetwork.sendToPlayer(player, new CannibalCarryCameraPacket(true));
        clientTicks(1);
        // One client tick after the carry packet the pitch is -12.75; after release, 60 ticks
        // bring it back to within 1 degree of 0.
        assertEquals(-12.75F, localPlayer.m_146909_(), 0.01F);
        ModNetwork.sendToPlayer(player, new CannibalCarryCameraPacket(false));
        clientTicks(60);
        assertEquals(0.0F, localPlayer.m_146909_(), 1.0F);
    }

    @Test
    void divingHelmetGlassCoversTheHud() {
        // Finds the overlay registered with id escafandro_vidro, which must be placed relative to
        // the vanilla helmet overlay; orElseThrow fails the test if it is missing.
        RegisterGuiOverlaysEvent.Registration glass = mod.guiOverlays.getRegistrations().stream()
                .filter(r -> r.id().equals("escafandro_vidro")).findFirst().orElseThrow();
        assertEquals(VanillaGuiOverlay.HELMET.id(), glass.reference());

        GuiGraphics bareHead = new GuiGraphics(mc);
        // 427 by 240 is the screen size handed to the overlay, and with no helmet it must draw
        // nothing.
        glass.overlay().render(new ForgeGui(), bareHead, 1.0F, 427, 240);
        assertTrue(bareHead.getBlitted().isEmpty());

        localPlayer.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModItems.ESCAFANDRO_HELMET_LIGHT.get()));
        GuiGraphics helmet = new GuiGraphics(mc);
        glass.overlay().render(new ForgeGui(), helmet, 1.0F, 427, 240);
        // With the light diving helmet on, exactly one texture is drawn: the light glass.
        assertEquals(List.of(new ResourceLocation("alrero", "textures/misc/vidro_escafandro_light.png")), helmet.getBlitted());
    }

    @Test
    void marDasSereiasFogClosesInAndDrawsSmoke() {
        // The mod biome is set only at the local player's block position.
        clientLevel.setBiome(localPlayer.m_20183_(), new Holder.Reference<>(ModBiomes.MAR_DAS_SEREIAS, new Biome(0.8F), null));
        Camera camera = new Camera();
        camera.setFluidInCamera(FogType.NONE);
        ViewportEvent.RenderFog fog = new ViewportEvent.RenderFog(FogType.NONE, camera, 1.0F, 0.0F, 192.0F, FogShape.CYLINDER);
        MinecraftForge.EVENT_BUS.post(fog);
        // The fog event must come back canceled, with a spherical shape and a far plane under the
        // 192 passed in.
        assertTrue(fog.isCanceled());
        assertEquals(FogShape.SPHERE, fog.getFogShape());
        assertTrue(fog.getFarPlaneDistance() < 192.0F);

        GuiGraphics hud = new GuiGraphics(mc);
        MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(hud, 1.0F, VanillaGuiOverlay.VIGNETTE.type()));
        // A post event for the vignette overlay must also draw the smoke texture.
        assertTrue(hud.getBlitted().contains(new ResourceLocation("alrero", "textures/misc/fumaca_nevoa.png")));
    }

    @Test
    void itemModelPropertiesReadTheStack() {
        ItemStack tank = new ItemStack(ModItems.TANQUE_OXIGENIO.get());
        tank.m_41784_().m_128405_("stage", 3);
        // The stage property must give the tank's "stage" tag as a float, 3.0 here.
        assertEquals(3.0F, unclamped(ModItems.TANQUE_OXIGENIO.get(), new ResourceLocation("alrero", "stage")).m_142187_(tank, clientLevel, localPlayer, 0));

        ItemStack blowgun = new ItemStack(ModItems.ZARABATANA.get());
        localPlayer.m_21008_(InteractionHand.MAIN_HAND, blowgun);
        ClampedItemPropertyFunction pulling = unclamped(ModItems.ZARABATANA.get(), new ResourceLocation("pulling"));
        // pulling reads 0 while the blowgun is only held and 1 once the player is using it, but 0
        // for another blowgun stack even then, so only the stack in use counts.
        assertEquals(0.0F, pulling.m_141951_(blowgun, clientLevel, localPlayer, 0));
        localPlayer.m_6672_(InteractionHand.MAIN_HAND);
        assertEquals(1.0F, pulling.m_141951_(blowgun, clientLevel, localPlayer, 0));
        assertEquals(0.0F, pulling.m_141951_(new ItemStack(ModItems.ZARABATANA.get()), clientLevel, localPlayer, 0));

        // Held by nobody (an item frame), the totem reads the client's own player.
        localPlayer.getPersistentData().m_128405_("cannibal_eats", 30);
        ItemStack totem = new ItemStack(ModItems.TOTEM_CANIBAL.get());
        // With a null entity the client player's 30 meals give stage 4; the block tests give stage
        // 1 for no record and 5 for 50.
        assertEquals(4.0F, unclamped(ModItems.TOTEM_CANIBAL.get(), new ResourceLocation("alrero", "stage")).m_142187_(totem, clientLevel, null, 0));
    }

    private static ClampedItemPropertyFunction unclamped(Item item, ResourceLocation name) {
        // The function ItemProperties returns is cast, which throws ClassCastException if it is
        // not a ClampedItemPropertyFunction.
        return (ClampedItemPropertyFunction) ItemProperties.m_117829_(item, name);
    }

    @Test
    void airPumpScreenOpensOnTheClientWithTheServersTanksAndGauge() {
        BlockPos pos = new BlockPos(2, 64, 2);
        // The pump is placed at the same position in both the server and the client level, so the
        // client screen finds it too.
        level.m_46597_(pos, ModBlocks.BOMBA_AR.get().m_49966_());
        clientLevel.m_46597_(pos, ModBlocks.BOMBA_AR.get().m_49966_());
        BlockHitResult hit = new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false);
        player.f_8941_.m_7179_(player, level, ItemStack.f_41583_, InteractionHand.MAIN_HAND, hit);

        BombaArScreen screen = assertInstanceOf(BombaArScreen.class, mc.f_91080_);
        BombaArMenu menu = screen.m_6262_();
        // The screen's menu must be the local player's open menu, with 3 pump slots plus 36 player
        // slots.
        assertTrue(localPlayer.f_36096_ == menu);
        assertEquals(3 + 36, menu.f_38839_.size());
        GuiGraphics graphics = new GuiGraphics(mc);
        screen.m_88315_(graphics, 0, 0, 1.0F);
        assertTrue(graphics.getBlitted().contains(new ResourceLocation("alrero", "textures/gui/bomba_ar_gui.png")));

        for (int slot = 0; slot < 2; slot++) { // two stage-2 tanks shift-clicked in on the server: 75 %
            ItemStack tank = new ItemStack(ModItems.TANQUE_OXIGENIO.get());
            tank.m_41784_().m_128405_("stage", 2);
            player.m_150109_().m_6836_(slot, tank);
            // Menu index 30 plus slot is hotbar slot 0 or 1, because after 3 pump slots and 27
            // main-inventory slots the hotbar starts at 30.
            player.f_36096_.m_7648_(player, 30 + slot);
        }
        // One server tick lets the gauge value reach the client menu before it is read.
        tick(1);
        assertEquals(75, menu.getNivelArTanques());
        // The second tank must end up in menu slot 2.
        assertTrue(menu.m_38853_(2).m_7993_().m_150930_(ModItems.TANQUE_OXIGENIO.get()));
        player.f_8941_.m_7179_(player, level, ItemStack.f_41583_, InteractionHand.MAIN_HAND, hit);
        // The reopen and the gauge read happen with no tick between, so the new screen must show
        // height 37 for 75 from the start.
        assertEquals(37, assertInstanceOf(BombaArScreen.class, mc.f_91080_).getAlturaMedidor(), "a reopened screen reads 75 at once");
    }

    @Test
    void airPumpScreenClosesOnTheClientWhenItsPlayerWalksAway() {
        BlockPos pos = new BlockPos(0, 64, 0);
        level.m_46597_(pos, ModBlocks.BOMBA_AR.get().m_49966_());
        clientLevel.m_46597_(pos, ModBlocks.BOMBA_AR.get().m_49966_());
        floor(-1, 1, 31, 3, 63);
        player.m_6034_(0.5D, 64.0D, 2.5D);
        player.f_8941_.m_7179_(player, level, ItemStack.f_41583_, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false));
        assertInstanceOf(BombaArScreen.class, mc.f_91080_);
        player.m_6034_(30.5D, 64.0D, 2.5D);
        // One server tick after the player is moved 30 blocks away must close the client screen
        // and make the local player's f_36096_ the same object as f_36095_ again.
        tick(1);
        assertNull(mc.f_91080_);
        assertSame(localPlayer.f_36095_, localPlayer.f_36096_);
    }

    @Test
    void scrollOpensAndTurnsItsPage() {
        localPlayer.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.PERGAMINHO.get()));
        // The scroll is used through the client game mode; the last sound played is the opening
        // one, expected at 1.1 from m_7783_.
        mc.f_91072_.m_233721_(localPlayer, InteractionHand.MAIN_HAND);
        PergaminhoScreen screen = assertInstanceOf(PergaminhoScreen.class, mc.f_91080_);
        SoundInstance opened = mc.m_91106_().getPlayed().get(mc.m_91106_().getPlayed().size() - 1);
        assertEquals(1.1F, opened.m_7783_(), 0.001F);

        // The 256 by 154 page is centred in the screen, so (230, 125) is a point inside it;
        // clicking there turns the page and returns true.
        int x = (screen.f_96543_ - 256) / 2;
        int y = (screen.f_96544_ - 154) / 2;
        assertTrue(screen.m_6375_(x + 230, y + 125, 0));
        GuiGraphics page2 = new GuiGraphics(mc);
        screen.m_88315_(page2, 0, 0, 1.0F);
        // After the turn, the first texture drawn is still the scroll background.
        assertEquals(new ResourceLocation("alrero", "textures/gui/pergaminho_gui.png"), page2.getBlitted().get(0));
    }

    @Test
    void earplugsMuffleWhatTheClientHears() {
        // The sound is played with 0.8 and 1.0, and for a bare ear m_7769_ gives 0.8 back.
        localPlayer.m_5496_(SoundEvents.f_11713_, 0.8F, 1.0F);
        SoundInstance bare = lastPlayed();
        assertEquals(0.8F, bare.m_7769_(), 0.001F);

        localPlayer.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModItems.TAMPOES_OUVIDO.get()));
        // The instance that was already played now reads 0.4 for both values, so the muffling
        // applies when the values are read, not when the sound starts.
        assertEquals(0.4F, bare.m_7769_(), 0.001F);
        assertEquals(0.4F, bare.m_7783_(), 0.001F);
    }

    private SoundInstance lastPlayed() {
        List<SoundInstance> played = mc.m_91106_().getPlayed();
        return played.get(played.size() - 1);
    }

    private LivingEntityRenderer<Player, PlayerModel<Player>> playerRenderer(PlayerModel<Player> model) {
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(mc.m_167973_(), new ModelManager(), new Font());
        // An anonymous renderer with a fixed texture, built on a new ModelManager and Font; it is
        // just enough to post RenderPlayerEvent.Pre with the given model.
        return new LivingEntityRenderer<>(context, model, 0.5F) {
            @Override
            public ResourceLocation m_5478_(Player entity) {
                return new ResourceLocation("textures/entity/player/wide/steve.png");
            }
        };
    }

    @Test
    void blowgunMirrorsTheArmsWhileAiming() {
        PlayerModel<Player> model = new PlayerModel<>(mc.m_167973_().m_171103_(ModelLayers.f_171162_), false);
        LivingEntityRenderer<Player, PlayerModel<Player>> renderer = playerRenderer(model);
        // f_102811_ gets the angles -1.4 and 0.3, so the test can see whether f_102812_ copies
        // them.
        model.f_102811_.f_104203_ = -1.4F;
        model.f_102811_.f_104204_ = 0.3F;
        localPlayer.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.ZARABATANA.get()));

        MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(localPlayer, renderer, 1.0F, new PoseStack(), type -> null, 0));
        // Merely holding the blowgun must not copy the angles.
        assertNotEquals(-1.4F, model.f_102812_.f_104203_);

        localPlayer.m_6672_(InteractionHand.MAIN_HAND);
        MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(localPlayer, renderer, 1.0F, new PoseStack(), type -> null, 0));
        // While the blowgun is in use, f_102812_ takes the first angle as it is and the second
        // negated, and f_103374_ follows with -1.4 while staying a separate part.
        assertEquals(-1.4F, model.f_102812_.f_104203_);
        assertEquals(-0.3F, model.f_102812_.f_104204_);
        assertEquals(-1.4F, model.f_103374_.f_104203_);
        assertFalse(model.f_103374_ == model.f_102812_);
    }

    @Test
    void preyCarriedByACannibalIsNotDrawnSitting() {
        PlayerModel<Player> model = new PlayerModel<>(mc.m_167973_().m_171103_(ModelLayers.f_171162_), false);
        LivingEntityRenderer<Player, PlayerModel<Player>> renderer = playerRenderer(model);
        EntityCanibal carrier = spawnOnClient(ModEntities.CANIBAL.get(), 0.0D, 0.0D, 0.0D);
        carrier.setCarregandoPresa(true);
        // The local player rides a carrier whose carrying flag is set, and rendering must leave
        // model.f_102609_ false.
        localPlayer.m_7998_(carrier, true);
        renderer.m_7392_(localPlayer, 0.0F, 1.0F, new PoseStack(), type -> null, 0);
        assertFalse(model.f_102609_, "the carried prey is drawn in the sitting pose");
    }

    @Test
    void hammerheadRidersAttackKeyBitesOnTheServer() {
        EntityTubaraoMartelo shark = ModEntities.TUBARAO_MARTELO.get().m_20615_(level);
        level.m_7967_(shark);
        player.m_20329_(shark);
        EntityCaranguejo prey = ModEntities.CARANGUEJO.get().m_20615_(level);
        // The prey is 2 blocks along z from the server shark at the origin.
        prey.m_6034_(0.0D, 0.0D, 2.0D); // just ahead of the shark's snout
        level.m_7967_(prey);
        EntityTubaraoMartelo ridden = spawnOnClient(ModEntities.TUBARAO_MARTELO.get(), 0.0D, 0.0D, 0.0D);
        // Only the client copy is ridden by the local player, so the attack key can reach the
        // server's shark only through this shared id.
        ridden.m_20234_(shark.m_19879_()); // the client's copy carries the server entity's id
        localPlayer.m_20329_(ridden);

        float before = prey.m_21223_();
        MinecraftForge.EVENT_BUS.post(new InputEvent.InteractionKeyMappingTriggered(0, InteractionHand.MAIN_HAND)); // the attack key
        // The prey's health must drop by exactly the shark's m_21133_ value for
        // Attributes.f_22281_.
        assertEquals(before - shark.m_21133_(Attributes.f_22281_), prey.m_21223_(), 1e-3, "the server's shark bit the prey");
    }

    private static void clientTicks(int n) {
        // Posts START then END for each tick, the same pair a real client tick fires.
        for (int i = 0; i < n; i++) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the caller can still see the interruption.
            Thread.currentThread().interrupt();
        }
    }
}
