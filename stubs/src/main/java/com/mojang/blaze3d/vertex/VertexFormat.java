// Stand-in for Minecraft's VertexFormat: only what this mod calls.
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    private final String name;

    public VertexFormat(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "format: " + this.name;
    }

    /**
     * Modes carry no primitive sizes here, unlike Minecraft's.
     */
    public enum Mode {
        LINES,
        LINE_STRIP,
        DEBUG_LINES,
        DEBUG_LINE_STRIP,
        TRIANGLES,
        TRIANGLE_STRIP,
        TRIANGLE_FAN,
        QUADS;
    }
}
