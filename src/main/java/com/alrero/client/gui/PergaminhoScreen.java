/*
 * Draws a two-page scroll screen centred in the window: page 0 shows TEXTURA_RUTIA with one
 * translated text, and page 1 shows TEXTURA_GUI with another. Rendering and mouse clicks both
 * compute the same centred origin and the same arrow rectangles, so an arrow can be clicked
 * exactly where it is drawn. Moving an arrow means changing both methods. Opening, closing and
 * turning a page play the same sound at pitches 1.1, 0.9 and 1.0.
 */
package com.alrero.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;

public class PergaminhoScreen extends Screen {

    private static final ResourceLocation TEXTURA_RUTIA = new ResourceLocation("alrero", "textures/gui/pergaminho_rutia.png");
    private static final ResourceLocation TEXTURA_GUI = new ResourceLocation("alrero", "textures/gui/pergaminho_gui.png");
    private static final int GUI_LARGURA = 256;
    private static final int GUI_ALTURA = 154;

    // Dimensões e coordenadas das setas na textura
    private static final int ARROW_WIDTH = 18;
    private static final int ARROW_HEIGHT = 10;
    private static final int ARROW_U_NORMAL = 0;
    private static final int ARROW_U_HOVER = 18;
    /**
     * The next arrow uses rows 158-167 and the previous arrow rows 171-180 of the same 256x256
     * sheet as the page. Both page textures therefore need arrow sprites there, with the hovered
     * variant 18 pixels to the right of the normal one.
     */
    private static final int ARROW_V_NEXT = 158;
    private static final int ARROW_V_PREV = 171;

    private static final int COR_TEXTO = 0x3F2E1E;

    /**
     * Stays within 0..MAX_PAGINAS-1, because clicks only increment below the last page and only
     * decrement above 0. Each new screen starts on page 0.
     */
    private int paginaAtual = 0;
    private static final int MAX_PAGINAS = 2;

    public PergaminhoScreen() {
        super(Component.m_237115_("item.alrero.pergaminho"));
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Skips the sound when no client or player is present, instead of throwing.
        if (this.f_96541_ != null && this.f_96541_.f_91074_ != null) {
            this.f_96541_.f_91074_.m_5496_(SoundEvents.f_11713_, 1.0F, 1.1F);
        }
    }

    @Override
    public void m_7379_() {
        if (this.f_96541_ != null && this.f_96541_.f_91074_ != null) {
            this.f_96541_.f_91074_.m_5496_(SoundEvents.f_11713_, 1.0F, 0.9F);
        }
        super.m_7379_();
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Drawn before the scroll so the background lies underneath it.
        this.m_280273_(guiGraphics);
        RenderSystem.enableBlend(); // Ativa mistura alfa para a textura

        // Centres the 256x154 panel. For example, a 480x270 screen gives x = 112 and y = 58.
        int x = (this.f_96543_ - GUI_LARGURA) / 2;
        int y = (this.f_96544_ - GUI_ALTURA) / 2;

        ResourceLocation texturaAtual = (paginaAtual == 0) ? TEXTURA_RUTIA : TEXTURA_GUI;

        // Copies the top 256x154 region of the 256x256 sheet, which leaves the rows below free for
        // the arrow sprites.
        guiGraphics.m_280163_(texturaAtual, x, y, 0.0F, 0.0F, GUI_LARGURA, GUI_ALTURA, 256, 256);

        // Seção de Renderização de Texto
        if (paginaAtual == 0) {
            // Page 0 wraps its text at 95 pixels, while page 1 uses a wider 184-pixel column.
            int textX = x + 35;
            int textY = y + 33;
            int wrapWidth = 95;
            Component textoPagina1 = Component.m_237115_("gui.alrero.pergaminho.pagina1");
            guiGraphics.m_280554_(this.f_96547_, textoPagina1, textX, textY, wrapWidth, COR_TEXTO);
        } else {
            int textX = x + 36;
            int textY = y + 33;
            int wrapWidth = 184;
            Component textoPagina2 = Component.m_237115_("gui.alrero.pergaminho.pagina2");
            guiGraphics.m_280554_(this.f_96547_, textoPagina2, textX, textY, wrapWidth, COR_TEXTO);
        }

        // Seção de Renderização de Botões
        if (paginaAtual < MAX_PAGINAS - 1) {
            int nextBtnX = x + 227;
            int nextBtnY = y + 120;
            // The bounds are inclusive, so the hover area is 19x11 pixels. With the origin (112,
            // 58), it covers x 339-357 and y 178-188.
            boolean hovered = (mouseX >= nextBtnX && mouseX <= nextBtnX + ARROW_WIDTH && mouseY >= nextBtnY && mouseY <= nextBtnY + ARROW_HEIGHT);
            int u = hovered ? ARROW_U_HOVER : ARROW_U_NORMAL;
            guiGraphics.m_280163_(texturaAtual, nextBtnX, nextBtnY, u, ARROW_V_NEXT, ARROW_WIDTH, ARROW_HEIGHT, 256, 256);
        }

        if (paginaAtual > 0) {
            int prevBtnX = x + 8;
            int prevBtnY = y + 120;
            boolean hovered = (mouseX >= prevBtnX && mouseX <= prevBtnX + ARROW_WIDTH && mouseY >= prevBtnY && mouseY <= prevBtnY + ARROW_HEIGHT);
            int u = hovered ? ARROW_U_HOVER : ARROW_U_NORMAL;
            guiGraphics.m_280163_(texturaAtual, prevBtnX, prevBtnY, u, ARROW_V_PREV, ARROW_WIDTH, ARROW_HEIGHT, 256, 256);
        }

        // Called last so anything the superclass draws appears over the scroll.
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Only button 0 turns pages; all other buttons fall through to the superclass.
        if (button == 0) {
            int x = (this.f_96543_ - GUI_LARGURA) / 2;
            int y = (this.f_96544_ - GUI_ALTURA) / 2;

            // Checked first, but on each page only one arrow exists, so the two rectangles are
            // never tested against the same click.
            if (paginaAtual < MAX_PAGINAS - 1) {
                int nextBtnX = x + 227;
                int nextBtnY = y + 120;
                if (mouseX >= nextBtnX && mouseX <= nextBtnX + ARROW_WIDTH && mouseY >= nextBtnY && mouseY <= nextBtnY + ARROW_HEIGHT) {
                    paginaAtual++;
                    tocarSomFolhear();
                    return true;
                }
            }

            if (paginaAtual > 0) {
                int prevBtnX = x + 8;
                int prevBtnY = y + 120;
                if (mouseX >= prevBtnX && mouseX <= prevBtnX + ARROW_WIDTH && mouseY >= prevBtnY && mouseY <= prevBtnY + ARROW_HEIGHT) {
                    paginaAtual--;
                    tocarSomFolhear();
                    return true;
                }
            }
        }
        // A click that misses both arrows is still passed on to the superclass.
        return super.m_6375_(mouseX, mouseY, button);
    }

    private void tocarSomFolhear() {
        if (this.f_96541_ != null && this.f_96541_.f_91074_ != null) {
            this.f_96541_.f_91074_.m_5496_(SoundEvents.f_11713_, 1.0F, 1.0F);
        }
    }

    @Override
    public boolean m_7043_() { return false; }
}
