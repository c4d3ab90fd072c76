// Stand-in for Brigadier's CommandContext: only what this mod calls.
package com.mojang.brigadier.context;

import java.util.Map;

public class CommandContext<S> {
    private final S source;
    private final String input;
    private final Map<String, Object> arguments;

    public CommandContext(S source, String input, Map<String, Object> arguments) {
        this.source = source;
        this.input = input;
        this.arguments = arguments;
    }

    public S getSource() {
        return source;
    }

    public String getInput() {
        return input;
    }

    @SuppressWarnings("unchecked")
    public <V> V getArgument(String name, Class<V> clazz) {
        Object value = arguments.get(name);
        if (value == null) throw new IllegalArgumentException("No such argument '" + name + "' exists on this command");
        Class<?> boxed = clazz.isPrimitive() ? box(clazz) : clazz;
        if (!boxed.isInstance(value)) {
            throw new IllegalArgumentException("Argument '" + name + "' is defined as " + value.getClass().getSimpleName() + ", not " + clazz);
        }
        return (V) value;
    }

    /**
     * Unlike Brigadier, which maps all eight primitives to their wrappers, byte, short and char
     * stay unboxed here, so asking for them always throws.
     */
    private static Class<?> box(Class<?> c) {
        if (c == int.class) return Integer.class;
        if (c == double.class) return Double.class;
        if (c == float.class) return Float.class;
        if (c == long.class) return Long.class;
        if (c == boolean.class) return Boolean.class;
        return c;
    }
}
