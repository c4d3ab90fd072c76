// Stand-in for Minecraft's Style: only what this mod calls.
package net.minecraft.network.chat;

import java.util.EnumSet;
import java.util.Set;
import net.minecraft.ChatFormatting;

/**
 * Keeps only a colour and format flags, without the click and hover events, insertion and font
 * that Minecraft's Style carries.
 */
public final class Style {
    public static final Style f_131099_ = new Style(null, EnumSet.noneOf(ChatFormatting.class)); // EMPTY

    private final ChatFormatting color;
    private final Set<ChatFormatting> formats;

    private Style(ChatFormatting color, Set<ChatFormatting> formats) {
        this.color = color;
        this.formats = formats;
    }

    public Style m_131157_(ChatFormatting format) { // applyFormat
        if (format == ChatFormatting.RESET) return f_131099_;
        if (format.m_126661_()) {
            Set<ChatFormatting> f = formats.isEmpty() ? EnumSet.noneOf(ChatFormatting.class) : EnumSet.copyOf(formats);
            f.add(format);
            return new Style(color, f);
        }
        return new Style(format, formats);
    }

    public Style m_131152_(ChatFormatting... formats) { // applyFormats
        Style s = this;
        for (ChatFormatting f : formats) s = s.m_131157_(f);
        return s;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (color != null) sb.append(color);
        for (ChatFormatting f : formats) sb.append(f);
        return sb.toString();
    }
}
