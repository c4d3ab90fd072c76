// Stand-in for Forge's EntityRenderersEvent: only what this mod calls.
package net.minecraftforge.client.event;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.Event;

/** Posted on the mod bus (client) to collect renderers and model layers. */
public class EntityRenderersEvent extends Event {
    /** Model layer definitions, by layer. */
    public static class RegisterLayerDefinitions extends EntityRenderersEvent {
        private final Map<ModelLayerLocation, Supplier<LayerDefinition>> layers;

        public RegisterLayerDefinitions() {
            this(new LinkedHashMap<>());
        }

        public RegisterLayerDefinitions(Map<ModelLayerLocation, Supplier<LayerDefinition>> layers) {
            this.layers = layers;
        }

        public void registerLayerDefinition(ModelLayerLocation layerLocation, Supplier<LayerDefinition> supplier) {
            layers.put(layerLocation, supplier);
        }

        public Map<ModelLayerLocation, Supplier<LayerDefinition>> getLayers() {
            return layers;
        }
    }

    /** Renderer factories for entity and block entity types. */
    public static class RegisterRenderers extends EntityRenderersEvent {
        private final Map<EntityType<?>, EntityRendererProvider<?>> entityRenderers;
        private final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> blockEntityRenderers;

        public RegisterRenderers() {
            this(new LinkedHashMap<>(), new LinkedHashMap<>());
        }

        public RegisterRenderers(Map<EntityType<?>, EntityRendererProvider<?>> entityRenderers,
                                 Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> blockEntityRenderers) {
            this.entityRenderers = entityRenderers;
            this.blockEntityRenderers = blockEntityRenderers;
        }

        public <T extends Entity> void registerEntityRenderer(EntityType<? extends T> entityType, EntityRendererProvider<T> provider) {
            // Unlike Forge, which passes the factory on to the game's entity renderer registry,
            // this stub only puts it into its own map.
            entityRenderers.put(entityType, provider);
        }

        public <T extends BlockEntity> void registerBlockEntityRenderer(BlockEntityType<? extends T> type, BlockEntityRendererProvider<T> provider) {
            // Unlike Forge, which passes the factory on to the game's block entity renderer
            // registry, this stub only puts it into its own map.
            blockEntityRenderers.put(type, provider);
        }

        public Map<EntityType<?>, EntityRendererProvider<?>> getEntityRenderers() {
            return entityRenderers;
        }

        public Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> getBlockEntityRenderers() {
            return blockEntityRenderers;
        }
    }
}
