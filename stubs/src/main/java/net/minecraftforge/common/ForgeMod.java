// Stand-in for Forge's ForgeMod: only what this mod calls.
package net.minecraftforge.common;

public class ForgeMod {
}
