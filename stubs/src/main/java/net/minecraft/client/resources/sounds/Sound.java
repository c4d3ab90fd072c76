// Stand-in for Minecraft's Sound: only what this mod calls.
package net.minecraft.client.resources.sounds;

public class Sound {
}
