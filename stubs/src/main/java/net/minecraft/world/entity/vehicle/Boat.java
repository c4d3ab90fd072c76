// Stand-in for Minecraft's Boat: only what this mod calls.
package net.minecraft.world.entity.vehicle;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

public class Boat extends Entity {
    private Item dropItem;

    public Boat(EntityType<? extends Boat> type, Level level) {
        super(type, level);
    }

    /** The item the boat drops; the stand-in names no boat item, so the host sets it. */
    public Item m_38369_() { // getDropItem
        return this.dropItem;
    }

    /** Host side: the item this boat drops. */
    public void setDropItemForStandIn(Item item) {
        this.dropItem = item;
    }

    protected void m_8097_() { // defineSynchedData
    }

    public void m_7380_(CompoundTag tag) { // addAdditionalSaveData
    }

    public void m_7378_(CompoundTag tag) { // readAdditionalSaveData
    }
}
