// Stand-in for Minecraft's AbstractFish: only what this mod calls.
package net.minecraft.world.entity.animal;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public abstract class AbstractFish extends WaterAnimal {
    private boolean fromBucket;

    public AbstractFish(EntityType<? extends AbstractFish> type, Level level) {
        super(type, level);
    }

    public boolean m_27487_() { // fromBucket
        return this.fromBucket;
    }

    public void m_27497_(boolean fromBucket) { // setFromBucket
        this.fromBucket = fromBucket;
    }

    public ItemStack m_28282_() { // getBucketItemStack
        return ItemStack.f_41583_;
    }

    public SoundEvent m_142623_() { // getPickupSound
        return null;
    }

    protected SoundEvent m_5699_() { // getFlopSound
        return null;
    }

    /** Bucketable's pickup: a water bucket takes the living fish into its bucket stack, which the player gets. */
    @Override
    protected InteractionResult m_6071_(Player player, InteractionHand hand) { // mobInteract
        ItemStack held = player.m_21120_(hand);
        if (held.m_41720_() == Items.f_42447_ && this.m_6084_()) {
            this.m_5496_(this.m_142623_(), 1.0F, 1.0F);
            ItemStack bucket = this.m_28282_();
            this.m_6872_(bucket);
            player.m_21008_(hand, ItemUtils.m_41817_(held, player, bucket, false));
            this.m_146870_();
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }
        return super.m_6071_(player, hand);
    }

    /** Bucketable's default data: custom name on the stack; flags and health in its tag. */
    public void m_6872_(ItemStack stack) { // saveToBucketTag
        CompoundTag tag = stack.m_41784_();
        if (this.m_8077_()) stack.m_41714_(this.m_7770_());
        if (this.m_21525_()) tag.m_128379_("NoAI", true);
        if (this.m_20067_()) tag.m_128379_("Silent", true);
        if (this.m_20068_()) tag.m_128379_("NoGravity", true);
        if (this.m_20147_()) tag.m_128379_("Invulnerable", true);
        tag.m_128350_("Health", this.m_21223_());
    }

    /** The custom name comes back through the stack's hover name when the bucket spawns the fish. */
    public void m_142278_(CompoundTag tag) { // loadFromBucketTag
        if (tag.m_128441_("NoAI")) this.m_21557_(tag.m_128471_("NoAI"));
        if (tag.m_128441_("Silent")) this.m_20225_(tag.m_128471_("Silent"));
        if (tag.m_128441_("NoGravity")) this.m_20242_(tag.m_128471_("NoGravity"));
        if (tag.m_128441_("Invulnerable")) this.m_20331_(tag.m_128471_("Invulnerable"));
        if (tag.m_128425_("Health", 99)) this.m_21153_(tag.m_128457_("Health"));
    }
}
