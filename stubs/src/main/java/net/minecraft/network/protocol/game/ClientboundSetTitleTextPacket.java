// Stand-in for Minecraft's ClientboundSetTitleTextPacket: only what this mod calls.
package net.minecraft.network.protocol.game;

public class ClientboundSetTitleTextPacket {
}
