// Stand-in for Minecraft's VertexConsumer: only what this mod calls.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;

/**
 * Nothing is drawn: every call returns this consumer so chains work.
 */
public interface VertexConsumer {
    default VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z) { // vertex
        return this;
    }

    default VertexConsumer m_85950_(float red, float green, float blue, float alpha) { // color
        return this;
    }

    default VertexConsumer m_7421_(float u, float v) { // uv
        return this;
    }

    default VertexConsumer m_86008_(int overlay) { // overlayCoords
        return this;
    }

    default VertexConsumer m_85969_(int light) { // uv2
        return this;
    }

    default VertexConsumer m_5601_(float x, float y, float z) { // normal
        return this;
    }

    default void m_5752_() { // endVertex
    }
}
