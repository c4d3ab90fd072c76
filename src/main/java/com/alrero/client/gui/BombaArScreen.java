package com.alrero.client.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

/**
 * Screen for BombaArMenu: the chestplate slot at (24, 35), the two tank slots at (81, 34) and
 * (112, 34), and the player's inventory below. A gauge between the tank slots shows the air level
 * the menu reports.
 */
public class BombaArScreen extends AbstractContainerScreen<BombaArMenu> {

    private static final ResourceLocation TEXTURA = new ResourceLocation("alrero", "textures/gui/bomba_ar_gui.png");

    /**
     * The gauge art sits at u 176 in the texture, 6 px wide and 50 px tall, and is drawn at
     * (101, 17) on the panel, filling from the bottom.
     */
    private static final int MEDIDOR_X = 101;
    private static final int MEDIDOR_Y = 17;
    private static final int MEDIDOR_LARGURA = 6;
    private static final int MEDIDOR_ALTURA = 50;
    private static final int MEDIDOR_U = 176;

    /**
     * getNivelArTanques() is read as a percentage, so 0 draws no gauge and 100 or more a full
     * one.
     */
    private static final int NIVEL_MAXIMO = 100;

    public BombaArScreen(BombaArMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        // Panel of 176x166 like a chest screen; the inventory label sits right above row one of
        // the player slots, which start at y 84.
        this.f_97726_ = 176;
        this.f_97727_ = 166;
        this.f_97731_ = this.f_97727_ - 94;
    }

    /**
     * Gauge height in pixels for the menu's current level, clamped to 0..MEDIDOR_ALTURA. For
     * example, level 50 gives 25.
     */
    public int getAlturaMedidor() {
        int nivel = Math.max(0, Math.min(NIVEL_MAXIMO, this.f_97732_.getNivelArTanques()));
        return nivel * MEDIDOR_ALTURA / NIVEL_MAXIMO;
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        int x = this.f_97735_;
        int y = this.f_97736_;
        guiGraphics.m_280218_(TEXTURA, x, y, 0, 0, this.f_97726_, this.f_97727_);

        // The gauge grows upward: its top moves down by the part that is empty.
        int altura = getAlturaMedidor();
        if (altura > 0) {
            int vazio = MEDIDOR_ALTURA - altura;
            guiGraphics.m_280218_(TEXTURA, x + MEDIDOR_X, y + MEDIDOR_Y + vazio, MEDIDOR_U, vazio, MEDIDOR_LARGURA, altura);
        }
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        this.m_280072_(guiGraphics, mouseX, mouseY);
    }
}
