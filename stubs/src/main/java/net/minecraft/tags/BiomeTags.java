// Stand-in for Minecraft's BiomeTags: only what this mod calls.
package net.minecraft.tags;

public class BiomeTags {
}
