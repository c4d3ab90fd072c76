// Stand-in for Minecraft's RegistryDataLoader: only what the stand-in host reads.
package net.minecraft.resources;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.Map;

import com.google.gson.Gson;
import com.mojang.serialization.Codec;

import net.minecraft.core.Registry;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

/**
 * Fills a data-driven registry from the packs: each {@code data/<namespace>/<registry path>/<name>.json}
 * is read with the registry's codec and registered as {@code <namespace>:<name>}. A file that does
 * not read stops the load, as a world with broken data does not load.
 */
public class RegistryDataLoader {
    private static final Gson GSON = new Gson();

    public static <E> void load(ResourceManager resources, Registry<E> registry, Codec<E> codec) {
        String directory = registry.m_123023_().m_135782_().m_135815_();
        for (Map.Entry<ResourceLocation, Resource> file : resources.m_214159_(directory, id -> id.m_135815_().endsWith(".json")).entrySet()) {
            String path = file.getKey().m_135815_();
            ResourceLocation name = new ResourceLocation(file.getKey().m_135827_(), path.substring(directory.length() + 1, path.length() - ".json".length()));
            try (Reader reader = file.getValue().m_215508_()) {
                registry.register(name, codec.decode(GSON.fromJson(reader, Object.class)));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            } catch (IllegalArgumentException e) {
                throw new IllegalStateException("Failed to read " + name + " of " + registry.m_123023_().m_135782_(), e);
            }
        }
    }
}
