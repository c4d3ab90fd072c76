// Stand-in for Minecraft's Property: only what this mod calls.
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;
import java.util.Optional;

/**
 * This stub does not override equals or hashCode, so two properties with the same name are
 * different map keys here; Minecraft's Property compares the value class and the name.
 */
public abstract class Property<T extends Comparable<T>> {
    private final Class<T> clazz;
    private final String name;

    protected Property(String name, Class<T> clazz) {
        this.clazz = clazz;
        this.name = name;
    }

    public String m_61708_() { // getName
        return this.name;
    }

    public Class<T> m_61709_() { // getValueClass
        return this.clazz;
    }

    public abstract Collection<T> m_6908_(); // getPossibleValues

    public abstract String m_6940_(T value); // getName(value)

    public abstract Optional<T> m_6215_(String value); // getValue(name)

    @Override
    public String toString() {
        return "Property{name=" + this.name + ", clazz=" + this.clazz + ", values=" + this.m_6908_() + "}";
    }
}
