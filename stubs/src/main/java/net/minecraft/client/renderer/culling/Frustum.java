// Stand-in for Minecraft's Frustum: only what this mod calls.
package net.minecraft.client.renderer.culling;

import net.minecraft.world.phys.AABB;

/**
 * Sees everything: no camera volume is tested.
 */
public class Frustum {
    public boolean m_113029_(AABB box) { // isVisible
        return true;
    }
}
