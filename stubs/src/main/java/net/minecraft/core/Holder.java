// Stand-in for Minecraft's Holder: only what this mod calls.
package net.minecraft.core;

import java.util.Optional;
import java.util.function.Supplier;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface Holder<T> extends Supplier<T> {
    T m_203334_(); // value

    @Override
    default T get() { // Forge: Holder is a Supplier of its value
        return m_203334_();
    }

    boolean m_203565_(ResourceKey<T> key); // is

    boolean m_203656_(TagKey<T> tag); // is

    Stream<TagKey<T>> m_203616_(); // tags

    Optional<ResourceKey<T>> m_203543_(); // unwrapKey

    static <T> Holder<T> m_205709_(T value) { // direct
        return new Direct<>(value);
    }

    record Direct<T>(T value) implements Holder<T> {
        @Override
        public T m_203334_() {
            return value;
        }

        @Override
        public boolean m_203565_(ResourceKey<T> key) {
            return false;
        }

        @Override
        public boolean m_203656_(TagKey<T> tag) {
            return false;
        }

        @Override
        public Stream<TagKey<T>> m_203616_() {
            return Stream.empty();
        }

        @Override
        public Optional<ResourceKey<T>> m_203543_() {
            return Optional.empty();
        }
    }

    class Reference<T> implements Holder<T> {
        private final ResourceKey<T> key;
        private final Registry<T> owner;
        private T value;

        /** A holder with a key; its tags are asked of the owning registry (none when owner is null). */
        public Reference(ResourceKey<T> key, T value, Registry<T> owner) {
            this.key = key;
            this.value = value;
            this.owner = owner;
        }

        void bindValue(T value) {
            this.value = value;
        }

        @Override
        public T m_203334_() {
            if (value == null) throw new IllegalStateException("Trying to access unbound value '" + key + "'");
            return value;
        }

        @Override
        public boolean m_203565_(ResourceKey<T> other) {
            return key == other;
        }

        @Override
        public boolean m_203656_(TagKey<T> tag) {
            // Tag membership is asked of the owning registry on each call, so a bindTag shows up
            // at once; in Minecraft a reference answers from the tag set bound to it.
            return owner != null && value != null && owner.isInTag(tag, value);
        }

        @Override
        public Stream<TagKey<T>> m_203616_() {
            return owner == null || value == null ? Stream.empty() : owner.tagsOf(value).stream();
        }

        @Override
        public Optional<ResourceKey<T>> m_203543_() {
            return Optional.of(key);
        }

        @Override
        public String toString() {
            return "Reference{" + key + "=" + value + "}";
        }
    }
}
