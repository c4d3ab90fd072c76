package com.alrero.client.renderer;

import com.alrero.client.model.CaranguejoModel;
import com.alrero.common.entity.EntityCaranguejo;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class CaranguejoRenderer extends GeoEntityRenderer<EntityCaranguejo> {
  public CaranguejoRenderer(EntityRendererProvider.Context renderManager) { super(renderManager, new CaranguejoModel()); }

  @Override public ResourceLocation m_5478_(EntityCaranguejo animatable) {
    // The texture path is built from the variant number, so variant 2 loads caranguejo2.png. Every
    // variant the entity can report needs a matching file.
    return new ResourceLocation("alrero", "textures/entity/caranguejo" + animatable.getVariant() + ".png");
  }

  @Override
  protected void applyRotations(EntityCaranguejo animatable, PoseStack poseStack, float ageInTicks, float rotationYaw, float partialTick) {
    // The base rotations run first, so the scale, turn and offset below are applied on top of
    // them.
    super.applyRotations(animatable, poseStack, ageInTicks, rotationYaw, partialTick);

    // 1. ESCALA (Filhotes em 0.5)
    if (animatable.m_6162_()) poseStack.m_85841_(0.5F, 0.5F, 0.5F);

    // 2. ROTAÇÃO DE BASE
    // Andando (1) não roda. Resto roda 90 graus.
    if (animatable.getAnimState() != 1) {
      poseStack.m_252781_(Axis.f_252436_.m_252977_(90.0F));
    }

    // 3. LEVITAÇÃO (BOB) PARA AS ANIMAÇÕES DE AÇÃO
    int state = animatable.getAnimState();

    // Verifica se está em estado de ação (Esconder, Sair, Segurar)
    if (state == 3 || state == 4 || state == 5) {
      // LISTA DE ESTADOS QUE VÃO LEVITAR:
      // 3 = Esconder (Hide)
      // 4 = Segurado (Hold)
      // 5 = Sair (Unhide)

      float descidaMaxima = -0.3F; // Desce 30% do bloco (ajuste se quiser mais ou menos)

      if (animatable.m_6162_()) descidaMaxima *= 0.5F; // Filhotes levitam menos (50%)

      float progresso = 0f;
      float yOffSet = 0f;

      if (state == 4) { // SEGURADO: Fica parado na posição "deitado no ar"
        yOffSet = descidaMaxima;
      }
      else if (state == 3) { // ESCONDER: A fase final do desenrolar
        // At 0 actionTicks the crab is fully lowered, and at 44 it is not lowered at all. For
        // example, 11 ticks gives -0.3 × 0.75 = -0.225, or half that for a baby. Above 44 the
        // model would move upward.
        progresso = 1.0F - (animatable.actionTicks / 44.0F);
        yOffSet = descidaMaxima * progresso; // Vem descendo até 0
      }
      else if (state == 5) { // SAIR: A fase final da subida
        // The offset grows with actionTicks, so 10 ticks gives -0.15. Nothing clamps it, so past
        // 20 ticks it goes lower than descidaMaxima.
        progresso = animatable.actionTicks / 20.0F; // 20 ticks = duração da anim 'sair'
        yOffSet = descidaMaxima * progresso; // Vai subindo até o valor negativo
      }

      // Aplica o movimento para baixo (Y negativo)
      poseStack.m_252880_(0.0F, yOffSet, 0.0F);
    }
  }
}
