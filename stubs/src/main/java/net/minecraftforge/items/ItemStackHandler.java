// Stand-in for Forge's ItemStackHandler: only what this mod calls.
package net.minecraftforge.items;

public class ItemStackHandler {
}
