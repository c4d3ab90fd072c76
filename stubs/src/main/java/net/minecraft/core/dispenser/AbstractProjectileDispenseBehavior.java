// Stand-in for Minecraft's AbstractProjectileDispenseBehavior: only what this mod calls.
package net.minecraft.core.dispenser;

public class AbstractProjectileDispenseBehavior extends DefaultDispenseItemBehavior {
}
