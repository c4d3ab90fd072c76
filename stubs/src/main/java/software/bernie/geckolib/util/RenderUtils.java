// Stand-in for GeckoLib's RenderUtils: only what this mod calls.
package software.bernie.geckolib.util;

/**
 * The stand-in client clock: the host advances it, in ticks.
 */
public final class RenderUtils {
    private static double currentTick;

    private RenderUtils() {
    }

    public static double getCurrentTick() {
        return currentTick;
    }

    public static void setCurrentTick(double tick) {
        currentTick = tick;
    }
}
