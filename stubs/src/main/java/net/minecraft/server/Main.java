// Stand-in for Minecraft's dedicated-server Main: only what this mod's start needs.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

/**
 * The dedicated-server start: loads the mod, creates the server with its overworld, builds the
 * command tree (RegisterCommandsEvent, ServerStartingEvent), lets one player join, then runs the
 * server at 20 ticks a second while each line of standard input is run as a command of that player
 * (permission level 2) and what comes back is printed; {@code stop} ends it.
 */
public final class Main {
    public static final String PLAYER_NAME = "Player";

    private Main() {
    }

    /** Loads the mod (once per process) and starts a fresh server with one player joined on a stone platform at the spawn. */
    public static MinecraftServer startServer(Dist dist) {
        ModLoader.load(com.alrero.AlreRo.class, dist);
        MinecraftServer server = new MinecraftServer();
        ModLoader.serverStarting(server.m_129892_().m_82094_(), server);
        ServerLevel overworld = server.m_129783_();
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                overworld.m_7731_(new BlockPos(x, -1, z), Blocks.f_50069_.m_49966_(), 3); // the ground the player joins on
            }
        }
        server.placeNewPlayerForStandIn(new ServerPlayer(server, overworld, PLAYER_NAME));
        return server;
    }

    /** The player that joined at start. */
    public static ServerPlayer player(MinecraftServer server) {
        return server.playersForStandIn().get(0);
    }

    /** Runs one command line (leading '/' optional) as the player at permission level 2; returns what was sent back, one message a line. */
    public static String runCommand(MinecraftServer server, ServerPlayer player, String line) {
        synchronized (server) {
            List<Component> received = player.receivedForStandIn();
            int before = received.size();
            CommandSourceStack source = new CommandSourceStack(player, player.m_20182_(), player.m_284548_(), 2,
                    player.getStandInName(), player.m_5446_(), server, player);
            server.m_129892_().m_230957_(source, line.trim());
            StringBuilder out = new StringBuilder();
            for (Component message : received.subList(before, received.size())) {
                if (out.length() > 0) {
                    out.append('\n');
                }
                out.append(message.getString());
            }
            return out.toString();
        }
    }

    /** One server tick (levels, entities, block entities, scheduled ticks, tick events). */
    public static void tick(MinecraftServer server) {
        synchronized (server) {
            server.m_5705_(() -> false);
        }
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        MinecraftServer server = startServer(Dist.DEDICATED_SERVER);
        ServerPlayer player = player(server);
        System.out.println("Server started; " + PLAYER_NAME + " joined. Type commands (e.g. /addcarne 5), 'stop' to end.");
        Thread ticker = new Thread(() -> {
            long next = System.nanoTime();
            while (!Thread.currentThread().isInterrupted()) {
                tick(server);
                next += 50_000_000L;
                long wait = next - System.nanoTime();
                if (wait > 0) {
                    try {
                        Thread.sleep(wait / 1_000_000L, (int) (wait % 1_000_000L));
                    } catch (InterruptedException e) {
                        return;
                    }
                } else {
                    next = System.nanoTime();
                }
            }
        }, "Server thread");
        ticker.setDaemon(true);
        ticker.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            if (line.equals("stop") || line.equals("/stop")) {
                break;
            }
            runCommand(server, player, line);
        }
        ticker.interrupt();
        ticker.join();
        System.out.println("Server stopped.");
    }
}
