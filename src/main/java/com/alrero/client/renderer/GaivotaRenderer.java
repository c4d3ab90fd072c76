/*
 * Renders the seagull with GeckoLib and adds a layer that draws the bird's main-hand item on the
 * bone named "boca". That item is scaled to 0.6 and shifted by -0.1875 on z. Before each render,
 * preRender sets f_114477_ to 0.18 or 0.3 based on m_6162_. It also lowers the model by 0.25 when
 * faseVoo is 0 and a fluid check passes.
 */
package com.alrero.client.renderer;

import com.alrero.client.model.GaivotaModel;
import com.alrero.common.entity.EntityGaivota;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.BlockAndItemGeoLayer;

public class GaivotaRenderer extends GeoEntityRenderer<EntityGaivota> {

  public GaivotaRenderer(EntityRendererProvider.Context renderManager) {
    super(renderManager, new GaivotaModel());

    // This is only the starting value, because preRender overwrites it on every render with 0.18
    // or 0.3.
    this.f_114477_ = 0.3F;

    this.addRenderLayer(new BlockAndItemGeoLayer<EntityGaivota>(this) {
      @Override
      protected ItemStack getStackForBone(GeoBone bone, EntityGaivota animatable) {
        // Only "boca" is mapped to the main-hand stack, and every other bone gets whatever the
        // parent layer returns.
        if (bone.getName().equals("boca")) {
          // Lê o que está na mão do pássaro
          return animatable.m_6844_(EquipmentSlot.MAINHAND);
        }
        // Outros ossos usam o comportamento padrão da classe super
        return super.getStackForBone(bone, animatable);
      }

      @Override
      protected ItemDisplayContext getTransformTypeForStack(GeoBone bone, ItemStack stack, EntityGaivota animatable) {
        // Every item is posed as a third-person right-hand item, whatever bone or stack it belongs
        // to.
        return ItemDisplayContext.THIRD_PERSON_RIGHT_HAND;
      }

      @Override
      protected void renderStackForBone(PoseStack poseStack, GeoBone bone, ItemStack stack, EntityGaivota animatable, MultiBufferSource bufferSource, float partialTick, int packedLight, int packedOverlay) {
        // m_85836_ and m_85849_ bracket the z shift and the 0.6 scale, so they stay local to this
        // one item and do not pile up across bones.
        poseStack.m_85836_();
        if (bone.getName().equals("boca")) {
          // Empurra o item para frente para ele não ficar atravessando o bico
          poseStack.m_252880_(0.0F, 0.0F, -0.1875F);
        }
        // Reduz a escala do item
        poseStack.m_85841_(0.6F, 0.6F, 0.6F);
        super.renderStackForBone(poseStack, bone, stack, animatable, bufferSource, partialTick, packedLight, packedOverlay);
        poseStack.m_85849_();
      }
    });
  }

  @Override
  public void preRender(PoseStack poseStack, EntityGaivota animatable, BakedGeoModel model, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
    if (animatable.m_6162_()) this.f_114477_ = 0.18F;
    else this.f_114477_ = 0.3F;
    // The fluid check runs only while faseVoo is 0. It passes on m_20069_ or when the fluid at the
    // entity's block position, or at the position from m_7495_, matches FluidTags.f_13131_.
    boolean nadando = (animatable.faseVoo == 0) && (animatable.m_20069_() ||
        animatable.m_9236_().m_6425_(animatable.m_20183_()).m_205070_(FluidTags.f_13131_) ||
        animatable.m_9236_().m_6425_(animatable.m_20183_().m_7495_()).m_205070_(FluidTags.f_13131_));
    if (nadando) {
      // Ajustar esse valor se mudar a altura do modelo.
      poseStack.m_252880_(0.0F, -0.25F, 0.0F);
    }
    // The offset is applied before the super call, so it carries into everything the superclass
    // draws for this frame.
    super.preRender(poseStack, animatable, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
  }
}
