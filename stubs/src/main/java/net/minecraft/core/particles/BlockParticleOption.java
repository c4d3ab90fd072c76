// Stand-in for Minecraft's BlockParticleOption: only what this mod calls.
package net.minecraft.core.particles;

import net.minecraft.world.level.block.state.BlockState;

/**
 * Unlike the game's version, this stub has no codec and cannot write itself to the network or to a
 * string.
 */
public class BlockParticleOption implements ParticleOptions {
    private final ParticleType<BlockParticleOption> type;
    private final BlockState state;

    public BlockParticleOption(ParticleType<BlockParticleOption> type, BlockState state) {
        this.type = type;
        this.state = state;
    }

    public BlockState m_123642_() { // getState
        return state;
    }

    @Override
    public ParticleType<BlockParticleOption> m_6012_() {
        return type;
    }
}
