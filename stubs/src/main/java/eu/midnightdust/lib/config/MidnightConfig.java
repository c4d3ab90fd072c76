// Stand-in for MidnightLib's MidnightConfig: only what this mod calls; loads and saves the JSON file.
package eu.midnightdust.lib.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public abstract class MidnightConfig {
    /** The host's config folder; the start points it at the game directory's config/. */
    public static Path configDir = Path.of("config");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface Entry {
        boolean isSlider() default false;
        double min() default Double.NEGATIVE_INFINITY;
        double max() default Double.POSITIVE_INFINITY;
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface Comment {
        boolean centered() default false;
    }

    public static void init(String modid, Class<?> config) {
        Path file = configDir.resolve(modid + ".json");
        try {
            if (Files.exists(file)) {
                try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                    JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                    for (Field field : entries(config)) {
                        JsonElement value = json.get(field.getName());
                        if (value != null && !value.isJsonNull()) {
                            field.set(null, GSON.fromJson(value, field.getGenericType()));
                        }
                    }
                }
            }
            JsonObject out = new JsonObject();
            for (Field field : entries(config)) {
                out.add(field.getName(), GSON.toJsonTree(field.get(null), field.getGenericType()));
            }
            Files.createDirectories(file.getParent());
            try (Writer writer = Files.newBufferedWriter(file, StandardCharsets.UTF_8)) {
                GSON.toJson(out, writer);
            }
        } catch (IOException | IllegalAccessException | RuntimeException e) {
            // A malformed file throws here, where MidnightLib instead rewrites it from the
            // defaults.
            throw new IllegalStateException("config " + file + ": " + e.getMessage(), e);
        }
    }

    private static java.util.List<Field> entries(Class<?> config) {
        java.util.List<Field> list = new java.util.ArrayList<>();
        for (Field field : config.getFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.isAnnotationPresent(Entry.class)) {
                list.add(field);
            }
        }
        return list;
    }
}
