// Stand-in for Minecraft's ShaderInstance: only what this mod calls.
package net.minecraft.client.renderer;

/**
 * A named shader; nothing is compiled.
 */
public class ShaderInstance {
    private final String name;

    public ShaderInstance(String name) {
        this.name = name;
    }

    public String m_173365_() { // getName
        return this.name;
    }
}
