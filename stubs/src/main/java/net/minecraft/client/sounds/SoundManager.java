// Stand-in for Minecraft's SoundManager: only what this mod calls.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

/**
 * Sounds are recorded, not played: played instances and stop requests are kept in order.
 */
public class SoundManager {
    private final List<SoundInstance> played = new ArrayList<>();
    private final List<ResourceLocation> stopped = new ArrayList<>();

    public void m_120367_(SoundInstance sound) { // play
        this.played.add(sound);
    }

    public void m_120386_(ResourceLocation sound, SoundSource source) { // stop
        this.stopped.add(sound);
    }

    public List<SoundInstance> getPlayed() {
        return this.played;
    }

    public List<ResourceLocation> getStopped() {
        return this.stopped;
    }
}
