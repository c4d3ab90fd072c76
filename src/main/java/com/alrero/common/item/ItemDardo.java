/*
 * Plain item with no behaviour beyond its given properties.
 */
package com.alrero.common.item;

import net.minecraft.world.item.Item;

public class ItemDardo extends Item {
    public ItemDardo(Properties properties) {
        super(properties);
    }
}
