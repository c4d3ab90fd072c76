/*
 * Block item that GeckoLib treats as animatable, with its item rendering handed to a
 * BauSubmersoItemRenderer. initializeClient supplies the renderer hook, and
 * getAnimatableInstanceCache returns the one cache made along with the item.
 */
package com.alrero.common.item;

import com.alrero.client.renderer.BauSubmersoItemRenderer;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.Block;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class BauSubmersoItem extends BlockItem implements GeoItem {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public BauSubmersoItem(Block block, Properties properties) {
        super(block, properties);
    }

    @Override
    public void initializeClient(java.util.function.Consumer<net.minecraftforge.client.extensions.common.IClientItemExtensions> consumer) {
        consumer.accept(new net.minecraftforge.client.extensions.common.IClientItemExtensions() {
            private BauSubmersoItemRenderer renderer;

            @Override
            public net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // The renderer is built on the first request and then reused by this extension
                // object.
                if (this.renderer == null) {
                    this.renderer = new BauSubmersoItemRenderer();
                }
                return this.renderer;
            }
        });
    }

    /**
     * Left empty, so GeckoLib holds no animation controller for this item.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {

    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
