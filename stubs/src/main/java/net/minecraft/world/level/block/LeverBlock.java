// Stand-in for Minecraft's LeverBlock: only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.AttachFace;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;

public class LeverBlock extends FaceAttachedHorizontalDirectionalBlock {
    public static final BooleanProperty f_54622_ = BlockStateProperties.f_61448_; // POWERED

    public LeverBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.m_49959_(this.m_49966_().m_61124_(f_54117_, Direction.NORTH).m_61124_(f_54622_, false).m_61124_(f_53179_, AttachFace.WALL));
    }

    /** Pulled on the server: POWERED flips, and the lever's neighbours and those of the block it hangs on are told. */
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) { // use
        if (level.f_46443_) {
            return InteractionResult.SUCCESS;
        }
        BlockState pulled = state.m_61122_(f_54622_);
        level.m_7731_(pos, pulled, 3);
        level.m_46672_(pos, this);
        level.m_46672_(pos.m_121945_(m_53200_(pulled).m_122424_()), this);
        return InteractionResult.CONSUME;
    }

    /** A powered lever gives a full signal on every side. */
    @Override
    public int m_6378_(BlockState state, BlockGetter level, BlockPos pos, Direction direction) { // getSignal
        return state.m_61143_(f_54622_) ? 15 : 0;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_53179_, f_54117_, f_54622_);
    }
}
