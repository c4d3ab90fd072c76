// Stand-in for Minecraft's Font: only what this mod calls.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

/**
 * Fixed-width font: every character is 6 pixels wide and 9 high.
 */
public class Font {
    public final int f_92710_ = 9; // lineHeight

    public int m_92852_(Component text) { // width
        return text == null ? 0 : text.getString().length() * 6;
    }

    public int m_92895_(String text) { // width
        return text == null ? 0 : text.length() * 6;
    }
}
