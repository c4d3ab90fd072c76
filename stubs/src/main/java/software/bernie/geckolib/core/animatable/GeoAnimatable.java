// Stand-in for GeckoLib's GeoAnimatable: only what this mod calls.
package software.bernie.geckolib.core.animatable;

public interface GeoAnimatable {
}
