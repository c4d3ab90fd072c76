// Stand-in for Minecraft's AbstractFish: only what this mod calls.
package net.minecraft.world.entity.animal;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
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
}
