// Stand-in for Minecraft's Window: only what this mod calls.
package com.mojang.blaze3d.platform;

/**
 * A fixed-size window: no display is opened.
 */
public final class Window {
    private int guiScaledWidth;
    private int guiScaledHeight;

    public Window(int guiScaledWidth, int guiScaledHeight) {
        this.guiScaledWidth = guiScaledWidth;
        this.guiScaledHeight = guiScaledHeight;
    }

    public int m_85445_() { // getGuiScaledWidth
        return this.guiScaledWidth;
    }

    public int m_85446_() { // getGuiScaledHeight
        return this.guiScaledHeight;
    }
}
