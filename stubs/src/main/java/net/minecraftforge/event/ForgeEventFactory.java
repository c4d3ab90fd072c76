// Stand-in for Forge's ForgeEventFactory: only what this mod calls.
package net.minecraftforge.event;

public class ForgeEventFactory {
}
