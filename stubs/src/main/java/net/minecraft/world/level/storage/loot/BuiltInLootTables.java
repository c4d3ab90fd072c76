// Stand-in for Minecraft's BuiltInLootTables: only what the stand-in host reads.
package net.minecraft.world.level.storage.loot;

import net.minecraft.resources.ResourceLocation;

public class BuiltInLootTables {
    public static final ResourceLocation f_78712_ = new ResourceLocation("empty"); // EMPTY: no table
}
