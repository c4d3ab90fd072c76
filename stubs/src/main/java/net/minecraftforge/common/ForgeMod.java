// Stand-in for Forge's ForgeMod: only what this mod calls.
package net.minecraftforge.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegistryObject;

/** Forge's own entries, present in their registries as soon as this class is loaded. */
public class ForgeMod {
    public static final RegistryObject<Attribute> SWIM_SPEED = add(ForgeRegistries.ATTRIBUTES, "forge", "swim_speed",
            new RangedAttribute("forge.swim_speed", 1.0D, 0.0D, 1024.0D).m_22084_(true));
    public static final RegistryObject<Attribute> ENTITY_REACH = add(ForgeRegistries.ATTRIBUTES, "forge", "entity_reach",
            new RangedAttribute("forge.entity_reach", 3.0D, 0.0D, 1024.0D).m_22084_(true));
    /**
     * Forge's water type also sets its bucket sounds and more properties than this stub does.
     */
    public static final RegistryObject<FluidType> WATER_TYPE = add(ForgeRegistries.FLUID_TYPES, "minecraft", "water",
            new FluidType(FluidType.Properties.create().descriptionId("block.minecraft.water").canSwim(true).canDrown(true)));

    private ForgeMod() {
    }

    /**
     * This stub registers at class load, unlike Forge, which registers these entries through
     * deferred registers during mod loading.
     */
    private static <T> RegistryObject<T> add(IForgeRegistry<T> registry, String namespace, String path, T value) {
        ResourceLocation name = new ResourceLocation(namespace, path);
        if (!registry.containsKey(name)) {
            registry.register(name, value);
        }
        return RegistryObject.create(name, registry);
    }
}
