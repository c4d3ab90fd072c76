// Stand-in for Forge's ForgeRegistries: only what this mod calls.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.fluids.FluidType;

/**
 * The registries by name. ALL keeps them in the order their entries are filled (Forge's order:
 * what an entry's supplier may look up is filled before it); registries asked for by ResourceKey
 * (DeferredRegister.create with a vanilla key) are added at the end as they are first asked for.
 */
public class ForgeRegistries {
    private static final List<IForgeRegistry<?>> ALL = new ArrayList<>();
    private static final Map<ResourceKey<?>, IForgeRegistry<?>> BY_KEY = new LinkedHashMap<>();

    public static final IForgeRegistry<FluidType> FLUID_TYPES = make("forge:fluid_type");
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = make("minecraft:sound_event");
    public static final IForgeRegistry<Fluid> FLUIDS = make("minecraft:fluid");
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = make("minecraft:mob_effect");
    public static final IForgeRegistry<Block> BLOCKS = make("minecraft:block", BuiltInRegistries.f_256975_);
    public static final IForgeRegistry<Attribute> ATTRIBUTES = make("minecraft:attribute");
    public static final IForgeRegistry<Enchantment> ENCHANTMENTS = make("minecraft:enchantment");
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = make("minecraft:entity_type", BuiltInRegistries.f_256780_);
    public static final IForgeRegistry<Item> ITEMS = make("minecraft:item", BuiltInRegistries.f_257033_);
    public static final IForgeRegistry<Potion> POTIONS = make("minecraft:potion");
    public static final IForgeRegistry<Feature<?>> FEATURES = make("minecraft:worldgen/feature");
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = make("minecraft:block_entity_type");
    public static final IForgeRegistry<RecipeSerializer<?>> RECIPE_SERIALIZERS = make("minecraft:recipe_serializer");
    public static final IForgeRegistry<MenuType<?>> MENU_TYPES = make("minecraft:menu");

    public static final class Keys {
        public static final ResourceKey<Registry<FluidType>> FLUID_TYPES = key("forge", "fluid_type");

        private Keys() {
        }

        private static <T> ResourceKey<Registry<T>> key(String namespace, String path) {
            ResourceKey<Registry<T>> key = ResourceKey.m_135788_(new ResourceLocation(namespace, path));
            return key;
        }
    }

    static {
        BY_KEY.put(Keys.FLUID_TYPES, FLUID_TYPES);
    }

    private ForgeRegistries() {
    }

    private static <V> IForgeRegistry<V> make(String name) {
        return make(name, null);
    }

    /** A registry that keeps the game's registry of the same kind in step (see ForgeRegistry). */
    private static <V> IForgeRegistry<V> make(String name, Registry<V> vanilla) {
        IForgeRegistry<V> registry = new ForgeRegistry<>(name, vanilla);
        ALL.add(registry);
        return registry;
    }

    /** The registry for a registry key; one is made the first time a key is asked for. */
    @SuppressWarnings("unchecked")
    public static synchronized <V> IForgeRegistry<V> byKey(ResourceKey<? extends Registry<V>> key) {
        return (IForgeRegistry<V>) BY_KEY.computeIfAbsent(key, k -> make(String.valueOf(k.m_135782_())));
    }

    /** Every registry, in the order their entries are filled. */
    public static synchronized List<IForgeRegistry<?>> all() {
        return Collections.unmodifiableList(new ArrayList<>(ALL));
    }
}
