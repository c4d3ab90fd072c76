/*
 * Registers, on the mod event bus, a GUI overlay placed above the vanilla helmet overlay. In first
 * person, it stretches a glass texture over the whole screen whenever the head slot holds either
 * escafandro helmet. The light helmet selects its own texture and the standard helmet the other.
 * Depth testing and depth writes are switched off only around the draw.
 */
package com.alrero.client.event;

import com.alrero.common.item.ModItems;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "alrero", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class EscafandroOverlayClientEvents {

    private static final ResourceLocation OVERLAY_PADRAO = new ResourceLocation("alrero", "textures/misc/vidro_escafandro.png");
    private static final ResourceLocation OVERLAY_LIGHT = new ResourceLocation("alrero", "textures/misc/vidro_escafandro_light.png");

    @SubscribeEvent
    public static void registerGuiOverlays(RegisterGuiOverlaysEvent event) {
        // The lambda runs each time the GUI is rendered, receiving the current screen size so the
        // glass always fills it.
        event.registerAbove(
                VanillaGuiOverlay.HELMET.id(),
                "escafandro_vidro",
                (gui, guiGraphics, partialTick, screenWidth, screenHeight) -> {
                    Minecraft mc = Minecraft.m_91087_();
                    // Without a player, such as on the title screen, there is no head slot to
                    // inspect.
                    if (mc.f_91074_ == null) return;

                    // Só desenha o vidro em primeira pessoa
                    if (!mc.f_91066_.m_92176_().m_90612_()) return;

                    ItemStack helmet = mc.f_91074_.m_6844_(EquipmentSlot.HEAD);

                    // The two checks are exclusive because one stack is a single item, so at most
                    // one texture applies.
                    boolean isPadrao = helmet.m_150930_(ModItems.ESCAFANDRO_HELMET.get());
                    boolean isLight = helmet.m_150930_(ModItems.ESCAFANDRO_HELMET_LIGHT.get());

                    // Renderiza o vidro apenas se o jogador estiver vestindo uma das variações do escafandro
                    if (isPadrao || isLight) {
                        ResourceLocation texturaAtual = isLight ? OVERLAY_LIGHT : OVERLAY_PADRAO;

                        // Garante que texturas com canais alpha tratem a transparência corretamente
                        RenderSystem.disableDepthTest();
                        RenderSystem.depthMask(false);
                        RenderSystem.enableBlend();
                        RenderSystem.defaultBlendFunc();

                        // Cor completamente opaca para evitar translucidades não planejadas
                        guiGraphics.m_280246_(1.0F, 1.0F, 1.0F, 1.0F);

                        // Draws at z -90 from the top-left corner. Passing the screen size as both
                        // draw size and texture size maps the whole image once onto the screen at
                        // any resolution.
                        guiGraphics.m_280398_(
                                texturaAtual,
                                0,
                                0,
                                -90,
                                0.0F,
                                0.0F,
                                screenWidth,
                                screenHeight,
                                screenWidth,
                                screenHeight
                        );

                        // Restaura os estados do sistema de renderização do Minecraft
                        RenderSystem.depthMask(true);
                        // Depth state is restored so overlays drawn after this one test depth
                        // normally.
                        RenderSystem.enableDepthTest();
                    }
                }
        );
    }
}
