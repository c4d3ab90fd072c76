/*
 * Freezes the cannibal in a ritual facing the first live EntityRutia found nearby. The entry check
 * keeps the found rutia in a field and reuses it while it stays alive and within a squared
 * distance of 1024 (32 blocks). It searches again at most once every 21 calls. While the goal
 * runs, each tick stops movement, clears the cannibal's target and rewrites its rotation toward
 * the rutia.
 */
package com.alrero.common.entity;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

public class CanibalAdoracaoRutiaGoal extends Goal {
    private final EntityCanibal cannibal;
    private EntityRutia rutia;
    private int searchCooldown = 0;

    public CanibalAdoracaoRutiaGoal(EntityCanibal cannibal) {
        this.cannibal = cannibal;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK, Goal.Flag.JUMP));
    }

    @Override
    public boolean m_8036_() {
        if (cannibal.m_20069_()) return false;

        // The cached rutia is accepted without a search or any cooldown.
        if (rutia != null && rutia.m_6084_() && cannibal.m_20280_(rutia) <= 1024) {
            return true;
        }

        if (searchCooldown > 0) {
            searchCooldown--;
            return false;
        }
        searchCooldown = 20;

        List<EntityRutia> lista = cannibal.m_9236_().m_45976_(EntityRutia.class, cannibal.m_20191_().m_82400_(32.0));
        if (!lista.isEmpty()) {
            // Only the first entry is tested; if it fails, the others in the list are not tried.
            EntityRutia possivelRutia = lista.get(0);
            if (possivelRutia.m_6084_() && cannibal.m_20280_(possivelRutia) <= 1024) {
                this.rutia = possivelRutia;
                return true;
            }
        }
        this.rutia = null;
        return false;
    }

    @Override
    public boolean m_8045_() {
        return rutia != null && rutia.m_6084_() && !cannibal.m_20069_() && cannibal.m_20280_(rutia) <= 1024;
    }

    @Override
    public void m_8056_() {
        cannibal.m_21573_().m_26573_();
        cannibal.m_6710_(null);
        cannibal.setInRitual(true);
    }

    @Override
    public void m_8037_() {
        cannibal.m_21573_().m_26573_();
        cannibal.m_6710_(null);
        cannibal.setInRitual(true);

        cannibal.m_21563_().m_24960_(rutia, 30.0f, 30.0f);

        double dx = rutia.m_20185_() - cannibal.m_20185_();
        double dz = rutia.m_20189_() - cannibal.m_20189_();
        // Same conversion as the statue goal, written to every rotation field so body and head
        // both face the rutia each tick.
        float yaw = (float) (Math.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0f;
        cannibal.m_146922_(yaw);
        cannibal.m_5618_(yaw);
        cannibal.m_5616_(yaw);
        cannibal.f_19859_ = yaw;
        cannibal.f_20884_ = yaw;
        cannibal.f_20886_ = yaw;
        cannibal.m_20256_(Vec3.f_82478_);
    }

    @Override
    public void m_8041_() {
        cannibal.setInRitual(false);
        // Clearing the cache means the next entry must search again, subject to the cooldown.
        this.rutia = null;
    }
}
