// Stand-in for Forge's RegistryObject: only what this mod calls.
package net.minecraftforge.registries;

import java.util.NoSuchElementException;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

/** A named entry of a registry; get() answers once the registry's entries are filled. */
public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation name;
    private final IForgeRegistry<?> registry;
    private T value;

    RegistryObject(ResourceLocation name, IForgeRegistry<?> registry) {
        this.name = name;
        this.registry = registry;
    }

    /** The entry with this name in the registry (present once the registry holds it). */
    public static <T, U extends T> RegistryObject<U> create(ResourceLocation name, IForgeRegistry<T> registry) {
        return new RegistryObject<>(name, registry);
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        if (value == null) {
            Object found = registry.getValue(name);
            if (found == null) {
                throw new NullPointerException("Registry Object not present: " + name);
            }
            value = (T) found;
        }
        return value;
    }

    public ResourceLocation getId() {
        return name;
    }

    public boolean isPresent() {
        return value != null || registry.containsKey(name);
    }

    public T orElseThrow() {
        if (!isPresent()) {
            throw new NoSuchElementException("Registry Object not present: " + name);
        }
        return get();
    }

    void updateReference(T newValue) {
        this.value = newValue;
    }

    @Override
    public String toString() {
        return "RegistryObject[" + name + "]";
    }
}
