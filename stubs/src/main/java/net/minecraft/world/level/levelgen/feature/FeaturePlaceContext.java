// Stand-in for Minecraft's FeaturePlaceContext: only what this mod calls.
package net.minecraft.world.level.levelgen.feature;

public class FeaturePlaceContext<FC> {
}
