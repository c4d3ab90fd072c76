/*
 * Renders EntityAlbatroz with GeckoLib, draws the main-hand item on the model bone named "boca",
 * lowers the body in fluid and tilts it while flying. preRender runs before GeckoLib's own
 * transforms. On every frame it resets f_114477_ from m_6162_ and adds the swim offset, so that
 * offset moves the whole model. applyRotations adds the flight pitch after the base rotations
 * unless photo mode is on. The texture choice is left to the model.
 */
package com.alrero.client.renderer;

import com.alrero.client.model.AlbatrozModel;
import com.alrero.common.entity.EntityAlbatroz;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.BlockAndItemGeoLayer;

public class AlbatrozRenderer extends GeoEntityRenderer<EntityAlbatroz> {
    public AlbatrozRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new AlbatrozModel());
        // 0.6 matches the value preRender uses when m_6162_ is false, and preRender overwrites
        // this field on every frame anyway.
        this.f_114477_ = 0.6F;

        // Camada que desenha o item segurado no bico
        this.addRenderLayer(new BlockAndItemGeoLayer<EntityAlbatroz>(this) {
            // The "boca" bone gets the main-hand stack, and every other bone falls back to the
            // layer's default lookup.
            @Override
            protected ItemStack getStackForBone(GeoBone bone, EntityAlbatroz animatable) {
                // Procura o osso "boca" do modelo
                if ("boca".equals(bone.getName())) {
                    // Retorna o que estiver na mão principal
                    return animatable.m_6844_(EquipmentSlot.MAINHAND);
                }
                return super.getStackForBone(bone, animatable);
            }

            // The same display context is returned for every bone and every stack.
            @Override
            protected ItemDisplayContext getTransformTypeForStack(GeoBone bone, ItemStack stack, EntityAlbatroz animatable) {
                // Desenha o item como se estivesse na mão direita
                return ItemDisplayContext.THIRD_PERSON_RIGHT_HAND;
            }

            @Override
            protected void renderStackForBone(PoseStack poseStack, GeoBone bone, ItemStack stack, EntityAlbatroz animatable, MultiBufferSource bufferSource, float partialTick, int packedLight, int packedOverlay) {
                // The push here and the pop at the end wrap the extra translate, rotate and scale,
                // so these changes affect only this item and not later bones drawn from the same
                // pose stack.
                poseStack.m_85836_();
                // Como o peixe nasce "em pé", giramos ele em 90 graus para ficar horizontal (encostando na boca dele)
                poseStack.m_85837_(0.0, 0.0, -0.25);
                // The shift of -0.25 on Z is applied before the 90-degree turn about f_252403_, so
                // the offset is taken along the bone's unrotated axes. The later 0.6 scale shrinks
                // the item about the already-moved origin.
                poseStack.m_252781_(Axis.f_252403_.m_252977_(90.0F));

                // Diminuimos o tamanho da miniatura do peixe na boca (uns 0.6x)
                poseStack.m_85841_(0.6F, 0.6F, 0.6F);

                // Manda o motor do jogo renderizar o item oficial lá na boca do passarão!
                super.renderStackForBone(poseStack, bone, stack, animatable, bufferSource, partialTick, packedLight, packedOverlay);
                poseStack.m_85849_();
            }
        });
    }

    @Override
    public void preRender(PoseStack poseStack, EntityAlbatroz animatable, BakedGeoModel model, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {

        // The value is reassigned on every frame rather than set once, so it follows m_6162_ if
        // that flag changes: 0.3 when it is true and 0.6 otherwise.
        if (animatable.m_6162_()) {
            this.f_114477_ = 0.3F;
        } else {
            this.f_114477_ = 0.6F;
        }

        // Counts as swimming only when isVoando is false and either m_20069_ is true, or the fluid
        // at the entity's block position, or at the block below it, is tagged f_13131_. Checking
        // the block below as well covers a body whose own block holds no fluid while the block
        // underneath does.
        boolean nadando = !animatable.isVoando() && (animatable.m_20069_() || animatable.m_9236_().m_6425_(animatable.m_20183_()).m_205070_(FluidTags.f_13131_) || animatable.m_9236_().m_6425_(animatable.m_20183_().m_7495_()).m_205070_(FluidTags.f_13131_));

        if (nadando) {
            // For example, an entity with m_6162_ false is drawn 0.44 blocks lower in water, and
            // one with m_6162_ true only 0.25 lower. The translation happens before
            // super.preRender, so it applies to the whole model.
            float offsetY = animatable.m_6162_() ? -0.25F : -0.44F;
            poseStack.m_252880_(0.0F, offsetY, 0.0F);
        }
        super.preRender(poseStack, animatable, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
    }

    @Override
    protected void applyRotations(EntityAlbatroz animatable, PoseStack poseStack, float ageInTicks, float rotationYaw, float partialTick) {
        super.applyRotations(animatable, poseStack, ageInTicks, rotationYaw, partialTick);
        // This returns after super.applyRotations, so photo mode keeps the base rotations and
        // skips only the flight pitch.
        if (animatable.isPhotoMode()) return;

        if (animatable.isVoando()) {
            // The pitch is blended by partialTick between f_19860_ and m_146909_, so it moves
            // smoothly within a tick. For example, values of 10 and 20 at partialTick 0.5 give 15
            // degrees about f_252529_.
            float pitchFisico = Mth.m_14179_(partialTick, animatable.f_19860_, animatable.m_146909_());
            poseStack.m_252781_(Axis.f_252529_.m_252977_(pitchFisico));
        }
    }

    @Override
    public boolean m_5523_(EntityAlbatroz animatable, Frustum camera, double camX, double camY, double camZ) {
        // Returns false when m_6000_ rejects the camera position. Otherwise it tests the frustum
        // against the bounding box grown by 4 blocks on each axis, so the model stays drawn when
        // parts of it reach beyond the entity's own box.
        if (!animatable.m_6000_(camX, camY, camZ)) return false;
        return camera.m_113029_(animatable.m_20191_().m_82377_(4.0D, 4.0D, 4.0D));
    }

    @Override
    public ResourceLocation m_5478_(EntityAlbatroz animatable) {
        // Texture selection is delegated to the model's getTextureResource.
        return this.model.getTextureResource(animatable);
    }
}
