// Stand-in for Minecraft's ModelLayerLocation: only what this mod calls.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public final class ModelLayerLocation {
    private final ResourceLocation model;
    private final String layer;

    public ModelLayerLocation(ResourceLocation model, String layer) {
        this.model = model;
        this.layer = layer;
    }

    public ResourceLocation m_171123_() { // getModel
        return this.model;
    }

    public String m_171124_() { // getLayer
        return this.layer;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof ModelLayerLocation location && this.model.equals(location.model) && this.layer.equals(location.layer);
    }

    @Override
    public int hashCode() {
        return 31 * this.model.hashCode() + this.layer.hashCode();
    }

    @Override
    public String toString() {
        return this.model + "#" + this.layer;
    }
}
