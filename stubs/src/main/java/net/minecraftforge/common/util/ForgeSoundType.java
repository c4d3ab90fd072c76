// Stand-in for Forge's ForgeSoundType: only what this mod calls.
package net.minecraftforge.common.util;

public class ForgeSoundType {
}
