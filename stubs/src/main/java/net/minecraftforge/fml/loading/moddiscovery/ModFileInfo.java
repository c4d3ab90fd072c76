// Stand-in for Forge's ModFileInfo: the mod file's descriptor, as the stand-in loader reads it.
package net.minecraftforge.fml.loading.moddiscovery;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * META-INF/mods.toml: the top-level keys, the [[mods]] entries and the [[dependencies.&lt;modId&gt;]]
 * entries. Reads the plain TOML such a file uses: comments, [[array.of.tables]] headers, and
 * key = "string" / 'string' / '''multi-line''' / true / false / number.
 */
public class ModFileInfo {
    private final Map<String, Object> properties = new LinkedHashMap<>();
    private final List<Map<String, Object>> mods = new ArrayList<>();
    private final Map<String, List<Map<String, Object>>> dependencies = new LinkedHashMap<>();

    public static ModFileInfo read(BufferedReader reader) throws IOException {
        ModFileInfo info = new ModFileInfo();
        Map<String, Object> table = info.properties;
        String line;
        int number = 0;
        while ((line = reader.readLine()) != null) {
            number++;
            String text = line.trim();
            if (text.isEmpty() || text.startsWith("#")) {
                continue;
            }
            // Only [[array]] headers start a table here: a plain [table] line has no '=' and
            // throws below, whereas TOML accepts it.
            if (text.startsWith("[[")) {
                String name = text.substring(2, text.indexOf("]]")).trim();
                table = new LinkedHashMap<>();
                if (name.equals("mods")) {
                    info.mods.add(table);
                } else if (name.startsWith("dependencies.")) {
                    info.dependencies.computeIfAbsent(name.substring("dependencies.".length()), k -> new ArrayList<>()).add(table);
                }
                continue;
            }
            int eq = text.indexOf('=');
            if (eq < 0) {
                throw new IOException("mods.toml line " + number + ": expected key = value");
            }
            String key = text.substring(0, eq).trim();
            String value = text.substring(eq + 1).trim();
            if (value.startsWith("'''") || value.startsWith("\"\"\"")) {
                String quote = value.substring(0, 3);
                StringBuilder sb = new StringBuilder(value.substring(3));
                while (sb.indexOf(quote) < 0) {
                    String more = reader.readLine();
                    if (more == null) {
                        throw new IOException("mods.toml: unclosed " + quote + " for " + key);
                    }
                    number++;
                    sb.append('\n').append(more);
                }
                String body = sb.substring(0, sb.indexOf(quote));
                table.put(key, body.startsWith("\n") ? body.substring(1) : body);
            } else if (value.startsWith("\"") || value.startsWith("'")) {
                // Escapes are not read: the string ends at the next matching quote, so \" inside a
                // basic string ends it early, unlike TOML.
                int close = value.indexOf(value.charAt(0), 1);
                if (close < 0) {
                    throw new IOException("mods.toml line " + number + ": unclosed string for " + key);
                }
                table.put(key, value.substring(1, close));
            } else {
                String bare = value.contains("#") ? value.substring(0, value.indexOf('#')).trim() : value;
                // Numbers, arrays and inline tables stay as raw text, whereas a TOML parser gives
                // them typed values.
                table.put(key, bare.equals("true") || bare.equals("false") ? (Object) Boolean.valueOf(bare) : bare);
            }
        }
        return info;
    }

    /** A top-level key (modLoader, loaderVersion, license...). */
    public Object getProperty(String key) {
        return this.properties.get(key);
    }

    public List<Map<String, Object>> getMods() {
        return this.mods;
    }

    /** The [[dependencies.modId]] entries of one mod. */
    public List<Map<String, Object>> getDependencies(String modId) {
        return this.dependencies.getOrDefault(modId, List.of());
    }
}
