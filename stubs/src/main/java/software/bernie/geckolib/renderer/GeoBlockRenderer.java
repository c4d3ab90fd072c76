// Stand-in for GeckoLib's GeoBlockRenderer: only what this mod calls.
package software.bernie.geckolib.renderer;

public class GeoBlockRenderer<T extends net.minecraft.world.level.block.entity.BlockEntity & software.bernie.geckolib.core.animatable.GeoAnimatable> {
}
