// Stand-in for Minecraft's BoneMealItem: what bone meal used on a block does.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.state.BlockState;

public class BoneMealItem extends Item {
    public BoneMealItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) { // useOn
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        if (m_40627_(context.m_43722_(), level, pos)) {
            if (!level.f_46443_) {
                level.m_46796_(1505, pos, 0); // the growth particles
            }
            return InteractionResult.m_19078_(level.f_46443_);
        }
        return InteractionResult.PASS;
    }

    /**
     * A block that takes bone meal here is grown on the server when its chance allows, and one bone
     * meal is used either way; the client only answers that it would be.
     */
    public static boolean m_40627_(ItemStack stack, Level level, BlockPos pos) { // applyBonemeal
        BlockState state = level.m_8055_(pos);
        if (state.m_60734_() instanceof BonemealableBlock block && block.m_7370_(level, pos, state, level.f_46443_)) {
            if (level instanceof ServerLevel server) {
                if (block.m_214167_(level, level.f_46441_, pos, state)) {
                    block.m_214148_(server, level.f_46441_, pos, state);
                }
                stack.m_41774_(1);
            }
            return true;
        }
        return false;
    }
}
