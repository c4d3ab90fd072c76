// Stand-in for Minecraft's AdvancementProgress: only what this mod calls.
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Which criteria of one advancement a player has met. */
public class AdvancementProgress {
    /**
     * Keeps a met flag per criterion in insertion order; done needs every criterion met, whereas
     * the game checks requirement groups, any one criterion of a group sufficing.
     */
    private final Map<String, Boolean> criteria = new LinkedHashMap<>();

    public AdvancementProgress(Collection<String> criteria) {
        for (String c : criteria) {
            this.criteria.put(c, false);
        }
    }

    public boolean m_8193_() { // isDone
        return !this.criteria.isEmpty() && !this.criteria.containsValue(false);
    }

    public boolean m_8206_() { // hasProgress
        return this.criteria.containsValue(true);
    }

    public boolean m_8196_(String criterion) { // grantProgress
        Boolean done = this.criteria.get(criterion);
        if (done == null || done) {
            return false;
        }
        this.criteria.put(criterion, true);
        return true;
    }

    public boolean m_8209_(String criterion) { // revokeProgress
        Boolean done = this.criteria.get(criterion);
        if (done == null || !done) {
            return false;
        }
        this.criteria.put(criterion, false);
        return true;
    }

    public Iterable<String> m_8219_() { // getRemainingCriteria
        List<String> out = new ArrayList<>();
        this.criteria.forEach((k, v) -> {
            if (!v) {
                out.add(k);
            }
        });
        return out;
    }

    public Iterable<String> m_8220_() { // getCompletedCriteria
        List<String> out = new ArrayList<>();
        this.criteria.forEach((k, v) -> {
            if (v) {
                out.add(k);
            }
        });
        return out;
    }
}
