/*
 * Draws the mask armor piece through GeckoLib's armor renderer, using a MascaraRutiaModel.
 */
package com.alrero.client.renderer;

import com.alrero.client.model.MascaraRutiaModel;
import com.alrero.common.item.ItemMascaraRutia;

import software.bernie.geckolib.renderer.GeoArmorRenderer;

public class MascaraRutiaRenderer extends GeoArmorRenderer<ItemMascaraRutia> {

    public MascaraRutiaRenderer() {
        // Each renderer creates its own model instance.
        super(new MascaraRutiaModel());
    }
}
