/*
 * Draws the statue block entity through GeckoLib using EstatuaRutiaBlockModel. m_5932_ returns
 * true for every block entity, and m_142163_ returns the fixed value 128.
 */
package com.alrero.client.renderer;

import com.alrero.client.model.EstatuaRutiaBlockModel;
import com.alrero.common.entity.EstatuaRutiaBlockEntity;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class EstatuaRutiaBlockRenderer extends GeoBlockRenderer<EstatuaRutiaBlockEntity> {

    public EstatuaRutiaBlockRenderer() {
        super(new EstatuaRutiaBlockModel());
    }

    @Override
    public boolean m_5932_(EstatuaRutiaBlockEntity blockEntity) {
        return true;
    }

    public int m_142163_() {
        return 128;
    }
}
