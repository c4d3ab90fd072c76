// Stand-in for Minecraft's ServerBossEvent: only what this mod calls.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

/** A boss bar on the server; the players who see it are kept in a set. */
public class ServerBossEvent extends BossEvent {
    private final Set<ServerPlayer> players = new LinkedHashSet<>();
    private boolean darkenScreen;

    public ServerBossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {
        super(UUID.randomUUID(), name, color, overlay);
    }

    public BossEvent m_7003_(boolean darkenScreen) { // setDarkenScreen
        this.darkenScreen = darkenScreen;
        return this;
    }

    public void m_6543_(ServerPlayer player) { // addPlayer
        this.players.add(player);
    }

    public void m_6539_(ServerPlayer player) { // removePlayer
        this.players.remove(player);
    }

    public Collection<ServerPlayer> m_8324_() { // getPlayers
        return new ArrayList<>(this.players);
    }
}
