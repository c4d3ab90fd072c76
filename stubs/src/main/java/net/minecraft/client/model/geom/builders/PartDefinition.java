// Stand-in for Minecraft's PartDefinition: only what this mod calls.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;

public class PartDefinition {
    private final List<CubeListBuilder.CubeDefinition> cubes;
    private final PartPose partPose;
    private final Map<String, PartDefinition> children = new LinkedHashMap<>();

    PartDefinition(List<CubeListBuilder.CubeDefinition> cubes, PartPose partPose) {
        this.cubes = cubes;
        this.partPose = partPose;
    }

    public PartDefinition m_171599_(String name, CubeListBuilder cubes, PartPose partPose) { // addOrReplaceChild
        PartDefinition child = new PartDefinition(cubes.getCubes(), partPose);
        // Replacing a name here drops the old part's children; Minecraft's addOrReplaceChild
        // carries them over to the new part.
        this.children.put(name, child);
        return child;
    }

    public PartDefinition m_171597_(String name) { // getChild
        return this.children.get(name);
    }

    public ModelPart m_171583_(int texWidth, int texHeight) { // bake
        Map<String, ModelPart> bakedChildren = new LinkedHashMap<>();
        for (Map.Entry<String, PartDefinition> entry : this.children.entrySet()) {
            bakedChildren.put(entry.getKey(), entry.getValue().m_171583_(texWidth, texHeight));
        }
        List<ModelPart.Cube> bakedCubes = new ArrayList<>();
        for (CubeListBuilder.CubeDefinition cube : this.cubes) {
            bakedCubes.add(cube.bake(texWidth, texHeight));
        }
        ModelPart part = new ModelPart(bakedCubes, bakedChildren);
        part.m_233560_(this.partPose);
        part.m_171322_(this.partPose);
        return part;
    }
}
