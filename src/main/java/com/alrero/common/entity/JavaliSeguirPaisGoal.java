/*
 * Wraps FollowParentGoal and refuses both to start and to continue while m_21824_ or m_21827_
 * holds; otherwise the parent's checks decide.
 */
package com.alrero.common.entity;

import net.minecraft.world.entity.ai.goal.FollowParentGoal;

public class JavaliSeguirPaisGoal extends FollowParentGoal {
    private final EntityJavali javali;

    public JavaliSeguirPaisGoal(EntityJavali animal, double speedModifier) {
        super(animal, speedModifier);
        this.javali = animal;
    }

    @Override
    public boolean m_8036_() {
        if (this.javali.m_21824_() || this.javali.m_21827_()) return false;
        return super.m_8036_();
    }

    @Override
    public boolean m_8045_() {
        if (this.javali.m_21824_() || this.javali.m_21827_()) return false;
        return super.m_8045_();
    }
}
