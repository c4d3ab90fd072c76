// Stand-in for Forge's TickEvent: only what this mod calls.
package net.minecraftforge.event;

public class TickEvent extends net.minecraftforge.eventbus.api.Event {
    public static class Phase {
    }
    public static class PlayerTickEvent {
    }
}
