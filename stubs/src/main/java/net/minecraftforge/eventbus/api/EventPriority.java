// Stand-in for Forge's EventPriority: only what this mod calls.
package net.minecraftforge.eventbus.api;

public enum EventPriority {
    HIGHEST, HIGH, NORMAL, LOW, LOWEST;

    /** The matching priority of the served NeoForged bus. */
    public net.neoforged.bus.api.EventPriority toBus() {
        return net.neoforged.bus.api.EventPriority.valueOf(name());
    }
}
