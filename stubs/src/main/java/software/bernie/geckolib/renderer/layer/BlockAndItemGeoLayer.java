// Stand-in for GeckoLib's BlockAndItemGeoLayer: only what this mod calls.
package software.bernie.geckolib.renderer.layer;

public class BlockAndItemGeoLayer<T extends software.bernie.geckolib.core.animatable.GeoAnimatable> {
}
