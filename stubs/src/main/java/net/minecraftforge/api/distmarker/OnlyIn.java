// Stand-in for Forge's OnlyIn: only what this mod calls.
package net.minecraftforge.api.distmarker;

public @interface OnlyIn {
}
