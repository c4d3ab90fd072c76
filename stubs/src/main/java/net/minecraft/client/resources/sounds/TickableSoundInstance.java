// Stand-in for Minecraft's TickableSoundInstance: only what this mod calls.
package net.minecraft.client.resources.sounds;

public interface TickableSoundInstance extends SoundInstance {
    boolean m_7801_(); // isStopped

    void m_7788_(); // tick
}
