// Stand-in for Minecraft's ItemEntity: only what this mod calls.
package net.minecraft.world.entity.item;

import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * An item stack lying in the world: its item's onEntityItemUpdate runs first (true skips the tick);
 * falls (0.04 a tick, drag 0.98, the block's friction on the ground), rises slowly in water, rests
 * on blocks through move; ages, counts its pickup delay down, is picked up on touch.
 */
public class ItemEntity extends Entity {
    private static final int LIFETIME = 6000;
    private static final int INFINITE_PICKUP_DELAY = 32767;
    private ItemStack item = ItemStack.f_41583_;
    private int age;
    private int pickupDelay;
    @Nullable
    private UUID thrower;
    public int lifespan = LIFETIME;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(level, x, y, z, stack, level.f_46441_.m_188500_() * 0.2D - 0.1D, 0.2D, level.f_46441_.m_188500_() * 0.2D - 0.1D);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack, double dx, double dy, double dz) {
        this(EntityType.f_20461_, level);
        this.m_6034_(x, y, z);
        this.m_20334_(dx, dy, dz);
        // Forge sets lifespan from the item's entity lifespan here; this stub keeps 6000 ticks for
        // every stack.
        this.m_32045_(stack);
    }

    protected void m_8097_() { // defineSynchedData
    }

    public void m_8119_() { // tick
        if (!this.item.m_41619_() && this.item.m_41720_().onEntityItemUpdate(this.item, this)) {
            return;
        }
        super.m_8119_();
        if (this.item.m_41619_()) {
            this.m_146870_();
            return;
        }
        if (this.pickupDelay > 0 && this.pickupDelay != INFINITE_PICKUP_DELAY) {
            --this.pickupDelay;
        }
        Vec3 motion = this.m_20184_();
        if (this.m_20069_() && this.m_204036_(FluidTags.f_13131_) > 0.1D) {
            this.m_20334_(motion.f_82479_ * 0.99D, motion.f_82480_ + (motion.f_82480_ < 0.06D ? 5.0E-4D : 0.0D), motion.f_82481_ * 0.99D);
        } else if (!this.m_20068_()) {
            this.m_20256_(motion.m_82520_(0.0D, -0.04D, 0.0D));
        }
        if (!this.m_20096_() || motion.m_165925_() > 1.0E-5D || (this.f_19797_ + this.m_19879_()) % 4 == 0) {
            this.m_6478_(MoverType.SELF, this.m_20184_());
            double friction = 0.98D;
            if (this.m_20096_()) {
                friction = this.m_9236_().m_8055_(BlockPos.m_274561_(this.m_20185_(), this.m_20186_() - 0.99999D, this.m_20189_())).m_60734_().m_49958_() * 0.98D;
            }
            Vec3 next = this.m_20184_().m_82542_(friction, 0.98D, friction);
            this.m_20256_(this.m_20096_() && next.f_82480_ < 0.0D ? next.m_82542_(1.0D, -0.5D, 1.0D) : next);
        }
        // Vanilla also merges this stack with nearby item entities of the same kind; this stub
        // never merges.
        if (!this.m_9236_().f_46443_ && this.age != -32768) {
            ++this.age;
        }
        if (!this.m_9236_().f_46443_ && this.age >= this.lifespan) {
            // Forge fires an item-expire event that can extend the lifespan instead of removing
            // the item; this stub just discards it.
            this.m_146870_();
        }
    }

    public void m_6123_(Player player) { // playerTouch
        // Vanilla also fires Forge's pickup event, honours a target owner and awards pickup stats;
        // this stub does none of these.
        if (this.m_9236_().f_46443_ || this.pickupDelay != 0) {
            return;
        }
        int count = this.item.m_41613_();
        if (player.m_150109_().m_36054_(this.item)) {
            player.m_7938_(this, count);
        }
        if (this.item.m_41619_()) {
            this.m_146870_();
        } else if (this.item.m_41613_() != count) {
            player.m_7938_(this, count - this.item.m_41613_());
        }
    }

    public ItemStack m_32055_() { // getItem
        return this.item;
    }

    public void m_32045_(ItemStack stack) { // setItem
        this.item = stack;
    }

    public void m_32052_(@Nullable UUID thrower) { // setThrower
        this.thrower = thrower;
    }

    @Nullable
    public UUID getThrowerForStandIn() {
        return this.thrower;
    }

    public int m_32059_() { // getAge
        return this.age;
    }

    public void m_32010_(int delay) { // setPickUpDelay
        this.pickupDelay = delay;
    }

    public void m_32060_() { // setNoPickUpDelay
        this.pickupDelay = 0;
    }

    public void m_32061_() { // setNeverPickUp
        this.pickupDelay = INFINITE_PICKUP_DELAY;
    }

    public void m_32069_() { // setDefaultPickUpDelay
        this.pickupDelay = 10;
    }

    public boolean m_32063_() { // hasPickUpDelay
        return this.pickupDelay > 0;
    }

    public void m_32064_() { // setExtendedLifetime
        this.age = -6000;
    }

    public void m_7380_(CompoundTag tag) { // addAdditionalSaveData
        tag.m_128376_("Age", (short) this.age);
        tag.m_128376_("PickupDelay", (short) this.pickupDelay);
        tag.m_128405_("Lifespan", this.lifespan);
        if (this.thrower != null) {
            tag.m_128362_("Thrower", this.thrower);
        }
        if (!this.item.m_41619_()) {
            tag.m_128365_("Item", this.item.m_41739_(new CompoundTag()));
        }
    }

    public void m_7378_(CompoundTag tag) { // readAdditionalSaveData
        this.age = tag.m_128448_("Age");
        if (tag.m_128441_("PickupDelay")) {
            this.pickupDelay = tag.m_128448_("PickupDelay");
        }
        if (tag.m_128441_("Lifespan")) {
            this.lifespan = tag.m_128451_("Lifespan");
        }
        if (tag.m_128403_("Thrower")) {
            this.thrower = tag.m_128342_("Thrower");
        }
        this.m_32045_(ItemStack.m_41712_(tag.m_128469_("Item")));
        if (this.item.m_41619_()) {
            this.m_146870_();
        }
    }
}
