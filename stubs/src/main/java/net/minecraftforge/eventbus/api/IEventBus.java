// Stand-in for Forge's IEventBus: only what this mod calls.
package net.minecraftforge.eventbus.api;

public interface IEventBus {
}
