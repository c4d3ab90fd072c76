// Stand-in for Forge's EntityRenderersEvent: only what this mod calls.
package net.minecraftforge.client.event;

public class EntityRenderersEvent extends net.minecraftforge.eventbus.api.Event {
}
