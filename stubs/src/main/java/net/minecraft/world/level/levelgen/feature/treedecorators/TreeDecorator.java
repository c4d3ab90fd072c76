// Stand-in for Minecraft's TreeDecorator: only what this mod calls.
package net.minecraft.world.level.levelgen.feature.treedecorators;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.function.BiConsumer;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class TreeDecorator {
    /** A decorator as tree data names it: its registered type, read with that type's codec. */
    public static final Codec<TreeDecorator> CODEC = ForgeRegistries.byKey(Registries.f_256845_).getCodec()
            .dispatch("type", TreeDecorator::m_6663_, type -> type.codec());

    protected abstract TreeDecoratorType<?> m_6663_(); // type

    public abstract void m_214187_(Context context); // place

    /** What a decorator sees of the tree just grown: its level, its leaves and logs, a setter. */
    public static final class Context {
        private final LevelReader level;
        private final BiConsumer<BlockPos, BlockState> decorationSetter;
        private final RandomSource random;
        private final Set<BlockPos> logs;
        private final List<BlockPos> leaves;

        public Context(LevelReader level, BiConsumer<BlockPos, BlockState> decorationSetter, RandomSource random, Set<BlockPos> logs, Set<BlockPos> leaves) {
            this.level = level;
            this.decorationSetter = decorationSetter;
            this.random = random;
            this.logs = logs;
            this.leaves = new ArrayList<>(leaves);
            this.leaves.sort(Comparator.comparingInt(BlockPos::m_123342_)); // lowest first
        }

        public void m_226061_(BlockPos pos, BlockState state) { // setBlock
            this.decorationSetter.accept(pos, state);
        }

        public boolean m_226059_(BlockPos pos) { // isAir
            return this.level.m_8055_(pos).m_60795_();
        }

        public RandomSource m_226067_() { // random
            return this.random;
        }

        public List<BlockPos> m_226069_() { // leaves
            return this.leaves;
        }
    }
}
