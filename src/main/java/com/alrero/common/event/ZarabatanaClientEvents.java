/*
 * Makes a player who is using an ItemZarabatana hold both arms in one pose before the player is
 * drawn, by mirroring the right arm's rotation onto the left.
 */
package com.alrero.common.event;

import com.alrero.common.item.ItemZarabatana;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "alrero", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ZarabatanaClientEvents {

    @SubscribeEvent
    public static void onRenderPlayerPre(RenderPlayerEvent.Pre event) {
        Player player = event.getEntity();
        if (player.m_6117_()) {
            ItemStack usingItem = player.m_21211_();

            if (usingItem.m_41720_() instanceof ItemZarabatana) {
                PlayerModel<?> playerModel = (PlayerModel<?>) event.getRenderer().m_7200_();

                // Espelha a rotação do braço direito no braço esquerdo
                playerModel.f_102812_.f_104203_ = playerModel.f_102811_.f_104203_;
                // X is copied while Y and Z are negated, so the left arm mirrors the right rather
                // than repeating it.
                playerModel.f_102812_.f_104204_ = -playerModel.f_102811_.f_104204_;
                playerModel.f_102812_.f_104205_ = -playerModel.f_102811_.f_104205_;

                // Runs after the mirroring, so f_103374_ copies the left arm's new pose.
                playerModel.f_103375_.m_104315_(playerModel.f_102811_);
                playerModel.f_103374_.m_104315_(playerModel.f_102812_);
            }
        }
    }
}
