/*
 * Renders EntityMacacoPrego with GeckoLib through MacacoPregoModel and adds an item layer that
 * draws the main-hand stack on one of two hand bones, chosen by isAlimentando. applyRotations runs
 * the base rotation first and then adds pose changes by state. If the entity rides a Player it
 * gets a fixed riding pose. Otherwise it is lowered if a block sits overhead while clinging, or if
 * it is in water when not clinging. Last, it is scaled by 2, with the Z factor negated when
 * clinging and isEspelhado.
 */
package com.alrero.client.renderer;

import com.alrero.client.model.MacacoPregoModel;
import com.alrero.common.entity.EntityMacacoPrego;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.BlockAndItemGeoLayer;

public class MacacoPregoRenderer extends GeoEntityRenderer<EntityMacacoPrego> {

    public MacacoPregoRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new MacacoPregoModel());
        this.f_114477_ = 0.35F;

        // GeckoLib calls getStackForBone once per bone. A non-null stack is drawn at that bone,
        // using the display context from getTransformTypeForStack and the extra transform from
        // renderStackForBone.
        this.addRenderLayer(new BlockAndItemGeoLayer<EntityMacacoPrego>(this) {
            @Nullable
            @Override
            protected ItemStack getStackForBone(GeoBone bone, EntityMacacoPrego animatable) {
                // While isAlimentando is true, the main-hand stack moves from bone maozinha to
                // maozinha2, so only one of the two carries it at a time. Every other bone gets
                // null and draws no item.
                if (animatable.isAlimentando()) {
                    if (bone.getName().equals("maozinha2")) {
                        return animatable.m_6844_(EquipmentSlot.MAINHAND);
                    }
                } else {
                    if (bone.getName().equals("maozinha")) {
                        return animatable.m_6844_(EquipmentSlot.MAINHAND);
                    }
                }
                return null;
            }

            @Override
            protected ItemDisplayContext getTransformTypeForStack(GeoBone bone, ItemStack stack, EntityMacacoPrego animatable) {
                // The right-hand third-person context is used whichever hand bone holds the stack,
                // so the item keeps one orientation when it switches bones.
                return ItemDisplayContext.THIRD_PERSON_RIGHT_HAND;
            }

            @Override
            protected void renderStackForBone(PoseStack poseStack, GeoBone bone, ItemStack stack, EntityMacacoPrego animatable, MultiBufferSource bufferSource, float partialTick, int packedLight, int packedOverlay) {
                // The 0.28F factor and the 180.0F turn about Axis.f_252529_ come after m_85836_,
                // and m_85849_ follows the super call, so these changes frame only this item's
                // draw.
                poseStack.m_85836_();
                poseStack.m_85841_(0.28F, 0.28F, 0.28F);
                poseStack.m_252781_(Axis.f_252529_.m_252977_(180.0F));

                super.renderStackForBone(poseStack, bone, stack, animatable, bufferSource, partialTick, packedLight, packedOverlay);

                poseStack.m_85849_();
            }
        });
    }

    @Override
    protected void applyRotations(EntityMacacoPrego animatable, PoseStack poseStack, float ageInTicks, float rotationYaw, float partialTick) {
        // super runs first, so every change below is added on top of the base rotation. Each later
        // call works in the frame left by the one before, so their order matters.
        super.applyRotations(animatable, poseStack, ageInTicks, rotationYaw, partialTick);

        // Riding case: when m_20159_ is true and m_20202_ is a Player, the method applies the
        // offset (0.0625, -0.35, 0.64), a -90 degree turn about Axis.f_252436_ and the factors (2,
        // 2, -2), then returns. This skips the water, ceiling and mirror logic below.
        if (animatable.m_20159_() && animatable.m_20202_() instanceof Player) {
            poseStack.m_252880_(0.0625F, -0.35F, 0.64F);
            poseStack.m_252781_(Axis.f_252436_.m_252977_(-90.0F));
            poseStack.m_85841_(2.0F, 2.0F, -2.0F);
            return;
        }

        // naAgua holds when m_20069_ is true. It also holds when m_20096_ is false and the fluid
        // at m_20183_().m_7495_() is in FluidTags.f_13131_.
        boolean naAgua = animatable.m_20069_() || (!animatable.m_20096_() && animatable.m_9236_().m_6425_(animatable.m_20183_().m_7495_()).m_205070_(FluidTags.f_13131_));

        // Clinging checks the blocks at m_6630_(1) and m_6630_(2). A block counts if its m_60812_
        // shape is not m_83281_ or it carries either block tag. The first hit ends the loop, and
        // the model is then lowered by 0.3125. In this branch naAgua is ignored.
        if (animatable.isAgarrado()) {
            boolean temTeto = false;
            for (int i = 1; i <= 2; i++) {
                BlockPos checkPos = animatable.m_20183_().m_6630_(i);
                BlockState state = animatable.m_9236_().m_8055_(checkPos);
                if (!state.m_60812_(animatable.m_9236_(), checkPos).m_83281_() || state.m_204336_(BlockTags.f_13035_) || state.m_204336_(BlockTags.f_13106_)) {
                    temTeto = true;
                    break;
                }
            }
            if (temTeto) {
                poseStack.m_252880_(0.0F, -0.3125F, 0.0F);
            }
        } else if (naAgua) {
            // Not clinging but in water: the model drops 0.3 instead, so the two offsets never
            // stack.
            poseStack.m_252880_(0.0F, -0.3F, 0.0F);
        }

        // The third factor is -2 only when isAgarrado and isEspelhado are both true, which mirrors
        // the model along Z. In every other case all three factors are 2.
        float escalaZ = (animatable.isAgarrado() && animatable.isEspelhado()) ? -2.0F : 2.0F;
        poseStack.m_85841_(2.0F, 2.0F, escalaZ);
    }
}
