// Stand-in for Minecraft's ConstantValue: only what this mod calls.
package net.minecraft.world.level.storage.loot.providers.number;

import net.minecraft.world.level.storage.loot.LootContext;

public final class ConstantValue implements NumberProvider {
    final float value;

    public ConstantValue(float value) {
        this.value = value;
    }

    @Override
    public int m_142683_(LootContext context) { // getInt
        return Math.round(this.value);
    }

    public static ConstantValue m_165692_(float value) { // exactly
        return new ConstantValue(value);
    }
}
