// Stand-in for Forge's VanillaGuiOverlay: only what this mod calls.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.resources.ResourceLocation;

public enum VanillaGuiOverlay {
    VIGNETTE("vignette"),
    HELMET("helmet"),
    RECORD_OVERLAY("record_overlay"),
    BOSS_EVENT_PROGRESS("boss_event_progress"),
    AIR_LEVEL("air_level");

    private final ResourceLocation id;
    private final NamedGuiOverlay type;

    VanillaGuiOverlay(String id) {
        this.id = new ResourceLocation("minecraft", id);
        // The overlay draws nothing in this stub, unlike Forge, where it renders the vanilla
        // element.
        this.type = new NamedGuiOverlay(this.id, (gui, guiGraphics, partialTick, screenWidth, screenHeight) -> { });
    }

    public ResourceLocation id() {
        return id;
    }

    public NamedGuiOverlay type() {
        return type;
    }
}
