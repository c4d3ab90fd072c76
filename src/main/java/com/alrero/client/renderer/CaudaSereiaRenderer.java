/*
 * Renders the worn tail model through GeckoLib's armor renderer. It picks one of five textures
 * from an integer stored in the wearer's persistent data, then gives the pose stack one of two
 * fixed offsets before the superclass draws, depending on whether the wearer is a Player with
 * m_6047_ true and m_6067_ false.
 */
package com.alrero.client.renderer;

import com.alrero.client.model.CaudaSereiaModel;
import com.alrero.common.item.ItemCaudaSereia;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;

import software.bernie.geckolib.renderer.GeoArmorRenderer;

public class CaudaSereiaRenderer extends GeoArmorRenderer<ItemCaudaSereia> {

  public CaudaSereiaRenderer() { super(new CaudaSereiaModel()); }

  /**
   * Only a Player wearer has its persistent data read, and any other entity gets texture 1. A
   * stored value outside 1..5, such as 0 or 7, also falls back to 1, so 7 yields
   * cauda_sereia1.png.
   */
  @Override public ResourceLocation getTextureLocation(ItemCaudaSereia animatable) {
    if (getCurrentEntity() instanceof Player player) {
      int variant = player.getPersistentData().m_128451_("SereiaTailVariant");
      if(variant < 1 || variant > 5) variant = 1;
      return new ResourceLocation("alrero", "textures/models/armor/cauda_sereia" + variant + ".png");
    }
    return new ResourceLocation("alrero", "textures/models/armor/cauda_sereia1.png");
  }
  @Override
  protected void applyBoneVisibilityBySlot(EquipmentSlot currentSlot) {
    super.applyBoneVisibilityBySlot(currentSlot);
    // This runs after the super call, so it comes last for every slot.
    this.m_8009_(true);
  }
  @Override
  public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
    // m_85836_ here is paired with m_85849_ after the super draw, so the offset chosen below stays
    // local to this draw.
    poseStack.m_85836_();
    if (getCurrentEntity() instanceof Player player) {
      // Only a Player with m_6047_ true and m_6067_ false gets (0, 1.0, 1.3). Every other case,
      // including non-player wearers, gets (0, 1.35, 0).
      boolean estaEsgueirando = player.m_6047_() && !player.m_6067_();
      if (estaEsgueirando) {
        poseStack.m_85837_(0.0, 1.0, 1.3);
      } else {
        poseStack.m_85837_(0.0, 1.35, 0.0);
      }
    } else {
      poseStack.m_85837_(0.0, 1.35, 0.0);
    }
    super.m_7695_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    poseStack.m_85849_();
  }
}
