/*
 * Makes an EntityXama that estaHipnotizadoPorSereia marks walk toward an EntitySereia that passes
 * m_6084_ and isSinging, found within 32 blocks of its bounding box. m_8036_ stores the first
 * match in targetSiren, and m_8045_ keeps the goal only while that same siren still passes both
 * checks and the xama stays hypnotised. On start, m_8056_ drops its targets and worship type and
 * stops navigation. m_8037_ then walks until close and halts.
 */
package com.alrero.common.entity;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class AtraidoSereiaXamaGoal extends Goal {
    private final EntityXama xama;
    private EntitySereia targetSiren;

    public AtraidoSereiaXamaGoal(EntityXama xama) {
        this.xama = xama;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK, Goal.Flag.JUMP, Goal.Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
        // The area scan runs about once every 10 ticks, to limit entity queries.
        if (this.xama.f_19797_ % 10 > 1) return false;
        // The tick test passes for remainders 0 and 1, so the scan can run on two ticks in every
        // ten.
        if (!this.xama.estaHipnotizadoPorSereia()) return false;

        AABB area = this.xama.m_20191_().m_82400_(32.0D);
        List<EntitySereia> sereias = this.xama.m_9236_().m_6443_(EntitySereia.class, area, (s) -> s.m_6084_() && s.isSinging());

        if (!sereias.isEmpty()) {
            // The first list entry is taken; no distance comparison is made between sirens.
            this.targetSiren = sereias.get(0);
            return true;
        }
        return false;
    }

    @Override
    public boolean m_8045_() {
        return this.targetSiren != null && this.targetSiren.m_6084_() && this.targetSiren.isSinging() && this.xama.estaHipnotizadoPorSereia();
    }

    @Override
    public void m_8056_() {
        this.xama.m_6710_(null);
        this.xama.m_6703_(null);
        this.xama.setTipoAdoracao(0);
        this.xama.m_21573_().m_26573_();
    }

    @Override
    public void m_8041_() {
        this.targetSiren = null;
        this.xama.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        if (this.targetSiren == null || !this.targetSiren.m_6084_()) return;

        this.xama.m_21563_().m_24960_(this.targetSiren, 30.0F, 30.0F);
        double dist = this.xama.m_20280_(this.targetSiren);

        // 9 is a squared distance, so the xama walks until within 3 blocks, then stops navigation
        // and sets m_20256_ to Vec3.f_82478_.
        if (dist > 9.0D) {
            this.xama.m_21573_().m_5624_(this.targetSiren, 1.0D);
        } else {
            this.xama.m_21573_().m_26573_();
            this.xama.m_20256_(Vec3.f_82478_);
        }
    }
}
