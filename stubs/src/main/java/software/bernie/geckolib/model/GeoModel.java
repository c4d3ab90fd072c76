// Stand-in for GeckoLib's GeoModel: only what this mod calls.
package software.bernie.geckolib.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationProcessor;
import software.bernie.geckolib.core.animation.AnimationState;

/**
 * Names the model, texture and animation files of an animatable and runs its controllers each
 * frame. Files are not loaded: baked models have no bones.
 */
public abstract class GeoModel<T extends GeoAnimatable> {
    private static final Map<ResourceLocation, BakedGeoModel> BAKED_MODELS = new HashMap<>();
    private final AnimationProcessor<T> processor = new AnimationProcessor<>();
    private BakedGeoModel currentModel;

    public abstract ResourceLocation getModelResource(T animatable);

    public abstract ResourceLocation getTextureResource(T animatable);

    public abstract ResourceLocation getAnimationResource(T animatable);

    public RenderType getRenderType(T animatable, ResourceLocation texture) {
        return RenderType.m_110458_(texture);
    }

    public BakedGeoModel getBakedModel(ResourceLocation location) {
        // A location with no cached model gets an empty, bone-less model here, where GeckoLib
        // loads the baked model and throws if it is missing.
        BakedGeoModel model = BAKED_MODELS.computeIfAbsent(location, key -> new BakedGeoModel(List.of()));
        if (model != this.currentModel) {
            this.currentModel = model;
        }
        return model;
    }

    public Optional<GeoBone> getBone(String name) {
        return this.currentModel == null ? Optional.empty() : this.currentModel.getBone(name);
    }

    public AnimationProcessor<T> getAnimationProcessor() {
        return this.processor;
    }

    /**
     * Runs every controller of the instance's manager with this state, then the model's own
     * adjustments.
     */
    public void handleAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
        AnimatableManager<T> manager = animatable.getAnimatableInstanceCache().getManagerForId(instanceId);
        // Each controller is run directly here; GeckoLib also advances the manager's animation
        // time and applies the resulting keyframes to the model's bones.
        for (AnimationController<T> controller : manager.getAnimationControllers().values()) {
            controller.handleAnimationState(animationState);
        }
        this.setCustomAnimations(animatable, instanceId, animationState);
    }

    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
    }
}
