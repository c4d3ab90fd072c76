// Stand-in for Minecraft's GameRules: only what this mod calls.
package net.minecraft.world.level;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;

import javax.annotation.Nullable;

import net.minecraft.server.MinecraftServer;

public class GameRules {
    private static final Map<Key<?>, Type<?>> RULE_TYPES = new LinkedHashMap<>();

    public static final Key<BooleanValue> f_46132_ = m_46189_("mobGriefing", Category.MOBS, BooleanValue.m_46250_(true)); // RULE_MOBGRIEFING

    private final Map<Key<?>, Value<?>> rules = new LinkedHashMap<>();

    public GameRules() {
        for (Map.Entry<Key<?>, Type<?>> entry : RULE_TYPES.entrySet()) {
            this.rules.put(entry.getKey(), entry.getValue().m_46352_());
        }
    }

    public static <T extends Value<T>> Key<T> m_46189_(String name, Category category, Type<T> type) { // register
        Key<T> key = new Key<>(name, category);
        if (RULE_TYPES.put(key, type) != null) {
            throw new IllegalStateException("Duplicate game rule registration for " + name);
        }
        return key;
    }

    /** A rule registered after this instance was made gets its default value on first use. */
    @SuppressWarnings("unchecked")
    public <T extends Value<T>> T m_46170_(Key<T> key) { // getRule
        return (T) this.rules.computeIfAbsent(key, k -> RULE_TYPES.get(k).m_46352_());
    }

    public <T extends Value<T>> T getRule(Key<T> key) {
        return this.m_46170_(key);
    }

    public boolean m_46207_(Key<BooleanValue> key) { // getBoolean
        return this.m_46170_(key).m_46223_();
    }

    public boolean getBoolean(Key<BooleanValue> key) {
        return this.m_46207_(key);
    }

    public enum Category {
        PLAYER, MOBS, SPAWNING, DROPS, UPDATES, CHAT, MISC
    }

    public static final class Key<T extends Value<T>> {
        private final String id;
        private final Category category;

        public Key(String id, Category category) {
            this.id = id;
            this.category = category;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Key<?> key && key.id.equals(this.id);
        }

        @Override
        public int hashCode() {
            return this.id.hashCode();
        }

        @Override
        public String toString() {
            return this.id;
        }
    }

    public static class Type<T extends Value<T>> {
        private final Function<Type<T>, T> constructor;
        private final BiConsumer<MinecraftServer, T> callback;

        Type(Function<Type<T>, T> constructor, BiConsumer<MinecraftServer, T> callback) {
            this.constructor = constructor;
            this.callback = callback;
        }

        public T m_46352_() { // createRule
            return this.constructor.apply(this);
        }
    }

    public abstract static class Value<T extends Value<T>> {
        protected final Type<T> f_46360_; // type

        public Value(Type<T> type) {
            this.f_46360_ = type;
        }

        @SuppressWarnings("unchecked")
        protected void m_46368_(@Nullable MinecraftServer server) { // onChanged
            // Minecraft skips the callback when the server is null; here it runs with null, so a
            // callback given to m_46252_ must accept a null server.
            this.f_46360_.callback.accept(server, (T) this);
        }
    }

    public static class BooleanValue extends Value<BooleanValue> {
        private boolean value;

        public BooleanValue(Type<BooleanValue> type, boolean value) {
            super(type);
            this.value = value;
        }

        public static Type<BooleanValue> m_46252_(boolean defaultValue, BiConsumer<MinecraftServer, BooleanValue> callback) { // create
            return new Type<>(type -> new BooleanValue(type, defaultValue), callback);
        }

        public static Type<BooleanValue> m_46250_(boolean defaultValue) { // create
            return m_46252_(defaultValue, (server, rule) -> { });
        }

        public boolean m_46223_() { // get
            return this.value;
        }

        public void m_46246_(boolean value, @Nullable MinecraftServer server) { // set
            this.value = value;
            this.m_46368_(server);
        }

        public void set(boolean value, @Nullable MinecraftServer server) {
            this.m_46246_(value, server);
        }
    }
}
