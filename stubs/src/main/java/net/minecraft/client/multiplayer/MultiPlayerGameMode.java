// Stand-in for Minecraft's MultiPlayerGameMode: only what this mod calls.
package net.minecraft.client.multiplayer;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

/**
 * The client's game mode. An attack is only remembered: the stand-in sends no packet.
 */
public class MultiPlayerGameMode {
    private boolean survival = true;

    public boolean m_105205_() { // canHurtPlayer
        return this.survival;
    }

    public void setCanHurtPlayer(boolean survival) {
        this.survival = survival;
    }

    private Entity lastAttacked;

    public void m_105223_(Player player, Entity target) { // attack
        this.lastAttacked = target;
    }

    public Entity getLastAttacked() {
        return this.lastAttacked;
    }
}
