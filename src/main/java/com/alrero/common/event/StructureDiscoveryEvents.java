/*
 * Announces to a player, once per structure, that they have come near one of three structures by
 * sending a title and playing a sound. At the end of each server-side player tick, the tick
 * counter picks at most one structure, and verificarVila checks a remembered flag, looks for that
 * structure's start in nearby chunks and measures the horizontal distance to it. The flag lives in
 * the persisted sub-tag of the player's persistent data.
 */
package com.alrero.common.event;

import com.alrero.core.init.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Announces each structure to a player at most once; a boolean named by tagMemoria in the persisted
 * sub-tag of the player's persistent data records that it has been seen.
 */
@Mod.EventBusSubscriber(modid = "alrero")
public class StructureDiscoveryEvents {

    // Flag global para desativar as mensagens de descoberta
    public static boolean mostrarMensagens = true;

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase on a ServerPlayer passes, so client players and the START phase never
        // run checks. While mostrarMensagens is false no flag is written, so a structure already
        // in range is announced once the messages are turned back on.
        if (event.phase == TickEvent.Phase.END && event.player instanceof ServerPlayer player) {

            // INTERRUPTOR: Se as mensagens estiverem desligadas, aborta a execução aqui
            if (!mostrarMensagens) return;

            ServerLevel level = player.m_284548_();
            BlockPos pos = player.m_20183_();
            ChunkPos chunkPos = player.m_146902_();

            // Cada estrutura é verificada em um tick diferente dentro de cada ciclo de 100 ticks
            if (player.f_19797_ % 100 == 0) {
                // With f_19797_ at 250 the remainder is 50 and only the small village is checked,
                // and at 275 only the temple. Any other remainder checks nothing, so each
                // structure is looked at once every 100 ticks.
                verificarVila(player, level, pos, chunkPos, "palafita_structure", "alrero.grande_vila.title", "ja_descobriu_grande_vila_uma_vez", ModSounds.GRANDE_VILA.get());
            }
            else if (player.f_19797_ % 100 == 50) {
                verificarVila(player, level, pos, chunkPos, "palafita_pequena", "alrero.pequena_vila.title", "ja_descobriu_pequena_vila_uma_vez", ModSounds.PEQUENA_VILA.get());
            }
            else if (player.f_19797_ % 100 == 75) {
                verificarVila(player, level, pos, chunkPos, "templo_rutia", "alrero.templo_rutia.title", "ja_descobriu_templo_rutia_uma_vez", ModSounds.GRANDE_VILA.get());
            }
        }
    }

    private static void verificarVila(ServerPlayer player, ServerLevel level, BlockPos pos, ChunkPos chunkPos, String nomeEstrutura, String chaveTraducao, String tagMemoria, SoundEvent somTocado) {
        CompoundTag tags = player.getPersistentData();
        // Creates the sub-tag when it is absent, so that persistido is the tag kept in the
        // player's data and the flag set on it later stays there.
        if (!tags.m_128441_(Player.PERSISTED_NBT_TAG)) tags.m_128365_(Player.PERSISTED_NBT_TAG, new CompoundTag());
        CompoundTag persistido = tags.m_128469_(Player.PERSISTED_NBT_TAG);

        // A true flag in either the root tags or the sub-tag ends the check, but below only the
        // sub-tag is written.
        if (tags.m_128471_(tagMemoria) || persistido.m_128471_(tagMemoria)) return;

        Structure estrutura = level.m_9598_().m_175515_(Registries.f_256944_).m_7745_(new ResourceLocation("alrero", nomeEstrutura));

        if (estrutura != null) {
            StructureStart inicioEstrutura = StructureStart.f_73561_;

            // Procura o início da estrutura num raio de 5 chunks ao redor do jogador
            int raio = 5;
            outerLoop:
            for(int x = -raio; x <= raio; x++) {
                for(int z = -raio; z <= raio; z++) {
                    // The search covers 11 by 11 chunks, with x outer and z inner, and stops at
                    // the first start passing m_73603_; chunks that come back as null are skipped.
                    ChunkAccess chunkAdjacente = level.m_6522_(chunkPos.f_45578_ + x, chunkPos.f_45579_ + z, ChunkStatus.f_62326_, false);

                    if (chunkAdjacente != null) {
                        StructureStart start = chunkAdjacente.m_213652_(estrutura);
                        if (start != null && start.m_73603_()) {
                            inicioEstrutura = start;
                            break outerLoop;
                        }
                    }
                }
            }

            // CÁLCULO VETORIAL DE CAIXA DELIMITADORA
            if (inicioEstrutura.m_73603_()) {
                BlockPos centroVila = inicioEstrutura.m_73601_().m_162394_();
                // Only X and Z count, so height is ignored. A player 60 blocks east and 50 south
                // of the centre gives 3600 + 2500 = 6100, inside the limit, while 60 and 60 gives
                // 7200, outside it.
                double distanciaX = pos.m_123341_() - centroVila.m_123341_();
                double distanciaZ = pos.m_123343_() - centroVila.m_123343_();
                double distanciaQuadrada = (distanciaX * distanciaX) + (distanciaZ * distanciaZ);

                // Raio de 80 blocos (80 ao quadrado = 6400)
                if (distanciaQuadrada <= 6400.0) {
                    persistido.m_128379_(tagMemoria, true);

                    // The timing packet goes out before the text; its three values are the
                    // fade-in, stay and fade-out times in ticks.
                    player.f_8906_.m_9829_(new ClientboundSetTitlesAnimationPacket(10, 70, 20));
                    player.f_8906_.m_9829_(new ClientboundSetTitleTextPacket(Component.m_237115_(chaveTraducao)));

                    player.m_6330_(somTocado, SoundSource.MASTER, 1.0f, 1.0f);
                }
            }
        }
    }
}
