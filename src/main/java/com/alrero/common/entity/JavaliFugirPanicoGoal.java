/*
 * While isEmPanico holds, moves the javali at speedModifier to a destination from
 * DefaultRandomPos. It first tries m_148407_ with 16, 7 and getPosicaoFuga when that is non-null,
 * and otherwise falls back to m_148403_ with 12, 5. m_8036_ picks the first destination and
 * m_8056_ sends navigation there. m_8037_ repeats the same choice whenever navigation reports
 * m_26571_ while panic lasts, and m_8041_ stops navigation.
 */
package com.alrero.common.entity;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.phys.Vec3;

public class JavaliFugirPanicoGoal extends Goal {
    private final EntityJavali javali;
    private final double speedModifier;
    /**
     * The destination chosen in m_8036_ or m_8037_, which m_8056_ and m_8037_ navigate to.
     */
    private double posX, posY, posZ;

    public JavaliFugirPanicoGoal(EntityJavali javali, double speedModifier) {
        this.javali = javali;
        this.speedModifier = speedModifier;
        this.m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        if (!this.javali.isEmPanico()) return false;
        Vec3 posFuga = this.javali.getPosicaoFuga();
        Vec3 destino = null;
        
        if (posFuga != null) {
            // A null result here, or no getPosicaoFuga, falls through to the random destination
            // below.
            destino = DefaultRandomPos.m_148407_(this.javali, 16, 7, posFuga);
        }
        
        if (destino == null) {
            // Sem posição de fuga ou sem caminho válido, usa um destino aleatório
            destino = DefaultRandomPos.m_148403_(this.javali, 12, 5);
        }

        // With neither destination found, the goal does not start on this call.
        if (destino == null) return false;
        
        this.posX = destino.f_82479_;
        this.posY = destino.f_82480_;
        this.posZ = destino.f_82481_;
        return true;
    }

    @Override
    public boolean m_8045_() {
        // Continues only while panicking and while navigation does not report m_26571_.
        return this.javali.isEmPanico() && !this.javali.m_21573_().m_26571_();
    }

    @Override
    public void m_8056_() {
        this.javali.m_21573_().m_26519_(this.posX, this.posY, this.posZ, this.speedModifier);
    }

    @Override
    public void m_8037_() {
        // Se a navegação terminar e ainda estiver em pânico, escolhe um novo destino de fuga
        if (this.javali.m_21573_().m_26571_() && this.javali.isEmPanico()) {
            Vec3 posFuga = this.javali.getPosicaoFuga();
            Vec3 destino = null;

            if (posFuga != null) {
                destino = DefaultRandomPos.m_148407_(this.javali, 16, 7, posFuga);
            }

            if (destino == null) {
                // Sem destino de fuga válido, usa um destino aleatório
                destino = DefaultRandomPos.m_148403_(this.javali, 12, 5);
            }

            // If both lookups fail, nothing changes and the choice is tried again on the next
            // tick.
            if (destino != null) {
                this.posX = destino.f_82479_;
                this.posY = destino.f_82480_;
                this.posZ = destino.f_82481_;
                this.javali.m_21573_().m_26519_(this.posX, this.posY, this.posZ, this.speedModifier);
            }
        }
    }

    @Override
    public void m_8041_() {
        // Stopping navigation keeps the javali from running on after the goal ends.
        this.javali.m_21573_().m_26573_();
    }
}
