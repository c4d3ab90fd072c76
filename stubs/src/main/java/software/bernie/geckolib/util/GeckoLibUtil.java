// Stand-in for GeckoLib's GeckoLibUtil: only what this mod calls.
package software.bernie.geckolib.util;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.entity.BlockEntity;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;

public final class GeckoLibUtil {
    private GeckoLibUtil() {
    }

    /**
     * Entities and block entities get one manager per instance id; anything else (items) shares a
     * single manager, as GeckoLib's singleton cache does.
     */
    public static AnimatableInstanceCache createInstanceCache(GeoAnimatable animatable) {
        return createInstanceCache(animatable, !(animatable instanceof Entity) && !(animatable instanceof BlockEntity));
    }

    public static AnimatableInstanceCache createInstanceCache(GeoAnimatable animatable, boolean singletonObject) {
        return new AnimatableInstanceCache(animatable, singletonObject);
    }
}
