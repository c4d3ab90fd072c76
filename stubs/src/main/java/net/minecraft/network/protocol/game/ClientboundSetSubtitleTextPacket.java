// Stand-in for Minecraft's ClientboundSetSubtitleTextPacket: only what this mod calls.
package net.minecraft.network.protocol.game;

public class ClientboundSetSubtitleTextPacket {
}
