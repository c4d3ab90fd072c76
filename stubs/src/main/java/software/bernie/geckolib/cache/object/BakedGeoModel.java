// Stand-in for GeckoLib's BakedGeoModel: only what this mod calls.
package software.bernie.geckolib.cache.object;

public class BakedGeoModel {
}
