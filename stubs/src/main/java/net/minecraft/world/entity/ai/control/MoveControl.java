// Stand-in for Minecraft's MoveControl: only what this mod calls.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.common.ForgeMod;

/**
 * Keeps the wanted position. Its tick moves the mob straight toward it by speed modifier times
 * the movement speed attribute per tick, through the entity's move (blocks stop it), times the
 * swim speed in water: horizontally for ground mobs, in three dimensions for mobs in water or
 * without gravity.
 */
public class MoveControl implements Control {
    protected final Mob f_24974_; // mob
    protected double f_24975_; // wantedX
    protected double f_24976_; // wantedY
    protected double f_24977_; // wantedZ
    protected double f_24978_; // speedModifier
    protected float f_24979_; // strafeForwards
    protected float f_24980_; // strafeRight
    protected Operation f_24981_ = Operation.WAIT; // operation

    public MoveControl(Mob mob) {
        this.f_24974_ = mob;
    }

    public boolean m_24995_() { // hasWanted
        return this.f_24981_ == Operation.MOVE_TO;
    }

    public double m_24999_() { // getSpeedModifier
        return this.f_24978_;
    }

    public void m_6849_(double x, double y, double z, double speedModifier) { // setWantedPosition
        this.f_24975_ = x;
        this.f_24976_ = y;
        this.f_24977_ = z;
        this.f_24978_ = speedModifier;
        if (this.f_24981_ != Operation.JUMPING) {
            this.f_24981_ = Operation.MOVE_TO;
        }
    }

    public void m_24988_(float forwards, float right) { // strafe
        this.f_24981_ = Operation.STRAFE;
        this.f_24979_ = forwards;
        this.f_24980_ = right;
        this.f_24978_ = 0.25D;
    }

    public void m_8126_() { // tick
        if (this.f_24981_ == Operation.MOVE_TO) {
            this.f_24981_ = Operation.WAIT;
            this.moveStraight(!(this.f_24974_.m_20069_() || this.f_24974_.m_20068_()));
        } else if (this.f_24981_ == Operation.JUMPING) {
            this.f_24974_.m_6862_(true);
            this.f_24981_ = Operation.WAIT;
        } else if (this.f_24981_ == Operation.STRAFE) {
            this.f_24981_ = Operation.WAIT;
        }
    }

    /** Moves the mob one step toward the wanted position and turns it that way. */
    protected void moveStraight(boolean horizontalOnly) {
        Mob mob = this.f_24974_;
        double dx = this.f_24975_ - mob.m_20185_();
        double dy = horizontalOnly ? 0.0D : this.f_24976_ - mob.m_20186_();
        double dz = this.f_24977_ - mob.m_20189_();
        double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
        if (dist < 1.0E-4D) {
            return;
        }
        AttributeInstance speedAttr = mob.m_21051_(Attributes.f_22279_);
        double step = this.f_24978_ * (speedAttr != null ? speedAttr.m_22135_() : 0.25D);
        AttributeInstance swimSpeed = mob.m_21051_(ForgeMod.SWIM_SPEED.get());
        if (mob.m_20069_() && swimSpeed != null) {
            step *= swimSpeed.m_22135_(); // as the game's travel in water
        }
        if (dx * dx + dz * dz > 1.0E-6D) {
            float yaw = (float) (Math.atan2(dz, dx) * (180.0D / Math.PI)) - 90.0F;
            mob.m_146922_(this.m_24991_(mob.m_146908_(), yaw, 90.0F));
        }
        double f = Math.min(1.0D, step / dist);
        mob.m_6478_(net.minecraft.world.entity.MoverType.SELF, new net.minecraft.world.phys.Vec3(dx * f, dy * f, dz * f));
    }

    protected float m_24991_(float current, float target, float maxChange) { // rotlerp
        float diff = wrapDegrees(target - current);
        if (diff > maxChange) {
            diff = maxChange;
        }
        if (diff < -maxChange) {
            diff = -maxChange;
        }
        float result = current + diff;
        if (result < 0.0F) {
            result += 360.0F;
        } else if (result > 360.0F) {
            result -= 360.0F;
        }
        return result;
    }

    static float wrapDegrees(float value) {
        float f = value % 360.0F;
        if (f >= 180.0F) {
            f -= 360.0F;
        }
        if (f < -180.0F) {
            f += 360.0F;
        }
        return f;
    }

    public double m_25000_() { // getWantedX
        return this.f_24975_;
    }

    public double m_25001_() { // getWantedY
        return this.f_24976_;
    }

    public double m_25002_() { // getWantedZ
        return this.f_24977_;
    }

    public enum Operation {
        WAIT,
        MOVE_TO,
        STRAFE,
        JUMPING
    }
}
