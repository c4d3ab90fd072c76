// Stand-in for Minecraft's ClientboundStopSoundPacket: only what this mod calls.
package net.minecraft.network.protocol.game;

public class ClientboundStopSoundPacket {
}
