// Stand-in for Forge's ItemEvent: only what this mod calls.
package net.minecraftforge.event.entity.item;

public class ItemEvent extends net.minecraftforge.event.entity.EntityEvent {
}
