// Stand-in for Minecraft's GroundPathNavigation: only what this mod calls.
package net.minecraft.world.entity.ai.navigation;

public class GroundPathNavigation extends PathNavigation {
}
