// Stand-in for GeckoLib's RawAnimation: only what this mod calls.
package software.bernie.geckolib.core.animation;

public class RawAnimation {
}
