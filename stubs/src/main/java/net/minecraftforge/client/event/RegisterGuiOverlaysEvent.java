// Stand-in for Forge's RegisterGuiOverlaysEvent: only what this mod calls.
package net.minecraftforge.client.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

/** Posted on the mod bus (client); HUD overlays are added above or below existing ones. */
public class RegisterGuiOverlaysEvent extends Event {
    /** One added overlay: its id (plain, as given), the overlay it is placed next to, and whether above. */
    public record Registration(ResourceLocation reference, String id, IGuiOverlay overlay, boolean above) {
    }

    private final List<Registration> registrations;

    public RegisterGuiOverlaysEvent() {
        this(new ArrayList<>());
    }

    public RegisterGuiOverlaysEvent(List<Registration> registrations) {
        this.registrations = registrations;
    }

    public void registerAbove(ResourceLocation other, String id, IGuiOverlay overlay) {
        registrations.add(new Registration(other, id, overlay, true));
    }

    public void registerBelow(ResourceLocation other, String id, IGuiOverlay overlay) {
        registrations.add(new Registration(other, id, overlay, false));
    }

    public List<Registration> getRegistrations() {
        return registrations;
    }
}
