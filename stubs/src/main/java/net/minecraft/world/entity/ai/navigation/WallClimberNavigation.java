// Stand-in for Minecraft's WallClimberNavigation: only what this mod calls.
package net.minecraft.world.entity.ai.navigation;

public class WallClimberNavigation extends GroundPathNavigation {
}
