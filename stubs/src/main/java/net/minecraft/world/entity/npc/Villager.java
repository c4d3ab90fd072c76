// Stand-in for Minecraft's Villager: only what this mod calls.
package net.minecraft.world.entity.npc;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.village.ReputationEventType;
import net.minecraft.world.level.Level;

public class Villager extends AbstractVillager {
    /** Reputation events received, in order (the stand-in keeps no gossip values). */
    public final List<String> reputationEvents = new ArrayList<>();

    public Villager(EntityType<? extends Villager> type, Level level) {
        super(type, level);
    }

    public void m_6814_(ReputationEventType type, Entity target) { // onReputationEventFrom
        this.reputationEvents.add(type + ":" + target.m_20148_());
    }

    /** No offspring in the stand-in. */
    public AgeableMob m_142606_(ServerLevel level, AgeableMob partner) { // getBreedOffspring
        return null;
    }
}
