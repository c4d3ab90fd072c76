// Stand-in for Minecraft's Component: only what this mod calls.
package net.minecraft.network.chat;

public interface Component {
}
