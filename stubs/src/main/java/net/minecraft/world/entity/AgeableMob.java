// Stand-in for Minecraft's AgeableMob: only what this mod calls.
package net.minecraft.world.entity;

import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

/** Age below zero is a baby that grows up each tick; above zero counts down the breed delay. */
public abstract class AgeableMob extends PathfinderMob {
    protected int f_146733_; // age
    protected int f_146734_; // forcedAge
    protected int f_146735_; // forcedAgeTimer

    protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) {
        super(type, level);
    }

    @Nullable
    public AgeableMob m_142606_(ServerLevel level, AgeableMob mate) { // getBreedOffspring
        return null;
    }

    public int m_146764_() { // getAge
        return this.f_146733_;
    }

    public void m_146762_(int age) { // setAge
        int old = this.f_146733_;
        this.f_146733_ = age;
        // Crossing zero refreshes the dimensions directly here; the game sets a synched baby flag,
        // whose update refreshes them, and calls an age-boundary hook.
        if (old < 0 && age >= 0 || old >= 0 && age < 0) {
            this.m_6210_();
        }
    }

    public void m_146740_(int seconds, boolean forced) { // ageUp
        int age = this.m_146764_();
        int old = age;
        age += seconds * 20;
        if (age > 0) {
            age = 0;
        }
        int gained = age - old;
        this.m_146762_(age);
        if (forced) {
            this.f_146734_ += gained;
            if (this.f_146735_ == 0) {
                this.f_146735_ = 40;
            }
        }
        if (this.m_146764_() == 0) {
            this.m_146762_(this.f_146734_);
        }
    }

    public void m_146758_(int seconds) { // ageUp
        this.m_146740_(seconds, false);
    }

    public static int m_216967_(int ticksUntilAdult) { // getSpeedUpSecondsWhenFeeding
        return (int) ((float) (ticksUntilAdult / 20) * 0.1F);
    }

    @Override
    public boolean m_6162_() { // isBaby
        return this.m_146764_() < 0;
    }

    public void m_6863_(boolean baby) { // setBaby
        this.m_146762_(baby ? -24000 : 0);
    }

    @Override
    public void m_8107_() { // aiStep
        super.m_8107_();
        // Ages on both sides here; the game changes the age only on the server and counts the
        // forced-age timer down, with particles, only on the client.
        if (this.m_6084_()) {
            int age = this.m_146764_();
            if (age < 0) {
                this.m_146762_(age + 1);
            } else if (age > 0) {
                this.m_146762_(age - 1);
            }
        }
        if (this.f_146735_ > 0) {
            --this.f_146735_;
        }
    }

    @Override
    public void m_7380_(CompoundTag tag) { // addAdditionalSaveData
        super.m_7380_(tag);
        tag.m_128405_("Age", this.m_146764_());
        tag.m_128405_("ForcedAge", this.f_146734_);
    }

    @Override
    public void m_7378_(CompoundTag tag) { // readAdditionalSaveData
        super.m_7378_(tag);
        this.m_146762_(tag.m_128451_("Age"));
        this.f_146734_ = tag.m_128451_("ForcedAge");
    }
}
