// Stand-in for Minecraft's Projectile: only what this mod calls.
package net.minecraft.world.entity.projectile;

import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    @Nullable
    private UUID ownerUUID;
    @Nullable
    private Entity cachedOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public void m_5602_(@Nullable Entity owner) { // setOwner
        if (owner != null) {
            this.ownerUUID = owner.m_20148_();
            this.cachedOwner = owner;
        }
    }

    /**
     * Only the cached owner is given; Minecraft, when none is cached, looks the owner up by its
     * UUID on a server level, so a projectile read from save data has none here.
     */
    @Nullable
    public Entity m_19749_() { // getOwner
        return this.cachedOwner;
    }

    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) { // shoot
        double len = Math.sqrt(x * x + y * y + z * z);
        if (len < 1.0E-7D) {
            return;
        }
        double spread = 0.0075D * inaccuracy;
        double vx = x / len + this.f_19796_.m_188583_() * spread;
        double vy = y / len + this.f_19796_.m_188583_() * spread;
        double vz = z / len + this.f_19796_.m_188583_() * spread;
        Vec3 motion = new Vec3(vx * velocity, vy * velocity, vz * velocity);
        this.m_20256_(motion);
        double horizontal = Math.sqrt(motion.f_82479_ * motion.f_82479_ + motion.f_82481_ * motion.f_82481_);
        this.m_146922_((float) (Math.atan2(motion.f_82479_, motion.f_82481_) * (180.0D / Math.PI)));
        this.m_146926_((float) (Math.atan2(motion.f_82480_, horizontal) * (180.0D / Math.PI)));
    }

    public void m_37251_(Entity shooter, float xRot, float yRot, float zRot, float velocity, float inaccuracy) { // shootFromRotation
        double rad = Math.PI / 180.0D;
        double x = -Math.sin(yRot * rad) * Math.cos(xRot * rad);
        double y = -Math.sin((xRot + zRot) * rad);
        double z = Math.cos(yRot * rad) * Math.cos(xRot * rad);
        this.m_6686_(x, y, z, velocity, inaccuracy);
        Vec3 shooterMotion = shooter.m_20184_();
        this.m_20256_(this.m_20184_().m_82520_(shooterMotion.f_82479_, shooter.m_20096_() ? 0.0D : shooterMotion.f_82480_, shooterMotion.f_82481_));
    }

    /**
     * The case is chosen by class here, so a BlockHitResult of type MISS still reaches onHitBlock;
     * Minecraft goes by the result's type.
     */
    protected void m_6532_(HitResult result) { // onHit
        if (result instanceof EntityHitResult entityHit) {
            this.m_5790_(entityHit);
        } else if (result instanceof BlockHitResult blockHit) {
            this.m_8060_(blockHit);
        }
    }

    protected void m_5790_(EntityHitResult result) { // onHitEntity
    }

    /** The nearest entity of the type that this can hit whose box, grown by 0.3, the path crosses. */
    @Nullable
    protected Entity findHitEntity(Class<? extends Entity> type, Vec3 from, Vec3 to) {
        AABB area = this.m_20191_().m_82369_(this.m_20184_()).m_82400_(1.0D);
        Entity best = null;
        double bestDist = Double.MAX_VALUE;
        for (Entity e : this.m_9236_().m_6443_(type, area, x -> x != this && this.m_5603_(x))) {
            AABB box = e.m_20191_().m_82400_(0.3D);
            if (box.m_82390_(from) || box.m_82371_(from, to).isPresent()) {
                double d = from.m_82557_(e.m_20182_());
                if (d < bestDist) {
                    bestDist = d;
                    best = e;
                }
            }
        }
        return best;
    }

    /** The block hit is told of it (onProjectileHit). */
    protected void m_8060_(BlockHitResult result) { // onHitBlock
        BlockState state = this.m_9236_().m_8055_(result.m_82425_());
        state.m_60669_(this.m_9236_(), state, result, this);
    }

    /**
     * The owner can never be hit here; Minecraft lets it be hit once the projectile has left it.
     */
    protected boolean m_5603_(Entity target) { // canHitEntity
        return !target.m_5833_() && target.m_6084_() && target != this.cachedOwner;
    }

    public void m_7380_(CompoundTag tag) { // addAdditionalSaveData
        if (this.ownerUUID != null) {
            tag.m_128362_("Owner", this.ownerUUID);
        }
    }

    public void m_7378_(CompoundTag tag) { // readAdditionalSaveData
        if (tag.m_128403_("Owner")) {
            this.ownerUUID = tag.m_128342_("Owner");
        }
    }
}
