/*
 * Picks a live Spider within 10 blocks as the javali's target. It does nothing while m_6162_,
 * m_21827_ or isEmPanico holds, and it runs the parent's search at most once every 20 game ticks.
 */
package com.alrero.common.entity;

public class JavaliCacarAranhaGoal extends net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal<net.minecraft.world.entity.monster.Spider> {
    private final EntityJavali javali;
    private long nextScanTick = 0;

    public JavaliCacarAranhaGoal(EntityJavali javali) {
        super(javali, net.minecraft.world.entity.monster.Spider.class, 10, true, false, null);
        this.javali = javali;
        // Replaces the parent's f_26051_, so the search reaches 10 blocks and accepts only a
        // living Spider.
        this.f_26051_ = net.minecraft.world.entity.ai.targeting.TargetingConditions.m_148352_()
                .m_26883_(10.0D)
                .m_26888_(target -> target instanceof net.minecraft.world.entity.monster.Spider && target.m_6084_());
    }

    @Override
    public boolean m_8036_() {
        if (javali.m_6162_() || javali.m_21827_() || javali.isEmPanico()) return false;
        
        long currentTick = javali.m_9236_().m_46467_();
        // Between scans, the answer rests on the last found f_26050_: it is true only while that
        // is non-null and alive, so a found spider keeps the check passing without a new search.
        if (currentTick < nextScanTick) return this.f_26050_ != null && this.f_26050_.m_6084_();
        
        nextScanTick = currentTick + 20; // Escaneia a cada 20 ticks (1 segundo)
        return super.m_8036_();
    }

    @Override
    public boolean m_8045_() {
        if (javali.m_6162_() || javali.m_21827_() || javali.isEmPanico()) return false;
        return super.m_8045_();
    }

    @Override
    public void m_8041_() {
        super.m_8041_();
        // Clearing f_26050_ makes the between-scan check return false until the next 20-tick scan
        // finds a spider again.
        this.f_26050_ = null;
    }
}
