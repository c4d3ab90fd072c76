/*
 * Replaces waterlogged chests with the mod's BAU_SUBMERSO block, keeping their loot table or
 * items. onChunkLoad queues waterlogged chests whose data holds a string LootTable and records the
 * chunk in LOADED_CHUNKS, which onChunkUnload removes again. onServerTick works through up to ten
 * queue entries per tick. Every 2400 ticks it rescans the recorded chunks and queues every
 * waterlogged chest with a RandomizableContainerBlockEntity, with no loot table test.
 * transmutarParaBauSubmerso checks that a chest is still present, so duplicate or stale entries do
 * nothing.
 */
package com.alrero.core.event;

import com.alrero.core.init.ModBlocks;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.ChunkEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "alrero", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ChestTransmutationEvents {

    /**
     * Both collections are concurrent, so the chunk events can add or remove entries while the
     * tick handler iterates them.
     */
    private static final ConcurrentLinkedQueue<ChestData> CHEST_QUEUE = new ConcurrentLinkedQueue<>();
    private static final Set<LevelChunk> LOADED_CHUNKS = ConcurrentHashMap.newKeySet();
    
    /**
     * Counts END-phase ticks and is never reset; the rescan fires whenever it is a multiple of
     * 2400.
     */
    private static int tickCounter = 0;

    /**
     * Snapshot of a chest taken at queue time. The conversion re-reads the live state and data
     * before using it.
     */
    private static class ChestData {
        public final ServerLevel level;
        public final BlockPos pos;
        public final BlockState oldState;
        public final CompoundTag oldNbt;

        public ChestData(ServerLevel level, BlockPos pos, BlockState oldState, CompoundTag oldNbt) {
            this.level = level;
            this.pos = pos;
            this.oldState = oldState;
            this.oldNbt = oldNbt;
        }
    }

    @SubscribeEvent
    public static void onChunkLoad(ChunkEvent.Load event) {
        // Returns early when m_5776_() reports true or the level is not a ServerLevel.
        if (event.getLevel().m_5776_() || !(event.getLevel() instanceof ServerLevel serverLevel)) return;

        if (event.getChunk() instanceof LevelChunk chunk) {
            LOADED_CHUNKS.add(chunk);

            for (BlockPos pos : chunk.m_5928_()) {
                BlockState state = chunk.m_8055_(pos);

                // Only chest blocks that have the waterlogged property and are currently
                // waterlogged qualify.
                if (state.m_60713_(Blocks.f_50087_) && state.m_61138_(BlockStateProperties.f_61362_)) {
                    if (state.m_61143_(BlockStateProperties.f_61362_)) {
                        BlockEntity be = chunk.m_7702_(pos);
                        if (be instanceof RandomizableContainerBlockEntity) {
                            CompoundTag nbt = be.m_187482_();
                            // NBT type 8 is a string, so this requires a LootTable entry of string
                            // type.
                            if (nbt.m_128425_("LootTable", 8)) {
                                CHEST_QUEUE.add(new ChestData(serverLevel, pos, state, nbt));
                            }
                        }
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public static void onChunkUnload(ChunkEvent.Unload event) {
        if (event.getLevel().m_5776_()) return;

        if (event.getChunk() instanceof LevelChunk chunk) {
            LOADED_CHUNKS.remove(chunk);
        }
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        // 1. Processa no máximo 10 baús por tick para evitar lag
        int limit = 10;
        // An entry counts against the limit even when it is skipped, so at most ten are polled per
        // tick; 25 queued entries take three ticks.
        while (limit > 0 && !CHEST_QUEUE.isEmpty()) {
            ChestData data = CHEST_QUEUE.poll();
            // Entries that fail the m_46749_ check are dropped, not requeued.
            if (data != null && data.level.m_46749_(data.pos)) {
                transmutarParaBauSubmerso(data.level, data.pos, data.oldState, data.oldNbt);
            }
            limit--;
        }

        // 2. A cada 2400 ticks, reenfileira os baús alagados dos chunks carregados
        tickCounter++;
        if (tickCounter % 2400 == 0) {
            for (LevelChunk chunk : LOADED_CHUNKS) {
                Level level = chunk.m_62953_();
                if (level instanceof ServerLevel serverLevel) {
                    for (BlockPos pos : chunk.m_5928_()) {
                        BlockState state = chunk.m_8055_(pos);
                        
                        if (state.m_60713_(Blocks.f_50087_) && state.m_61138_(BlockStateProperties.f_61362_)) {
                            if (state.m_61143_(BlockStateProperties.f_61362_)) {
                                // A chest found here may already be queued from chunk load; the
                                // second entry then finds BAU_SUBMERSO in place and returns at the
                                // chest check.
                                queueTransmutation(serverLevel, pos, state);
                            }
                        }
                    }
                }
            }
        }
    }

    private static void queueTransmutation(ServerLevel level, BlockPos pos, BlockState state) {
        BlockEntity be = level.m_7702_(pos);
        if (be instanceof RandomizableContainerBlockEntity) {
            CompoundTag nbt = be.m_187482_();
            CHEST_QUEUE.add(new ChestData(level, pos, state, nbt));
        }
    }

    /**
     * oldNbt is replaced by a snapshot of the current chest taken before it is emptied, since
     * reading it afterwards would find nothing. Facing, loot table and seed (or else
     * items) and custom name carry over to BAU_SUBMERSO.
     */
    public static void transmutarParaBauSubmerso(ServerLevel level, BlockPos pos, BlockState oldState, CompoundTag oldNbt) {
        // Returns unless the block at pos is still a chest, which makes repeated entries harmless.
        if (!level.m_8055_(pos).m_60713_(Blocks.f_50087_)) return;

        // 1. Captura a direção de forma segura
        Direction facing = Direction.NORTH;
        // Facing defaults to NORTH when the old state lacks the property.
        if (oldState.m_61138_(ChestBlock.f_51478_)) {
            facing = oldState.m_61143_(ChestBlock.f_51478_);
        }

        // 2. Esvazia o baú antigo para que nada caia ao substituir o bloco
        BlockEntity oldBe = level.m_7702_(pos);
        if (oldBe instanceof RandomizableContainerBlockEntity rcbe) {
            oldNbt = rcbe.m_187482_();
            rcbe.m_59626_(null, 0L); // Remove a loot table
            rcbe.m_6211_();          // Limpa o conteúdo
        }

        // 3. Coloca o novo bloco
        BlockState newState = ModBlocks.BAU_SUBMERSO.get().m_49966_();
        // Facing goes into whichever facing property the new block has. Waterlogged is forced to
        // true if the new block supports it.
        if (newState.m_61138_(ChestBlock.f_51478_)) {
            newState = newState.m_61124_(ChestBlock.f_51478_, facing);
        } else if (newState.m_61138_(BlockStateProperties.f_61374_)) {
            newState = newState.m_61124_(BlockStateProperties.f_61374_, facing);
        }

        if (newState.m_61138_(BlockStateProperties.f_61362_)) {
            newState = newState.m_61124_(BlockStateProperties.f_61362_, true);
        }
        
        // Flag 3 both updates neighbours and sends the change to clients.
        level.m_7731_(pos, newState, 3);

        // 4. Recria o NBT na nova Tile Entity (Protege os Loot Tables)
        BlockEntity newBe = level.m_7702_(pos);
        if (newBe != null) {
            // The new block entity's own data is edited and then loaded back into it.
            CompoundTag newNbt = newBe.m_187482_(); 
            
            // A loot table takes priority, so its Items are not copied. A missing LootTableSeed is
            // read as 0. Items must be a list (type 9) of compound tags (type 10).
            if (oldNbt.m_128425_("LootTable", 8)) {
                newNbt.m_128359_("LootTable", oldNbt.m_128461_("LootTable"));
                newNbt.m_128356_("LootTableSeed", oldNbt.m_128454_("LootTableSeed"));
            } 
            else if (oldNbt.m_128425_("Items", 9)) {
                newNbt.m_128365_("Items", oldNbt.m_128437_("Items", 10));
            }
            
            if (oldNbt.m_128425_("CustomName", 8)) {
                newNbt.m_128359_("CustomName", oldNbt.m_128461_("CustomName"));
            }

            newBe.m_142466_(newNbt); // Carrega o NBT atualizado
        }

        // Two sounds are played at pitch 0.8 with no player excluded.
        level.m_5594_(null, pos, SoundEvents.f_12635_, SoundSource.BLOCKS, 1.0F, 0.8F);
        level.m_5594_(null, pos, SoundEvents.f_12277_, SoundSource.BLOCKS, 1.0F, 0.8F);
    }
}
