// Stand-in for Minecraft's ItemUtils: only what this mod calls.
package net.minecraft.world.item;

import net.minecraft.world.entity.player.Player;

public class ItemUtils {
    public static ItemStack m_41813_(ItemStack held, Player player, ItemStack result) { // createFilledResult
        return m_41817_(held, player, result, true);
    }

    public static ItemStack m_41817_(ItemStack held, Player player, ItemStack result, boolean preventDuplicates) { // createFilledResult
        boolean creative = player.m_150110_().f_35937_;
        if (preventDuplicates && creative) {
            if (!player.m_150109_().m_36063_(result)) {
                player.m_150109_().m_36054_(result);
            }
            return held;
        }
        if (!creative) {
            held.m_41774_(1);
        }
        if (held.m_41619_()) {
            return result;
        }
        if (!player.m_150109_().m_36054_(result)) {
            player.m_36176_(result, false);
        }
        return held;
    }
}
