// Stand-in for Minecraft's ServerBossEvent: only what this mod calls.
package net.minecraft.server.level;

import net.minecraft.world.BossEvent;
public class ServerBossEvent extends BossEvent {
}
