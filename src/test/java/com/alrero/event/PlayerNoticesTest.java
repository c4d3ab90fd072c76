/*
 * Checks what the player is told or hears as it moves about. A villager under weak voice goes
 * silent and recovers when the effect ends. A registered stilt village start in a loaded chunk
 * gives exactly one title, and none again after a respawn. Standing in the mermaid sea biome sends
 * one title and one entity sound and records a flag. The sent helper counts packets of a class on
 * the player's test connection, which keeps every packet sent.
 */
package com.alrero.event;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.junit.jupiter.api.Test;

import com.alrero.GameTestBase;
import com.alrero.common.registry.ModEffects;
import com.alrero.core.init.ModBiomes;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSoundEntityPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.PiecesContainer;

/** What the player is told or hears as it moves about, and the weak voice. */
class PlayerNoticesTest extends GameTestBase {

    /**
     * The number of packets of the given class in the connection's sent list, counted across the
     * whole test.
     */
    private long sent(Class<?> packet) {
        return player.f_8906_.sent.stream().filter(packet::isInstance).count();
    }

    @Test
    void weakVoiceSilencesUntilItEnds() {
        Villager villager = EntityType.f_20492_.m_20615_(level);
        level.m_7967_(villager);
        // A 5-tick effect: one tick later the villager is silent, and after 11 ticks in all the
        // effect has ended and its voice is back.
        villager.m_7292_(new MobEffectInstance(ModEffects.VOZ_FRACA.get(), 5));
        tick(1);
        assertTrue(villager.m_20067_());
        tick(10);
        assertFalse(villager.m_20067_(), "the voice comes back when the effect ends");
    }

    @Test
    @SuppressWarnings("unchecked")
    void stiltVillageIsAnnouncedOnce() {
        // A bare structure with no generation stub and a null type, registered only to sit under
        // the id "alrero:palafita_structure" in the level's structure registry.
        Structure palafita = new Structure(new Structure.StructureSettings(Map.of())) {
            @Override
            public Optional<GenerationStub> m_214086_(GenerationContext context) {
                return Optional.empty();
            }

            @Override
            public StructureType<?> m_213658_() {
                return null;
            }
        };
        ((MappedRegistry<Structure>) level.m_9598_().m_175515_(Registries.f_256944_))
                .register(new ResourceLocation("alrero", "palafita_structure"), palafita);
        // Chunk (2, 2) starts at block 32 on x and z, so the piece box from 32 to 60 begins in
        // that chunk. The chunk is loaded at full status before the start is attached.
        level.m_6522_(2, 2, ChunkStatus.f_62326_, true).m_213792_(palafita, new StructureStart(palafita, new ChunkPos(2, 2), 0,
                new PiecesContainer(List.of(new BoundingBox(32, 0, 32, 60, 20, 60)))));
        tick(200);
        // Over 200 ticks, exactly one title is sent.
        assertEquals(1, sent(ClientboundSetTitleTextPacket.class));
        // The respawn gives a new ServerPlayer with its own connection, so a title sent to it
        // would show in its own sent list.
        ServerPlayer back = server.respawnForStandIn(player, true); // back from the End
        tick(200);
        assertEquals(0, back.f_8906_.sent.stream().filter(ClientboundSetTitleTextPacket.class::isInstance).count(), "not again after a respawn");
    }

    @Test
    void mermaidSeaEntryShowsTheTitleAndPlaysItsSound() {
        // The origin is set to the mermaid sea biome, where the player stands.
        level.setBiome(BlockPos.f_121853_, new Holder.Reference<>(ModBiomes.MAR_DAS_SEREIAS, new Biome(0.8F), null));
        tick(40);
        assertEquals(1, sent(ClientboundSetTitleTextPacket.class), "title on the first entry only");
        assertEquals(1, sent(ClientboundSoundEntityPacket.class));
        // The entry flag is kept under the "PlayerPersisted" sub-tag of the persistent data.
        assertTrue(player.getPersistentData().m_128469_("PlayerPersisted").m_128471_("EnteredMarDasSereias"));
    }
}
