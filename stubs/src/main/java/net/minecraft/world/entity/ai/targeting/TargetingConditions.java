// Stand-in for Minecraft's TargetingConditions: only what this mod calls.
package net.minecraft.world.entity.ai.targeting;

import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;

public class TargetingConditions {
    public static final TargetingConditions f_26872_ = m_148352_(); // DEFAULT

    private final boolean isCombat;
    private double range = -1.0D;
    private boolean checkLineOfSight = true;
    private boolean testInvisible = true;
    @Nullable
    private Predicate<LivingEntity> selector;

    private TargetingConditions(boolean isCombat) {
        this.isCombat = isCombat;
    }

    public static TargetingConditions m_148352_() { // forCombat
        return new TargetingConditions(true);
    }

    public static TargetingConditions m_148353_() { // forNonCombat
        return new TargetingConditions(false);
    }

    public TargetingConditions m_148354_() { // copy
        TargetingConditions copy = this.isCombat ? m_148352_() : m_148353_();
        copy.range = this.range;
        copy.checkLineOfSight = this.checkLineOfSight;
        copy.testInvisible = this.testInvisible;
        copy.selector = this.selector;
        return copy;
    }

    public TargetingConditions m_26883_(double range) { // range
        this.range = range;
        return this;
    }

    public TargetingConditions m_148355_() { // ignoreLineOfSight
        this.checkLineOfSight = false;
        return this;
    }

    public TargetingConditions m_26893_() { // ignoreInvisibilityTesting
        this.testInvisible = false;
        return this;
    }

    public TargetingConditions m_26888_(@Nullable Predicate<LivingEntity> selector) { // selector
        this.selector = selector;
        return this;
    }

    public boolean m_26885_(@Nullable LivingEntity attacker, LivingEntity target) { // test
        if (attacker == target || target == null || !target.m_6084_() || target.m_5833_()) {
            return false;
        }
        if (this.selector != null && !this.selector.test(target)) {
            return false;
        }
        if (attacker != null) {
            if (this.isCombat) {
                if (target instanceof Player player && player.m_7500_()) {
                    return false;
                }
                // The game also requires the attacker to be able to attack the target's entity
                // type; this stub skips that check.
                if (!attacker.m_6779_(target) || attacker.m_7307_(target)) {
                    return false;
                }
            }
            // The game scales the range by the target's visibility when invisibility testing is
            // on. This stub never scales it, so m_26893_ changes nothing here.
            if (this.range > 0.0D) {
                double max = Math.max(this.range, 2.0D);
                if (attacker.m_20275_(target.m_20185_(), target.m_20186_(), target.m_20189_()) > max * max) {
                    return false;
                }
            }
            if (this.checkLineOfSight && attacker instanceof Mob mob && !mob.m_21574_().m_148306_(target)) {
                return false;
            }
        }
        return true;
    }
}
