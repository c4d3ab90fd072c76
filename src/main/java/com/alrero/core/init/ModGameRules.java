package com.alrero.core.init;

import com.alrero.world.structure.AldeiaStructure;

import net.minecraft.world.level.GameRules;

public class ModGameRules {

    // Regra para permitir vilas em florestas
    public static GameRules.Key<GameRules.BooleanValue> RULE_VILLAGES_IN_FORESTS;

    public static void register() {
        // RULE_VILLAGES_IN_FORESTS stays null until this runs. The lambda copies the rule's value
        // into the static AldeiaStructure.gerarEmFlorestas, one value shared by every world on the
        // server.
        RULE_VILLAGES_IN_FORESTS = GameRules.m_46189_(
                "alreRoInForests",   // ID da Regra
                GameRules.Category.MISC,       // Categoria no comando /gamerule
                GameRules.BooleanValue.m_46252_(
                        false,             // Valor inicial Falso
                        // Repassa o novo valor da regra para a geração das aldeias
                        (server, rule) -> AldeiaStructure.gerarEmFlorestas = rule.m_46223_()
                )
        );
    }
}
