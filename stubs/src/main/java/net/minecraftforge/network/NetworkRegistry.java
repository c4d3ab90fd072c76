// Stand-in for Forge's NetworkRegistry: only what this mod calls.
package net.minecraftforge.network;

public class NetworkRegistry {
}
