// Stand-in for Minecraft's OverlayTexture: only what this mod calls.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
}
