// Stand-in for Forge's ChunkEvent: only what this mod calls.
package net.minecraftforge.event.level;

public class ChunkEvent extends net.minecraftforge.eventbus.api.Event {
    public static class Load {
    }
}
