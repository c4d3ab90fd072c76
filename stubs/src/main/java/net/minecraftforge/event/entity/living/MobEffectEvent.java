// Stand-in for Forge's MobEffectEvent: only what this mod calls.
package net.minecraftforge.event.entity.living;

public class MobEffectEvent extends LivingEvent {
    public static class Applicable {
    }
}
