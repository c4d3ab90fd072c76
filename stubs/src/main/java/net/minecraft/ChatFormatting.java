// Stand-in for Minecraft's ChatFormatting: only what this mod calls.
package net.minecraft;

/**
 * Colour and style codes that print as the section sign plus their code; m_126661_ marks the style
 * ones.
 */
public enum ChatFormatting {
    BLACK('0', false, 0x000000),
    DARK_BLUE('1', false, 0x0000AA),
    DARK_GREEN('2', false, 0x00AA00),
    DARK_AQUA('3', false, 0x00AAAA),
    DARK_RED('4', false, 0xAA0000),
    DARK_PURPLE('5', false, 0xAA00AA),
    GOLD('6', false, 0xFFAA00),
    GRAY('7', false, 0xAAAAAA),
    DARK_GRAY('8', false, 0x555555),
    BLUE('9', false, 0x5555FF),
    GREEN('a', false, 0x55FF55),
    AQUA('b', false, 0x55FFFF),
    RED('c', false, 0xFF5555),
    LIGHT_PURPLE('d', false, 0xFF55FF),
    YELLOW('e', false, 0xFFFF55),
    WHITE('f', false, 0xFFFFFF),
    OBFUSCATED('k', true, -1),
    BOLD('l', true, -1),
    STRIKETHROUGH('m', true, -1),
    UNDERLINE('n', true, -1),
    ITALIC('o', true, -1),
    RESET('r', false, -1);

    private final char code;
    private final boolean isFormat;
    private final int color;

    ChatFormatting(char code, boolean isFormat, int color) {
        this.code = code;
        this.isFormat = isFormat;
        this.color = color;
    }

    public boolean m_126661_() { // isFormat
        return isFormat;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
