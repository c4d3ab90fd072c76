// Stand-in for Forge's PlayerInteractEvent: only what this mod calls.
package net.minecraftforge.event.entity.player;

public class PlayerInteractEvent extends PlayerEvent {
    public static class RightClickBlock {
    }
    public static class RightClickEmpty {
    }
    public static class RightClickItem {
    }
}
