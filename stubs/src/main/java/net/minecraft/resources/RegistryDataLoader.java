// Stand-in for Minecraft's RegistryDataLoader: only what the stand-in host reads.
package net.minecraft.resources;

import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;

import net.minecraft.core.Registry;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;

/**
 * Fills a data-driven registry from the packs: each {@code data/<namespace>/<registry path>/<name>.json}
 * is read with the registry's codec and registered as {@code <namespace>:<name>}. A file that does
 * not read stops the load, as a world with broken data does not load.
 */
public class RegistryDataLoader {
    private static final Gson GSON = new Gson();

    public static <E> void load(ResourceManager resources, Registry<E> registry, Codec<E> codec) {
        String directory = registry.m_123023_().m_135782_().m_135815_();
        for (Map.Entry<ResourceLocation, JsonElement> file : SimpleJsonResourceReloadListener.scanDirectory(resources, directory).entrySet()) {
            ResourceLocation name = file.getKey();
            try {
                registry.register(name, codec.decode(GSON.fromJson(file.getValue(), Object.class)));
            } catch (IllegalArgumentException e) {
                throw new IllegalStateException("Failed to read " + name + " of " + registry.m_123023_().m_135782_(), e);
            }
        }
    }
}
