// Stand-in for Forge's RenderGuiOverlayEvent: only what this mod calls.
package net.minecraftforge.client.event;

public class RenderGuiOverlayEvent extends net.minecraftforge.eventbus.api.Event {
}
