// Stand-in for Minecraft's FallingBlock: only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Gravity block that, unlike Minecraft's, schedules no tick on placement and so never falls.
 */
public class FallingBlock extends Block implements Fallable {
    public FallingBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    public static boolean m_53241_(BlockState state) { // isFree
        return state.m_60795_() || state.m_278721_() || state.m_247087_();
    }

    protected int m_7198_() { // getDelayAfterPlace
        return 2;
    }

    public int m_6248_(BlockState state, BlockGetter level, BlockPos pos) { // getDustColor
        return -16777216;
    }
}
