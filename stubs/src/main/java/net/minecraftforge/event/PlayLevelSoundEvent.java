// Stand-in for Forge's PlayLevelSoundEvent: only what this mod calls.
package net.minecraftforge.event;

public class PlayLevelSoundEvent extends net.minecraftforge.eventbus.api.Event {
    public static class AtPosition {
    }
}
