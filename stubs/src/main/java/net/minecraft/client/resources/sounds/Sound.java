// Stand-in for Minecraft's Sound: only what this mod calls.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;

/**
 * One sound file of a sound event.
 */
public class Sound {
    private final ResourceLocation location;

    public Sound(ResourceLocation location) {
        this.location = location;
    }

    public ResourceLocation m_119787_() { // getLocation
        return this.location;
    }
}
