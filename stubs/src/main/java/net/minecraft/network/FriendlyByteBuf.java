// Stand-in for Minecraft's FriendlyByteBuf: only what this mod calls.
package net.minecraft.network;

public class FriendlyByteBuf {
}
