// Stand-in for Minecraft's BucketItem: only what this mod calls.
package net.minecraft.world.item;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

public class BucketItem extends Item {
    private final Supplier<? extends Fluid> fluidSupplier;

    public BucketItem(Supplier<? extends Fluid> supplier, Item.Properties properties) {
        super(properties);
        this.fluidSupplier = supplier;
    }

    public Fluid getFluid() {
        return this.fluidSupplier.get();
    }

    /**
     * Emptying toward the block in view: the fluid goes on the face the player looks at, then any
     * extra content comes out there. The stand-in's buckets are all full, so filling is left out.
     */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) { // use
        ItemStack stack = player.m_21120_(hand);
        BlockHitResult hit = m_41435_(level, player, ClipContext.Fluid.NONE);
        if (hit.m_6662_() != HitResult.Type.BLOCK) {
            return InteractionResultHolder.m_19098_(stack);
        }
        BlockPos pos = hit.m_82425_().m_121945_(hit.m_82434_());
        if (!this.m_142073_(player, level, pos, hit)) {
            return InteractionResultHolder.m_19100_(stack);
        }
        this.m_142131_(player, level, stack, pos);
        return InteractionResultHolder.m_19092_(m_40699_(stack, player), level.f_46443_);
    }

    public static ItemStack m_40699_(ItemStack stack, Player player) { // getEmptySuccessItem
        return !player.m_150110_().f_35937_ ? new ItemStack(Items.f_42446_) : stack;
    }

    public void m_142131_(@Nullable Player player, Level level, ItemStack stack, BlockPos pos) { // checkExtraContent
    }

    /** Places the fluid's block where the block can be replaced; use already chose the face in view. */
    public boolean m_142073_(@Nullable Player player, Level level, BlockPos pos, @Nullable BlockHitResult hit) { // emptyContents
        BlockState state = level.m_8055_(pos);
        if (!state.m_247087_()) {
            return false;
        }
        if (!level.f_46443_ && !state.m_60795_() && !state.m_278721_()) {
            level.m_46961_(pos, true);
        }
        level.m_7731_(pos, this.getFluid().m_76145_().m_76188_(), 11);
        this.m_7718_(player, level, pos);
        return true;
    }

    /** The game asks the fluid type first; water's and the mod's blood's is the plain one. */
    protected void m_7718_(@Nullable Player player, LevelAccessor level, BlockPos pos) { // playEmptySound
        level.m_5594_(player, pos, SoundEvents.f_11778_, SoundSource.BLOCKS, 1.0F, 1.0F);
    }
}
