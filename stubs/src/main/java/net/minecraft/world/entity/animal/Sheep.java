// Stand-in for Minecraft's Sheep: only what this mod calls.
package net.minecraft.world.entity.animal;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Sheep extends Animal {
    private boolean sheared;

    public Sheep(EntityType<? extends Sheep> type, Level level) {
        super(type, level);
    }

    public boolean m_29875_() { // isSheared
        return this.sheared;
    }

    public void m_29878_(boolean sheared) { // setSheared
        this.sheared = sheared;
    }

    public void m_7380_(CompoundTag tag) { // addAdditionalSaveData
        super.m_7380_(tag);
        tag.m_128379_("Sheared", this.sheared);
    }

    public void m_7378_(CompoundTag tag) { // readAdditionalSaveData
        super.m_7378_(tag);
        this.sheared = tag.m_128471_("Sheared");
    }

    /** No offspring in the stand-in. */
    public AgeableMob m_142606_(ServerLevel level, AgeableMob partner) { // getBreedOffspring
        return null;
    }
}
