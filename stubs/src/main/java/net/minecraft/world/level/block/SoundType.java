// Stand-in for Minecraft's SoundType: only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.sounds.SoundEvent;

public class SoundType {
    /**
     * Every constant here holds null for all five sound events, while Minecraft's hold real ones,
     * so each sound getter returns null.
     */
    public static final SoundType f_56736_ = new SoundType(1.0F, 1.0F, null, null, null, null, null); // WOOD
    public static final SoundType f_56740_ = new SoundType(1.0F, 1.0F, null, null, null, null, null); // GRASS
    public static final SoundType f_56742_ = new SoundType(1.0F, 1.0F, null, null, null, null, null); // STONE
    public static final SoundType f_56746_ = new SoundType(1.0F, 1.0F, null, null, null, null, null); // SAND
    public static final SoundType f_56754_ = new SoundType(1.0F, 1.0F, null, null, null, null, null); // SCAFFOLDING
    public static final SoundType f_56756_ = new SoundType(1.0F, 1.0F, null, null, null, null, null); // WOOL
    public static final SoundType f_56758_ = new SoundType(1.0F, 1.0F, null, null, null, null, null); // WET_GRASS
    public static final SoundType f_154654_ = new SoundType(1.0F, 1.0F, null, null, null, null, null); // AMETHYST
    public static final SoundType f_154674_ = new SoundType(1.0F, 1.0F, null, null, null, null, null); // AZALEA_LEAVES
    public static final SoundType f_243772_ = new SoundType(1.0F, 1.0F, null, null, null, null, null); // COPPER
    public static final SoundType f_271239_ = new SoundType(1.0F, 1.0F, null, null, null, null, null); // CHERRY_LEAVES

    public final float f_56731_; // volume
    public final float f_56732_; // pitch
    private final SoundEvent breakSound;
    private final SoundEvent stepSound;
    private final SoundEvent placeSound;
    private final SoundEvent hitSound;
    private final SoundEvent fallSound;

    public SoundType(float volume, float pitch, SoundEvent breakSound, SoundEvent stepSound, SoundEvent placeSound,
            SoundEvent hitSound, SoundEvent fallSound) {
        this.f_56731_ = volume;
        this.f_56732_ = pitch;
        this.breakSound = breakSound;
        this.stepSound = stepSound;
        this.placeSound = placeSound;
        this.hitSound = hitSound;
        this.fallSound = fallSound;
    }

    public float m_56773_() { // getVolume
        return this.f_56731_;
    }

    public float m_56774_() { // getPitch
        return this.f_56732_;
    }

    public SoundEvent m_56775_() { // getBreakSound
        return this.breakSound;
    }

    public SoundEvent m_56776_() { // getStepSound
        return this.stepSound;
    }

    public SoundEvent m_56777_() { // getPlaceSound
        return this.placeSound;
    }

    public SoundEvent m_56778_() { // getHitSound
        return this.hitSound;
    }

    public SoundEvent m_56779_() { // getFallSound
        return this.fallSound;
    }
}
