// Stand-in for Minecraft's LocalPlayer: only what this mod calls.
package net.minecraft.client.player;

import net.minecraft.world.entity.player.Player;
public class LocalPlayer extends Player {
}
