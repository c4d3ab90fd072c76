// Stand-in for Minecraft's IntegerProperty: only what this mod calls.
package net.minecraft.world.level.block.state.properties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

public class IntegerProperty extends Property<Integer> {
    private final List<Integer> values;
    private final int min;
    private final int max;

    protected IntegerProperty(String name, int min, int max) {
        super(name, Integer.class);
        // The bounds are the same as Minecraft's, but this stub uses one message for both
        // failures, where Minecraft's gives a separate message for each.
        if (min < 0 || max <= min) {
            throw new IllegalArgumentException("Bad range " + min + ".." + max + " for property " + name);
        }
        this.min = min;
        this.max = max;
        List<Integer> list = new ArrayList<>();
        for (int i = min; i <= max; i++) {
            list.add(i);
        }
        this.values = Collections.unmodifiableList(list);
    }

    public static IntegerProperty m_61631_(String name, int min, int max) { // create
        return new IntegerProperty(name, min, max);
    }

    @Override
    public Collection<Integer> m_6908_() {
        return this.values;
    }

    @Override
    public String m_6940_(Integer value) {
        return value.toString();
    }

    @Override
    public Optional<Integer> m_6215_(String value) {
        try {
            int i = Integer.parseInt(value);
            return i >= this.min && i <= this.max ? Optional.of(i) : Optional.empty();
        } catch (NumberFormatException e) {
            return Optional.empty();
        }
    }
}
