// Stand-in for Minecraft's ItemBlockRenderTypes: only what this mod calls.
package net.minecraft.client.renderer;

public class ItemBlockRenderTypes {
}
