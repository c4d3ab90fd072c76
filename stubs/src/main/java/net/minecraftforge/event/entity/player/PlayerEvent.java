// Stand-in for Forge's PlayerEvent: only what this mod calls.
package net.minecraftforge.event.entity.player;

import net.minecraftforge.event.entity.living.LivingEvent;
public class PlayerEvent extends LivingEvent {
    public static class Clone {
    }
    public static class PlayerChangedDimensionEvent {
    }
    public static class PlayerLoggedInEvent {
    }
    public static class PlayerRespawnEvent {
    }
}
