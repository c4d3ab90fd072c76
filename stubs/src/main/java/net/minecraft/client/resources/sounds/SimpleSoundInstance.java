// Stand-in for Minecraft's SimpleSoundInstance: only what this mod calls.
package net.minecraft.client.resources.sounds;

import net.minecraft.client.sounds.SoundManager;
import net.minecraft.client.sounds.WeighedSoundEvents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;

/** A sound played once at a place: what the client level plays for a local sound. */
public class SimpleSoundInstance implements SoundInstance {
    private final ResourceLocation location;
    private final SoundSource source;
    private final float volume;
    private final float pitch;
    private final double x;
    private final double y;
    private final double z;

    public SimpleSoundInstance(SoundEvent sound, SoundSource source, float volume, float pitch, double x, double y, double z) {
        this.location = sound.m_11660_();
        this.source = source;
        this.volume = volume;
        this.pitch = pitch;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public ResourceLocation m_7904_() {
        return this.location;
    }

    @Override
    public WeighedSoundEvents m_6775_(SoundManager soundManager) {
        // Returns an empty set without asking the sound manager, and picks no sound as the game's
        // resolve does.
        return new WeighedSoundEvents();
    }

    @Override
    public Sound m_5891_() {
        // Wraps the event's location; the game returns the sound file resolve picked.
        return new Sound(this.location);
    }

    @Override
    public SoundSource m_8070_() {
        return this.source;
    }

    @Override
    public boolean m_7775_() {
        return false;
    }

    @Override
    public boolean m_7796_() {
        return false;
    }

    @Override
    public int m_7766_() {
        return 0;
    }

    @Override
    public float m_7769_() {
        return this.volume;
    }

    @Override
    public float m_7783_() {
        return this.pitch;
    }

    @Override
    public double m_7772_() {
        return this.x;
    }

    @Override
    public double m_7780_() {
        return this.y;
    }

    @Override
    public double m_7778_() {
        return this.z;
    }

    @Override
    public Attenuation m_7438_() {
        return Attenuation.LINEAR;
    }
}
