// Stand-in for Minecraft's NumberProvider: only what this mod calls.
package net.minecraft.world.level.storage.loot.providers.number;

import net.minecraft.world.level.storage.loot.LootContext;

public interface NumberProvider {
    int m_142683_(LootContext context); // getInt
}
