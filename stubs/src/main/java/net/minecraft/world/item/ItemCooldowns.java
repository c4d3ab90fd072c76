// Stand-in for Minecraft's ItemCooldowns: only what this mod calls.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

/** Cooldowns per item, counted down by the player's tick. */
public class ItemCooldowns {
    private final Map<Item, int[]> cooldowns = new HashMap<>();
    private int tickCount;

    public boolean m_41519_(Item item) { // isOnCooldown
        return this.m_41521_(item, 0.0F) > 0.0F;
    }

    public float m_41521_(Item item, float partialTick) { // getCooldownPercent
        int[] c = this.cooldowns.get(item);
        if (c == null) {
            return 0.0F;
        }
        float total = c[1] - c[0];
        float left = c[1] - (this.tickCount + partialTick);
        return total <= 0 ? 0.0F : Math.max(0.0F, Math.min(1.0F, left / total));
    }

    public void m_41518_() { // tick
        ++this.tickCount;
        this.cooldowns.values().removeIf(c -> c[1] <= this.tickCount);
    }

    public void m_41524_(Item item, int ticks) { // addCooldown
        this.cooldowns.put(item, new int[] {this.tickCount, this.tickCount + ticks});
    }

    public void m_41527_(Item item) { // removeCooldown
        this.cooldowns.remove(item);
    }
}
