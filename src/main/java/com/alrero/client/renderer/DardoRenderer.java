/*
 * Draws the dart projectile with a plain entity model. Each frame it combines the previous and
 * current yaw and pitch with partialTicks, rotates and offsets the pose, and draws the model with
 * a texture chosen by m_5478_ from the item stack the entity carries. The offset and draw are
 * bracketed by m_85836_ and m_85849_, and control then passes to the superclass draw.
 */
package com.alrero.client.renderer;

import com.alrero.client.model.DardoModel;
import com.alrero.common.entity.DardoEntity;
import com.alrero.common.item.ModItems;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;

public class DardoRenderer extends EntityRenderer<DardoEntity> {
  /**
   * Built once in the constructor from the baked layer at DardoModel.LAYER_LOCATION and reused for
   * every dart drawn.
   */
  private final DardoModel<DardoEntity> model;

  // Caminhos das texturas
  private static final ResourceLocation TEXTURA_AZUL = new ResourceLocation("alrero", "textures/entity/dardo1.png");
  private static final ResourceLocation TEXTURA_ROSA = new ResourceLocation("alrero", "textures/entity/dardo2.png");
  private static final ResourceLocation TEXTURA_VERDE = new ResourceLocation("alrero", "textures/entity/dardo3.png");
  private static final ResourceLocation TEXTURA_PRETO = new ResourceLocation("alrero", "textures/entity/dardo4.png");
  private static final ResourceLocation TEXTURA_SONICO = new ResourceLocation("alrero", "textures/entity/dardo_sonico.png");

  public DardoRenderer(EntityRendererProvider.Context context) { super(context); this.model = new DardoModel<>(context.m_174023_(DardoModel.LAYER_LOCATION)); }

  @Override
  public void m_7392_(DardoEntity entity, float p_entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
    poseStack.m_85836_();

    // Yaw and pitch each combine the previous-tick field (f_19859_, f_19860_) and the current
    // value with partialTicks.
    float yaw = Mth.m_14179_(partialTicks, entity.f_19859_, entity.m_146908_());
    float pitch = Mth.m_14179_(partialTicks, entity.f_19860_, entity.m_146909_());

    // Yaw, offset by 180 degrees, is applied before pitch, so the pitch rotation acts in the frame
    // already turned by yaw.
    poseStack.m_252781_(Axis.f_252436_.m_252977_(yaw - 180.0F));
    poseStack.m_252781_(Axis.f_252529_.m_252977_(pitch));

    // The fixed offset (0, -1.5, 0.3125) comes after both rotations, so it is measured in the
    // rotated frame and follows the dart's heading.
    poseStack.m_85837_(0.0, -1.5, 0.3125);

    VertexConsumer vertexconsumer = buffer.m_6299_(this.model.m_103119_(this.m_5478_(entity)));
    this.model.m_7695_(poseStack, vertexconsumer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);

    poseStack.m_85849_();
    // The superclass draw runs after m_85849_, so it is not affected by the dart's rotations or
    // offset.
    super.m_7392_(entity, p_entityYaw, partialTicks, poseStack, buffer, packedLight);
  }

  @Override
  public ResourceLocation m_5478_(DardoEntity entity) {
    // Olha o que está DENTRO da flecha, não importa o item que atirou
    ItemStack stack = entity.getDardoItem();

    if (stack.m_150930_(ModItems.DARDO_ROSA.get())) return TEXTURA_ROSA;
    if (stack.m_150930_(ModItems.DARDO_VERDE.get())) return TEXTURA_VERDE;
    if (stack.m_150930_(ModItems.DARDO_PRETO.get())) return TEXTURA_PRETO;
    if (stack.m_150930_(ModItems.DARDO_SONICO.get())) return TEXTURA_SONICO;

    return TEXTURA_AZUL;
  }
}
