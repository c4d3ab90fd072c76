// Stand-in for Minecraft's ServerAdvancementManager: only what this mod calls.
package net.minecraft.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import javax.annotation.Nullable;
import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;

/**
 * The server's advancements by id. An id not yet known is looked up once on the class path as
 * data/<namespace>/advancements/<path>.json (its "criteria" names); the host may also add some.
 */
public class ServerAdvancementManager {
    private final Map<ResourceLocation, Optional<Advancement>> advancements = new HashMap<>();

    @Nullable
    public Advancement m_136041_(ResourceLocation id) { // getAdvancement
        return this.advancements.computeIfAbsent(id, ServerAdvancementManager::load).orElse(null);
    }

    /** Host side: makes an advancement known. */
    public void add(Advancement advancement) {
        this.advancements.put(advancement.m_138327_(), Optional.of(advancement));
    }

    private static Optional<Advancement> load(ResourceLocation id) {
        String path = "data/" + id.m_135827_() + "/advancements/" + id.m_135815_() + ".json";
        try (InputStream in = ServerAdvancementManager.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) {
                return Optional.empty();
            }
            JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject criteria = json.has("criteria") ? json.getAsJsonObject("criteria") : new JsonObject();
            return Optional.of(new Advancement(id, criteria.keySet()));
        } catch (Exception e) {
            return Optional.empty();
        }
    }
}
