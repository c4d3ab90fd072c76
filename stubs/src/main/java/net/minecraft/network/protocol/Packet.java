// Stand-in for Minecraft's Packet: only what this mod calls.
// Packets here are plain data holders; nothing is written to a wire.
package net.minecraft.network.protocol;

import net.minecraft.network.PacketListener;

public interface Packet<T extends PacketListener> {
}
