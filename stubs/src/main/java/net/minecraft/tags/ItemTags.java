// Stand-in for Minecraft's ItemTags: only what this mod calls.
// Each tag's id is its vanilla name where known, else its field name.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ItemTags {
    public static final TagKey<Item> f_13156_ = create("fishes"); // FISHES

    private static TagKey<Item> create(String name) {
        return TagKey.m_203882_(Registries.f_256913_, new ResourceLocation("minecraft", name));
    }
}
