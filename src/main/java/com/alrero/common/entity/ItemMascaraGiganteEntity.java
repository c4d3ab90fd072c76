/*
 * Declares a dropped-item entity that adds nothing to the base ItemEntity behaviour.
 */
package com.alrero.common.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.Level;

public class ItemMascaraGiganteEntity extends ItemEntity {
    /**
     * Takes the (type, level) arguments that EntityType factories supply.
     */
    public ItemMascaraGiganteEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }
}
