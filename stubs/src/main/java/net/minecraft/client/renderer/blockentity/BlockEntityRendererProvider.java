// Stand-in for Minecraft's BlockEntityRendererProvider: only what this mod calls.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.level.block.entity.BlockEntity;

@FunctionalInterface
public interface BlockEntityRendererProvider<T extends BlockEntity> {
    BlockEntityRenderer<T> m_173570_(Context context); // create

    class Context {
        private final EntityModelSet modelSet;

        /**
         * Holds only the model set; the game's also holds dispatchers, renderers and a font.
         */
        public Context(EntityModelSet modelSet) {
            this.modelSet = modelSet;
        }

        public EntityModelSet m_173585_() { // getModelSet
            return this.modelSet;
        }

        public ModelPart m_173582_(ModelLayerLocation location) { // bakeLayer
            return this.modelSet.m_171103_(location);
        }
    }
}
