// Stand-in for Minecraft's ServerboundPlayerActionPacket: only what this mod calls.
package net.minecraft.network.protocol.game;

/** What a player does to a block; only the block-breaking actions are here. */
public class ServerboundPlayerActionPacket {
    public enum Action {
        START_DESTROY_BLOCK,
        ABORT_DESTROY_BLOCK,
        STOP_DESTROY_BLOCK
    }
}
