// Stand-in for Minecraft's BufferBuilder: only what this mod calls.
package com.mojang.blaze3d.vertex;

/**
 * Counts the vertices of the current batch; nothing is uploaded.
 */
public class BufferBuilder implements VertexConsumer {
    private boolean building;
    private VertexFormat.Mode mode;
    private VertexFormat format;
    private int vertices;

    public BufferBuilder(int capacity) {
    }

    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) { // begin
        if (this.building) {
            throw new IllegalStateException("Already building!");
        }
        this.building = true;
        this.mode = mode;
        this.format = format;
        this.vertices = 0;
    }

    @Override
    public void m_5752_() { // endVertex
        this.vertices++;
    }

    public boolean m_85732_() { // building
        return this.building;
    }

    int end() {
        this.building = false;
        return this.vertices;
    }
}
