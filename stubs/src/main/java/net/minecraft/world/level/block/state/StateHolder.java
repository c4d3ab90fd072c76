// Stand-in for Minecraft's StateHolder: only what this mod calls.
package net.minecraft.world.level.block.state;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.common.collect.ImmutableMap;

import net.minecraft.world.level.block.state.properties.Property;

/**
 * A state of an owner (a block or a fluid): one value for each property of the owner's state
 * definition. States with equal values are the same object, handed out by the definition.
 */
public abstract class StateHolder<O, S> {
    protected final O f_61112_; // owner
    private final ImmutableMap<Property<?>, Comparable<?>> values;
    private StateDefinition<O, ?> definition;

    protected StateHolder(O owner, ImmutableMap<Property<?>, Comparable<?>> values) {
        this.f_61112_ = owner;
        this.values = values;
    }

    /**
     * Must run before setValue or cycle changes a value, since the new state is looked up through
     * this definition; the game keeps a table of neighbouring states instead.
     */
    void setDefinition(StateDefinition<O, ?> definition) {
        this.definition = definition;
    }

    public <T extends Comparable<T>> boolean m_61138_(Property<T> property) { // hasProperty
        return this.values.containsKey(property);
    }

    public <T extends Comparable<T>> T m_61143_(Property<T> property) { // getValue
        Comparable<?> value = this.values.get(property);
        if (value == null) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + this.f_61112_);
        }
        return property.m_61709_().cast(value);
    }

    public <T extends Comparable<T>, V extends T> S m_61124_(Property<T> property, V value) { // setValue
        Comparable<?> old = this.values.get(property);
        if (old == null) {
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + this.f_61112_);
        }
        if (old.equals(value)) {
            return this.self();
        }
        if (!property.m_6908_().contains(value)) {
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + this.f_61112_ + ", it is not an allowed value");
        }
        Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(this.values);
        changed.put(property, value);
        @SuppressWarnings("unchecked")
        S state = (S) this.definition.stateFor(changed);
        return state;
    }

    public <T extends Comparable<T>> S m_61122_(Property<T> property) { // cycle
        T current = this.m_61143_(property);
        Iterator<T> it = property.m_6908_().iterator();
        T first = null;
        while (it.hasNext()) {
            T t = it.next();
            if (first == null) first = t;
            if (t.equals(current)) {
                return this.m_61124_(property, it.hasNext() ? it.next() : first);
            }
        }
        // Reached only if the current value is not among the property's values: this stub returns
        // the state unchanged, where the game throws NoSuchElementException.
        return this.self();
    }

    @SuppressWarnings("unchecked")
    private S self() {
        return (S) this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static String valueName(Property property, Comparable value) {
        return property.m_6940_(value);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(String.valueOf(this.f_61112_));
        if (!this.values.isEmpty()) {
            sb.append('[');
            boolean first = true;
            for (Map.Entry<Property<?>, Comparable<?>> e : this.values.entrySet()) {
                if (!first) sb.append(',');
                first = false;
                sb.append(e.getKey().m_61708_()).append('=').append(valueName(e.getKey(), e.getValue()));
            }
            sb.append(']');
        }
        return sb.toString();
    }
}
