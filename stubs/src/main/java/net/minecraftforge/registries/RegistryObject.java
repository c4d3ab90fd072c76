// Stand-in for Forge's RegistryObject: only what this mod calls.
package net.minecraftforge.registries;

public class RegistryObject<T> {
}
