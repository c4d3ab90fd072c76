package com.alrero;

import org.junit.jupiter.api.BeforeEach;

import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraftforge.api.distmarker.Dist;

/** Each test gets a fresh server started as the dedicated-server start does, with one joined player. */
public abstract class GameTestBase {
    protected MinecraftServer server;
    protected ServerLevel level;
    protected ServerPlayer player;

    @BeforeEach
    void startServer() {
        RandomSource.SEEDS.set(1L);
        server = Main.startServer(Dist.DEDICATED_SERVER);
        level = server.m_129783_();
        player = Main.player(server);
    }

    /** Runs a command as the player (permission 2); returns the text sent back, success and failure. */
    protected String command(String line) {
        return Main.runCommand(server, player, line);
    }

    /** Lays stone at height y over the rectangle, for mobs to stand on. */
    protected void floor(int x0, int z0, int x1, int z1, int y) {
        for (int x = x0; x <= x1; x++) for (int z = z0; z <= z1; z++)
            level.m_7731_(new net.minecraft.core.BlockPos(x, y, z), net.minecraft.world.level.block.Blocks.f_50069_.m_49966_(), 3);
    }

    /** Runs n server ticks, as the start's loop does. */
    protected void tick(int n) {
        for (int i = 0; i < n; i++) {
            Main.tick(server);
        }
    }
}
