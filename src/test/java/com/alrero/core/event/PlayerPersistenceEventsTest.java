/*
 * Kills the player with 1000 damage, then respawns it twice through the server helper and compares
 * persistent data on each new copy. The first call passes false and keeps the meat count, the kill
 * count and the meal tick. The second call passes true, starts from the respawned copy, keeps the
 * meat count and drops the kill count.
 */
package com.alrero.core.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alrero.GameTestBase;

import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.Test;

/** The player's persistent data survives death; a clone that is not a death keeps only the cannibal data. */
class PlayerPersistenceEventsTest extends GameTestBase {

    @Test
    void persistentDataSurvivesDeath() {
        command("/setcarne 30");
        player.getPersistentData().m_128405_("AbyssalJellyfishKills", 4);
        player.m_6469_(level.m_269111_().m_269264_(), 1000.0F);
        assertTrue(player.m_21224_());
        ServerPlayer respawned = server.respawnForStandIn(player, false);
        assertEquals(30, respawned.getPersistentData().m_128451_("cannibal_eats"));
        assertEquals(4, respawned.getPersistentData().m_128451_("AbyssalJellyfishKills"));
        // The meal tick is compared with whatever the dead player held after /setcarne, not with a
        // fixed number.
        assertEquals(player.getPersistentData().m_128454_("last_human_meat_tick"),
                respawned.getPersistentData().m_128454_("last_human_meat_tick"));

        ServerPlayer returned = server.respawnForStandIn(respawned, true);
        assertEquals(30, returned.getPersistentData().m_128451_("cannibal_eats"));
        assertFalse(returned.getPersistentData().m_128441_("AbyssalJellyfishKills"));
    }
}
