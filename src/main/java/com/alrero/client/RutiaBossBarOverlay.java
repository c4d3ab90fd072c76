/*
 * Replaces the vanilla boss bar for any boss event whose name contains "rutia" in any letter case
 * by cancelling that bar and drawing a textured bar of its own. The bar is drawn after the vanilla
 * boss-event overlay, once for each live EntityRutia within 96 blocks of the player's bounding
 * box. Two maps keyed by entity id remember the tick the bar first appeared and the tick the boss
 * started dying. These two ticks drive a fade-in, a flicker and a death fade-out. The vertical
 * slot is shared with EntityOzgum, so several bosses stack instead of overlapping.
 */
package com.alrero.client;

import com.alrero.common.entity.EntityOzgum;
import com.alrero.common.entity.EntityRutia;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.CustomizeGuiOverlayEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "alrero", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class RutiaBossBarOverlay {

    private static final ResourceLocation TEXTURE_RUTIA = new ResourceLocation("alrero", "textures/gui/lifebar_rutia.png");

    // Guarda o tick em que a barra de vida de cada Boss começou a renderizar
    private static final Map<Integer, Integer> INTRO_TICK_MAP = new HashMap<>();
    // Guarda o tick em que o Boss começou a morrer
    private static final Map<Integer, Integer> DEATH_TICK_MAP = new HashMap<>();

    @SubscribeEvent
    public static void onBossBarRender(CustomizeGuiOverlayEvent.BossEventProgress event) {
        String bossName = event.getBossEvent().m_18861_().getString();
        if (bossName.equalsIgnoreCase("Rutia") || bossName.toLowerCase().contains("rutia")) {
            // Cancelling hides only the vanilla bar; the custom bar is drawn by the GUI-overlay
            // handler below.
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onRenderGuiOverlay(RenderGuiOverlayEvent.Post event) {
        if (event.getOverlay() != VanillaGuiOverlay.BOSS_EVENT_PROGRESS.type()) return;

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null || mc.f_91074_ == null || mc.f_91066_.f_92062_) return;

        // Pruning runs once every 100 player ticks and drops ids that no longer resolve in the
        // level, so an id that appears again restarts its intro.
        if (mc.f_91074_.f_19797_ % 100 == 0) {
            INTRO_TICK_MAP.entrySet().removeIf(entry -> mc.f_91073_.m_6815_(entry.getKey()) == null);
            DEATH_TICK_MAP.entrySet().removeIf(entry -> mc.f_91073_.m_6815_(entry.getKey()) == null);
        }

        AABB searchBox = mc.f_91074_.m_20191_().m_82400_(96.0D);
        List<EntityRutia> rutias = mc.f_91073_.m_6443_(EntityRutia.class, searchBox, entity -> !entity.m_213877_());
        if (rutias.isEmpty()) return;

        for (EntityRutia rutia : rutias) {
            renderCustomBossBar(event.getGuiGraphics(), mc, rutia, event.getPartialTick());
        }
    }

    /**
     * Sorting Rutia and Ozgum bosses by entity id gives each a stable slot whatever order the
     * query returns. An entity not found (index -1) falls back to slot 0.
     */
    private static int getBossStackIndex(Minecraft mc, Entity targetEntity) {
        AABB searchBox = mc.f_91074_.m_20191_().m_82400_(96.0D);
        List<Entity> allBosses = new ArrayList<>();
        allBosses.addAll(mc.f_91073_.m_6443_(EntityRutia.class, searchBox, e -> !e.m_213877_()));
        allBosses.addAll(mc.f_91073_.m_6443_(EntityOzgum.class, searchBox, e -> !e.m_213877_()));
        allBosses.sort(Comparator.comparingInt(Entity::m_19879_));
        int index = allBosses.indexOf(targetEntity);
        return Math.max(0, index);
    }

    private static void renderCustomBossBar(GuiGraphics guiGraphics, Minecraft mc, EntityRutia rutia, float partialTick) {
        int entityId = rutia.m_19879_();
        int currentTick = mc.f_91074_.f_19797_;

        // A stored tick later than the current one means the player's tick counter has restarted,
        // so it is reset rather than giving negative progress.
        if (!INTRO_TICK_MAP.containsKey(entityId) || INTRO_TICK_MAP.get(entityId) > currentTick) {
            INTRO_TICK_MAP.put(entityId, currentTick);
        }

        boolean isDying = rutia.m_21224_() || rutia.m_21223_() <= 0.0f;
        if (isDying && (!DEATH_TICK_MAP.containsKey(entityId) || DEATH_TICK_MAP.get(entityId) > currentTick)) {
            DEATH_TICK_MAP.put(entityId, currentTick);
        }

        // Converts ticks to seconds at 20 ticks per second, with partialTick for smooth motion
        // between ticks.
        float introProgressTicks = (currentTick - INTRO_TICK_MAP.get(entityId)) + partialTick;
        float introTimeSec = introProgressTicks / 20.0f;
        float alphaFactor = 1.0f;
        float flickerFactor = 1.0f;

        // From 0 to 1 s the alpha ramps linearly. From 1 to 3 s, |sin(8πt)| scaled into 0.25–1
        // flickers eight times a second: at t=1.0625 s the factor is 1.0, and at t=1.125 s it is
        // 0.25. After 3 s both factors stay at 1.
        if (introTimeSec <= 1.0f) {
            alphaFactor = Mth.m_14036_(introTimeSec / 1.0f, 0.0f, 1.0f);
        } else if (introTimeSec <= 3.0f) {
            float flickerTime = introTimeSec - 1.0f;
            flickerFactor = 0.25f + 0.75f * Math.abs((float) Math.sin(flickerTime * Math.PI * 8.0));
        }

        float deathAlpha = 1.0f;
        if (isDying && DEATH_TICK_MAP.containsKey(entityId)) {
            float deathProgressTicks = (currentTick - DEATH_TICK_MAP.get(entityId)) + partialTick;
            float deathTimeSec = deathProgressTicks / 20.0f;
            // Fades from 1 to 0 over 1.5 s; 15 ticks after death gives 0.75 s and an alpha of 0.5.
            deathAlpha = Mth.m_14036_(1.0f - (deathTimeSec / 1.5f), 0.0f, 1.0f);
        }

        float finalAlpha = alphaFactor * flickerFactor * deathAlpha;
        if (finalAlpha <= 0.001f) return;

        int screenWidth = guiGraphics.m_280182_();
        int renderWidth = 360;
        int renderHeight = 52;
        int x = (screenWidth - renderWidth) / 2;
        int stackIndex = getBossStackIndex(mc, rutia);
        int yOffsetPerBoss = 48;
        // Rows are 48 px apart while the frame is 52 px tall, so stacked frames overlap by 4 px;
        // slot 1 starts at y=66.
        int y = 18 + (stackIndex * yOffsetPerBoss);

        float hpPercent = Mth.m_14036_(rutia.m_21223_() / rutia.m_21233_(), 0.0f, 1.0f);
        // The texture is 482×70, so these factors map texture pixels to the 360×52 screen size,
        // about 0.747 and 0.743.
        float scaleX = (float) renderWidth / 482f;
        float scaleY = (float) renderHeight / 70f;

        // The health slot sits at (79,37) in texture pixels and is 330×13. On screen this becomes
        // an offset of 59,27 and a size of 246×9 after truncation.
        int offsetX = 79;
        int offsetY = 37;
        int largura = 330;
        int altura = 13;

        int slotX = x + (int) (offsetX * scaleX);
        int slotY = y + (int) (offsetY * scaleY);
        int totalSlotWidth = (int) (largura * scaleX);
        int slotHeight = (int) (altura * scaleY);
        // Truncates toward zero, so 50% health fills 123 of 246 px.
        int currentFillWidth = (int) (totalSlotWidth * hpPercent);

        float time = mc.f_91074_.f_19797_ + partialTick;
        // Oscillates between 0.6 and 1.0 with a period of about 35 ticks, making the red fill
        // throb.
        float pulse = (float) (Math.sin(time * 0.18) * 0.2 + 0.8);

        int alphaInt = (int) (255.0f * finalAlpha);
        int red = (int) (255.0f * pulse);
        int green = (int) (20.0f * pulse);
        int blue = (int) (20.0f * pulse);
        // Packs ARGB; red ranges from 153 to 255 and green/blue from 12 to 20 as the pulse varies.
        int colorVal = (alphaInt << 24) | (red << 16) | (green << 8) | blue;

        // 1. Desenha a vida primeiro (preenchimento)
        if (currentFillWidth > 0) {
            // The fill goes first so the frame texture, transparent over the slot, is layered on
            // top of it.
            guiGraphics.m_280509_(slotX, slotY, slotX + currentFillWidth, slotY + slotHeight, colorVal);
        }

        // 2. Garante que a textura da moldura (com fundo transparente) seja desenhada por cima
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderTexture(0, TEXTURE_RUTIA);
        // The shader color alpha applies the same fade to the frame texture.
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, finalAlpha);

        // Renderiza o PNG com fundo transparente por cima da vida
        guiGraphics.m_280411_(TEXTURE_RUTIA, x, y, renderWidth, renderHeight, 0.0f, 0.0f, 482, 70, 482, 70);

        // 3. Desenha o nome do chefe acima da barra
        Component bossName = rutia.m_5446_();
        int nameWidth = mc.f_91062_.m_92852_(bossName);
        int textColor = (alphaInt << 24) | 0xFFFFFF;
        // Centres the name horizontally, 10 px above the frame, using the same alpha as the bar.
        guiGraphics.m_280614_(mc.f_91062_, bossName, (screenWidth - nameWidth) / 2, y - 10, textColor, true);

        // Resets the tint and blending so later GUI drawing is not faded.
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
        RenderSystem.disableBlend();
    }
}
