package com.alrero.client.renderer;

import com.alrero.client.model.TubaraoBrancoMolduraItemModel;
import com.alrero.common.item.TubaraoBrancoMolduraItem;

import software.bernie.geckolib.renderer.GeoItemRenderer;

/**
 * Shark frame item renderer. Renders the item as a GeckoLib model.
 */
public class TubaraoBrancoMolduraItemRenderer extends GeoItemRenderer<TubaraoBrancoMolduraItem> {

    /**
     * Item renderer for the shark frame; model, texture and animation come from
     * TubaraoBrancoMolduraItemModel.
     */
    public TubaraoBrancoMolduraItemRenderer() {
        super(new TubaraoBrancoMolduraItemModel());
    }
}
