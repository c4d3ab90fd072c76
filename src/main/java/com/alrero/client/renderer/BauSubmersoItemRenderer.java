/*
 * Draws BauSubmersoItem stacks through GeckoLib, with BauSubmersoItemModel supplying what is
 * rendered.
 */
package com.alrero.client.renderer;

import com.alrero.client.model.BauSubmersoItemModel;
import com.alrero.common.item.BauSubmersoItem;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class BauSubmersoItemRenderer extends GeoItemRenderer<BauSubmersoItem> {
    /**
     * Each renderer instance builds its own model instance.
     */
    public BauSubmersoItemRenderer() {
        super(new BauSubmersoItemModel());
    }
}
