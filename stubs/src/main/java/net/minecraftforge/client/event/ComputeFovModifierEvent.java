// Stand-in for Forge's ComputeFovModifierEvent: only what this mod calls.
package net.minecraftforge.client.event;

public class ComputeFovModifierEvent extends net.minecraftforge.eventbus.api.Event {
}
