// Stand-in for Minecraft's Feature: only what this mod calls.
package net.minecraft.world.level.levelgen.feature;

public class Feature<FC> {
}
