// Stand-in for Minecraft's StateDefinition: only what this mod calls.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSortedMap;

import net.minecraft.world.level.block.state.properties.Property;

/**
 * The properties of an owner and its states. A state is made on first demand for its values and
 * kept, so each combination of values has exactly one state object.
 */
public class StateDefinition<O, S extends StateHolder<O, S>> {
    private final O owner;
    private final ImmutableSortedMap<String, Property<?>> propertiesByName;
    private final Factory<O, S> factory;
    private final Map<Map<Property<?>, Comparable<?>>, S> states = new HashMap<>();
    private final S defaultState;

    /**
     * defaultFactory is never read in this stub; Minecraft's StateDefinition uses it to build the
     * codec that reads states.
     */
    protected StateDefinition(Function<O, S> defaultFactory, O owner, Factory<O, S> factory, Map<String, Property<?>> properties) {
        this.owner = owner;
        this.factory = factory;
        this.propertiesByName = ImmutableSortedMap.copyOf(properties);
        Map<Property<?>, Comparable<?>> first = new LinkedHashMap<>();
        for (Property<?> p : this.propertiesByName.values()) {
            first.put(p, p.m_6908_().iterator().next());
        }
        // Minecraft's StateDefinition builds every combination of values when it is made, but this
        // stub makes each state only on first request, so the states map grows as stateFor is
        // called.
        this.defaultState = this.stateFor(first);
    }

    synchronized S stateFor(Map<Property<?>, Comparable<?>> values) {
        S state = this.states.get(values);
        if (state == null) {
            Map<Property<?>, Comparable<?>> key = new LinkedHashMap<>();
            for (Property<?> p : this.propertiesByName.values()) {
                key.put(p, values.get(p));
            }
            state = this.states.get(key);
            if (state == null) {
                state = this.factory.create(this.owner, ImmutableMap.copyOf(key));
                state.setDefinition(this);
                this.states.put(key, state);
            }
        }
        return state;
    }

    public ImmutableList<S> m_61056_() { // getPossibleStates
        List<Map<Property<?>, Comparable<?>>> combos = new ArrayList<>();
        combos.add(new LinkedHashMap<>());
        for (Property<?> p : this.propertiesByName.values()) {
            List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<Property<?>, Comparable<?>> combo : combos) {
                for (Comparable<?> v : p.m_6908_()) {
                    Map<Property<?>, Comparable<?>> m = new LinkedHashMap<>(combo);
                    m.put(p, v);
                    next.add(m);
                }
            }
            combos = next;
        }
        ImmutableList.Builder<S> out = ImmutableList.builder();
        for (Map<Property<?>, Comparable<?>> combo : combos) {
            out.add(this.stateFor(combo));
        }
        return out.build();
    }

    public S m_61090_() { // any
        return this.defaultState;
    }

    public O m_61091_() { // getOwner
        return this.owner;
    }

    public Collection<Property<?>> m_61092_() { // getProperties
        return this.propertiesByName.values();
    }

    public Property<?> m_61081_(String name) { // getProperty
        return this.propertiesByName.get(name);
    }

    @Override
    public String toString() {
        return "StateDefinition{" + this.owner + ", " + this.propertiesByName.keySet() + "}";
    }

    public interface Factory<O, S> {
        S create(O owner, ImmutableMap<Property<?>, Comparable<?>> values);
    }

    public static class Builder<O, S extends StateHolder<O, S>> {
        private final O owner;
        private final Map<String, Property<?>> properties = new LinkedHashMap<>();

        public Builder(O owner) {
            this.owner = owner;
        }

        public Builder<O, S> m_61104_(Property<?>... properties) { // add
            for (Property<?> p : properties) {
                // Only duplicate names are checked in this stub; Minecraft's add also rejects
                // badly formed property or value names and properties with fewer than two values.
                if (this.properties.containsKey(p.m_61708_())) {
                    throw new IllegalArgumentException(this.owner + " has duplicate property: " + p.m_61708_());
                }
                this.properties.put(p.m_61708_(), p);
            }
            return this;
        }

        public StateDefinition<O, S> m_61101_(Function<O, S> defaultFactory, Factory<O, S> factory) { // create
            return new StateDefinition<>(defaultFactory, this.owner, factory, this.properties);
        }
    }
}
