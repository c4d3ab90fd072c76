// Stand-in for Minecraft's Packet: only what this mod calls.
package net.minecraft.network.protocol;

public interface Packet {
}
