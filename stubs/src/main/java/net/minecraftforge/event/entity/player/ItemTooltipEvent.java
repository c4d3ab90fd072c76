// Stand-in for Forge's ItemTooltipEvent: only what this mod calls.
package net.minecraftforge.event.entity.player;

public class ItemTooltipEvent extends PlayerEvent {
}
