// Stand-in for Minecraft's CollisionContext: only what this mod calls.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.entity.Entity;

public interface CollisionContext {
    static CollisionContext m_82749_() { // empty
        return EntityCollisionContext.f_82868_;
    }

    static CollisionContext m_82750_(Entity entity) { // of
        return new EntityCollisionContext(entity);
    }
}
