// Stand-in for GeckoLib's AutoGlowingGeoLayer: only what this mod calls.
package software.bernie.geckolib.renderer.layer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;

/**
 * Renders the model once more, full bright, with the glowing render type.
 */
public class AutoGlowingGeoLayer<T extends GeoAnimatable> extends GeoRenderLayer<T> {
    public AutoGlowingGeoLayer(GeoRenderer<T> renderer) {
        super(renderer);
    }

    /**
     * This stub builds the glowing render type from the entity's plain texture, whereas GeckoLib
     * derives a separate glowmask texture from it.
     */
    protected RenderType getRenderType(T animatable) {
        return RenderType.m_110488_(this.getTextureResource(animatable));
    }

    @Override
    public void render(PoseStack poseStack, T animatable, BakedGeoModel bakedModel, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
        if (bufferSource == null) {
            return;
        }
        RenderType emissiveRenderType = this.getRenderType(animatable);
        this.getRenderer().reRender(bakedModel, poseStack, bufferSource, animatable, emissiveRenderType, bufferSource.m_6299_(emissiveRenderType), partialTick, 15728640, packedOverlay, 1.0F, 1.0F, 1.0F, 1.0F);
    }
}
