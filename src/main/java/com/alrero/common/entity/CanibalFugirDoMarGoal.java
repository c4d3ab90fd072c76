/*
 * Steers an EntityCanibal away from sharks and the giant squid while m_20069_ holds. m_8036_ looks
 * for a matching creature near it, or a recent matching attacker, and picks a position away from
 * it. m_8056_ starts navigation there at speed 1.35, and m_8037_ turns the head away and re-plans
 * the route. m_8041_ clears the state that these calls share: atacanteAlvo, posFuga and
 * tempoFugindo. m_8045_ ends the flight after 160 calls to m_8037_, when the threat stops passing
 * m_6084_, when m_20069_ turns false, or when navigation finishes.
 */
package com.alrero.common.entity;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.entity.ai.util.LandRandomPos;
import net.minecraft.world.phys.Vec3;

public class CanibalFugirDoMarGoal extends Goal {
    private final EntityCanibal cannibal;
    private LivingEntity atacanteAlvo;
    private Vec3 posFuga;
    private int tempoFugindo = 0;

    public CanibalFugirDoMarGoal(EntityCanibal cannibal) {
        this.cannibal = cannibal;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    /**
     * Blue sharks are ruled out first, by class and then by a type key containing "tubarao_azul"
     * or "blue_shark". Other entities match by class, or by "shark" or "tubarao" in the registry
     * key path or the simple class name. Squid names are not matched here; only EntityLulaGigante
     * matches, by its class.
     */
    private boolean ehTubaraoOuLula(LivingEntity entity) {
        if (entity == null) return false;
        if (entity instanceof EntityTubaraoAzul) return false;
        if (entity instanceof EntityTubaraoBranco || entity instanceof EntityLulaGigante) return true;
        String typeKey = EntityType.m_20613_(entity.m_6095_()).m_135815_().toLowerCase();
        String className = entity.getClass().getSimpleName().toLowerCase();
        if (typeKey.contains("tubarao_azul") || typeKey.contains("blue_shark") || className.contains("tubaraoazul")) return false;
        return typeKey.contains("shark") || typeKey.contains("tubarao") || typeKey.contains("tubarão") || className.contains("shark") || className.contains("tubarao");
    }

    @Override
    public boolean m_8036_() {
        if (!this.cannibal.m_20069_()) return false;
        // The scan runs only when f_19797_ mod 10 is 0 or 1, which is two values in ten. For
        // example, 23 gives 3 and is skipped.
        if (this.cannibal.f_19797_ % 10 > 1) return false;
        
        if (this.cannibal.m_5803_() || this.cannibal.isInRitual()) return false;

        // Cleared so that a threat left over from an earlier check cannot start the goal.
        atacanteAlvo = null;

        // The box is grown by 10 horizontally and 6 vertically. The first match in list order is
        // taken, which is not necessarily the nearest.
        List<LivingEntity> predadores = this.cannibal.m_9236_().m_6443_(
            LivingEntity.class, this.cannibal.m_20191_().m_82377_(10.0, 6.0, 10.0), 
            e -> e.m_6084_() && ehTubaraoOuLula(e)
        );
        if (!predadores.isEmpty()) atacanteAlvo = predadores.get(0);

        if (atacanteAlvo == null) {
            LivingEntity atacante = this.cannibal.m_21188_();
            // This is the fallback. The last attacker counts only if f_19797_ minus m_21213_ is at
            // most 100; for example, 480 − 400 = 80 keeps it.
            if (atacante != null && atacante.m_6084_() && (this.cannibal.f_19797_ - this.cannibal.m_21213_() <= 100) && ehTubaraoOuLula(atacante)) {
                atacanteAlvo = atacante;
            }
        }

        if (atacanteAlvo == null) return false;

        // The land search first looks up to 20 horizontally and 8 vertically away from the threat.
        // If that returns null, the default search runs with 16 and 7. If both return null, the
        // goal does not start.
        Vec3 posLand = LandRandomPos.m_148521_(this.cannibal, 20, 8, atacanteAlvo.m_20182_());
        if (posLand == null) posLand = DefaultRandomPos.m_148407_(this.cannibal, 16, 7, atacanteAlvo.m_20182_());

        if (posLand != null) {
            this.posFuga = posLand;
            return true;
        }
        return false;
    }

    @Override
    public boolean m_8045_() {
        if (atacanteAlvo == null || !atacanteAlvo.m_6084_()) return false;
        // This caps one flight at 160 ticks, because tempoFugindo is zeroed in m_8056_ and in
        // m_8041_.
        if (tempoFugindo >= 160) return false;
        if (!this.cannibal.m_20069_()) return false;
        return !this.cannibal.m_21573_().m_26571_();
    }

    @Override
    public void m_8056_() {
        this.tempoFugindo = 0;
        if (this.posFuga != null) {
            this.cannibal.m_21573_().m_26519_(this.posFuga.f_82479_, this.posFuga.f_82480_, this.posFuga.f_82481_, 1.35);
        }
    }

    @Override
    public void m_8041_() {
        this.atacanteAlvo = null;
        this.posFuga = null;
        this.tempoFugindo = 0;
        this.cannibal.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        this.tempoFugindo++;
        if (this.atacanteAlvo != null) {
            // Looks at the point mirrored through the cannibal from the threat, one block above
            // its feet. With the cannibal at x 10 and the threat at x 4, the target x is 16, so it
            // faces away.
            this.cannibal.m_21563_().m_24950_(
                this.cannibal.m_20185_() + (this.cannibal.m_20185_() - atacanteAlvo.m_20185_()), 
                this.cannibal.m_20186_() + 1.0, 
                this.cannibal.m_20189_() + (this.cannibal.m_20189_() - atacanteAlvo.m_20189_()), 
                30.0F, 30.0F
            );
        }
        // Re-plans when the path is done or when f_19797_ is a multiple of 15. Only the land
        // search is used here, and a null result keeps the current path.
        if ((this.cannibal.m_21573_().m_26571_() || this.cannibal.f_19797_ % 15 == 0) && atacanteAlvo != null && atacanteAlvo.m_6084_()) {
            Vec3 novaPos = LandRandomPos.m_148521_(this.cannibal, 20, 8, atacanteAlvo.m_20182_());
            if (novaPos != null) {
                this.posFuga = novaPos;
                this.cannibal.m_21573_().m_26519_(novaPos.f_82479_, novaPos.f_82480_, novaPos.f_82481_, 1.35);
            }
        }
    }
}
