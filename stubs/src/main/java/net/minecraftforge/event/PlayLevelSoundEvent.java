// Stand-in for Forge's PlayLevelSoundEvent: only what this mod calls.
package net.minecraftforge.event;

import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/** Posted when a level plays a sound; the sound may be changed, cancelling silences it. */
@Cancelable
public class PlayLevelSoundEvent extends Event {
    private final Level level;
    private Holder<SoundEvent> sound;
    private SoundSource source;
    private float newVolume;
    private float newPitch;

    public PlayLevelSoundEvent(Level level, Holder<SoundEvent> sound, SoundSource source, float volume, float pitch) {
        this.level = level;
        this.sound = sound;
        this.source = source;
        // This stub keeps only the adjustable volume and pitch; Forge also keeps the originals,
        // readable through getOriginalVolume and getOriginalPitch.
        this.newVolume = volume;
        this.newPitch = pitch;
    }

    public Level getLevel() {
        return level;
    }

    public Holder<SoundEvent> getSound() {
        return sound;
    }

    public void setSound(Holder<SoundEvent> sound) {
        this.sound = sound;
    }

    public SoundSource getSource() {
        return source;
    }

    public void setSource(SoundSource source) {
        this.source = source;
    }

    public float getNewVolume() {
        return newVolume;
    }

    public void setNewVolume(float newVolume) {
        this.newVolume = newVolume;
    }

    public float getNewPitch() {
        return newPitch;
    }

    public void setNewPitch(float newPitch) {
        this.newPitch = newPitch;
    }

    /** A sound played at a position. */
    public static class AtPosition extends PlayLevelSoundEvent {
        private final Vec3 position;

        public AtPosition(Level level, Vec3 position, Holder<SoundEvent> sound, SoundSource source, float volume, float pitch) {
            super(level, sound, source, volume, pitch);
            this.position = position;
        }

        public Vec3 getPosition() {
            return position;
        }
    }

    /** A sound played at an entity. */
    public static class AtEntity extends PlayLevelSoundEvent {
        private final Entity entity;

        public AtEntity(Entity entity, Holder<SoundEvent> sound, SoundSource source, float volume, float pitch) {
            super(entity.m_9236_(), sound, source, volume, pitch);
            this.entity = entity;
        }

        public Entity getEntity() {
            return entity;
        }
    }
}
