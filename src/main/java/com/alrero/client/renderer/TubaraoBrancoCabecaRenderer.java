package com.alrero.client.renderer;

import com.alrero.client.model.TubaraoBrancoCabecaModel;
import com.alrero.common.item.TubaraoBrancoCabecaItem;

import software.bernie.geckolib.renderer.GeoItemRenderer;

/**
 * Shark head item renderer. Connects the item to the GeoModel.
 */
public class TubaraoBrancoCabecaRenderer extends GeoItemRenderer<TubaraoBrancoCabecaItem> {

    /**
     * Item renderer for the shark head; model, texture and animation come from
     * TubaraoBrancoCabecaModel.
     */
    public TubaraoBrancoCabecaRenderer() {
        super(new TubaraoBrancoCabecaModel());
    }
}
