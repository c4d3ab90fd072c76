/*
 * Renders the diving suit armor with GeckoLib, adds a glow layer, and decides per equipment slot
 * which optional bones appear. The "luzes" bone shows only on the head piece when the stack is the
 * light helmet item. Each tank bone shows only on the chest piece whose stack matches its own tank
 * item.
 */
package com.alrero.client.renderer;

import com.alrero.client.model.EscafandroModel;
import com.alrero.common.item.EscafandroArmorItem;
import com.alrero.common.item.ModItems;

import net.minecraft.world.entity.EquipmentSlot;

import software.bernie.geckolib.renderer.GeoArmorRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class EscafandroRenderer extends GeoArmorRenderer<EscafandroArmorItem> {

    public EscafandroRenderer() {
        super(new EscafandroModel());
        // The glow layer is added once at construction and applies to every piece this renderer
        // draws.
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }

    @Override
    protected void applyBoneVisibilityBySlot(EquipmentSlot currentSlot) {
        // The super call runs first, so the choices below come after its per-slot visibility. The
        // else branches hide the bones explicitly for other slots, so a bone shown while drawing
        // the helmet or chest is not left visible on another piece.
        super.applyBoneVisibilityBySlot(currentSlot);

        if (currentSlot == EquipmentSlot.HEAD) {
            boolean showLuzes = this.currentStack.m_150930_(ModItems.ESCAFANDRO_HELMET_LIGHT.get());
            setBoneVisible(this.getGeoModel().getBone("luzes").orElse(null), showLuzes);
        } else {
            setBoneVisible(this.getGeoModel().getBone("luzes").orElse(null), false);
        }

        if (currentSlot == EquipmentSlot.CHEST) {
            boolean showTanque1 = this.currentStack.m_150930_(ModItems.ESCAFANDRO_CHESTPLATE_TANQUE1.get());
            boolean showTanque2 = this.currentStack.m_150930_(ModItems.ESCAFANDRO_CHESTPLATE_TANQUE2.get());
            setBoneVisible(this.getGeoModel().getBone("tanque1").orElse(null), showTanque1);
            setBoneVisible(this.getGeoModel().getBone("tanque2").orElse(null), showTanque2);
        } else {
            setBoneVisible(this.getGeoModel().getBone("tanque1").orElse(null), false);
            setBoneVisible(this.getGeoModel().getBone("tanque2").orElse(null), false);
        }
    }
}
