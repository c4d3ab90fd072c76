// Stand-in for Forge's AttackEntityEvent: only what this mod calls.
package net.minecraftforge.event.entity.player;

public class AttackEntityEvent extends PlayerEvent {
}
