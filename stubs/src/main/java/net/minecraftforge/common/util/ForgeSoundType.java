// Stand-in for Forge's ForgeSoundType: only what this mod calls.
package net.minecraftforge.common.util;

import java.util.function.Supplier;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.block.SoundType;

/** A block sound type whose sounds are looked up late (they may be registry entries). */
public class ForgeSoundType extends SoundType {
    private final Supplier<SoundEvent> breakSound;
    private final Supplier<SoundEvent> stepSound;
    private final Supplier<SoundEvent> placeSound;
    private final Supplier<SoundEvent> hitSound;
    private final Supplier<SoundEvent> fallSound;

    public ForgeSoundType(float volume, float pitch, Supplier<SoundEvent> breakSound, Supplier<SoundEvent> stepSound,
                          Supplier<SoundEvent> placeSound, Supplier<SoundEvent> hitSound, Supplier<SoundEvent> fallSound) {
        super(volume, pitch, null, null, null, null, null);
        this.breakSound = breakSound;
        this.stepSound = stepSound;
        this.placeSound = placeSound;
        this.hitSound = hitSound;
        this.fallSound = fallSound;
    }

    @Override
    public SoundEvent m_56775_() { // getBreakSound
        return breakSound.get();
    }

    @Override
    public SoundEvent m_56776_() { // getStepSound
        return stepSound.get();
    }

    @Override
    public SoundEvent m_56777_() { // getPlaceSound
        return placeSound.get();
    }

    @Override
    public SoundEvent m_56778_() { // getHitSound
        return hitSound.get();
    }

    @Override
    public SoundEvent m_56779_() { // getFallSound
        return fallSound.get();
    }
}
