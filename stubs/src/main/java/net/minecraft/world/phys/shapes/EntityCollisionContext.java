// Stand-in for Minecraft's EntityCollisionContext: only what this mod calls.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.entity.Entity;

public class EntityCollisionContext implements CollisionContext {
    protected static final CollisionContext f_82868_ = new EntityCollisionContext(null); // EMPTY

    private final Entity entity;

    protected EntityCollisionContext(Entity entity) {
        this.entity = entity;
    }

    public Entity m_193113_() { // getEntity
        return entity;
    }
}
