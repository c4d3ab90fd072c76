// Stand-in for Forge's AnvilUpdateEvent: only what this mod calls.
package net.minecraftforge.event;

public class AnvilUpdateEvent extends net.minecraftforge.eventbus.api.Event {
}
