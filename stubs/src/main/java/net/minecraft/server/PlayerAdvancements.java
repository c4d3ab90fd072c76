// Stand-in for Minecraft's PlayerAdvancements: only what this mod calls.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.server.level.ServerPlayer;

/** One player's advancement progress, criteria awarded and revoked by name. */
public class PlayerAdvancements {
    private final ServerPlayer player;
    private final Map<Advancement, AdvancementProgress> progress = new HashMap<>();

    public PlayerAdvancements(ServerPlayer player) {
        this.player = player;
    }

    public AdvancementProgress m_135996_(Advancement advancement) { // getOrStartProgress
        return this.progress.computeIfAbsent(advancement, a -> new AdvancementProgress(a.criteriaNames()));
    }

    public boolean m_135988_(Advancement advancement, String criterion) { // award
        AdvancementProgress p = this.m_135996_(advancement);
        boolean wasDone = p.m_8193_();
        if (!p.m_8196_(criterion)) {
            return false;
        }
        if (!wasDone && p.m_8193_()) {
            // Completion only prints to standard output here; Minecraft also grants the rewards
            // and announces in chat only when the display and game rule allow it.
            System.out.println(this.player.getStandInName() + " has made the advancement [" + advancement.m_138327_() + "]");
        }
        return true;
    }

    public boolean m_135998_(Advancement advancement, String criterion) { // revoke
        return this.m_135996_(advancement).m_8209_(criterion);
    }
}
