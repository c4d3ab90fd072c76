/*
 * Replaces the boss bar titled "Ozgum" with a custom textured bar. The progress handler cancels
 * any default bar whose name matches, ignoring case. After the boss-event overlay renders, every
 * EntityOzgum in the player's box grown by 96 gets its own bar. Two maps keyed by entity id record
 * the tick each bar first appeared and the tick its boss was first seen dying. These drive a
 * fade-in, then a flicker phase, then a fade-out. Bars are stacked by each boss's place in an
 * id-sorted list of nearby EntityRutia and EntityOzgum, so a boss keeps its row as long as that
 * list is unchanged.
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
public class OzgumBossBarOverlay {

    private static final ResourceLocation TEXTURE_OZGUM = new ResourceLocation("alrero", "textures/gui/lifebar_ozgum.png");
    /**
     * Values are the player's tick count at the moment the bar was first drawn.
     */
    private static final Map<Integer, Integer> INTRO_TICK_MAP = new HashMap<>();
    private static final Map<Integer, Integer> DEATH_TICK_MAP = new HashMap<>();

    @SubscribeEvent
    public static void onBossBarRender(CustomizeGuiOverlayEvent.BossEventProgress event) {
        if (event.getBossEvent().m_18861_().getString().equalsIgnoreCase("Ozgum")) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onRenderGuiOverlay(RenderGuiOverlayEvent.Post event) {
        if (event.getOverlay() != VanillaGuiOverlay.BOSS_EVENT_PROGRESS.type()) return;

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null || mc.f_91074_ == null || mc.f_91066_.f_92062_) return;

        // Every 100 player ticks, ids for which m_6815_ returns null are dropped so the maps do
        // not keep departed bosses.
        if (mc.f_91074_.f_19797_ % 100 == 0) {
            INTRO_TICK_MAP.entrySet().removeIf(entry -> mc.f_91073_.m_6815_(entry.getKey()) == null);
            DEATH_TICK_MAP.entrySet().removeIf(entry -> mc.f_91073_.m_6815_(entry.getKey()) == null);
        }

        AABB searchBox = mc.f_91074_.m_20191_().m_82400_(96.0D);
        List<EntityOzgum> ozgums = mc.f_91073_.m_6443_(EntityOzgum.class, searchBox, entity -> !entity.m_213877_());

        if (ozgums.isEmpty()) return;

        for (EntityOzgum ozgum : ozgums) {
            renderCustomBossBar(event.getGuiGraphics(), mc, ozgum, event.getPartialTick());
        }
    }

    /**
     * With a Rutia of id 5 and an Ozgum of id 9, the Ozgum gets index 1 and draws one row lower. A
     * target missing from the list gives -1 from indexOf, which becomes 0.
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

    private static void renderCustomBossBar(GuiGraphics g, Minecraft mc, EntityOzgum ozgum, float partialTick) {
        int entityId = ozgum.m_19879_();
        int currentTick = mc.f_91074_.f_19797_;

        // Registra o tick de entrada e o de morte de cada boss
        if (!INTRO_TICK_MAP.containsKey(entityId) || INTRO_TICK_MAP.get(entityId) > currentTick) INTRO_TICK_MAP.put(entityId, currentTick);
        // Health at or below zero also counts as dying.
        boolean isDying = ozgum.m_21224_() || ozgum.m_21223_() <= 0.0F;
        if (isDying && (!DEATH_TICK_MAP.containsKey(entityId) || DEATH_TICK_MAP.get(entityId) > currentTick)) {
            DEATH_TICK_MAP.put(entityId, currentTick);
        }

        // Tempos em segundos
        float introProgressTicks = (currentTick - INTRO_TICK_MAP.get(entityId)) + partialTick;
        float introTimeSec = introProgressTicks / 20.0F;

        float alphaFactor = 1.0F;
        float flickerFactor = 1.0F;

        // During the first second alpha follows time, so at 0.5 s its input is 0.5. From 1 to 3 s,
        // |sin(8πt)| repeats every 0.125 s and flickers between 0.25 and 1. After that both
        // factors stay 1.
        if (introTimeSec <= 1.0F) {
            alphaFactor = Mth.m_14036_(introTimeSec / 1.0F, 0.0F, 1.0F);
        } else if (introTimeSec <= 3.0F) {
            float flickerTime = introTimeSec - 1.0F;
            flickerFactor = 0.25F + 0.75F * Math.abs((float) Math.sin(flickerTime * Math.PI * 8.0D));
        }

        float deathAlpha = 1.0F;
        if (isDying && DEATH_TICK_MAP.containsKey(entityId)) {
            float deathProgressTicks = (currentTick - DEATH_TICK_MAP.get(entityId)) + partialTick;
            float deathTimeSec = deathProgressTicks / 20.0F;
            // The fade-out lasts 1.5 s: 0.75 s after death the input is 0.5.
            deathAlpha = Mth.m_14036_(1.0F - (deathTimeSec / 1.5F), 0.0F, 1.0F);
        }

        float finalAlpha = alphaFactor * flickerFactor * deathAlpha;
        // Near-invisible bars are skipped entirely, including a boss 1.5 s or more into dying.
        if (finalAlpha <= 0.001F) return;

        int screenWidth = g.m_280182_();
        int renderWidth = 280;
        int renderHeight = 28;
        // Each bar is 280 by 28 pixels, centred, with the first at y 22 and each next one 42
        // pixels lower.
        int x = (screenWidth - renderWidth) / 2;
        int stackIndex = getBossStackIndex(mc, ozgum);
        int yOffsetPerBoss = 42;
        int y = 22 + (stackIndex * yOffsetPerBoss);

        float hpPercent = Mth.m_14036_(ozgum.m_21223_() / ozgum.m_21233_(), 0.0F, 1.0F);

        // Pulsação suave da cor de preenchimento
        float time = (float) mc.f_91074_.f_19797_ + partialTick;
        // pulse swings between 0.70 and 1.00.
        float pulse = (float) (Math.sin(time * 0.15D) * 0.15D + 0.85D);

        // Each channel of the base colour (38, 173, 174) is scaled by pulse; at 0.7 this gives 26,
        // 121, 121.
        int preenchimentoGreen = 0xFF000000 | ((int)(38 * pulse) << 16) | ((int)(173 * pulse) << 8) | (int)(174 * pulse);

        int slotX = x + 42;
        int slotY = y + 15;
        int totalSlotWidth = 200;
        int slotHeight = 6;
        // The cast truncates: half health gives 100 pixels, and a tiny fraction gives 0, so
        // nothing is filled.
        int currentFillWidth = (int) (totalSlotWidth * hpPercent);

        int alphaInt = (int) (finalAlpha * 255.0F);
        // The top byte becomes the fade alpha; finalAlpha 0.5 gives 127.
        int colorVal = (alphaInt << 24) | (preenchimentoGreen & 0x00FFFFFF);

        // The fill is drawn before the texture so the frame image lies over it.
        if (currentFillWidth > 0) {
            g.m_280509_(slotX, slotY, slotX + currentFillWidth, slotY + slotHeight, colorVal);
        }

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderTexture(0, TEXTURE_OZGUM);
        // The shader colour carries the fade onto the texture and is reset to opaque white right
        // after, so later drawing is not tinted.
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, finalAlpha);
        g.m_280163_(TEXTURE_OZGUM, x, y, 0, 0, renderWidth, renderHeight, renderWidth, renderHeight);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);

        Component bossName = ozgum.m_5446_();
        int nameWidth = mc.f_91062_.m_92852_(bossName);
        int textColor = (alphaInt << 24) | 0xFFFFFF;
        // The name sits 11 pixels above the bar, centred, and is skipped when alpha is below 4.
        if (alphaInt >= 4) {
            g.m_280614_(mc.f_91062_, bossName, (screenWidth - nameWidth) / 2, y - 11, textColor, true);
        }

        RenderSystem.disableBlend();
    }
}
