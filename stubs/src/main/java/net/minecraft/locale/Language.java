// Stand-in for Minecraft's Language: only what the stand-in host reads.
package net.minecraft.locale;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

/**
 * The en_us translations: every {@code assets/<namespace>/lang/en_us.json} of the class path, read
 * once (as Forge's server does with the mods' English files).
 */
public class Language {
    private static final Pattern FORMAT = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%])");
    private static Language instance;
    private final Map<String, String> storage;

    private Language(Map<String, String> storage) {
        this.storage = storage;
    }

    public static synchronized Language m_128107_() { // getInstance
        if (instance == null) {
            Map<String, String> storage = new HashMap<>();
            for (Resource resource : ResourceManager.classPath("assets").m_214159_("lang", id -> id.m_135815_().equals("lang/en_us.json")).values()) {
                try (Reader reader = resource.m_215508_()) {
                    JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                    for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
                        storage.put(entry.getKey(), entry.getValue().getAsString());
                    }
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
            instance = new Language(storage);
        }
        return instance;
    }

    public String m_6834_(String key) { // getOrDefault
        return this.storage.getOrDefault(key, key);
    }

    public boolean m_6722_(String key) { // has
        return this.storage.containsKey(key);
    }

    /** Stand-in: a component as a player reads it, translatable parts in English with their arguments. */
    public String render(Component component) {
        StringBuilder out = new StringBuilder();
        if (component instanceof MutableComponent mutable && mutable.getKey() != null) {
            out.append(this.format(this.m_6834_(mutable.getKey()), mutable.getArgs()));
        } else if (component instanceof MutableComponent mutable) {
            out.append(mutable.getText());
        } else {
            return component.getString();
        }
        for (Component sibling : component.m_7360_()) {
            out.append(this.render(sibling));
        }
        return out.toString();
    }

    private String format(String pattern, Object[] args) {
        Matcher matcher = FORMAT.matcher(pattern);
        StringBuilder out = new StringBuilder();
        int next = 0;
        int end = 0;
        while (matcher.find()) {
            out.append(pattern, end, matcher.start());
            end = matcher.end();
            if (matcher.group(2).equals("%")) {
                out.append('%');
                continue;
            }
            // Any letter after % takes an argument in this stub, so %d acts like %s. Minecraft's
            // translatable text accepts only %s and %%, and treats other conversions as a format
            // error.
            int index = matcher.group(1) != null ? Integer.parseInt(matcher.group(1)) - 1 : next++;
            // An index outside the arguments writes nothing here, so %3$s with two arguments just
            // vanishes. Minecraft treats an out-of-range index as a format error.
            if (index >= 0 && index < args.length) {
                Object arg = args[index];
                out.append(arg instanceof Component c ? this.render(c) : String.valueOf(arg));
            }
        }
        return out.append(pattern.substring(end)).toString();
    }
}
