// Stand-in for Minecraft's Containers: only what this mod calls.
package net.minecraft.world;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Spawns one motionless entity holding the whole stack at the exact point; Minecraft splits the
 * stack into randomly sized pieces with random offsets and motion.
 */
public class Containers {
    public static void m_18992_(Level level, double x, double y, double z, ItemStack stack) { // dropItemStack
        if (stack.m_41619_()) {
            return;
        }
        ItemEntity entity = new ItemEntity(level, x, y, z, stack.m_41777_());
        stack.m_41764_(0);
        level.m_7967_(entity);
    }
}
