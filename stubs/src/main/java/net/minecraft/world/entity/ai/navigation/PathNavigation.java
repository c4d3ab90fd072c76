// Stand-in for Minecraft's PathNavigation: only what this mod calls.
package net.minecraft.world.entity.ai.navigation;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.Path;

/**
 * No path finding: a move request keeps its end point (the centre of the block holding it) and each
 * tick hands it to the mob's move control, so the mob goes there in a straight line. Done once the
 * mob is within reach of it (a ground mob also within a block of its height).
 */
public class PathNavigation {
    protected final Mob f_26494_; // mob
    protected final Level f_26495_; // level
    @Nullable
    protected Path f_26496_; // path
    protected double f_26497_; // speedModifier
    private boolean hasTarget;
    private double targetX;
    private double targetY;
    private double targetZ;
    private boolean canFloat;

    public PathNavigation(Mob mob, Level level) {
        this.f_26494_ = mob;
        this.f_26495_ = level;
    }

    /** As the game's path ends on the node of the block holding the point, the mob heads for that block's centre. */
    public boolean m_26519_(double x, double y, double z, double speedModifier) { // moveTo
        this.targetX = Math.floor(x) + 0.5D;
        this.targetY = Math.floor(y);
        this.targetZ = Math.floor(z) + 0.5D;
        this.f_26497_ = speedModifier;
        this.hasTarget = true;
        return true;
    }

    public boolean m_5624_(Entity entity, double speedModifier) { // moveTo
        if (entity == null) {
            return false;
        }
        return this.m_26519_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), speedModifier);
    }

    public void m_26517_(double speedModifier) { // setSpeedModifier
        this.f_26497_ = speedModifier;
    }

    @Nullable
    public Path m_26570_() { // getPath
        return this.f_26496_;
    }

    public void m_7638_() { // tick
        if (!this.hasTarget) {
            return;
        }
        double dx = this.targetX - this.f_26494_.m_20185_();
        double dz = this.targetZ - this.f_26494_.m_20189_();
        double dy = this.targetY - this.f_26494_.m_20186_();
        float width = this.f_26494_.m_20205_();
        double reach = width > 0.75F ? width / 2.0F : 0.75F - width / 2.0F; // the game's waypoint reach
        boolean vertical = this.f_26494_.m_20069_() || this.f_26494_.m_20068_();
        double distSqr = dx * dx + dz * dz + (vertical ? dy * dy : 0.0D);
        Mob mob = this.f_26494_;
        boolean aboveInAir = !mob.m_20096_() && !mob.m_20069_() && mob.m_20186_() > this.targetY
                && Math.floor(mob.m_20185_()) == Math.floor(this.targetX) && Math.floor(mob.m_20189_()) == Math.floor(this.targetZ);
        boolean reached = distSqr <= reach * reach && (vertical || Math.abs(dy) < 1.0D); // a ground mob also within a block of its height
        if (reached || aboveInAir) { // the game also passes a node it is above while off the ground
            this.m_26573_();
            return;
        }
        this.f_26494_.m_21566_().m_6849_(this.targetX, this.targetY, this.targetZ, this.f_26497_);
    }

    public boolean m_26571_() { // isDone
        return !this.hasTarget;
    }

    public boolean m_26572_() { // isInProgress
        return this.hasTarget;
    }

    public void m_26573_() { // stop
        this.hasTarget = false;
        this.f_26496_ = null;
    }

    public boolean m_26577_() { // isStuck
        return false;
    }

    /** A ground mob's spot must have a solid block under it. */
    public boolean m_6342_(BlockPos pos) { // isStableDestination
        return this.f_26495_.m_8055_(pos.m_7495_()).m_60804_(this.f_26495_, pos.m_7495_());
    }

    public void m_7008_(boolean canFloat) { // setCanFloat
        this.canFloat = canFloat;
    }

    public boolean m_26576_() { // canFloat
        return this.canFloat;
    }
}
