// Stand-in for Forge's DistExecutor: only what this mod calls.
package net.minecraftforge.fml;

public class DistExecutor {
}
