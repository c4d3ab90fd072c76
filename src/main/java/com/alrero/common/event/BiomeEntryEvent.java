package com.alrero.common.event;

import com.alrero.common.entity.EntitySereia;
import com.alrero.core.init.ModBiomes;
import com.alrero.core.init.ModSounds;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;
import net.minecraft.network.protocol.game.ClientboundSoundEntityPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "alrero", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class BiomeEntryEvent {

    private static boolean temModDeTituloInstalado() {
        // Mods de títulos de bioma; se algum estiver carregado, o título próprio não é exibido
        return ModList.get().isLoaded("travelerstitles") || 
               ModList.get().isLoaded("biometitles") || 
               ModList.get().isLoaded("biomeinfo");
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Apenas no lado Servidor, a cada 20 ticks
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().f_46443_ || event.player.f_19797_ % 20 != 0) {
            return;
        }

        // The cast depends on the side check above having returned first.
        ServerPlayer player = (ServerPlayer) event.player;
        CompoundTag persistentData = player.getPersistentData();

        Holder<Biome> currentBiome = player.m_9236_().m_204166_(player.m_20183_());
        boolean noBiomaSereias = currentBiome.m_203565_(ModBiomes.MAR_DAS_SEREIAS);

        // 1. Gerenciar entrada no bioma (Título + Som inicial)
        if (noBiomaSereias) {
            // Nothing here clears this flag, so the title and first sound play only on the first
            // entry, not on later returns.
            if (!persistentData.m_128441_(Player.PERSISTED_NBT_TAG)) persistentData.m_128365_(Player.PERSISTED_NBT_TAG, new CompoundTag());
            CompoundTag persistido = persistentData.m_128469_(Player.PERSISTED_NBT_TAG);
            if (!persistentData.m_128471_("EnteredMarDasSereias") && !persistido.m_128471_("EnteredMarDasSereias")) {
                persistido.m_128379_("EnteredMarDasSereias", true);
                
                // Exibe título custom somente se não houver mod de títulos instalado
                if (!temModDeTituloInstalado()) {
                    // Timing in ticks: fade in 10, stay 80, fade out 20.
                    player.f_8906_.m_9829_(new ClientboundSetTitlesAnimationPacket(10, 80, 20));
                    player.f_8906_.m_9829_(new ClientboundSetTitleTextPacket(
                            Component.m_237115_("biome.alrero.mar_das_sereias.title")
                                    .m_130940_(ChatFormatting.WHITE)
                    ));
                }
                // Toca o som inicial na primeira entrada no bioma
                player.f_8906_.m_9829_(new ClientboundSoundEntityPacket(
                        Holder.m_205709_(ModSounds.SEREIA_AMB1.get()),
                        SoundSource.AMBIENT, player, 1.0F, 1.0F, player.m_217043_().m_188505_()
                ));
            }
        }

        // 2. Gerenciar recorrência do Canto das Sereias com Cooldown de 3 a 7 segundos
        if (noBiomaSereias) {
            // The cooldown counts 20-tick checks, not ticks, so values 3 to 7 mean about 3 to 7
            // seconds. It only counts down while the player is in the biome. A missing key reads
            // as 0, so the first check looks for sirens immediately.
            int cooldown = persistentData.m_128451_("SirenSongCooldown");
            if (cooldown > 0) {
                persistentData.m_128405_("SirenSongCooldown", cooldown - 1);
            } else {
                // Buscar sereias num raio de 48 blocos em torno do jogador
                AABB searchBox = player.m_20191_().m_82400_(48.0D);
                List<EntitySereia> sereiasProximas = player.m_9236_().m_45976_(EntitySereia.class, searchBox);

                // The song needs at least 3 sirens within 48 blocks of the player's bounding box.
                // Without them, the cooldown still resets, so the next attempt is 3 to 7 seconds
                // later.
                if (sereiasProximas.size() >= 3) {
                    // Values 0 to 2; a 0 falls to the default branch and plays the first ambient
                    // track.
                    int randomSound = player.m_217043_().m_188503_(3);
                    SoundEvent soundToPlay;
                    switch (randomSound) {
                        case 1:
                            soundToPlay = ModSounds.SEREIA_AMB2.get();
                            break;
                        case 2:
                            soundToPlay = ModSounds.SEREIA_AMB3.get();
                            break;
                        default:
                            soundToPlay = ModSounds.SEREIA_AMB1.get();
                            break;
                    }

                    // Enviar apenas para este cliente via pacote de som de entidade para posicionamento em 3D fixado no player
                    player.f_8906_.m_9829_(new ClientboundSoundEntityPacket(
                            Holder.m_205709_(soundToPlay),
                            SoundSource.AMBIENT, player, 1.0F, 1.0F, player.m_217043_().m_188505_()
                    ));
                }

                // Reseta o contador com um tempo aleatório de 3 a 7 segundos
                int nextCooldown = 3 + player.m_217043_().m_188503_(5);
                // nextInt(5) gives 0 to 4, so the cooldown is 3 to 7 checks.
                persistentData.m_128405_("SirenSongCooldown", nextCooldown);
            }
        }
    }
}
