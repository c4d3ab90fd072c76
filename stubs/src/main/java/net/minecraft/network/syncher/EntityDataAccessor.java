// Stand-in for Minecraft's EntityDataAccessor: only what this mod calls.
package net.minecraft.network.syncher;

public class EntityDataAccessor<T> {
}
