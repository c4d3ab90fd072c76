// Stand-in for GeckoLib's GeoAnimatable: only what this mod calls.
package software.bernie.geckolib.core.animatable;

import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;

public interface GeoAnimatable {
    void registerControllers(AnimatableManager.ControllerRegistrar controllers);

    AnimatableInstanceCache getAnimatableInstanceCache();

    double getTick(Object object);

    default double getBoneResetTime() {
        return 1;
    }

    default boolean shouldPlayAnimsWhileGamePaused() {
        return false;
    }
}
