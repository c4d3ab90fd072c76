// Stand-in for Forge's FMLClientSetupEvent: only what this mod calls.
package net.minecraftforge.fml.event.lifecycle;

public class FMLClientSetupEvent extends net.minecraftforge.eventbus.api.Event {
}
