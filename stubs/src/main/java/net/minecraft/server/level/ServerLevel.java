// Stand-in for Minecraft's ServerLevel: only what this mod calls.
package net.minecraft.server.level;

import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.Level;
public class ServerLevel extends Level implements WorldGenLevel {
}
