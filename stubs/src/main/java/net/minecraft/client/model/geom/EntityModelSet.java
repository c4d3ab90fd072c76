// Stand-in for Minecraft's EntityModelSet: only what this mod calls.
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;

/**
 * Layer definitions by location. The three player layers the mod names are known from the start
 * (parts only, no boxes); Forge's layer registration adds the mod's own.
 */
public class EntityModelSet {
    private final Map<ModelLayerLocation, LayerDefinition> roots = new HashMap<>();

    public EntityModelSet() {
        this.roots.put(ModelLayers.f_171162_, LayerDefinition.m_171565_(PlayerModel.m_170825_(CubeDeformation.f_171458_, false), 64, 64));
        this.roots.put(ModelLayers.f_171164_, LayerDefinition.m_171565_(HumanoidModel.m_170681_(new CubeDeformation(0.5F), 0.0F), 64, 32));
        this.roots.put(ModelLayers.f_171165_, LayerDefinition.m_171565_(HumanoidModel.m_170681_(new CubeDeformation(1.0F), 0.0F), 64, 32));
    }

    /**
     * Stand-in hook for the layer registration event: stores one definition.
     */
    public void registerLayer(ModelLayerLocation location, LayerDefinition definition) {
        this.roots.put(location, definition);
    }

    public ModelPart m_171103_(ModelLayerLocation location) { // bakeLayer
        LayerDefinition definition = this.roots.get(location);
        if (definition == null) {
            throw new IllegalArgumentException("No model for layer " + location);
        }
        return definition.m_171564_();
    }
}
