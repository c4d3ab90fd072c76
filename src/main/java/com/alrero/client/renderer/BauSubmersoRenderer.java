/*
 * Draws BauSubmersoBlockEntity blocks in the world through GeckoLib, using BauSubmersoModel for
 * what is drawn.
 */
package com.alrero.client.renderer;

import com.alrero.block.BauSubmersoBlockEntity;
import com.alrero.client.model.BauSubmersoModel;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class BauSubmersoRenderer extends GeoBlockRenderer<BauSubmersoBlockEntity> {
    
    /**
     * Taking a Context lets this constructor serve as a BlockEntityRendererProvider.
     */
    public BauSubmersoRenderer(BlockEntityRendererProvider.Context context) {
        super(new BauSubmersoModel());
    }
}
