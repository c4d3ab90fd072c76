/*
 * Picks a live Sheep within 10 blocks as the target, running the parent's search at most once
 * every 20 game ticks. It does nothing while m_6162_, m_21824_, hasFedRecently, m_21827_ or
 * isEmPanico holds.
 */
package com.alrero.common.entity;

public class JavaliCacarOvelhaGoal extends net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal<net.minecraft.world.entity.animal.Sheep> {
    private final EntityJavali javali;
    private long nextScanTick = 0;

    public JavaliCacarOvelhaGoal(EntityJavali javali) {
        super(javali, net.minecraft.world.entity.animal.Sheep.class, 10, true, false, null);
        this.javali = javali;
        // Replaces the parent's f_26051_ with the same 10-block filter that accepts only a living
        // Sheep.
        this.f_26051_ = net.minecraft.world.entity.ai.targeting.TargetingConditions.m_148352_()
                .m_26883_(10.0D)
                .m_26888_(target -> target instanceof net.minecraft.world.entity.animal.Sheep && target.m_6084_());
    }

    @Override
    public boolean m_8036_() {
        if (javali.m_6162_() || javali.m_21824_() || javali.hasFedRecently() || javali.m_21827_() || javali.isEmPanico()) return false;
        
        long currentTick = javali.m_9236_().m_46467_();
        // Between scans no search runs, so the goal does not start.
        if (currentTick < nextScanTick) return false;
        
        // For example, a search at tick 100 sets the next one to tick 120, and ticks 101 to 119
        // return false. No stored target keeps this check passing between scans.
        nextScanTick = currentTick + 20; // Escaneia a cada 20 ticks (1 segundo)
        return super.m_8036_();
    }

    @Override
    public boolean m_8045_() {
        // This is the same guard list as the start check, so any of these turning true mid-hunt
        // ends the goal at its next continue check.
        if (javali.m_6162_() || javali.m_21824_() || javali.hasFedRecently() || javali.m_21827_() || javali.isEmPanico()) return false;
        return super.m_8045_();
    }
}
