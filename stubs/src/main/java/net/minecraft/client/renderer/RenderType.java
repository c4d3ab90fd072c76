// Stand-in for Minecraft's RenderType: only what this mod calls.
package net.minecraft.client.renderer;

public class RenderType {
}
