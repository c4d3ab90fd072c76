// Stand-in for Minecraft's Sensing: only what this mod calls.
package net.minecraft.world.entity.ai.sensing;

import java.util.HashSet;
import java.util.Set;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

/** Caches the mob's line-of-sight answers for one tick. */
public class Sensing {
    private final Mob mob;
    private final Set<Integer> seen = new HashSet<>();
    private final Set<Integer> unseen = new HashSet<>();

    public Sensing(Mob mob) {
        this.mob = mob;
    }

    public void m_26789_() { // tick
        this.seen.clear();
        this.unseen.clear();
    }

    public boolean m_148306_(Entity entity) { // hasLineOfSight
        int id = entity.m_19879_();
        if (this.seen.contains(id)) {
            return true;
        }
        if (this.unseen.contains(id)) {
            return false;
        }
        boolean sees = this.mob.m_142582_(entity);
        (sees ? this.seen : this.unseen).add(id);
        return sees;
    }
}
