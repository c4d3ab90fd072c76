// Stand-in for Minecraft's CubeListBuilder: only what this mod calls.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.geom.ModelPart;

public class CubeListBuilder {
    private final List<CubeDefinition> cubes = new ArrayList<>();
    private int xTexOffs;
    private int yTexOffs;
    private boolean mirror;

    public static CubeListBuilder m_171558_() { // create
        return new CubeListBuilder();
    }

    public CubeListBuilder m_171514_(int u, int v) { // texOffs
        this.xTexOffs = u;
        this.yTexOffs = v;
        return this;
    }

    public CubeListBuilder m_171480_() { // mirror
        return this.m_171555_(true);
    }

    public CubeListBuilder m_171555_(boolean mirror) { // mirror
        this.mirror = mirror;
        return this;
    }

    public CubeListBuilder m_171488_(float originX, float originY, float originZ, float dimX, float dimY, float dimZ, CubeDeformation deformation) { // addBox
        this.cubes.add(new CubeDefinition(this.xTexOffs, this.yTexOffs, originX, originY, originZ, dimX, dimY, dimZ, deformation, this.mirror));
        return this;
    }

    public CubeListBuilder m_171481_(float originX, float originY, float originZ, float dimX, float dimY, float dimZ) { // addBox
        return this.m_171488_(originX, originY, originZ, dimX, dimY, dimZ, CubeDeformation.f_171458_);
    }

    List<CubeDefinition> getCubes() {
        return this.cubes;
    }

    record CubeDefinition(int texU, int texV, float originX, float originY, float originZ, float dimX, float dimY, float dimZ, CubeDeformation grow, boolean mirror) {
        ModelPart.Cube bake(int texWidth, int texHeight) {
            return new ModelPart.Cube(this.texU, this.texV, this.originX, this.originY, this.originZ, this.dimX, this.dimY, this.dimZ, this.grow.growX, this.grow.growY, this.grow.growZ, this.mirror, texWidth, texHeight);
        }
    }
}
