// Stand-in for Minecraft's SimpleJsonResourceReloadListener: only its directory scan, which the stand-in's data readers share.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;

public abstract class SimpleJsonResourceReloadListener {
    /** Each {@code <namespace>/<directory>/<name>.json} of the packs, parsed, by the id {@code <namespace>:<name>}. */
    public static Map<ResourceLocation, JsonElement> scanDirectory(ResourceManager resources, String directory) {
        Map<ResourceLocation, JsonElement> out = new LinkedHashMap<>();
        for (Map.Entry<ResourceLocation, Resource> file : resources.m_214159_(directory, id -> id.m_135815_().endsWith(".json")).entrySet()) {
            String path = file.getKey().m_135815_();
            ResourceLocation id = new ResourceLocation(file.getKey().m_135827_(), path.substring(directory.length() + 1, path.length() - ".json".length()));
            try (Reader reader = file.getValue().m_215508_()) {
                out.put(id, JsonParser.parseReader(reader));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return out;
    }
}
