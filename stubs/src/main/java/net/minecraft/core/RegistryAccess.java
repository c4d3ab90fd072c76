// Stand-in for Minecraft's RegistryAccess: only what this mod calls.
package net.minecraft.core;

import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

public interface RegistryAccess {
    <E> Optional<Registry<E>> m_6632_(ResourceKey<? extends Registry<? extends E>> key); // registry

    default <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key) { // registryOrThrow
        return this.<E>m_6632_(key).orElseThrow(() -> new IllegalStateException("Missing registry: " + key));
    }

    /**
     * Stand-in: a registry access that answers the built-in registries and makes an empty
     * MappedRegistry on first ask for any other key (biomes, damage types, structures...), which
     * the host then fills.
     */
    class Simple implements RegistryAccess {
        private final Map<ResourceKey<?>, Registry<?>> registries = new ConcurrentHashMap<>();

        public Simple() {
            registries.put(BuiltInRegistries.f_256975_.m_123023_(), BuiltInRegistries.f_256975_);
            registries.put(BuiltInRegistries.f_257033_.m_123023_(), BuiltInRegistries.f_257033_);
            registries.put(BuiltInRegistries.f_256780_.m_123023_(), BuiltInRegistries.f_256780_);
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public <E> Optional<Registry<E>> m_6632_(ResourceKey<? extends Registry<? extends E>> key) {
            return Optional.of((Registry<E>) registries.computeIfAbsent(key, k -> new MappedRegistry((ResourceKey) k)));
        }
    }
}
