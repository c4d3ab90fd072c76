// Stand-in for GeckoLib's GeoItemRenderer: only what this mod calls.
package software.bernie.geckolib.renderer;

public class GeoItemRenderer<T extends net.minecraft.world.item.Item & software.bernie.geckolib.core.animatable.GeoAnimatable> {
}
