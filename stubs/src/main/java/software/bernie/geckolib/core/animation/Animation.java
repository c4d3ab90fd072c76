// Stand-in for GeckoLib's Animation: only what this mod calls.
package software.bernie.geckolib.core.animation;

/**
 * A baked animation clip; clips are not loaded in the stand-in, only their loop types are named.
 */
public class Animation {
    public enum LoopType {
        DEFAULT,
        PLAY_ONCE,
        HOLD_ON_LAST_FRAME,
        LOOP;
    }
}
