// Stand-in for Forge's BusBuilder: only what this mod calls.
package net.minecraftforge.eventbus.api;

import net.minecraftforge.eventbus.ForgeEventBus;

public final class BusBuilder {
    private BusBuilder() {
    }

    public static BusBuilder builder() {
        return new BusBuilder();
    }

    public IEventBus build() {
        return new ForgeEventBus();
    }
}
