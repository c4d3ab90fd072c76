// Stand-in for GeckoLib's AnimatableManager: only what this mod calls.
package software.bernie.geckolib.core.animation;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

/**
 * The controllers of one animatable instance, registered once through registerControllers. Every
 * trigger request is also recorded in order (the stand-in plays no clips).
 */
public class AnimatableManager<T extends GeoAnimatable> {
    private final Map<String, AnimationController<T>> animationControllers;
    private final List<TriggeredAnimation> triggeredAnimations = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public AnimatableManager(GeoAnimatable animatable) {
        ControllerRegistrar registrar = new ControllerRegistrar();
        animatable.registerControllers(registrar);
        Map<String, AnimationController<T>> controllers = new LinkedHashMap<>();
        for (AnimationController<?> controller : registrar.controllers.values()) {
            controllers.put(controller.getName(), (AnimationController<T>) controller);
        }
        this.animationControllers = controllers;
    }

    public Map<String, AnimationController<T>> getAnimationControllers() {
        return this.animationControllers;
    }

    public List<TriggeredAnimation> getTriggeredAnimations() {
        return this.triggeredAnimations;
    }

    /**
     * Unlike GeckoLib, every request is first recorded in triggeredAnimations, whether or not any
     * controller has the animation.
     */
    public void tryTriggerAnimation(String animName) {
        this.triggeredAnimations.add(new TriggeredAnimation(null, animName));
        for (AnimationController<?> controller : this.animationControllers.values()) {
            if (controller.tryTriggerAnimation(animName)) {
                return;
            }
        }
    }

    /**
     * A null controllerName records the request but triggers nothing here, since no controller is
     * stored under null; in GeckoLib, null tries every controller.
     */
    public void tryTriggerAnimation(String controllerName, String animName) {
        this.triggeredAnimations.add(new TriggeredAnimation(controllerName, animName));
        AnimationController<?> controller = this.animationControllers.get(controllerName);
        if (controller != null) {
            controller.tryTriggerAnimation(animName);
        }
    }

    /**
     * One trigger request: the controller named (null for any) and the animation.
     */
    public record TriggeredAnimation(String controllerName, String animName) {
    }

    public static final class ControllerRegistrar {
        private final Map<String, AnimationController<?>> controllers = new LinkedHashMap<>();

        public ControllerRegistrar add(AnimationController<?> controller) {
            this.controllers.put(controller.getName(), controller);
            return this;
        }

        public ControllerRegistrar add(AnimationController<?>... controllers) {
            for (AnimationController<?> controller : controllers) {
                this.add(controller);
            }
            return this;
        }

        public ControllerRegistrar remove(String name) {
            this.controllers.remove(name);
            return this;
        }
    }
}
