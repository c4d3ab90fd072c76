// Stand-in for Minecraft's ClientboundSetPassengersPacket: only what this mod calls.
package net.minecraft.network.protocol.game;

public class ClientboundSetPassengersPacket {
}
