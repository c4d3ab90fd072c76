// Stand-in for Minecraft's GuiGraphics: only what this mod calls.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * Nothing is drawn; the size comes from the window and the colour goes to RenderSystem. The
 * textures blitted are recorded, in order.
 */
public class GuiGraphics {
    private final Minecraft minecraft;
    private final PoseStack pose = new PoseStack();
    private final List<ResourceLocation> blitted = new ArrayList<>();

    public GuiGraphics(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /** The textures blitted so far, in order. */
    public List<ResourceLocation> getBlitted() {
        return this.blitted;
    }

    public int m_280182_() { // guiWidth
        return this.minecraft.m_91268_().m_85445_();
    }

    public int m_280206_() { // guiHeight
        return this.minecraft.m_91268_().m_85446_();
    }

    public PoseStack m_280168_() { // pose
        return this.pose;
    }

    public void m_280246_(float red, float green, float blue, float alpha) { // setColor
        RenderSystem.setShaderColor(red, green, blue, alpha);
    }

    public void m_280509_(int minX, int minY, int maxX, int maxY, int color) { // fill
    }

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) { // blit
        this.blitted.add(texture);
    }

    public void m_280398_(ResourceLocation texture, int x, int y, int blitOffset, float u, float v, int width, int height, int textureWidth, int textureHeight) { // blit
        this.blitted.add(texture);
    }

    public void m_280411_(ResourceLocation texture, int x, int y, int width, int height, float u, float v, int uWidth, int vHeight, int textureWidth, int textureHeight) { // blit
        this.blitted.add(texture);
    }

    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) { // blit
        this.blitted.add(texture);
    }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean dropShadow) { // drawString
        return x + font.m_92852_(text);
    }

    public int m_280430_(Font font, Component text, int x, int y, int color) { // drawString
        return this.m_280614_(font, text, x, y, color, true);
    }

    public void m_280554_(Font font, Component text, int x, int y, int lineWidth, int color) { // drawWordWrap
    }
}
