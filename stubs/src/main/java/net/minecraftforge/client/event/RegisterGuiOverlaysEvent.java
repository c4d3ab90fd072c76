// Stand-in for Forge's RegisterGuiOverlaysEvent: only what this mod calls.
package net.minecraftforge.client.event;

public class RegisterGuiOverlaysEvent extends net.minecraftforge.eventbus.api.Event {
}
