/*
 * Carries a player's Forge persistent data across respawn. When the clone event follows a death,
 * every key in the old player's persistent tag is written into the new player's tag, so values
 * stored there survive dying, such as the AbyssalJellyfishKills counter.
 */
package com.alrero.core.event;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "alrero", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class PlayerPersistenceEvents {

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        // Only clones caused by death are handled; any other clone skips the copy entirely.
        if (event.isWasDeath()) {
            Player oldPlayer = event.getOriginal();
            Player newPlayer = event.getEntity();

            CompoundTag oldNbt = oldPlayer.getPersistentData();
            CompoundTag newNbt = newPlayer.getPersistentData();

            // Copia todas as chaves do NBT persistente do Forge para o novo jogador
            for (String key : oldNbt.m_128431_()) {
                if (oldNbt.m_128423_(key) != null) {
                    newNbt.m_128365_(key, oldNbt.m_128423_(key).m_6426_());
                }
            }
        }
    }
}
