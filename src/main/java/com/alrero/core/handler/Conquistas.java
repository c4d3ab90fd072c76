package com.alrero.core.handler;

import com.alrero.common.entity.EntityMacacoPrego;
import com.alrero.common.entity.EntityTubaraoBranco;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.living.AnimalTameEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Gerencia as conquistas do mod Cannibal Villages.
 * Responsável por conceder e revogar conquistas relacionadas ao canibalismo.
 */
@Mod.EventBusSubscriber(modid = "alrero", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class Conquistas {

    /**
     * Verifica e concede conquistas de evolução de canibal baseado na quantidade de carne humana comida.
     * 
     * @param player O jogador ao qual as conquistas serão concedidas
     * @param count A quantidade total de carne humana que o jogador comeu até agora
     */
    public static void checarConquistasCanibal(ServerPlayer player, int count) {
        // Primeira mordida
        if (count >= 1) {
            // Thresholds add up rather than exclude each other: a count of 50 grants root,
            // primeira_mordida, estomago_de_ferro, membro_da_tribo and canibal_supremo in one
            // call. A count of zero or below grants nothing.
            grantAdvancement(player, "root");
            grantAdvancement(player, "primeira_mordida");
        }

        // 6+ carnes
        if (count >= 6) {
            grantAdvancement(player, "estomago_de_ferro");
        }
        
        // 26+ carnes
        if (count >= 26) {
            grantAdvancement(player, "membro_da_tribo"); 
        }

        // 50+ carnes
        if (count >= 50) {
            grantAdvancement(player, "canibal_supremo"); 
        }
        
        // 500+ carnes
        if (count >= 500) {
            grantAdvancement(player, "lider_canibal"); 
        }
    }

    // ----------------------------------------------------
    // CONQUISTAS DE ANIMAIS (com namespace alrero)
    // ----------------------------------------------------

    /**
     * Concede a conquista "meu_amigo_macaco" quando o jogador doma um macaco prego.
     *
     * @param event Evento de domesticação de animal
     */
    @SubscribeEvent
    public static void onAnimalTame(AnimalTameEvent event) {
        if (event.getAnimal() instanceof EntityMacacoPrego) {
            // A tamer that is not a ServerPlayer is ignored, so taming by other entities grants
            // nothing.
            if (event.getTamer() instanceof ServerPlayer player) {
                grantAdvancement(player, "meu_amigo_macaco");
            }
        }
    }

    /**
     * Concede a conquista "tam_tam_tam" quando o jogador mata um tubarão branco.
     *
     * @param event Evento de morte de entidade
     */
    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        if (event.getEntity() instanceof EntityTubaraoBranco) {
            // When the entity returned by the damage source is not a ServerPlayer, no advancement
            // is granted.
            if (event.getSource().m_7639_() instanceof ServerPlayer player) {
                grantAdvancement(player, "tam_tam_tam");
            }
        }
    }

    // ----------------------------------------------------
    // MÉTODO AUXILIAR
    // ----------------------------------------------------

    /**
     * Método auxiliar para conceder uma conquista a um jogador.
     * Cria o ResourceLocation com "cannibal/" prefixado e completa todos os critérios.
     *
     * @param player O jogador que receberá a conquista
     * @param id O ID da conquista (sem o prefixo "cannibal/")
     */
    public static void grantAdvancement(ServerPlayer player, String id) {
        // The id becomes alrero:cannibal/<id>, so every id passed here must match an
        // advancement registered under that path.
        ResourceLocation res = new ResourceLocation("alrero", "cannibal/" + id);
        Advancement adv = player.f_8924_.m_129889_().m_136041_(res);
        // An id with no registered advancement is skipped silently instead of failing.
        if (adv != null) {
            AdvancementProgress progress = player.m_8960_().m_135996_(adv);
            if (!progress.m_8193_()) {
                // Each criterion in the returned collection is awarded in turn, one call per
                // criterion.
                for (String criterion : progress.m_8219_()) {
                    player.m_8960_().m_135988_(adv, criterion);
                }
            }
        }
    }

    // ----------------------------------------------------
    // REVOGAÇÃO DE CONQUISTAS DE CANIBALISMO
    // ----------------------------------------------------

    /**
     * Revoga, do [root] até [lider_canibal],
     * todas as conquistas relacionadas ao canibalismo do jogador.
     *
     * @param player O jogador do qual as conquistas serão revogadas
     */
    public static void revogarConquistasCanibais(ServerPlayer player) {
        // This list must mirror the ids granted in checarConquistasCanibal, or a granted one
        // survives revocation. meu_amigo_macaco and tam_tam_tam are deliberately absent and are
        // kept.
        String[] ids = {
            "root",
            "primeira_mordida",
            "estomago_de_ferro",
            "membro_da_tribo",
            "canibal_supremo",
            "lider_canibal"
        };
        for (String id : ids) {
            // Uses the same location scheme as grantAdvancement; a change of prefix or namespace
            // must be made in both places.
            ResourceLocation res = new ResourceLocation("alrero", "cannibal/" + id);
            Advancement adv = player.f_8924_.m_129889_().m_136041_(res);
            if (adv != null) {
                AdvancementProgress progress = player.m_8960_().m_135996_(adv);
                for (String criterion : progress.m_8220_()) {
                    player.m_8960_().m_135998_(adv, criterion);
                }
            }
        }
    }
}
