/*
 * Removes a dropped stack of this item from the world on the server once its age counter reaches
 * 400. The check runs every 20th tick and needs the item to be in water, inside a water block, or
 * directly above one.
 */
package com.alrero.common.item;

import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ItemSardinhaDrop extends Item {

    public ItemSardinhaDrop(Item.Properties properties) {
        super(properties);
    }

    @Override
    public boolean onEntityItemUpdate(ItemStack stack, ItemEntity entity) {
        if (!entity.m_9236_().m_5776_()) {
            if (entity.f_19797_ % 20 == 0 && entity.m_32059_() >= 400) {
                // Water in the block below also counts, so an item resting just above the surface
                // is removed as well.
                boolean naAguaOuAcima = entity.m_20069_() ||
                        entity.m_9236_().m_6425_(entity.m_20183_()).m_205070_(FluidTags.f_13131_) ||
                        entity.m_9236_().m_6425_(entity.m_20183_().m_7495_()).m_205070_(FluidTags.f_13131_);

                if (naAguaOuAcima) {
                    entity.m_146870_();
                }
            }
        }
        return super.onEntityItemUpdate(stack, entity);
    }
}
