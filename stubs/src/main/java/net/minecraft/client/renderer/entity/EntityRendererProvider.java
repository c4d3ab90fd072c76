// Stand-in for Minecraft's EntityRendererProvider: only what this mod calls.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.gui.Font;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> m_174010_(Context context); // create

    class Context {
        private final EntityModelSet modelSet;
        private final ModelManager modelManager;
        private final Font font;

        /**
         * Holds just models, model manager and font; the game's also gives dispatchers, item and
         * block renderers and resources.
         */
        public Context(EntityModelSet modelSet, ModelManager modelManager, Font font) {
            this.modelSet = modelSet;
            this.modelManager = modelManager;
            this.font = font;
        }

        public EntityModelSet m_174027_() { // getModelSet
            return this.modelSet;
        }

        public ModelPart m_174023_(ModelLayerLocation location) { // bakeLayer
            return this.modelSet.m_171103_(location);
        }

        public ModelManager m_266367_() { // getModelManager
            return this.modelManager;
        }

        public Font m_174028_() { // getFont
            return this.font;
        }
    }
}
