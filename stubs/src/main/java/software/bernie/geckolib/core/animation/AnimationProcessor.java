// Stand-in for GeckoLib's AnimationProcessor: only what this mod calls.
package software.bernie.geckolib.core.animation;

import java.util.HashMap;
import java.util.Map;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;

/**
 * The bones of the model in use, by name, for models to adjust after the animations ran.
 */
public class AnimationProcessor<T extends GeoAnimatable> {
    private final Map<String, CoreGeoBone> bones = new HashMap<>();

    public CoreGeoBone getBone(String boneName) {
        return this.bones.get(boneName);
    }

    public void registerGeoBone(CoreGeoBone bone) {
        this.bones.put(bone.getName(), bone);
    }

    public Map<String, CoreGeoBone> getRegisteredBones() {
        return this.bones;
    }
}
