// Stand-in for Minecraft's SoundManager: only what this mod calls.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.common.MinecraftForge;

/**
 * Sounds are recorded, not played: played instances (after Forge's PlaySoundEvent, which may
 * replace or drop them) and stop requests are kept in order.
 */
public class SoundManager {
    private final List<SoundInstance> played = new ArrayList<>();
    private final List<ResourceLocation> stopped = new ArrayList<>();

    public void m_120367_(SoundInstance sound) { // play
        PlaySoundEvent event = new PlaySoundEvent(sound.m_7904_().m_135815_(), sound);
        MinecraftForge.EVENT_BUS.post(event);
        if (event.getSound() != null) {
            this.played.add(event.getSound());
        }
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
