/*
 * Keeps an EntityXama still and facing an EntityRutia in range. m_8036_ reuses a remembered living
 * EntityRutia; otherwise it searches at most once every 21 calls and takes the first one found in
 * the bounding box grown by 32.0. m_8056_ picks pose 1 or 2, and m_8037_ pins the mob in place
 * facing it each tick. m_8041_ resets the pose to 0 and forgets the EntityRutia.
 */
package com.alrero.common.entity;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

public class XamaAdoracaoRutiaGoal extends Goal {
    private final EntityXama xama;
    private EntityRutia rutia;
    private int searchCooldown = 0;

    public XamaAdoracaoRutiaGoal(EntityXama xama) {
        this.xama = xama;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK, Flag.JUMP));
    }

    @Override
    public boolean m_8036_() {
        if (xama.m_20069_()) return false;
        // Refuses only when both m_5448_ and m_21188_ are non-null; either alone does not block
        // the goal.
        if (xama.m_5448_() != null && xama.m_21188_() != null) return false;

        // A remembered EntityRutia that is alive and within the 1024.0 limit skips both the
        // cooldown and the search.
        if (rutia != null && rutia.m_6084_() && xama.m_20280_(rutia) <= 1024.0) {
            return true;
        }

        if (searchCooldown > 0) {
            searchCooldown--;
            return false;
        }

        searchCooldown = 20;

        List<EntityRutia> lista = xama.m_9236_().m_45976_(EntityRutia.class, xama.m_20191_().m_82400_(32.0));
        if (!lista.isEmpty()) {
            // Only the first entry is checked; if it fails, the goal waits for the next search.
            EntityRutia possivelRutia = lista.get(0);
            if (possivelRutia.m_6084_() && xama.m_20280_(possivelRutia) <= 1024.0) {
                rutia = possivelRutia;
                return true;
            }
        }

        rutia = null;
        return false;
    }

    @Override
    public boolean m_8045_() {
        if (xama.m_5448_() != null && xama.m_21188_() != null) return false;
        return rutia != null && rutia.m_6084_() && !xama.m_20069_() && xama.m_20280_(rutia) <= 1024.0;
    }

    @Override
    public void m_8056_() {
        xama.m_21573_().m_26573_();
        xama.m_6710_(null);
        // Sorteia postura enquanto espera a Rutia
        xama.setTipoAdoracao(xama.m_217043_().m_188499_() ? 1 : 2);
    }

    @Override
    public void m_8037_() {
        // Navigation and target are cleared every tick, and rutia is the entity chosen by m_8036_.
        xama.m_21573_().m_26573_();
        xama.m_6710_(null);

        // Mantém olhando para a Rutia
        xama.m_21563_().m_24960_(rutia, 30.0F, 30.0F);

        // Força a rotação do corpo para a Rutia
        double dx = rutia.m_20185_() - xama.m_20185_();
        double dz = rutia.m_20189_() - xama.m_20189_();
        // Same atan2-minus-90 yaw, written to every rotation field so body and head all point at
        // the EntityRutia.
        float yaw = (float) (Math.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0f;
        xama.m_146922_(yaw);
        xama.m_5618_(yaw);
        xama.m_5616_(yaw);
        xama.f_19859_ = yaw;
        xama.f_20884_ = yaw;
        xama.f_20886_ = yaw;
        xama.m_20256_(Vec3.f_82478_);
    }

    @Override
    public void m_8041_() {
        // Reseta para andando quando a Rutia some
        xama.setTipoAdoracao(0);
        // Forgetting the EntityRutia makes the next m_8036_ search again, subject to
        // searchCooldown.
        rutia = null;
    }
}
