// Stand-in for Minecraft's GameEvent: only what this mod calls.
package net.minecraft.world.level.gameevent;

public class GameEvent {
    /**
     * This stub does not register these events; Minecraft registers each one under its name.
     */
    public static final GameEvent f_157781_ = new GameEvent("shear", 16); // SHEAR
    public static final GameEvent f_157793_ = new GameEvent("block_close", 16); // BLOCK_CLOSE
    public static final GameEvent f_157796_ = new GameEvent("block_open", 16); // BLOCK_OPEN
    public static final GameEvent f_223696_ = new GameEvent("instrument_play", 16); // INSTRUMENT_PLAY

    private final String name;
    private final int notificationRadius;

    public GameEvent(String name, int notificationRadius) {
        this.name = name;
        this.notificationRadius = notificationRadius;
    }

    @Override
    public String toString() {
        return "GameEvent{" + this.name + "}";
    }
}
