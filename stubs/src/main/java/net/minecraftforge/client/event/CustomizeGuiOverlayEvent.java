// Stand-in for Forge's CustomizeGuiOverlayEvent: only what this mod calls.
package net.minecraftforge.client.event;

public class CustomizeGuiOverlayEvent extends net.minecraftforge.eventbus.api.Event {
}
