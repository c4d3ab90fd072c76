// Stand-in for Minecraft's RenderType: only what this mod calls.
package net.minecraft.client.renderer;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;

/**
 * A named render state, optionally bound to a texture. Equal name and texture give the same
 * instance, as the game's caches do.
 */
public class RenderType {
    private static final Map<String, RenderType> CACHE = new ConcurrentHashMap<>();
    private static final RenderType SOLID = new RenderType("solid", null);
    private static final RenderType CUTOUT_MIPPED = new RenderType("cutout_mipped", null);
    private static final RenderType CUTOUT = new RenderType("cutout", null);
    private static final RenderType TRANSLUCENT = new RenderType("translucent", null);

    /**
     * Only a name and an optional texture are held; the game's render types also carry vertex
     * format, draw mode, buffer size and render state, none of which exists here.
     */
    private final String name;
    private final ResourceLocation texture;

    protected RenderType(String name, ResourceLocation texture) {
        this.name = name;
        this.texture = texture;
    }

    private static RenderType withTexture(String name, ResourceLocation texture) {
        return CACHE.computeIfAbsent(name + "[" + texture + "]", key -> new RenderType(name, texture));
    }

    public static RenderType m_110451_() { // solid
        return SOLID;
    }

    public static RenderType m_110457_() { // cutoutMipped
        return CUTOUT_MIPPED;
    }

    public static RenderType m_110463_() { // cutout
        return CUTOUT;
    }

    public static RenderType m_110466_() { // translucent
        return TRANSLUCENT;
    }

    public static RenderType m_110452_(ResourceLocation texture) { // entityCutout
        return withTexture("entity_cutout", texture);
    }

    public static RenderType m_110458_(ResourceLocation texture) { // entityCutoutNoCull
        return withTexture("entity_cutout_no_cull", texture);
    }

    public static RenderType entityCutoutNoCull(ResourceLocation texture) {
        return m_110458_(texture);
    }

    public static RenderType m_110473_(ResourceLocation texture) { // entityTranslucent
        return withTexture("entity_translucent", texture);
    }

    public static RenderType m_110488_(ResourceLocation texture) { // eyes
        return withTexture("eyes", texture);
    }

    public String getName() {
        return this.name;
    }

    public ResourceLocation getTexture() {
        return this.texture;
    }

    @Override
    public String toString() {
        return this.texture == null ? this.name : this.name + "[" + this.texture + "]";
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof RenderType type && this.name.equals(type.name) && Objects.equals(this.texture, type.texture);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.name, this.texture);
    }
}
