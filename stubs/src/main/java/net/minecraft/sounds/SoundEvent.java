// Stand-in for Minecraft's SoundEvent: only what this mod calls.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvent {
    private final ResourceLocation location;
    private SoundEvent(ResourceLocation location) {
        this.location = location;
    }

    /**
     * Keeps only the location; Minecraft's also holds a volume-based range.
     */
    public static SoundEvent m_262824_(ResourceLocation location) { // createVariableRangeEvent
        return new SoundEvent(location);
    }

    public ResourceLocation m_11660_() { // getLocation
        return location;
    }

    @Override
    public String toString() {
        return "SoundEvent[" + location + "]";
    }
}
