// Stand-in for Minecraft's LookControl: only what this mod calls.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

/** Keeps the point to look at; its tick turns the head (and pitch) toward it. */
public class LookControl implements Control {
    protected final Mob f_24937_; // mob
    protected float f_24938_; // yMaxRotSpeed
    protected float f_24939_; // xMaxRotAngle
    protected int f_186068_; // lookAtCooldown
    protected double f_24941_; // wantedX
    protected double f_24942_; // wantedY
    protected double f_24943_; // wantedZ

    public LookControl(Mob mob) {
        this.f_24937_ = mob;
    }

    public void m_148051_(Vec3 pos) { // setLookAt
        this.m_24946_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
    }

    public void m_24960_(Entity entity, float yMaxRotSpeed, float xMaxRotAngle) { // setLookAt
        double y = entity instanceof LivingEntity ? entity.m_20188_() : (entity.m_20191_().f_82289_ + entity.m_20191_().f_82292_) / 2.0D;
        this.m_24950_(entity.m_20185_(), y, entity.m_20189_(), yMaxRotSpeed, xMaxRotAngle);
    }

    /**
     * Fixed at 10 and 40 in this stub; Minecraft takes the mob's own head rotation speed and
     * maximum head pitch.
     */
    public void m_24946_(double x, double y, double z) { // setLookAt
        this.m_24950_(x, y, z, 10.0F, 40.0F);
    }

    public void m_24950_(double x, double y, double z, float yMaxRotSpeed, float xMaxRotAngle) { // setLookAt
        this.f_24941_ = x;
        this.f_24942_ = y;
        this.f_24943_ = z;
        this.f_24938_ = yMaxRotSpeed;
        this.f_24939_ = xMaxRotAngle;
        this.f_186068_ = 2;
    }

    /**
     * Unlike Minecraft's tick, this one does not zero the pitch first, does not turn the head back
     * toward the body once the cooldown ends, and does not clamp the head to the body.
     */
    public void m_8128_() { // tick
        if (this.f_186068_ > 0) {
            --this.f_186068_;
            double dx = this.f_24941_ - this.f_24937_.m_20185_();
            double dy = this.f_24942_ - this.f_24937_.m_20188_();
            double dz = this.f_24943_ - this.f_24937_.m_20189_();
            double horizontal = Math.sqrt(dx * dx + dz * dz);
            if (Math.abs(dx) > 1.0E-5D || Math.abs(dz) > 1.0E-5D) {
                float yaw = (float) (Math.atan2(dz, dx) * (180.0D / Math.PI)) - 90.0F;
                this.f_24937_.f_20885_ = this.m_24956_(this.f_24937_.f_20885_, yaw, this.f_24938_);
            }
            if (horizontal > 1.0E-5D || Math.abs(dy) > 1.0E-5D) {
                float pitch = (float) (-(Math.atan2(dy, horizontal) * (180.0D / Math.PI)));
                this.f_24937_.m_146926_(this.m_24956_(this.f_24937_.m_146909_(), pitch, this.f_24939_));
            }
        }
    }

    protected float m_24956_(float from, float to, float maxDelta) { // rotateTowards
        float diff = MoveControl.wrapDegrees(to - from);
        return from + Math.max(-maxDelta, Math.min(maxDelta, diff));
    }

    public boolean m_186069_() { // isLookingAtTarget
        return this.f_186068_ > 0;
    }

    public double m_24969_() { // getWantedX
        return this.f_24941_;
    }

    public double m_24970_() { // getWantedY
        return this.f_24942_;
    }

    public double m_24971_() { // getWantedZ
        return this.f_24943_;
    }
}
