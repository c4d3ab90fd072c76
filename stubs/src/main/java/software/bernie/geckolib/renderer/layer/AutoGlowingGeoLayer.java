// Stand-in for GeckoLib's AutoGlowingGeoLayer: only what this mod calls.
package software.bernie.geckolib.renderer.layer;

public class AutoGlowingGeoLayer<T extends software.bernie.geckolib.core.animatable.GeoAnimatable> {
}
