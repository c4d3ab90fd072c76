/*
 * Holds a block tag key with the id alrero:cannibal_walkable, so code can test blocks against
 * whatever that tag's data file lists.
 */
package com.alrero.core.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public class ModTags {
    public static class Blocks {
        public static final TagKey<Block> CANNIBAL_WALKABLE = TagKey.m_203882_(Registries.f_256747_,
                new ResourceLocation("alrero", "cannibal_walkable"));
    }
}
