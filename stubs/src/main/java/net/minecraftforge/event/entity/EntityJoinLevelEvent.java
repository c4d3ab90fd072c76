// Stand-in for Forge's EntityJoinLevelEvent: only what this mod calls.
package net.minecraftforge.event.entity;

public class EntityJoinLevelEvent extends net.minecraftforge.event.entity.EntityEvent {
}
