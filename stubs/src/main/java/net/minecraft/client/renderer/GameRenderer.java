// Stand-in for Minecraft's GameRenderer: only what this mod calls.
package net.minecraft.client.renderer;

public class GameRenderer {
    private static final ShaderInstance POSITION_TEX_SHADER = new ShaderInstance("position_tex");

    public static ShaderInstance m_172817_() { // getPositionTexShader
        return POSITION_TEX_SHADER;
    }
}
