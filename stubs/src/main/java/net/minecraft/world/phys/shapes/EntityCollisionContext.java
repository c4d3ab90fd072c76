// Stand-in for Minecraft's EntityCollisionContext: only what this mod calls.
package net.minecraft.world.phys.shapes;

public class EntityCollisionContext {
}
