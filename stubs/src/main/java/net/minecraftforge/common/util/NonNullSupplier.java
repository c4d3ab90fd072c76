// Stand-in for Forge's NonNullSupplier: only what this mod calls.
package net.minecraftforge.common.util;

@FunctionalInterface
public interface NonNullSupplier<T> {
    T get();
}
