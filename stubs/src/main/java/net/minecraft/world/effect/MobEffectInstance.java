// Stand-in for Minecraft's MobEffectInstance: only what this mod calls.
package net.minecraft.world.effect;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public class MobEffectInstance implements Comparable<MobEffectInstance> {
    public static final int f_267444_ = -1; // INFINITE_DURATION

    private final MobEffect f_19502_; // effect
    private int f_19503_; // duration
    private int f_19504_; // amplifier
    private boolean f_19506_; // ambient
    private boolean f_19508_; // visible
    private boolean f_19509_; // showIcon

    public MobEffectInstance(MobEffect effect) {
        this(effect, 0, 0);
    }

    public MobEffectInstance(MobEffect effect, int duration) {
        this(effect, duration, 0);
    }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) {
        this(effect, duration, amplifier, false, true);
    }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) {
        this(effect, duration, amplifier, ambient, visible, visible);
    }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.f_19502_ = effect;
        this.f_19503_ = duration;
        this.f_19504_ = amplifier;
        this.f_19506_ = ambient;
        this.f_19508_ = visible;
        this.f_19509_ = showIcon;
    }

    public MobEffectInstance(MobEffectInstance other) {
        this(other.f_19502_, other.f_19503_, other.f_19504_, other.f_19506_, other.f_19508_, other.f_19509_);
    }

    public MobEffect m_19544_() { // getEffect
        return this.f_19502_;
    }

    public int m_19557_() { // getDuration
        return this.f_19503_;
    }

    public int m_19564_() { // getAmplifier
        return this.f_19504_;
    }

    public boolean m_19571_() { // isAmbient
        return this.f_19506_;
    }

    public boolean m_19572_() { // isVisible
        return this.f_19508_;
    }

    public boolean m_19575_() { // showIcon
        return this.f_19509_;
    }

    public boolean m_267633_() { // isInfiniteDuration
        return this.f_19503_ == f_267444_;
    }

    public boolean m_267577_(int ticks) { // endsWithin
        return !this.m_267633_() && this.f_19503_ <= ticks;
    }

    public MobEffect getEffect() {
        return this.m_19544_();
    }

    public int getDuration() {
        return this.m_19557_();
    }

    public int getAmplifier() {
        return this.m_19564_();
    }

    public boolean isVisible() {
        return this.m_19572_();
    }

    public boolean showIcon() {
        return this.m_19575_();
    }

    /**
     * No hidden effect is kept: a weaker but longer effect is dropped, where Minecraft stores it
     * to resume later. Ambient is copied whenever any flag differs; Minecraft copies it only when
     * the other instance is not ambient or duration and amplifier changed.
     */
    public boolean m_19558_(MobEffectInstance other) { // update
        boolean changed = false;
        if (other.f_19504_ > this.f_19504_) {
            this.f_19504_ = other.f_19504_;
            this.f_19503_ = other.f_19503_;
            changed = true;
        } else if (other.f_19504_ == this.f_19504_ && !this.m_267633_()
                && (other.m_267633_() || other.f_19503_ > this.f_19503_)) {
            this.f_19503_ = other.f_19503_;
            changed = true;
        }
        if (other.f_19506_ != this.f_19506_ || other.f_19508_ != this.f_19508_ || other.f_19509_ != this.f_19509_) {
            this.f_19506_ = other.f_19506_;
            this.f_19508_ = other.f_19508_;
            this.f_19509_ = other.f_19509_;
            changed = true;
        }
        return changed;
    }

    /**
     * onUpdate is never run; Minecraft calls it when a hidden effect takes over.
     */
    public boolean m_19552_(LivingEntity entity, Runnable onUpdate) { // tick
        if (this.m_267633_() || this.f_19503_ > 0) {
            if (this.f_19502_.m_6584_(this.f_19503_, this.f_19504_)) {
                this.f_19502_.m_6742_(entity, this.f_19504_);
            }
            if (!this.m_267633_()) {
                --this.f_19503_;
            }
        }
        return this.m_267633_() || this.f_19503_ > 0;
    }

    public String m_19576_() { // getDescriptionId
        return this.f_19502_.m_19481_();
    }

    /**
     * Only forge:id is written and read; Forge's numeric Id fallback, hidden effect and factor
     * data are absent.
     */
    public CompoundTag m_19555_(CompoundTag tag) { // save
        ResourceLocation key = MobEffects.idOf(this.f_19502_);
        if (key != null) {
            tag.m_128359_("forge:id", key.toString());
        }
        tag.m_128344_("Amplifier", (byte) this.f_19504_);
        tag.m_128405_("Duration", this.f_19503_);
        tag.m_128379_("Ambient", this.f_19506_);
        tag.m_128379_("ShowParticles", this.f_19508_);
        tag.m_128379_("ShowIcon", this.f_19509_);
        return tag;
    }

    @Nullable
    public static MobEffectInstance m_19560_(CompoundTag tag) { // load
        if (!tag.m_128441_("forge:id")) {
            return null;
        }
        ResourceLocation id = ResourceLocation.m_135820_(tag.m_128461_("forge:id"));
        MobEffect effect = id == null ? null : MobEffects.byId(id);
        if (effect == null) {
            return null;
        }
        boolean visible = !tag.m_128441_("ShowParticles") || tag.m_128471_("ShowParticles");
        boolean icon = tag.m_128441_("ShowIcon") ? tag.m_128471_("ShowIcon") : visible;
        return new MobEffectInstance(effect, tag.m_128451_("Duration"), tag.m_128445_("Amplifier"),
                tag.m_128471_("Ambient"), visible, icon);
    }

    @Override
    public int compareTo(MobEffectInstance other) {
        // Orders by amplifier, highest first; Minecraft's compareTo ignores amplifier and sorts by
        // ambient flag, duration and effect color.
        return Integer.compare(other.f_19504_, this.f_19504_);
    }

    @Override
    public String toString() {
        return this.m_19576_() + " x " + (this.f_19504_ + 1) + ", Duration: " + this.f_19503_;
    }
}
