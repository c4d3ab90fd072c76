/*
 * Runs the config library against a temporary folder. The first init writes alrero.json with 17
 * default entries. After two values are edited in that file, a second init loads them into
 * ModConfig's static fields.
 */
package com.alrero.core.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import eu.midnightdust.lib.config.MidnightConfig;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ModConfigTest {
    @TempDir
    Path dir;

    @Test
    void initWritesDefaultsAndReadsChangedValuesBack() throws Exception {
        // The library's static folder is pointed into the temporary directory, so the file it
        // writes is removed with that directory.
        MidnightConfig.configDir = dir.resolve("config");
        MidnightConfig.init("alrero", ModConfig.class);
        Path file = dir.resolve("config/alrero.json");
        JsonObject json = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        assertEquals(17, json.size());
        assertEquals(100, json.get("densidadeCoqueiros").getAsInt());
        assertTrue(json.get("espalharMatoPraia").getAsBoolean());

        json.addProperty("densidadeSardinha", 42);
        json.addProperty("playerDroparCarneHumana", true);
        Files.writeString(file, json.toString());
        MidnightConfig.init("alrero", ModConfig.class);
        assertEquals(42, ModConfig.densidadeSardinha);
        assertTrue(ModConfig.playerDroparCarneHumana);
        // The static fields outlive this test, so the two edited values are set back to 100 and
        // false by hand.
        ModConfig.densidadeSardinha = 100;
        ModConfig.playerDroparCarneHumana = false;
    }
}
