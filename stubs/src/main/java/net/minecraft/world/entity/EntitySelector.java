// Stand-in for Minecraft's EntitySelector: only what this mod calls.
package net.minecraft.world.entity;

import java.util.function.Predicate;

public final class EntitySelector {
    public static final Predicate<Entity> f_20402_ = Entity::m_6084_; // ENTITY_STILL_ALIVE
    public static final Predicate<Entity> f_20408_ = entity -> !entity.m_5833_(); // NO_SPECTATORS

    private EntitySelector() {
    }
}
