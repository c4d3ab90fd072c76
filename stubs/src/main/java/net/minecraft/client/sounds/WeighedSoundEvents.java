// Stand-in for Minecraft's WeighedSoundEvents: only what this mod calls.
package net.minecraft.client.sounds;

public class WeighedSoundEvents {
}
