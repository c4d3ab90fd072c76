// Stand-in for Forge's ModList: only what this mod calls.
package net.minecraftforge.fml;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ModList {
    private static final ModList INSTANCE = new ModList();

    private final Set<String> loaded = ConcurrentHashMap.newKeySet();

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modId) {
        return loaded.contains(modId);
    }

    /** Host side: marks a mod id as loaded. */
    public void add(String modId) {
        loaded.add(modId);
    }
}
