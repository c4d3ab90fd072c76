// Stand-in for Minecraft's ClientboundSoundEntityPacket: only what this mod calls.
package net.minecraft.network.protocol.game;

public class ClientboundSoundEntityPacket {
}
