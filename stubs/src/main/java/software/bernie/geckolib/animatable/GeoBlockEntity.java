// Stand-in for GeckoLib's GeoBlockEntity: only what this mod calls.
package software.bernie.geckolib.animatable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.RenderUtils;

public interface GeoBlockEntity extends GeoAnimatable {
    /**
     * Always triggers locally, on either side; GeckoLib instead sends server-side triggers to
     * clients over the network.
     */
    default void triggerAnim(String controllerName, String animName) {
        AnimatableManager<?> manager = this.getAnimatableInstanceCache().getManagerForId(0);
        if (controllerName == null) {
            manager.tryTriggerAnimation(animName);
        } else {
            manager.tryTriggerAnimation(controllerName, animName);
        }
    }

    @Override
    default double getTick(Object blockEntity) {
        return RenderUtils.getCurrentTick();
    }
}
