// Stand-in for Forge's ItemTossEvent: only what this mod calls.
package net.minecraftforge.event.entity.item;

public class ItemTossEvent extends net.minecraftforge.event.entity.item.ItemEvent {
}
