// Stand-in for Forge's ScreenEvent: only what this mod calls.
package net.minecraftforge.client.event;

public class ScreenEvent extends net.minecraftforge.eventbus.api.Event {
}
