// Stand-in for Minecraft's SimpleStateProvider: only what the tree feature needs.
package net.minecraft.world.level.levelgen.feature.stateproviders;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

/** The same state everywhere. */
public class SimpleStateProvider extends BlockStateProvider {
    static final ResourceLocation TYPE = new ResourceLocation("minecraft", "simple_state_provider");
    public static final Codec<SimpleStateProvider> CODEC = BlockState.CODEC.fieldOf("state").xmap(SimpleStateProvider::new, p -> p.state).codec();
    private final BlockState state;

    protected SimpleStateProvider(BlockState state) {
        this.state = state;
    }

    @Override
    protected ResourceLocation type() {
        return TYPE;
    }

    @Override
    public BlockState getState(RandomSource random, BlockPos pos) {
        return this.state;
    }
}
