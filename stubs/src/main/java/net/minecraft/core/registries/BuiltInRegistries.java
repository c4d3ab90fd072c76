// Stand-in for Minecraft's BuiltInRegistries: only what this mod calls.
package net.minecraft.core.registries;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/**
 * These are plain MappedRegistry objects, unlike the game's registries, which are defaulted: block
 * and item fall back to air, and entity type falls back to pig.
 */
public class BuiltInRegistries {
    public static final Registry<Block> f_256975_ = new MappedRegistry<>(Registries.f_256747_); // BLOCK
    public static final Registry<Item> f_257033_ = new MappedRegistry<>(Registries.f_256913_); // ITEM
    public static final Registry<EntityType<?>> f_256780_ = new MappedRegistry<>(Registries.f_256939_); // ENTITY_TYPE
}
