// Stand-in for Forge's ModList: only what this mod calls.
package net.minecraftforge.fml;

public class ModList {
}
