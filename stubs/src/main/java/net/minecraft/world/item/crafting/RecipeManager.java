// Stand-in for Minecraft's RecipeManager: only what the stand-in host reads.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.world.Container;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The recipes of the data packs ({@code data/<namespace>/recipes/*.json}), each made by the
 * serializer its "type" names. A file whose serializer is not registered is skipped, as the game
 * skips a recipe it cannot parse.
 */
public class RecipeManager {
    private final Map<ResourceLocation, Recipe<?>> byName = new LinkedHashMap<>();

    /** Reads every recipe file (what the game's reload does). */
    public void m_5787_(ResourceManager resources) { // apply
        this.byName.clear();
        for (Map.Entry<ResourceLocation, JsonElement> file : SimpleJsonResourceReloadListener.scanDirectory(resources, "recipes").entrySet()) {
            ResourceLocation id = file.getKey();
            JsonObject json = file.getValue().getAsJsonObject();
            RecipeSerializer<?> serializer = json.has("type") ? ForgeRegistries.RECIPE_SERIALIZERS.getValue(new ResourceLocation(json.get("type").getAsString())) : null;
            if (serializer != null) {
                this.byName.put(id, serializer.m_6729_(id, json));
            }
        }
    }

    /** The first recipe of that type that matches the container. */
    @SuppressWarnings("unchecked")
    public <C extends Container, T extends Recipe<C>> Optional<T> m_44015_(RecipeType<T> type, C container, Level level) { // getRecipeFor
        for (Recipe<?> recipe : this.byName.values()) {
            if (recipe.m_6671_() == type && ((T) recipe).m_5818_(container, level)) {
                return Optional.of((T) recipe);
            }
        }
        return Optional.empty();
    }

    public Optional<? extends Recipe<?>> m_44043_(ResourceLocation id) { // byKey
        return Optional.ofNullable(this.byName.get(id));
    }

    public Collection<Recipe<?>> m_44051_() { // getRecipes
        return new ArrayList<>(this.byName.values());
    }
}
