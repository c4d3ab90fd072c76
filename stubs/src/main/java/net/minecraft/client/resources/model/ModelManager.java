// Stand-in for Minecraft's ModelManager: only what this mod calls.
package net.minecraft.client.resources.model;

/**
 * Baked block and item models; none are loaded in the stand-in.
 */
public class ModelManager {
}
