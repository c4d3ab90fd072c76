// Stand-in for Minecraft's WeighedSoundEvents: only what this mod calls.
package net.minecraft.client.sounds;

/**
 * The sounds registered for one event; none are loaded in the stand-in.
 */
public class WeighedSoundEvents {
}
