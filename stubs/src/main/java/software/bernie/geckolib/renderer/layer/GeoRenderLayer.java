// Stand-in for GeckoLib's GeoRenderLayer: only what this mod calls.
package software.bernie.geckolib.renderer.layer;

public class GeoRenderLayer<T extends software.bernie.geckolib.core.animatable.GeoAnimatable> {
}
