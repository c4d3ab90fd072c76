// Stand-in for Minecraft's ConstantValue: only what this mod calls.
package net.minecraft.world.level.storage.loot.providers.number;

public final class ConstantValue implements NumberProvider {
    final float value;

    public ConstantValue(float value) {
        this.value = value;
    }

    public static ConstantValue m_165692_(float value) { // exactly
        return new ConstantValue(value);
    }
}
