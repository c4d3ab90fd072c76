// Stand-in for Minecraft's Structure: only what this mod calls.
package net.minecraft.world.level.levelgen.structure;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.pieces.PiecesContainer;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

public abstract class Structure {
    protected final StructureSettings f_226555_; // settings

    protected Structure(StructureSettings settings) {
        this.f_226555_ = settings;
    }

    /** The shared fields (biomes, spawn overrides, step, terrain adaptation) of every structure codec. */
    public static <S extends Structure> RecordCodecBuilder<S, StructureSettings> m_226567_(RecordCodecBuilder.Instance<S> instance) { // settingsCodec
        return StructureSettings.f_226689_.forGetter(structure -> structure.f_226555_);
    }

    public abstract Optional<GenerationStub> m_214086_(GenerationContext context); // findGenerationPoint

    public abstract StructureType<?> m_213658_(); // type

    /** Called once the pieces are placed; nothing by default. */
    public void m_214110_(WorldGenLevel level, StructureManager structureManager, ChunkGenerator generator, RandomSource random, BoundingBox box, ChunkPos chunkPos, PiecesContainer pieces) { // afterPlace
    }

    /** The shared settings, kept as the plain data they were read from (only their keys are known). */
    public record StructureSettings(Map<String, Object> data) {
        private static final String[] KEYS = {"biomes", "spawn_overrides", "step", "terrain_adaptation"};

        public static final MapCodec<StructureSettings> f_226689_ = new MapCodec<>() { // CODEC
            @Override
            public StructureSettings decode(Map<String, ?> input) {
                Map<String, Object> data = new LinkedHashMap<>();
                for (String key : KEYS) {
                    if (input.containsKey(key)) {
                        data.put(key, input.get(key));
                    }
                }
                return new StructureSettings(data);
            }

            @Override
            public void encode(StructureSettings value, Map<String, Object> output) {
                output.putAll(value.data());
            }
        };
    }

    public record GenerationContext(RegistryAccess f_226621_, ChunkGenerator f_226622_, BiomeSource f_226623_, RandomState f_226624_,
            StructureTemplateManager f_226625_, RandomSource f_226626_, long f_226627_, ChunkPos f_226628_,
            LevelHeightAccessor f_226629_, Predicate<Holder<Biome>> f_226630_) {
        // registryAccess, chunkGenerator, biomeSource, randomState, structureTemplateManager, random, seed, chunkPos,
        // heightAccessor, validBiome
    }

    /** Where a structure would start; building its pieces is world generation, not modelled. */
    public record GenerationStub(BlockPos f_226675_) { // position
    }
}
