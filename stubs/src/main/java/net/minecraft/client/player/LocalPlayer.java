// Stand-in for Minecraft's LocalPlayer: only what this mod calls.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.player.Player;

/**
 * The player of this client, living in the client's level.
 */
public class LocalPlayer extends Player {
    public LocalPlayer(ClientLevel level, BlockPos pos, float yRot, String name) {
        super(level, pos, yRot, name);
    }

    /** The client's own player hears its sounds at once, as local sounds of its level. */
    @Override
    public void m_5496_(SoundEvent sound, float volume, float pitch) { // playSound
        if (!this.m_20067_() && this.m_9236_() instanceof ClientLevel level) {
            level.m_7785_(this.m_20185_(), this.m_20186_(), this.m_20189_(), sound, this.m_5720_(), volume, pitch, false);
        }
    }
}
