// Stand-in for Minecraft's SoundManager: only what this mod calls.
package net.minecraft.client.sounds;

public class SoundManager {
}
