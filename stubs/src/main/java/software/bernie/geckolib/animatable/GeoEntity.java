// Stand-in for GeckoLib's GeoEntity: only what this mod calls.
package software.bernie.geckolib.animatable;

import net.minecraft.world.entity.Entity;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimatableManager;

public interface GeoEntity extends GeoAnimatable {
    /**
     * Triggers a registered triggerable animation on this entity's manager (the stand-in keeps
     * it in the controller instead of syncing it over the network).
     */
    default void triggerAnim(String controllerName, String animName) {
        Entity entity = (Entity) this;
        AnimatableManager<?> manager = this.getAnimatableInstanceCache().getManagerForId(entity.m_19879_());
        if (controllerName == null) {
            manager.tryTriggerAnimation(animName);
        } else {
            manager.tryTriggerAnimation(controllerName, animName);
        }
    }

    @Override
    default double getTick(Object entity) {
        return ((Entity) entity).f_19797_;
    }
}
