// Stand-in for Minecraft's ClientLevel: only what this mod calls.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;

/**
 * The client's copy of a level: a level whose client-side flag is set.
 */
public class ClientLevel extends Level {
    public ClientLevel(ResourceKey<Level> dimension) {
        super(true, dimension);
    }

    /** Plays a sound on this client only, through the client's sound manager. */
    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) { // playLocalSound
        Minecraft.m_91087_().m_91106_().m_120367_(new SimpleSoundInstance(sound, source, volume, pitch, x, y, z));
    }
}
