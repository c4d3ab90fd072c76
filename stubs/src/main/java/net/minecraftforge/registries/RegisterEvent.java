// Stand-in for Forge's RegisterEvent: only what this mod calls.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;

/** Posted on the mod bus once per registry, in ForgeRegistries.all() order; DeferredRegisters fill then. */
public class RegisterEvent extends Event {
    private final IForgeRegistry<?> registry;

    public RegisterEvent(IForgeRegistry<?> registry) {
        this.registry = registry;
    }

    @SuppressWarnings("unchecked")
    public <T> IForgeRegistry<T> getForgeRegistry() {
        return (IForgeRegistry<T>) registry;
    }

    /** Registers one entry when this event is for the given registry. */
    public <T> void register(IForgeRegistry<T> target, ResourceLocation name, Supplier<T> value) {
        if (target == registry) {
            target.register(name, value.get());
        }
    }

    /** Host side: posts one RegisterEvent per registry on the mod bus, in fill order. */
    public static void postAll(IEventBus modBus) {
        for (IForgeRegistry<?> registry : ForgeRegistries.all()) {
            modBus.post(new RegisterEvent(registry));
        }
    }
}
