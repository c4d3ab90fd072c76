// Stand-in for Minecraft's AbstractArrow: only what this mod calls.
package net.minecraft.world.entity.projectile;

import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Flies by its motion each tick (gravity 0.05, drag 0.99; 0.6 in water) and hits the nearest
 * living entity its path crosses before the first block the level's clip finds (if it lives on,
 * it then moves by the motion the hit left); else it sticks in that block and is in the ground.
 * After 1200 ticks in flight or ground it is removed.
 */
public abstract class AbstractArrow extends Projectile {
    protected boolean f_36703_; // inGround
    protected int f_36704_; // inGroundTime
    public Pickup f_36705_ = Pickup.DISALLOWED; // pickup
    public int f_36706_; // shakeTime
    private double baseDamage = 2.0D;
    private int knockback;
    private boolean critArrow;
    private boolean noPhysics;
    @Nullable
    private SoundEvent soundEvent;
    private int life;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, double x, double y, double z, Level level) {
        this(type, level);
        this.m_6034_(x, y, z);
    }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
        this(type, shooter.m_20185_(), shooter.m_20188_() - 0.1D, shooter.m_20189_(), level);
        this.m_5602_(shooter);
        if (shooter instanceof Player) {
            this.f_36705_ = Pickup.ALLOWED;
        }
    }

    protected void m_8097_() { // defineSynchedData
    }

    public void m_8119_() { // tick
        super.m_8119_();
        if (this.f_36706_ > 0) {
            --this.f_36706_;
        }
        if (this.f_36703_ && !this.noPhysics) {
            ++this.f_36704_;
            if (++this.life >= 1200) {
                this.m_146870_();
            }
            return;
        }
        this.f_36704_ = 0;
        Vec3 motion = this.m_20184_();
        Vec3 from = this.m_20182_();
        Vec3 to = from.m_82549_(motion);
        if (!this.m_9236_().f_46443_ && !this.noPhysics) {
            BlockHitResult block = this.m_9236_().m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
            to = block.m_82450_();
            EntityHitResult hit = this.m_6351_(from, to);
            if (hit != null) {
                this.m_6532_(hit);
                if (this.m_213877_()) {
                    return;
                }
                motion = this.m_20184_(); // the hit may have set a new motion: the move takes it
                to = from.m_82549_(motion);
            } else if (block.m_6662_() == HitResult.Type.BLOCK) {
                this.m_6532_(block);
                return;
            }
        }
        this.m_6034_(to.f_82479_, to.f_82480_, to.f_82481_);
        double drag = this.m_20069_() ? this.m_6882_() : 0.99D;
        Vec3 next = motion.m_82490_(drag);
        if (!this.m_20068_() && !this.noPhysics) {
            next = next.m_82520_(0.0D, -0.05D, 0.0D);
        }
        this.m_20256_(next);
        if (++this.life >= 1200) {
            this.m_146870_();
        }
    }

    protected EntityHitResult m_6351_(Vec3 from, Vec3 to) { // findHitEntity
        Entity hit = this.findHitEntity(Entity.class, from, to);
        return hit == null ? null : new EntityHitResult(hit);
    }

    /**
     * Hurts by speed times base damage. A burning arrow sets the target on fire for 5 seconds (undone
     * if the hit is refused); a living target hit is pushed along the arrow's horizontal motion by
     * knockback x 0.6 (less its knockback resistance) and 0.1 up. A refused hit bounces the arrow back.
     */
    protected void m_5790_(EntityHitResult result) { // onHitEntity
        Entity target = result.m_82443_();
        double speed = this.m_20184_().m_82553_();
        int damage = (int) Math.ceil(Math.max(speed * this.baseDamage, 0.0D));
        Entity owner = this.m_19749_();
        int fireBefore = target.m_20094_();
        if (this.m_6060_()) {
            target.m_20254_(5);
        }
        if (target.m_6469_(this.m_269291_().m_269418_(this, owner), (float) damage)) {
            if (target instanceof LivingEntity living) {
                Vec3 push = this.m_20184_().m_82542_(1.0D, 0.0D, 1.0D).m_82541_()
                        .m_82490_(this.knockback * 0.6D * Math.max(0.0D, 1.0D - living.m_21133_(Attributes.f_22278_)));
                if (push.m_82556_() > 0.0D) {
                    living.m_5997_(push.f_82479_, 0.1D, push.f_82481_);
                }
                this.m_7761_(living);
            }
            this.m_146870_();
        } else {
            target.m_7311_(fireBefore); // a refused hit leaves the target's fire as it was
            this.m_20256_(this.m_20184_().m_82490_(-0.1D));
        }
    }

    /** Stops just short of the hit point, in the ground; picked up once it has stopped shaking. */
    protected void m_8060_(BlockHitResult result) { // onHitBlock
        super.m_8060_(result);
        Vec3 at = result.m_82450_().m_82546_(this.m_20184_().m_82541_().m_82490_(0.05D));
        this.m_6034_(at.f_82479_, at.f_82480_, at.f_82481_);
        this.m_20256_(Vec3.f_82478_);
        this.f_36703_ = true;
        this.f_36706_ = 7;
        this.critArrow = false;
    }

    protected void m_7761_(LivingEntity target) { // doPostHurtEffects
    }

    public void m_6123_(Player player) { // playerTouch
        if (!this.m_9236_().f_46443_ && (this.f_36703_ || this.noPhysics) && this.f_36706_ <= 0) {
            boolean pickedUp = this.f_36705_ == Pickup.ALLOWED && player.m_150109_().m_36054_(this.m_7941_())
                    || this.f_36705_ == Pickup.CREATIVE_ONLY && player.m_7500_();
            if (pickedUp) {
                player.m_7938_(this, 1);
                this.m_146870_();
            }
        }
    }

    protected abstract ItemStack m_7941_(); // getPickupItem

    @Nullable
    protected SoundEvent m_7239_() { // getDefaultHitGroundSoundEvent
        return this.soundEvent;
    }

    public void m_36740_(SoundEvent sound) { // setSoundEvent
        this.soundEvent = sound;
    }

    protected float m_6882_() { // getWaterInertia
        return 0.6F;
    }

    public void m_36781_(double damage) { // setBaseDamage
        this.baseDamage = damage;
    }

    public double m_36789_() { // getBaseDamage
        return this.baseDamage;
    }

    public void m_36735_(int knockback) { // setKnockback
        this.knockback = knockback;
    }

    public int m_150123_() { // getKnockback
        return this.knockback;
    }

    public void m_36762_(boolean crit) { // setCritArrow
        this.critArrow = crit;
    }

    public boolean m_36792_() { // isCritArrow
        return this.critArrow;
    }

    public void m_36790_(boolean noPhysics) { // setNoPhysics
        this.noPhysics = noPhysics;
    }

    public boolean m_36797_() { // isNoPhysics
        return this.noPhysics;
    }

    public void m_7380_(CompoundTag tag) { // addAdditionalSaveData
        super.m_7380_(tag);
        tag.m_128376_("life", (short) this.life);
        tag.m_128379_("inGround", this.f_36703_);
        tag.m_128344_("shake", (byte) this.f_36706_);
        tag.m_128347_("damage", this.baseDamage);
        tag.m_128344_("pickup", (byte) this.f_36705_.ordinal());
        tag.m_128379_("crit", this.critArrow);
    }

    public void m_7378_(CompoundTag tag) { // readAdditionalSaveData
        super.m_7378_(tag);
        this.life = tag.m_128448_("life");
        this.f_36703_ = tag.m_128471_("inGround");
        this.f_36706_ = tag.m_128445_("shake") & 255;
        if (tag.m_128441_("damage")) {
            this.baseDamage = tag.m_128459_("damage");
        }
        this.f_36705_ = Pickup.m_36806_(tag.m_128445_("pickup"));
        this.critArrow = tag.m_128471_("crit");
    }

    public enum Pickup {
        DISALLOWED,
        ALLOWED,
        CREATIVE_ONLY;

        public static Pickup m_36806_(int ordinal) { // byOrdinal
            if (ordinal < 0 || ordinal >= values().length) {
                ordinal = 0;
            }
            return values()[ordinal];
        }
    }
}
