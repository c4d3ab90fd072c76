// Stand-in for Minecraft's ClientboundSetTitlesAnimationPacket: only what this mod calls.
package net.minecraft.network.protocol.game;

public class ClientboundSetTitlesAnimationPacket {
}
