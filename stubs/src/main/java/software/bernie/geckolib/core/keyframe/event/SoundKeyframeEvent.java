// Stand-in for GeckoLib's SoundKeyframeEvent: only what this mod calls.
package software.bernie.geckolib.core.keyframe.event;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationController;

/**
 * A sound keyframe reached by a playing clip. Clips are not played in the stand-in, so none is
 * fired by it.
 */
public class SoundKeyframeEvent<T extends GeoAnimatable> {
    private final T animatable;
    private final double animationTick;
    private final AnimationController<T> controller;
    private final String sound;

    public SoundKeyframeEvent(T animatable, double animationTick, AnimationController<T> controller, String sound) {
        this.animatable = animatable;
        this.animationTick = animationTick;
        this.controller = controller;
        this.sound = sound;
    }

    public T getAnimatable() {
        return this.animatable;
    }

    public double getAnimationTick() {
        return this.animationTick;
    }

    public AnimationController<T> getController() {
        return this.controller;
    }

    public String getSound() {
        return this.sound;
    }
}
