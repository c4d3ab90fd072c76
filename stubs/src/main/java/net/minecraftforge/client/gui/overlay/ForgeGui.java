// Stand-in for Forge's ForgeGui: only what this mod calls.
package net.minecraftforge.client.gui.overlay;

/** The HUD that draws the overlays; drawing does nothing in the stand-in. */
public class ForgeGui {
}
