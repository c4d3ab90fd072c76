// Stand-in for Minecraft's ClientLevel: only what this mod calls.
package net.minecraft.client.multiplayer;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

/**
 * The client's copy of a level: a level whose client-side flag is set.
 */
public class ClientLevel extends Level {
    public ClientLevel(ResourceKey<Level> dimension) {
        super(true, dimension);
    }
}
