// Stand-in for Forge's IItemHandler: only what this mod calls.
package net.minecraftforge.items;

public interface IItemHandler {
}
