// Stand-in for Minecraft's RenderSystem: only what this mod calls.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexSorting;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix4f;

/**
 * No drawing: calls only keep the state that the mod reads back (shader colour, matrices).
 */
public class RenderSystem {
    private static final float[] shaderColor = {1.0F, 1.0F, 1.0F, 1.0F};
    private static final ResourceLocation[] shaderTextures = new ResourceLocation[12];
    private static final PoseStack modelViewStack = new PoseStack();
    private static Matrix4f projectionMatrix = new Matrix4f();
    private static float shaderFogStart;
    private static float shaderFogEnd = 1.0F;

    /**
     * Blend, depth, shader and model-view calls have empty bodies in this stub, while Minecraft's
     * RenderSystem changes GL or shader state with them.
     */
    public static void enableBlend() {
    }

    public static void disableBlend() {
    }

    public static void defaultBlendFunc() {
    }

    public static void enableDepthTest() {
    }

    public static void disableDepthTest() {
    }

    public static void depthMask(boolean flag) {
    }

    public static void setShader(Supplier<ShaderInstance> shader) {
    }

    public static void setShaderColor(float red, float green, float blue, float alpha) {
        shaderColor[0] = red;
        shaderColor[1] = green;
        shaderColor[2] = blue;
        shaderColor[3] = alpha;
    }

    public static float[] getShaderColor() {
        return shaderColor;
    }

    public static void setShaderTexture(int unit, ResourceLocation texture) {
        if (unit >= 0 && unit < shaderTextures.length) {
            shaderTextures[unit] = texture;
        }
    }

    public static void setShaderFogStart(float start) {
        shaderFogStart = start;
    }

    public static void setShaderFogEnd(float end) {
        shaderFogEnd = end;
    }

    public static Matrix4f getProjectionMatrix() {
        return projectionMatrix;
    }

    /**
     * The sorting argument is ignored here, whereas Minecraft's RenderSystem also keeps it for
     * later vertex sorting.
     */
    public static void setProjectionMatrix(Matrix4f matrix, VertexSorting sorting) {
        projectionMatrix = new Matrix4f(matrix);
    }

    public static PoseStack getModelViewStack() {
        return modelViewStack;
    }

    public static void applyModelViewMatrix() {
    }
}
