/*
 * Plain item animated through GeckoLib. It holds one AnimatableInstanceCache, registers no
 * animation controllers, and on the client draws itself through a TubaraoBrancoCabecaRenderer that
 * is created only when first requested.
 */
package com.alrero.common.item;

import com.alrero.client.renderer.TubaraoBrancoCabecaRenderer;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class TubaraoBrancoCabecaItem extends Item implements GeoItem {

    /**
     * Created for each item instance while the object is being constructed, with this passed in.
     * getAnimatableInstanceCache always returns this same object.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public TubaraoBrancoCabecaItem(Properties properties) {
        // Rarity.UNCOMMON is applied to the incoming properties through m_41497_ before super
        // receives them.
        super(properties.m_41497_(Rarity.UNCOMMON));
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {}

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            private TubaraoBrancoCabecaRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // The renderer is built on the first getCustomRenderer call and reused by this
                // extension object on every later call.
                if (renderer == null) {
                    renderer = new TubaraoBrancoCabecaRenderer();
                }
                return renderer;
            }
        });
    }
}
