// Stand-in for Minecraft's ThrownPotion: only what this mod calls.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * A thrown splash bottle: flies by its motion (gravity 0.05, drag 0.99; 0.8 in water) until its
 * path crosses a living entity (the nearest, as an arrow finds it) or a block; there it gives its
 * potion's effects to the living entities within 4 blocks and is gone.
 */
public class ThrownPotion extends Projectile {
    private ItemStack item = new ItemStack(Items.f_42736_);

    public ThrownPotion(EntityType<? extends ThrownPotion> type, Level level) {
        super(type, level);
    }

    public ThrownPotion(Level level, LivingEntity thrower) {
        this(EntityType.f_20486_, level);
        this.m_6034_(thrower.m_20185_(), thrower.m_20188_() - 0.1D, thrower.m_20189_());
        this.m_5602_(thrower);
    }

    public void m_37446_(ItemStack stack) { // setItem
        this.item = stack.m_41777_();
    }

    @Override
    public void m_8119_() { // tick
        super.m_8119_();
        Vec3 from = this.m_20182_();
        Vec3 to = from.m_82549_(this.m_20184_());
        if (!this.m_9236_().f_46443_) {
            HitResult hit = this.m_9236_().m_45547_(new ClipContext(from, to, ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, this));
            Vec3 end = hit.m_6662_() == HitResult.Type.MISS ? to : hit.m_82450_();
            Entity target = this.findHitEntity(LivingEntity.class, from, end);
            if (target != null) {
                hit = new EntityHitResult(target);
            }
            if (hit.m_6662_() != HitResult.Type.MISS) {
                this.m_6532_(hit);
                this.m_146870_();
                return;
            }
        }
        this.m_6034_(to.f_82479_, to.f_82480_, to.f_82481_);
        this.m_20256_(this.m_20184_().m_82490_(this.m_20069_() ? 0.8D : 0.99D).m_82520_(0.0D, -0.05D, 0.0D));
    }

    /**
     * Instant effects through the effect's applyInstantenousEffect, with this bottle and its
     * thrower; the others for a time scaled by 1 - distance/4 (whole for an entity hit directly),
     * left out when that is 20 ticks or less.
     */
    @Override
    protected void m_6532_(HitResult result) { // onHit
        super.m_6532_(result);
        Entity direct = result instanceof EntityHitResult entityHit ? entityHit.m_82443_() : null;
        for (LivingEntity living : this.m_9236_().m_6443_(LivingEntity.class, this.m_20191_().m_82377_(4.0D, 2.0D, 4.0D), e -> true)) {
            double distanceSqr = this.m_20280_(living);
            if (distanceSqr >= 16.0D) {
                continue;
            }
            double scale = living == direct ? 1.0D : 1.0D - Math.sqrt(distanceSqr) / 4.0D;
            for (MobEffectInstance effect : PotionUtils.m_43547_(this.item)) {
                if (effect.m_19544_().m_8093_()) {
                    effect.m_19544_().m_19461_(this, this.m_19749_(), living, effect.m_19564_(), scale);
                } else {
                    int duration = (int) (scale * effect.m_19557_() + 0.5D);
                    if (duration > 20) {
                        living.m_147207_(new MobEffectInstance(effect.m_19544_(), duration, effect.m_19564_(), effect.m_19571_(), effect.m_19572_()), this.m_19749_());
                    }
                }
            }
        }
    }
}
