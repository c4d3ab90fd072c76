// Stand-in for Forge's ForgeCapabilities: only what this mod calls.
package net.minecraftforge.common.capabilities;

public class ForgeCapabilities {
}
