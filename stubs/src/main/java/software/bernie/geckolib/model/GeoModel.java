// Stand-in for GeckoLib's GeoModel: only what this mod calls.
package software.bernie.geckolib.model;

public class GeoModel<T extends software.bernie.geckolib.core.animatable.GeoAnimatable> {
}
