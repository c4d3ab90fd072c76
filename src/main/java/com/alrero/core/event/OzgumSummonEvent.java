package com.alrero.core.event;

import com.alrero.common.entity.EntityAguaVivaAbissal;
import com.alrero.common.entity.EntityOzgum;
import com.alrero.common.entity.ModEntities;
import com.alrero.core.init.ModBiomes;
import com.alrero.core.network.CameraShakePacket;
import com.alrero.core.network.ModNetwork;
import com.alrero.core.worlddata.OzgumSavedData;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Handles only deaths of EntityAguaVivaAbissal where the killer is a ServerPlayer; every other
 * death passes through untouched.
 */
@Mod.EventBusSubscriber(modid = "alrero", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class OzgumSummonEvent {

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        if (event.getEntity() instanceof EntityAguaVivaAbissal) {
            if (event.getSource().m_7639_() instanceof ServerPlayer player) {
                ServerLevel level = player.m_284548_();
                Holder<Biome> biomeHolder = level.m_204166_(player.m_20183_());
                
                // Garantir que o jogador está dentro do bioma Mar das Sereias
                if (biomeHolder.m_203565_(ModBiomes.MAR_DAS_SEREIAS)) {
                    OzgumSavedData savedData = OzgumSavedData.get(level);
                    // Once the level data records a summon or a defeat, kills are no longer
                    // counted for any player in this level, so the boss appears at most once.
                    if (savedData.isOzgumSummonado() || savedData.isOzgumDerrotado()) {
                        return; // já foi desbloqueado
                    }

                    // The counter is kept per player in persistent data, and
                    // PlayerPersistenceEvents copies those keys on a death respawn, so progress
                    // survives dying.
                    CompoundTag nbt = player.getPersistentData();
                    int kills = nbt.m_128451_("AbyssalJellyfishKills") + 1;
                    nbt.m_128405_("AbyssalJellyfishKills", kills);

                    // The first and second kills only give feedback; the third kill in the biome
                    // summons. ">= 3" also covers counters that were already above 3.
                    if (kills == 1) {
                        player.m_5661_(
                            Component.m_237110_("message.alrero.abyssal_jellyfish_kill", 1),
                            true);
                        level.m_5594_(null, player.m_20183_(), SoundEvents.f_11773_, SoundSource.PLAYERS, 1.0f, 0.8f);
                    } else if (kills == 2) {
                        player.m_5661_(
                            Component.m_237110_("message.alrero.abyssal_jellyfish_kill", 2),
                            true);
                        
                        ModNetwork.sendToPlayer(player, new CameraShakePacket(0.8f, 20));
                        
                        level.m_5594_(null, player.m_20183_(), SoundEvents.f_11880_, SoundSource.PLAYERS, 0.8f, 0.6f);
                    } else if (kills >= 3) {
                        // The counter is reset and the level flag is set before the spawn is
                        // attempted, so the next kill starts from zero and later kills return
                        // early above.
                        nbt.m_128405_("AbyssalJellyfishKills", 0); // Reseta contador
                        savedData.setOzgumSummonado(true); // Guarda no SavedData
                        
                        // Tremor Intenso de despertar
                        ModNetwork.sendToPlayer(player, new CameraShakePacket(1.8f, 35));

                        // ===== POSICIONAMENTO SEGURO =====
                        // Tentar encontrar uma posição segura de spawn na água, a 15-25 blocos do jogador
                        BlockPos safePos = findSafeSpawnPos(level, player);
                        // Centred in X/Z on the chosen block; Y stays at the block floor.
                        double spawnX = safePos.m_123341_() + 0.5;
                        double spawnY = safePos.m_123342_();
                        double spawnZ = safePos.m_123343_() + 0.5;
                        
                        EntityOzgum ozgum = ModEntities.OZGUM.get().m_20615_(level);
                        if (ozgum != null) {
                            // Calcular rotação para encará-lo
                            float yawParaPlayer = (float) (Math.atan2(player.m_20189_() - spawnZ, player.m_20185_() - spawnX) * (180D / Math.PI)) - 90.0F;
                            ozgum.m_7678_(spawnX, spawnY, spawnZ, yawParaPlayer, 0.0F);
                            // The same yaw is written through every setter and field shown, so all
                            // rotations agree when it appears.
                            ozgum.m_146922_(yawParaPlayer);
                            ozgum.m_146926_(0.0F);
                            ozgum.f_20883_ = yawParaPlayer;
                            ozgum.f_20885_ = yawParaPlayer;
                            
                            // State and target are set before the entity is passed to the level,
                            // so it enters already attacking this player.
                            ozgum.setSumonando(false);
                            ozgum.setInvestindo(true);
                            ozgum.m_6710_(player);
                            
                            level.m_7967_(ozgum);
                            
                            // Sons absurdos e dramáticos 
                            level.m_5594_(null, player.m_20183_(), SoundEvents.f_12563_, SoundSource.HOSTILE, 1.0f, 0.5f);
                            level.m_5594_(null, player.m_20183_(), SoundEvents.f_11880_, SoundSource.HOSTILE, 1.0f, 0.8f);
                            
                            // Partículas de nascimento
                            level.m_8767_(ParticleTypes.f_235902_, spawnX, spawnY+1.0, spawnZ, 5, 0.5d, 0.5d, 0.5d, 0.1D);
                            level.m_8767_(ParticleTypes.f_123765_, spawnX, spawnY+1.0, spawnZ, 60, 1.5D, 1.5D, 1.5D, 0.1D);

                            // ===== NOTIFICAÇÃO JUMP SCARE / TÍTULO =====
                            // Envia um título na tela para o jogador
                            player.f_8906_.m_9829_(new ClientboundSetTitlesAnimationPacket(10, 80, 20));
                            player.f_8906_.m_9829_(new ClientboundSetTitleTextPacket(Component.m_237115_("title.alrero.ozgum_awakened")));
                        }
                    }
                }
            }
        }
    }

    /**
     * Encontra uma posição segura próxima ao jogador para o spawn do Ozgum.
     *
     * - Tenta encontrar um volume de água livre em alturas próximas à do jogador.
     * - Se não encontrar um volume seguro, retorna a posição do jogador (fallback).
     */
    private static BlockPos findSafeSpawnPos(ServerLevel level, ServerPlayer player) {
        // Phase 1 makes up to 24 tries at 18 to 25 blocks, each at 5 heights (player Y ±2), which
        // is at most 120 volume checks.
        BlockPos playerPos = player.m_20183_();
        
        // Fase 1: Procurar água grande e segura perto do jogador (SPAWN FORA)
        for (int attempt = 0; attempt < 24; attempt++) {
            double angle = level.f_46441_.m_188500_() * Math.PI * 2;
            // Distância maior para realmente estar fora do jogador
            double distance = 18.0 + level.f_46441_.m_188500_() * 7.0; // 18-25 blocos
            
            // The int cast truncates toward zero, so a negative coordinate such as -3.7 becomes
            // -3, one block nearer the origin than flooring would give.
            int checkX = (int) (player.m_20185_() + Math.cos(angle) * distance);
            int checkZ = (int) (player.m_20189_() + Math.sin(angle) * distance);
            
            // Procurar altura apropriada
            for (int yOffset = -2; yOffset <= 2; yOffset++) {
                BlockPos checkPos = new BlockPos(checkX, playerPos.m_123342_() + yOffset, checkZ);
                
                // Radius 2/2 needs a 5x5x5 region, or 125 blocks, to pass.
                if (isClearWaterVolume(level, checkPos, 2, 2)) {
                    return checkPos;
                }
            }
        }
        
        // 2) Fase 2: Procurar qualquer volume de água seguro (fallback um pouco mais perto)
        for (int attempt = 0; attempt < 16; attempt++) {
            // Phase 2 makes 16 tries at 15 to 20 blocks with a 3x3x3 volume and heights ±3. If
            // both phases fail, the player's own block is returned, whatever it contains.
            double angle = level.f_46441_.m_188500_() * Math.PI * 2;
            double distance = 15.0 + level.f_46441_.m_188500_() * 5.0; // 15-20 blocos
            
            int checkX = (int) (player.m_20185_() + Math.cos(angle) * distance);
            int checkZ = (int) (player.m_20189_() + Math.sin(angle) * distance);
            
            for (int yOffset = -3; yOffset <= 3; yOffset++) {
                BlockPos checkPos = new BlockPos(checkX, playerPos.m_123342_() + yOffset, checkZ);
                
                if (isClearWaterVolume(level, checkPos, 1, 1)) {
                    return checkPos;
                }
            }
        }
        
        // Ultimatum: retornar posição do jogador
        return playerPos;
    }

    /**
     * Verifica se há um volume 3D seguro procurando blocos sólidos em centro com raio X/Z e Y.
     */
    private static boolean isClearWaterVolume(ServerLevel level, BlockPos center, int radiusXZ, int radiusY) {
        // Central deve ser água
        if (!level.m_6425_(center).m_205070_(FluidTags.f_13131_)) {
            // The centre has to hold water even when the whole volume would otherwise pass.
            return false;
        }
        
        // Garantir que não há obstáculos sólidos no volume
        for (int dx = -radiusXZ; dx <= radiusXZ; dx++) {
            for (int dz = -radiusXZ; dz <= radiusXZ; dz++) {
                for (int dy = -radiusY; dy <= radiusY; dy++) {
                    // The volume is (2r+1)² by (2ry+1) blocks, and a single failing block rejects
                    // the whole centre.
                    BlockPos p = center.m_7918_(dx, dy, dz);
                    BlockState state = level.m_8055_(p);
                    if (state.m_280296_() || (!state.m_60795_() && !level.m_6425_(p).m_205070_(FluidTags.f_13131_))) {
                        return false;
                    }
                }
            }
        }
        
        return true;
    }
}
