// Stand-in for Minecraft's SetNbtFunction: only what this mod calls.
package net.minecraft.world.level.storage.loot.functions;

public class SetNbtFunction {
}
