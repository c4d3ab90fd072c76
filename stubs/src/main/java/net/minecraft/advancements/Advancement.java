// Stand-in for Minecraft's Advancement: only what this mod calls.
package net.minecraft.advancements;

import java.util.Collection;
import java.util.List;
import net.minecraft.resources.ResourceLocation;

/** An advancement: its id and the names of its criteria (all must be met). */
public class Advancement {
    private final ResourceLocation id;
    private final List<String> criteria;

    public Advancement(ResourceLocation id, Collection<String> criteria) {
        this.id = id;
        this.criteria = List.copyOf(criteria);
    }

    public ResourceLocation m_138327_() { // getId
        return this.id;
    }

    /** The criterion names (stand-in helper). */
    public List<String> criteriaNames() {
        return this.criteria;
    }

    @Override
    public String toString() {
        return "Advancement{" + this.id + "}";
    }
}
