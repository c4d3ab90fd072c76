/*
 * Applies the ABRACO_LULA effect while a player wears PeleLulaArmorItem in all four armor slots,
 * and cancels knockback on any player who has that effect. Every 10 ticks the tick handler checks
 * the set. On the check that first finds the effect missing, it plays a sound and shows a status
 * message, then refreshes a 300-tick instance. Without the full set, it removes the effect. The
 * knockback handler reads only the effect, so the two handlers share state through it alone.
 */
package com.alrero.common.event;

import com.alrero.common.item.PeleLulaArmorItem;
import com.alrero.common.registry.ModEffects;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "alrero", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class AbracoLulaEvent {

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Acts once per tick, in the END phase, and returns when m_5776_ holds.
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().m_5776_()) return;

        Player jogador = event.player;
        // Checking every 10 ticks renews the 300-tick effect long before it runs out, so it does
        // not lapse between checks.
        if (jogador.f_19797_ % 10 == 0) {
            boolean temSetCompleto = estaComSetPeleLulaCompleto(jogador);

            if (temSetCompleto) {
                // The sound and message play only when the effect is absent. That happens on the
                // first check with the full set on, or after it was removed.
                if (!jogador.m_21023_(ModEffects.ABRACO_LULA.get())) {
                    // Toca som especial quando o efeito é ativado
                    jogador.m_9236_().m_6263_(null, jogador.m_20185_(), jogador.m_20186_(), jogador.m_20189_(), 
                            SoundEvents.f_144162_, SoundSource.PLAYERS, 1.0F, 1.2F);
                    
                    // Mensagem ativa
                    jogador.m_5661_(
                            Component.m_237115_("message.alrero.abraco_lula_ativo")
                                    .m_130944_(ChatFormatting.DARK_AQUA, ChatFormatting.BOLD), 
                            true
                    );
                }
                
                // Aplica o efeito com duração de 15s (curta, será atualizada rapidamente no loop)
                jogador.m_7292_(new MobEffectInstance(ModEffects.ABRACO_LULA.get(), 300, 0, false, false, true));
            } else {
                // Taking off any armor piece removes the effect within 10 ticks, which also ends
                // the knockback immunity.
                if (jogador.m_21023_(ModEffects.ABRACO_LULA.get())) {
                    jogador.m_21195_(ModEffects.ABRACO_LULA.get());
                }
            }
        }
    }

    @SubscribeEvent
    public static void onLivingKnockBack(LivingKnockBackEvent event) {
        if (event.getEntity() instanceof Player jogador) {
            // Any player with the effect is covered, however they got it, not only those wearing
            // the set.
            if (jogador.m_21023_(ModEffects.ABRACO_LULA.get())) {
                // Totalmente imune a ser empurrado
                event.setCanceled(true);
            }
        }
    }

    private static boolean estaComSetPeleLulaCompleto(Player jogador) {
        // Requires every slot to hold a PeleLulaArmorItem; any other item, or an empty slot,
        // returns false.
        return jogador.m_6844_(EquipmentSlot.HEAD).m_41720_() instanceof PeleLulaArmorItem &&
               jogador.m_6844_(EquipmentSlot.CHEST).m_41720_() instanceof PeleLulaArmorItem &&
               jogador.m_6844_(EquipmentSlot.LEGS).m_41720_() instanceof PeleLulaArmorItem &&
               jogador.m_6844_(EquipmentSlot.FEET).m_41720_() instanceof PeleLulaArmorItem;
    }
}
