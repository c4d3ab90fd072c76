// Stand-in for Forge's BlockEvent: only what this mod calls.
package net.minecraftforge.event.level;

public class BlockEvent extends net.minecraftforge.eventbus.api.Event {
    public static class NeighborNotifyEvent {
    }
}
