package com.alrero.common.entity;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * While the cannibal is hypnotised, drives it toward a living, singing siren.
 */
public class AtraidoSereiaCanibalGoal extends Goal {
    private final EntityCanibal cannibal;
    private EntitySereia targetSiren;

    public AtraidoSereiaCanibalGoal(EntityCanibal cannibal) {
        this.cannibal = cannibal;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK, Goal.Flag.JUMP, Goal.Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
        // Só procura sereias a cada 10 ticks
        if (this.cannibal.f_19797_ % 10 > 1) return false;

        if (!this.cannibal.estaHipnotizadoPorSereia()) return false;

        // The search box is the cannibal's bounding box grown by 32 blocks on every side.
        AABB area = this.cannibal.m_20191_().m_82400_(32.0D);

        // Procura sereias vivas que estejam cantando
        List<EntitySereia> sereias = this.cannibal.m_9236_().m_6443_(EntitySereia.class, area, (s) -> {
            return s.m_6084_() && s.isSinging();
        });

        if (!sereias.isEmpty()) {
            // Takes the first match the query returns, which is not necessarily the nearest siren.
            this.targetSiren = sereias.get(0);
            return true;
        }
        return false;
    }

    @Override
    public boolean m_8045_() {
        // Continua enquanto a sereia estiver viva e cantando e o canibal hipnotizado
        return this.targetSiren != null && this.targetSiren.m_6084_() && this.targetSiren.isSinging() && this.cannibal.estaHipnotizadoPorSereia();
    }

    @Override
    public void m_8056_() {
        this.cannibal.m_6710_(null); // Limpa o alvo
        // Clears this second reference as well, so the mob keeps no hostile focus while following
        // the siren.
        this.cannibal.m_6703_(null);

        // Interrompe ritual para andar obedientemente
        this.cannibal.setInRitual(false);
        this.cannibal.setAcordouBravo(false);
        this.cannibal.m_21573_().m_26573_();
        if (this.cannibal.m_5803_()) {
            this.cannibal.m_5796_(); // Acorda se estiver dormindo
        }
    }

    @Override
    public void m_8041_() {
        this.targetSiren = null;
        this.cannibal.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        if (this.targetSiren == null || !this.targetSiren.m_6084_()) return;

        // Fica apontando romanticamente para a sereia
        this.cannibal.m_21563_().m_24960_(this.targetSiren, 30.0F, 30.0F);

        double dist = this.cannibal.m_20280_(this.targetSiren);
        // This is a squared distance: 9.0 means the cannibal walks until it is within 3 blocks.
        if (dist > 9.0D) {
            this.cannibal.m_21573_().m_5624_(this.targetSiren, 1.0D);
        } else {
            // Para de andar quando bem pertinho
            this.cannibal.m_21573_().m_26573_();
            // Zeroing the velocity stops the cannibal from sliding past the siren after navigation
            // halts.
            this.cannibal.m_20256_(Vec3.f_82478_);
        }
    }
}
