// Stand-in for Minecraft's ModelLayers: only what this mod calls.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public class ModelLayers {
    public static final ModelLayerLocation f_171162_ = register("player"); // PLAYER
    public static final ModelLayerLocation f_171164_ = register("player", "inner_armor"); // PLAYER_INNER_ARMOR
    public static final ModelLayerLocation f_171165_ = register("player", "outer_armor"); // PLAYER_OUTER_ARMOR

    private static ModelLayerLocation register(String path) {
        return register(path, "main");
    }

    /**
     * This only builds the location; Minecraft's register also records it and rejects duplicates.
     */
    private static ModelLayerLocation register(String path, String layer) {
        return new ModelLayerLocation(new ResourceLocation("minecraft", path), layer);
    }
}
