/*
 * Block item for the given Block that uses GeckoLib. Each instance has one
 * AnimatableInstanceCache, registers no animation controllers, and gives the client a
 * TubaraoBrancoMolduraItemRenderer as its custom renderer. The structure matches
 * TubaraoBrancoCabecaItem, except that it extends BlockItem and passes the properties on
 * unchanged.
 */
package com.alrero.common.item;

import com.alrero.client.renderer.TubaraoBrancoMolduraItemRenderer;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class TubaraoBrancoMolduraItem extends BlockItem implements GeoItem {

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public TubaraoBrancoMolduraItem(Block block, Properties properties) {
        super(block, properties);
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            private TubaraoBrancoMolduraItemRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // The first call builds the renderer; later calls return the same one, held by
                // this anonymous extension.
                if (renderer == null) {
                    renderer = new TubaraoBrancoMolduraItemRenderer();
                }
                return renderer;
            }
        });
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {}

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        // Always the same cache instance, created in the field initializer.
        return cache;
    }
}
