// Stand-in for Forge's IForgeShearable: only what this mod calls.
package net.minecraftforge.common;

public interface IForgeShearable {
}
