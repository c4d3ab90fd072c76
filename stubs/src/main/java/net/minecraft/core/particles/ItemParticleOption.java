// Stand-in for Minecraft's ItemParticleOption: only what this mod calls.
package net.minecraft.core.particles;

import net.minecraft.world.item.ItemStack;

/**
 * Unlike the game's version, this stub has no codec and cannot write itself to the network or to a
 * string.
 */
public class ItemParticleOption implements ParticleOptions {
    private final ParticleType<ItemParticleOption> type;
    private final ItemStack stack;

    public ItemParticleOption(ParticleType<ItemParticleOption> type, ItemStack stack) {
        this.type = type;
        this.stack = stack;
    }

    public ItemStack m_123718_() { // getItem
        return stack;
    }

    @Override
    public ParticleType<ItemParticleOption> m_6012_() {
        return type;
    }
}
