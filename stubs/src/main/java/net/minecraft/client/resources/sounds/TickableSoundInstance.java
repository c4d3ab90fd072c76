// Stand-in for Minecraft's TickableSoundInstance: only what this mod calls.
package net.minecraft.client.resources.sounds;

public interface TickableSoundInstance extends SoundInstance {
}
