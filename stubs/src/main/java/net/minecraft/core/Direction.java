// Stand-in for Minecraft's Direction: only what this mod calls.
package net.minecraft.core;

public enum Direction implements net.minecraft.util.StringRepresentable {
    ;

    public String m_7912_() {
        return name().toLowerCase(java.util.Locale.ROOT);
    }
}
