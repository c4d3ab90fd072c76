// Stand-in for Minecraft's MapColor: only what this mod calls.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor f_283761_ = new MapColor(1, 8368696);
    public static final MapColor f_283825_ = new MapColor(8, 16777215);
    public static final MapColor f_283915_ = new MapColor(15, 16738335);
    public static final MapColor f_283930_ = new MapColor(10, 9923917);
    public static final MapColor f_283947_ = new MapColor(13, 9402184);

    private final int id;
    private final int col;

    /**
     * Minecraft also files each color by its id; this one does not.
     */
    private MapColor(int id, int col) {
        this.id = id;
        this.col = col;
    }
}
