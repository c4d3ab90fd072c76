/*
 * Client-side input hook for a player riding an EntityTubaraoMartelo. An attack press is cancelled
 * and turned into the mount's bite plus a controller call aimed at the mount. A use press with
 * both hands empty is cancelled and shows the mount's stats. Input goes through unchanged when the
 * player is not riding one.
 */
package com.alrero.core.event;

import com.alrero.common.entity.EntityTubaraoMartelo;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "alrero", value = Dist.CLIENT)
public class SharkMountEvents {

    @SubscribeEvent
    public static void onMouseClick(InputEvent.InteractionKeyMappingTriggered event) {
        Minecraft mc = Minecraft.m_91087_();
        Player player = mc.f_91074_;
        
        if (player != null && player.m_20202_() instanceof EntityTubaraoMartelo shark) {
            if (event.isAttack()) {
                // Cancela o swing/ataque original
                event.setCanceled(true);
                // Also suppresses the hand-swing animation that the cancelled attack would have
                // played.
                event.setSwingHand(false);
                
                // Bate no tubarão
                if (mc.f_91072_ != null) {
                    // The bite runs only when the controller exists; if it is null, the press is
                    // still cancelled but nothing else happens.
                    shark.performPlayerBite(player);
                    mc.f_91072_.m_105223_(player, shark);
                }
            } else if (event.isUseItem()) {
                // Requiring both hands to be empty lets held items still be used normally while
                // mounted.
                if (player.m_21205_().m_41619_() && player.m_21206_().m_41619_()) {
                    event.setCanceled(true);
                    shark.triggerStatsDisplay(player);
                }
            }
        }
    }
}
