// Stand-in for GeckoLib's GeoBlockEntity: only what this mod calls.
package software.bernie.geckolib.animatable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
public interface GeoBlockEntity extends GeoAnimatable {
}
