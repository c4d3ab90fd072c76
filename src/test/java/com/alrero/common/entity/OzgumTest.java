/*
 * Tests of the Ozgum boss. Player-dealt jellyfish kills in the Mar das Sereias biome send camera
 * shakes, and the third kill spawns Ozgum targeting the player and sets the summoned flag in
 * OzgumSavedData. Its attack cycle then sends a camera spin packet, summons jellyfish and throws
 * the player, and its death drops the fangs and sets the defeated flag. Packets are checked
 * through sent, which reads the deliveries recorded on the alrero:main channel. The second test
 * builds a walled tank and checks that the throw stops at the wall.
 */
package com.alrero.common.entity;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.alrero.AlreRo;
import com.alrero.GameTestBase;
import com.alrero.core.init.ModBiomes;
import com.alrero.core.network.CameraShakePacket;
import com.alrero.core.network.OzgumCameraSpinPacket;
import com.alrero.core.worlddata.OzgumSavedData;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/** The Ozgum boss, its summon by jellyfish kills in Mar das Sereias, its shake and spin messages. */
class OzgumTest extends GameTestBase {

    /**
     * Sets every position in the box from -r to r on x and z, and from y0 to y1, to the same block
     * state.
     */
    static void fillWater(net.minecraft.world.level.Level level, int r, int y0, int y1) {
        for (BlockPos p : BlockPos.m_121940_(new BlockPos(-r, y0, -r), new BlockPos(r, y1, r))) {
            level.m_7731_(p.m_7949_(), Blocks.f_49990_.m_49966_(), 3);
        }
    }

    /**
     * Keeps only server-to-client messages for this test's player that are of the given type, in
     * delivery order, so the last element is the newest.
     */
    private List<Object> sent(Class<?> type) {
        SimpleChannel channel = NetworkRegistry.getChannel(new ResourceLocation("alrero", "main"));
        return channel.getDeliveries().stream()
                .filter(d -> d.direction() == NetworkDirection.PLAY_TO_CLIENT && d.player() == player && type.isInstance(d.message()))
                .map(SimpleChannel.Delivery::message).toList();
    }

    /**
     * The jellyfish spawns 2 blocks from the player at y=50 and takes 100 damage from a player
     * source. The kill therefore counts as the player's and happens near the player's position in
     * the biome.
     */
    private void killJellyfish() {
        EntityAguaVivaAbissal jelly = ModEntities.AGUA_VIVA_ABISSAL.get().m_20615_(level);
        jelly.m_6034_(2.5, 50, 0.5);
        level.m_7967_(jelly);
        jelly.m_6469_(level.m_269111_().m_269075_(player), 100.0F);
        assertTrue(jelly.m_21224_());
    }

    @Test
    void threeJellyfishKillsInTheBiomeSummonOzgumWhoSpinsTheCameraAndDropsHisFangs() {
        ModLoader.load(AlreRo.class, Dist.CLIENT); // a game with a client: its side runs in this process too
        fillWater(level, 40, 40, 58);
        level.setBiome(BlockPos.f_121853_, new Holder.Reference<>(ModBiomes.MAR_DAS_SEREIAS, null, null));
        player.m_6034_(0.5, 50, 0.5);
        int shakesBefore = sent(CameraShakePacket.class).size();

        killJellyfish();
        killJellyfish();
        // The first two kills together must add exactly one shake and no boss within 64 blocks.
        assertEquals(shakesBefore + 1, sent(CameraShakePacket.class).size());
        assertEquals(0, level.m_6443_(EntityOzgum.class, player.m_20191_().m_82400_(64), e -> true).size());

        killJellyfish();
        List<Object> shakes = sent(CameraShakePacket.class);
        assertEquals(new CameraShakePacket(1.8f, 35), shakes.get(shakes.size() - 1));
        // On the client side the shake moves the camera.
        ViewportEvent.ComputeCameraAngles angles = new ViewportEvent.ComputeCameraAngles(null, null, 0.0D, 0.0F, 0.0F, 0.0F);
        MinecraftForge.EVENT_BUS.post(angles);
        // The event starts with zero yaw and pitch. A nonzero sum after posting shows that a
        // client handler turned the received shake into camera movement.
        assertNotEquals(0.0F, Math.abs(angles.getYaw()) + Math.abs(angles.getPitch()));
        List<EntityOzgum> bosses = level.m_6443_(EntityOzgum.class, player.m_20191_().m_82400_(64), e -> true);
        assertEquals(1, bosses.size());
        EntityOzgum ozgum = bosses.get(0);
        assertTrue(OzgumSavedData.get(level).isOzgumSummonado());
        assertEquals(player, ozgum.m_5448_());

        // The summon cycle: approach, summon jellyfish, charge through the player and spin the camera.
        int spinsBefore = sent(OzgumCameraSpinPacket.class).size();
        // Waits up to 600 ticks for exactly one new spin packet, which marks the charge through
        // the player.
        for (int i = 0; i < 600 && sent(OzgumCameraSpinPacket.class).size() == spinsBefore; i++) {
            tick(1);
        }
        assertEquals(spinsBefore + 1, sent(OzgumCameraSpinPacket.class).size());
        assertFalse(level.m_6443_(EntityAguaVivaAbissal.class, player.m_20191_().m_82400_(64), EntityAguaVivaAbissal::isSummoned).isEmpty());
        tick(40);
        // Forty ticks after the spin, the thrown player must still be in water, as the assertion
        // message explains.
        assertTrue(player.m_20069_(), "the swirl throws the player up, but the water slows the rise: " + player.m_20182_());

        ozgum.m_6469_(level.m_269111_().m_269075_(player), 1000.0F);
        // The 130 ticks after the lethal hit let the death finish and the entity be removed. After
        // that, exactly one fangs entity must lie within 8 blocks of the boss.
        tick(130);
        assertTrue(ozgum.m_213877_());
        assertEquals(1, level.m_6443_(ItemPresasOzgumGiganteEntity.class, ozgum.m_20191_().m_82400_(8), e -> true).size());
        assertTrue(OzgumSavedData.get(level).isOzgumDerrotado());
    }

    /** The swirl (about 1.8 blocks a tick) throws the swimmer against the one-block wall of a 41x41 tank, not through it. */
    @Test
    void theSwirlLeavesTheSwimmerInsideAWalledTank() {
        for (BlockPos p : BlockPos.m_121940_(new BlockPos(-21, 39, -21), new BlockPos(21, 62, 21))) {
            // A position is inside the tank when both |x| and |z| are at most 20 and y is above
            // 39. Inside, water fills up to y=58 and a second block state sits above it. Every
            // other position, meaning the one-block walls at x and z ±21 and the floor at y=39,
            // gets a third block state.
            boolean inside = Math.abs(p.m_123341_()) <= 20 && Math.abs(p.m_123343_()) <= 20 && p.m_123342_() > 39;
            level.m_7731_(p.m_7949_(), (inside ? p.m_123342_() <= 58 ? Blocks.f_49990_ : Blocks.f_50016_ : Blocks.f_50069_).m_49966_(), 3);
        }
        level.setBiome(BlockPos.f_121853_, new Holder.Reference<>(ModBiomes.MAR_DAS_SEREIAS, null, null));
        player.m_6034_(0.25, 50, 0.25); // from here the swirl meets the wall at a spot a check of the move's end box alone lets through
        killJellyfish();
        killJellyfish();
        killJellyfish();
        int spinsBefore = sent(OzgumCameraSpinPacket.class).size();
        for (int i = 0; i < 600 && sent(OzgumCameraSpinPacket.class).size() == spinsBefore; i++) {
            tick(1);
        }
        assertEquals(spinsBefore + 1, sent(OzgumCameraSpinPacket.class).size(), "Ozgum charged through the player and set the swirl going");
        tick(40);
        // The box from -20 to 21 on x and z covers exactly the 41 interior columns, so a player
        // thrown into or past the wall fails.
        assertTrue(new AABB(-20, 40, -20, 21, 62, 21).m_82390_(player.m_20182_()), "the tank's wall stops the swirl: " + player.m_20182_());
    }
}
