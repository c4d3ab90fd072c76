/*
 * Draws a sea-green fog with drifting smoke over the view while the player is in the
 * MAR_DAS_SEREIAS biome with their head out of water, and eases it in and out. The two render
 * passes (the GUI overlay, or the level stage when the GUI is hidden) ease the shared fogAlpha
 * toward its target once per frame. The fog-distance and fog-colour handlers keep overriding
 * vanilla while fogAlpha stays above 0.005, so the fog fades back out after the player leaves. A
 * client tick handler re-checks for a shader pack every 20 ticks and spawns ambient particles.
 */
package com.alrero.common.event;

import com.alrero.core.init.ModBiomes;
import com.mojang.blaze3d.shaders.FogShape;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.blaze3d.vertex.VertexSorting;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.material.FogType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

@Mod.EventBusSubscriber(value = Dist.CLIENT, modid = "alrero", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ClientFogEvents {
    /**
     * Overlay texture, sampled as a 256×256 image by both the GUI and the world draw paths.
     */
    private static final ResourceLocation FUMACA_TEXTURE = new ResourceLocation("alrero", "textures/misc/fumaca_nevoa.png");

    /**
     * Eased fog state that persists across frames; each fog or colour event moves it 4% toward its
     * target.
     */
    private static float currentNear = 10.0F;
    private static float currentFar = 100.0F;
    private static float currentR = 0.08F;
    private static float currentG = 0.18F;
    private static float currentB = 0.25F;

    /**
     * Overall smoke opacity, shared by both render paths and read by the fog handlers to decide
     * whether to keep overriding.
     */
    private static float fogAlpha = 0.0F;
    /**
     * Refreshed from the client tick; raises the smoke's peak opacity from 0.65 to 0.75.
     */
    private static boolean shaderPackActive = false;

    /**
     * Per-layer parameters, index-aligned across all three arrays: ticks for one full horizontal
     * scroll, how strongly the camera angle shifts the layer (smaller values shift more), and the
     * layer's share of fogAlpha.
     */
    private static final float[] LAYER_SPEEDS = { 150.0F, 90.0F, 45.0F, 300.0F, 25.0F };
    private static final float[] LAYER_SCALES = { 0.25F, 0.20F, 0.15F, 0.10F, 0.08F };
    private static final float[] LAYER_ALPHAS = { 0.35F, 0.25F, 0.20F, 0.15F, 0.10F };

    /**
     * Looks up the shader-pack API by reflection, so there is no compile-time dependency on it.
     */
    private static void updateShaderStatus() {
        try {
            Class<?> irisApiClass = Class.forName("net.irisshaders.iris.api.v0.IrisApi");
            Object apiInstance = irisApiClass.getMethod("getInstance").invoke(null);
            shaderPackActive = (Boolean) irisApiClass.getMethod("isShaderPackInUse").invoke(apiInstance);
        } catch (Exception e) {
            // Covers a missing class, a missing method or a failed cast alike, so the smoke falls
            // back to the lower opacity.
            shaderPackActive = false;
        }
    }

    /**
     * True only in the target biome with the head out of water, so underwater fog is left alone.
     */
    private static boolean deveExibirNevoa(Player player, ClientLevel level) {
        if (player == null || level == null) return false;

        // Tests the biome at the player's block position.
        boolean noBioma = level.m_204166_(player.m_20183_()).m_203565_(ModBiomes.MAR_DAS_SEREIAS);
        boolean foraDaAgua = !player.m_204029_(FluidTags.f_13131_);

        return noBioma && foraDaAgua;
    }

    /**
     * Overrides fog distances only when the camera is in no fluid.
     */
    @SubscribeEvent
    public static void onRenderFog(ViewportEvent.RenderFog event) {
        Minecraft mc = Minecraft.m_91087_();
        ClientLevel level = mc.f_91073_;
        Player player = mc.f_91074_;

        if (level == null || player == null) return;

        if (event.getCamera().m_167685_() == FogType.NONE) {
            boolean ativo = deveExibirNevoa(player, level);

            // The fogAlpha check keeps this override running after the player leaves the biome, so
            // the planes ease back toward vanilla instead of snapping.
            if (ativo || fogAlpha > 0.005F) {
                // When leaving, the targets are the event's own vanilla distances, so currentNear
                // and currentFar converge on them.
                float targetNear = ativo ? 10.0F : event.getNearPlaneDistance();
                float targetFar = ativo ? 70.0F : event.getFarPlaneDistance();

                // Mth lerp by 0.04 per frame: far starting at 100 toward 70 gives 98.8 after one
                // frame.
                currentNear = Mth.m_14179_(0.04F, currentNear, targetNear);
                currentFar = Mth.m_14179_(0.04F, currentFar, targetFar);

                event.setNearPlaneDistance(currentNear);
                event.setFarPlaneDistance(currentFar);

                if (ativo) {
                    event.setFogShape(FogShape.SPHERE);
                }
                // Forge applies the new distances and shape only when this event is cancelled.
                event.setCanceled(true);
            }
        }
    }

    /**
     * Mirrors onRenderFog for colour; this event is not cancelled, because the setters alone take
     * effect.
     */
    @SubscribeEvent
    public static void onComputeFogColor(ViewportEvent.ComputeFogColor event) {
        Minecraft mc = Minecraft.m_91087_();
        ClientLevel level = mc.f_91073_;
        Player player = mc.f_91074_;

        if (level == null || player == null) return;

        if (event.getCamera().m_167685_() == FogType.NONE) {
            boolean ativo = deveExibirNevoa(player, level);

            if (ativo || fogAlpha > 0.005F) {
                float targetR = ativo ? 0.08F : event.getRed();
                float targetG = ativo ? 0.18F : event.getGreen();
                float targetB = ativo ? 0.25F : event.getBlue();

                currentR = Mth.m_14179_(0.04F, currentR, targetR);
                currentG = Mth.m_14179_(0.04F, currentG, targetG);
                currentB = Mth.m_14179_(0.04F, currentB, targetB);

                event.setRed(currentR);
                event.setGreen(currentG);
                event.setBlue(currentB);
            }
        }
    }

    /**
     * Runs after the vanilla vignette, so the smoke is drawn once per frame beneath the later HUD
     * elements.
     */
    @SubscribeEvent
    public static void onRenderGuiOverlay(RenderGuiOverlayEvent.Post event) {
        if (event.getOverlay() != VanillaGuiOverlay.VIGNETTE.type()) return;

        Minecraft mc = Minecraft.m_91087_();
        Player player = mc.f_91074_;
        if (player == null || mc.f_91073_ == null) return;

        boolean ativo = deveExibirNevoa(player, mc.f_91073_);
        float maxOpacity = shaderPackActive ? 0.75F : 0.65F;
        float targetAlpha = ativo ? maxOpacity : 0.0F;

        // Eases 4% per frame: fading from 0.65 needs about 120 frames to drop below 0.005, and
        // only then do the fog handlers stop overriding.
        fogAlpha = Mth.m_14179_(0.04F, fogAlpha, targetAlpha);

        if (fogAlpha > 0.005F) {
            renderFumacaGui(event.getGuiGraphics(), mc, player, event.getPartialTick());
        }
    }

    /**
     * Stands in for the overlay when the GUI is hidden, so the smoke stays visible and fogAlpha
     * keeps easing.
     */
    @SubscribeEvent
    public static void onRenderLevelStage(RenderLevelStageEvent event) {
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_LEVEL) return;

        Minecraft mc = Minecraft.m_91087_();
        // Só desenha no mundo quando a GUI está oculta (o overlay da GUI não é renderizado)
        if (!mc.f_91066_.f_92062_) return;

        Player player = mc.f_91074_;
        if (player == null || mc.f_91073_ == null) return;

        boolean ativo = deveExibirNevoa(player, mc.f_91073_);
        float maxOpacity = shaderPackActive ? 0.75F : 0.65F;
        float targetAlpha = ativo ? maxOpacity : 0.0F;

        fogAlpha = Mth.m_14179_(0.04F, fogAlpha, targetAlpha);

        if (fogAlpha > 0.005F) {
            renderFumacaWorld(mc, player, event.getPartialTick());
        }
    }

    /**
     * Stacks five translucent copies of the texture over the whole screen, each scrolling with
     * time and shifting with the camera angle at its own rate.
     */
    private static void renderFumacaGui(GuiGraphics guiGraphics, Minecraft mc, Player player, float partialTick) {
        int width = guiGraphics.m_280182_();
        int height = guiGraphics.m_280206_();

        // Without depth testing the layers draw over everything, and disabling the depth mask
        // keeps them from writing depth.
        RenderSystem.disableDepthTest();
        RenderSystem.depthMask(false);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        float time = player.f_19797_ + partialTick;
        // The remainder keeps the sign of the angle, so yaw and pitch fall in (-1, 1), which is
        // one texture width per full turn before scaling.
        float yaw = player.m_5675_(partialTick) % 360.0F / 360.0F;
        float pitch = player.m_5686_(partialTick) % 360.0F / 360.0F;

        for (int i = 0; i < 5; i++) {
            float scale = LAYER_SCALES[i];
            float layerAlpha = fogAlpha * LAYER_ALPHAS[i];

            // Tints the blit's alpha. At full strength, layer 0 gets 0.65 × 0.35 = 0.2275.
            guiGraphics.m_280246_(1.0F, 1.0F, 1.0F, Mth.m_14036_(layerAlpha, 0.0F, 0.85F));

            // With a speed of 150 and time 75, movement is 0.5, which shifts the layer by 128
            // texels.
            float movement = (time / LAYER_SPEEDS[i]) % 1.0F;
            // Dividing by scale gives smaller-scale layers more parallax: layer 0 multiplies yaw
            // by 1, while layer 4 multiplies it by 3.125.
            float uOffset = (movement + (yaw * 0.25F / scale)) * 256.0F;
            float vOffset = (pitch * 0.25F / scale) * 256.0F;

            guiGraphics.m_280163_(FUMACA_TEXTURE, 0, 0, uOffset, vOffset, width, height, 256, 256);
        }

        // Resets the tint and depth state so the HUD drawn afterwards is not faded.
        guiGraphics.m_280246_(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.depthMask(true);
        RenderSystem.enableDepthTest();
        RenderSystem.defaultBlendFunc();
    }

    /**
     * Draws the same five layers as the GUI path, with raw vertices under a temporary screen-space
     * projection, because no GuiGraphics exists at this stage.
     */
    private static void renderFumacaWorld(Minecraft mc, Player player, float partialTick) {
        int width = mc.m_91268_().m_85445_();
        int height = mc.m_91268_().m_85446_();

        RenderSystem.disableDepthTest();
        RenderSystem.depthMask(false);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        // Uses a position-and-texture shader to match the vertex format submitted below.
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderTexture(0, FUMACA_TEXTURE);

        // Copies the projection so it can be restored after drawing; leaving the ortho matrix in
        // place would corrupt rendering later in the frame.
        Matrix4f oldProjection = new Matrix4f(RenderSystem.getProjectionMatrix());
        // Bottom and top are swapped so y grows downward, as in GUI coordinates.
        Matrix4f ortho = new Matrix4f().setOrtho(0.0F, width, height, 0.0F, -1000.0F, 1000.0F);
        RenderSystem.setProjectionMatrix(ortho, VertexSorting.f_276633_);

        PoseStack modelViewStack = RenderSystem.getModelViewStack();
        // Pushes the model-view stack and resets it to identity so the world camera does not
        // transform the quad; the matching pop comes after the loop.
        modelViewStack.m_85836_();
        modelViewStack.m_166856_();
        RenderSystem.applyModelViewMatrix();

        PoseStack poseStack = new PoseStack();
        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        Tesselator tessellator = Tesselator.m_85913_();
        BufferBuilder bufferbuilder = tessellator.m_85915_();

        float time = player.f_19797_ + partialTick;
        float yaw = player.m_5675_(partialTick) % 360.0F / 360.0F;
        float pitch = player.m_5686_(partialTick) % 360.0F / 360.0F;

        for (int i = 0; i < 5; i++) {
            float scale = LAYER_SCALES[i];
            float layerAlpha = fogAlpha * LAYER_ALPHAS[i];

            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, Mth.m_14036_(layerAlpha, 0.0F, 0.85F));

            float movement = (time / LAYER_SPEEDS[i]) % 1.0F;
            float u1 = movement + (yaw * 0.25F / scale);
            float v1 = pitch * 0.25F / scale;
            // UVs advance one texel per screen pixel, as in the GUI blit; a 1920-pixel-wide window
            // spans 7.5 texture widths.
            float u2 = u1 + width / 256.0F;
            float v2 = v1 + height / 256.0F;

            // Each layer is its own batch, because the shader colour (alpha) changes between
            // layers.
            bufferbuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);
            bufferbuilder.m_252986_(matrix, 0.0F, height, 0.0F).m_7421_(u1, v2).m_5752_();
            bufferbuilder.m_252986_(matrix, width, height, 0.0F).m_7421_(u2, v2).m_5752_();
            bufferbuilder.m_252986_(matrix, width, 0.0F, 0.0F).m_7421_(u2, v1).m_5752_();
            bufferbuilder.m_252986_(matrix, 0.0F, 0.0F, 0.0F).m_7421_(u1, v1).m_5752_();
            // Ends the batch and draws it.
            tessellator.m_85914_();
        }

        // Undoes the push and the projection change in reverse order.
        modelViewStack.m_85849_();
        RenderSystem.applyModelViewMatrix();
        RenderSystem.setProjectionMatrix(oldProjection, VertexSorting.f_276633_);

        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.depthMask(true);
        RenderSystem.enableDepthTest();
        RenderSystem.disableBlend();
    }

    /**
     * Runs once per client tick in the END phase and skips while paused or with no world loaded.
     */
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase == TickEvent.Phase.END) {
            Minecraft mc = Minecraft.m_91087_();
            if (mc.f_91073_ == null || mc.f_91074_ == null || mc.m_91104_()) return;

            Player player = mc.f_91074_;
            ClientLevel level = mc.f_91073_;

            // Polls the shader state about once a second instead of using reflection every frame.
            if (player.f_19797_ % 20 == 0) {
                updateShaderStatus();
            }

            if (deveExibirNevoa(player, level)) {
                RandomSource random = level.f_46441_;

                for (int i = 0; i < 10; i++) {
                    // Spawns ten particles per tick in a box 20 blocks wide around the player.
                    double x = player.m_20185_() + (random.m_188500_() - 0.5) * 20.0;
                    // The 0.3 offset biases spawns upward, to between 3 below and 7 above the
                    // player's y.
                    double y = player.m_20186_() + (random.m_188500_() - 0.3) * 10.0;
                    double z = player.m_20189_() + (random.m_188500_() - 0.5) * 20.0;

                    double vx = (random.m_188500_() - 0.5) * 0.02;
                    // A small constant downward drift, with random horizontal drift of up to
                    // ±0.01.
                    double vy = -0.008;
                    double vz = (random.m_188500_() - 0.5) * 0.02;

                    level.m_7106_(ParticleTypes.f_123790_, x, y, z, vx, vy, vz);
                }
            }
        }
    }
}
