// Stand-in for Forge's SoundActions: only what this mod calls.
package net.minecraftforge.common;

public class SoundActions {
}
