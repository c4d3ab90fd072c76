// Stand-in for Minecraft's AvoidEntityGoal: only what this mod calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.phys.Vec3;

public class AvoidEntityGoal<T extends LivingEntity> extends Goal {
    protected final PathfinderMob f_25015_; // mob
    private final double walkSpeedModifier;
    private final double sprintSpeedModifier;
    @Nullable
    protected T f_25016_; // toAvoid
    protected final float f_25017_; // maxDist
    @Nullable
    private Vec3 fleeTo;
    protected final Class<T> f_25018_; // avoidClass
    protected final Predicate<LivingEntity> f_25019_; // avoidPredicate

    public AvoidEntityGoal(PathfinderMob mob, Class<T> avoidClass, float maxDist, double walkSpeedModifier, double sprintSpeedModifier) {
        // Accepts every entity in this stub; Minecraft's default filter skips players in creative
        // or spectator mode.
        this(mob, avoidClass, e -> true, maxDist, walkSpeedModifier, sprintSpeedModifier, e -> true);
    }

    public AvoidEntityGoal(PathfinderMob mob, Class<T> avoidClass, float maxDist, double walkSpeedModifier, double sprintSpeedModifier,
            Predicate<LivingEntity> predicateOnAvoidEntity) {
        this(mob, avoidClass, e -> true, maxDist, walkSpeedModifier, sprintSpeedModifier, predicateOnAvoidEntity);
    }

    public AvoidEntityGoal(PathfinderMob mob, Class<T> avoidClass, Predicate<LivingEntity> avoidPredicate, float maxDist,
            double walkSpeedModifier, double sprintSpeedModifier, Predicate<LivingEntity> predicateOnAvoidEntity) {
        this.f_25015_ = mob;
        this.f_25018_ = avoidClass;
        this.f_25019_ = e -> avoidPredicate.test(e) && predicateOnAvoidEntity.test(e);
        this.f_25017_ = maxDist;
        this.walkSpeedModifier = walkSpeedModifier;
        this.sprintSpeedModifier = sprintSpeedModifier;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
    }

    /**
     * Picks the nearest by distance alone in this stub; Minecraft also requires line of sight and
     * a path to the flee point, which it builds here.
     */
    @Override
    public boolean m_8036_() {
        T nearest = null;
        double best = (double) (this.f_25017_ * this.f_25017_);
        for (T e : this.f_25015_.m_9236_().m_6443_(this.f_25018_, this.f_25015_.m_20191_().m_82377_(this.f_25017_, 3.0D, this.f_25017_), x -> true)) {
            if (e == this.f_25015_ || !e.m_6084_() || !this.f_25019_.test(e)) {
                continue;
            }
            double d = this.f_25015_.m_20280_(e);
            if (d <= best) {
                best = d;
                nearest = e;
            }
        }
        this.f_25016_ = nearest;
        if (nearest == null) {
            return false;
        }
        Vec3 pos = DefaultRandomPos.m_148407_(this.f_25015_, 16, 7, nearest.m_20182_());
        if (pos == null || nearest.m_20275_(pos.f_82479_, pos.f_82480_, pos.f_82481_) < nearest.m_20280_(this.f_25015_)) {
            return false;
        }
        this.fleeTo = pos;
        return true;
    }

    @Override
    public boolean m_8045_() {
        return !this.f_25015_.m_21573_().m_26571_();
    }

    @Override
    public void m_8056_() {
        // Moves by coordinates in this stub; Minecraft follows the path it found when choosing the
        // goal.
        if (this.fleeTo != null) {
            this.f_25015_.m_21573_().m_26519_(this.fleeTo.f_82479_, this.fleeTo.f_82480_, this.fleeTo.f_82481_, this.walkSpeedModifier);
        }
    }

    @Override
    public void m_8041_() {
        this.f_25016_ = null;
    }

    @Override
    public void m_8037_() {
        if (this.f_25016_ != null) {
            boolean near = this.f_25015_.m_20280_(this.f_25016_) < 49.0D;
            this.f_25015_.m_21573_().m_26517_(near ? this.sprintSpeedModifier : this.walkSpeedModifier);
        }
    }
}
