// Stand-in for Minecraft's ReputationEventType: only what this mod calls.
package net.minecraft.world.entity.ai.village;

public interface ReputationEventType {
    ReputationEventType f_26985_ = m_26991_("zombie_villager_cured"); // ZOMBIE_VILLAGER_CURED

    static ReputationEventType m_26991_(String name) { // register
        return new ReputationEventType() {
            @Override
            public String toString() {
                return name;
            }
        };
    }
}
