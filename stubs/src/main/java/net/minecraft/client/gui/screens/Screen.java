// Stand-in for Minecraft's Screen: only what this mod calls.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/**
 * Stores client, font and size in m_6575_, then calls the m_7856_ hook; rendering and clicks do
 * nothing here, unlike the game's widget handling.
 */
public class Screen {
    protected final Component f_96539_; // title
    protected Minecraft f_96541_; // minecraft
    public int f_96543_; // width
    public int f_96544_; // height
    protected Font f_96547_; // font

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    public Component m_96636_() { // getTitle
        return this.f_96539_;
    }

    public final void m_6575_(Minecraft minecraft, int width, int height) { // init
        this.f_96541_ = minecraft;
        this.f_96547_ = minecraft.f_91062_;
        this.f_96543_ = width;
        this.f_96544_ = height;
        this.m_7856_();
    }

    protected void m_7856_() { // init
    }

    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) { // render
    }

    public void m_280273_(GuiGraphics guiGraphics) { // renderBackground
    }

    public boolean m_6375_(double mouseX, double mouseY, int button) { // mouseClicked
        return false;
    }

    public boolean m_7043_() { // isPauseScreen
        return true;
    }

    public void m_7379_() { // onClose
        if (this.f_96541_ != null) {
            this.f_96541_.m_91152_(null);
        }
    }

    public void m_7861_() { // removed
    }
}
