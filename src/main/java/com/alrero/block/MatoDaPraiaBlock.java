/*
 * Low bush block, 4 units tall, whose outline follows the state's XZ offset, and which can stand
 * only on a block in BlockTags.f_13029_. When ModConfig.espalharMatoPraia is on, random ticks now
 * and then copy the bush to a nearby free spot, with a crowding cap that keeps clusters sparse.
 * When ModConfig.bonemealMatoPraia is on, m_214148_ scatters up to six copies at once. Shearing
 * returns one item of the block.
 */
package com.alrero.block;

import com.alrero.core.config.ModConfig;

import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BiomeTags;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.IForgeShearable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MatoDaPraiaBlock extends BushBlock implements BonemealableBlock, IForgeShearable {

    /**
     * Covers the full width of the cell and the bottom 4 of 16 units in height.
     */
    protected static final VoxelShape SHAPE = m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 4.0D, 16.0D);

    public MatoDaPraiaBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_280170_()
                .m_60910_()
                .m_60966_()
                .m_60918_(SoundType.f_56740_)
                .m_60977_()
                .m_222979_(BlockBehaviour.OffsetType.XZ));
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // The outline moves with the per-position XZ offset chosen in the constructor.
        Vec3 offset = state.m_60824_(level, pos);
        return SHAPE.m_83216_(offset.f_82479_, offset.f_82480_, offset.f_82481_);
    }

    @Override
    protected boolean m_6266_(BlockState state, BlockGetter level, BlockPos pos) {
        return state.m_204336_(BlockTags.f_13029_);
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        BlockPos below = pos.m_7495_();
        // Only the block directly below pos is checked, so survival depends on that block's tag
        // alone.
        return level.m_8055_(below).m_204336_(BlockTags.f_13029_);
    }

    @Override
    public boolean m_6724_(BlockState state) {
        // Follows the same setting that m_213898_ checks first.
        return ModConfig.espalharMatoPraia;
    }

    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (!ModConfig.espalharMatoPraia) return;
        // Goes on only one time in 6.
        if (random.m_188503_(6) != 0) return;

        // Offsets are -3 to 3 on X and Z and -1 to 1 on Y; for example, rolls of 6, 0 and 2 give
        // (+3, -1, -1).
        BlockPos targetPos = pos.m_7918_(
                random.m_188503_(7) - 3,
                random.m_188503_(3) - 1,
                random.m_188503_(7) - 3
        );

        // The target must differ from pos, pass m_46859_, and let this block's default state pass
        // m_60710_ there.
        if (!targetPos.equals(pos) && level.m_46859_(targetPos) && this.m_49966_().m_60710_(level, targetPos)) {
            // Further limited to biomes in BiomeTags.f_207604_ and to spots where m_46803_ is at
            // least 8.
            if (level.m_204166_(targetPos).m_203656_(BiomeTags.f_207604_) && level.m_46803_(targetPos) >= 8) {
                int outrosMatos = 0;
                // Scans the 5x5 square at the target's height, target included, and gives up at
                // the second bush found other than the source; a single existing neighbour still
                // allows the copy.
                for (BlockPos checkPos : BlockPos.m_121940_(targetPos.m_7918_(-2, 0, -2), targetPos.m_7918_(2, 0, 2))) {
                    if (!checkPos.equals(pos) && level.m_8055_(checkPos).m_60734_() instanceof MatoDaPraiaBlock) {
                        if (++outrosMatos >= 2) return;
                    }
                }
                level.m_7731_(targetPos, this.m_49966_(), 3);
            }
        }
    }

    @Override
    public boolean isShearable(@NotNull ItemStack item, Level level, BlockPos pos) {
        return true;
    }

    @NotNull
    @Override
    public List<ItemStack> onSheared(@Nullable Player player, @NotNull ItemStack item, Level level, BlockPos pos, int fortune) {
        return Collections.singletonList(new ItemStack(this));
    }

    @Override
    public boolean m_7370_(LevelReader level, BlockPos pos, BlockState state, boolean isClient) {
        // Both checks follow ModConfig.bonemealMatoPraia, and m_214148_ tests the setting again
        // before acting.
        return ModConfig.bonemealMatoPraia;
    }

    @Override
    public boolean m_214167_(Level level, RandomSource random, BlockPos pos, BlockState state) {
        return ModConfig.bonemealMatoPraia;
    }

    @Override
    public void m_214148_(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
        if (!ModConfig.bonemealMatoPraia) return;

        // Six tries with the same offset range used for spreading, but without the biome, m_46803_
        // or crowding checks; a try that lands on an already filled spot fails m_46859_.
        for (int i = 0; i < 6; ++i) {
            BlockPos targetPos = pos.m_7918_(
                    random.m_188503_(7) - 3,
                    random.m_188503_(3) - 1,
                    random.m_188503_(7) - 3
            );
            if (level.m_46859_(targetPos) && this.m_49966_().m_60710_(level, targetPos)) {
                level.m_7731_(targetPos, this.m_49966_(), 3);
            }
        }
    }
}
