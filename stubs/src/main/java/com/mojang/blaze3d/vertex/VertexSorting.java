// Stand-in for Minecraft's VertexSorting: only what this mod calls.
package com.mojang.blaze3d.vertex;

public interface VertexSorting {
    VertexSorting f_276633_ = new VertexSorting() { // ORTHOGRAPHIC_Z
    };
}
