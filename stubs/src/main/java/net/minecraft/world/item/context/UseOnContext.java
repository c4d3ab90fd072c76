// Stand-in for Minecraft's UseOnContext: only what this mod calls.
package net.minecraft.world.item.context;

public class UseOnContext {
}
