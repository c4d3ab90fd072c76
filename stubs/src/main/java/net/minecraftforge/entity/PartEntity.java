// Stand-in for Forge's PartEntity: only what this mod calls.
package net.minecraftforge.entity;

import net.minecraft.world.entity.Entity;

/** One hitbox part of a multipart entity; it shares the parent's type and level. */
public abstract class PartEntity<T extends Entity> extends Entity {
    private final T parent;

    public PartEntity(T parent) {
        super(parent.m_6095_(), parent.m_9236_());
        this.parent = parent;
    }

    public T getParent() {
        return parent;
    }
}
