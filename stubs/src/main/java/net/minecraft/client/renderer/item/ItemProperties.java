// Stand-in for Minecraft's ItemProperties: only what this mod calls.
package net.minecraft.client.renderer.item;

public class ItemProperties {
}
