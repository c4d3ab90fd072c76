/*
 * Runs each mod command as the player through the shared command helper and checks the returned
 * text, the changed static fields, game rule or saved data, or the entities spawned. Several
 * commands write static flags and offsets shared by the whole game, so the tests that change them
 * put the values back in finally blocks and later tests still see the defaults. Argument errors
 * come back as the dispatcher's parse messages, which the tests match as text.
 */
package com.alrero.core.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alrero.GameTestBase;
import com.alrero.common.entity.EntityCanibal;
import com.alrero.common.entity.EntityGaivota;
import com.alrero.common.entity.EntityLulaGigante;
import com.alrero.common.entity.EntityRutia;
import com.alrero.common.entity.EntitySereia;
import com.alrero.common.event.StructureDiscoveryEvents;
import com.alrero.core.init.ModBlocks;
import com.alrero.core.init.ModGameRules;
import com.alrero.core.worlddata.OzgumSavedData;
import com.alrero.core.worlddata.RutiaSavedData;
import com.alrero.world.structure.AldeiaStructure;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;

import org.junit.jupiter.api.Test;

/** The operator commands, run through the dispatcher as the player. */
class ModCommandsTest extends GameTestBase {

    @Test
    void checarefeitosListsEffectsAndSpeed() {
        player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 600, 1));
        String out = command("/checarefeitos");
        // Amplifier 1 is reported as level 1, and 600 ticks as 30.0 seconds at 20 ticks per
        // second.
        assertTrue(out.contains("Nível: 1 | Duração: 600t (30.0s)"), out);
        assertTrue(out.contains("[Velocidade] Base: 0.1000"), out);
    }

    @Test
    void hitboxCommandsEditTheirPartAndIgnoreUnknownParts() {
        // The three static offsets are saved first, so the finally block can restore them even
        // when an assertion fails.
        double rutia = EntityRutia.offsetHeadY, sereia = EntitySereia.offsetCorpoY, lula = EntityLulaGigante.offsetTail;
        try {
            // sety replaces the offset while somary and add add to it, so only the head offset is
            // compared with an absolute value.
            command("/rutia sety head 2.5");
            command("/sereia somary corpo 1");
            command("/lula add tail 0.5");
            assertEquals(2.5, EntityRutia.offsetHeadY);
            assertEquals(sereia + 1, EntitySereia.offsetCorpoY, 1e-9);
            assertEquals(lula + 0.5, EntityLulaGigante.offsetTail, 1e-9);
            // An unknown part name leaves the head offset at 2.5, and a non-numeric amount is
            // rejected by the double argument parser.
            command("/rutia sety wing 9");
            assertEquals(2.5, EntityRutia.offsetHeadY);
            assertTrue(command("/rutia sety head x").contains("Expected double"));
        } finally {
            EntityRutia.offsetHeadY = rutia;
            EntitySereia.offsetCorpoY = sereia;
            EntityLulaGigante.offsetTail = lula;
        }
    }

    @Test
    void resetCommandsClearTheSavedBossFlags() {
        RutiaSavedData.get(level).setRutiaDerrotado(true);
        OzgumSavedData.get(level).setOzgumSummonado(true);
        // The storage cache is cleared after the flags are set, so the reset commands read the
        // flags back through the storage.
        level.m_8895_().m_78151_();
        level.m_8895_().clearCache();
        assertEquals("commands.alrero.resetrutia.success", command("/resetrutia"));
        assertEquals("commands.alrero.resetozgum.success", command("/resetozgum"));
        assertFalse(RutiaSavedData.get(level).isRutiaDerrotado());
        assertFalse(OzgumSavedData.get(level).isOzgumSummonado());
        // A second reset finds each flag already false and returns the failure key instead of the
        // success key.
        assertEquals("commands.alrero.resetrutia.failure", command("/resetrutia"));
        assertEquals("commands.alrero.resetozgum.failure", command("/resetozgum"));
    }

    @Test
    void meatCommandsChangeTheCountAndRefuseBadAmounts() {
        // The count starts at 0, so adding 6 reports a total of 6; the two rejected calls leave it
        // at 6.
        assertTrue(command("/addcarne 6").endsWith("Total atual: 6"));
        assertTrue(command("/setcarne -1").contains("Integer must not be less than 0, found -1"));
        assertTrue(command("/addcarne 0").contains("Integer must not be less than 1, found 0"));
        assertEquals(6, player.getPersistentData().m_128451_("cannibal_eats"));
        // Removing 10 from 6 ends at 0, not at a negative count.
        command("/delcarne 10");
        assertEquals(0, player.getPersistentData().m_128451_("cannibal_eats"));
        command("/setcarne 30");
        assertEquals(30, player.getPersistentData().m_128451_("cannibal_eats"));
        // delcarne without an amount zeroes the count and also removes the craving-message day
        // key.
        player.getPersistentData().m_128356_("last_craving_msg_day", 3);
        command("/delcarne");
        assertEquals(0, player.getPersistentData().m_128451_("cannibal_eats"));
        assertFalse(player.getPersistentData().m_128441_("last_craving_msg_day"));
    }

    @Test
    void passdaysMovesMealAndSacrificeBack() {
        CompoundTag data = player.getPersistentData();
        data.m_128356_("last_human_meat_tick", 100000L);
        data.m_128356_("last_rutia_sacrifice_tick", 90000L);
        // Two days move each stored tick back by 48000, 24000 per day: 100000 becomes 52000 and
        // 90000 becomes 42000. The English name passdays is accepted as well and refuses 0.
        command("/passardias 2");
        assertEquals(52000L, data.m_128454_("last_human_meat_tick"));
        assertEquals(42000L, data.m_128454_("last_rutia_sacrifice_tick"));
        assertTrue(command("/passdays 0").contains("Integer must not be less than 1, found 0"));
    }

    @Test
    void spawnCommandsSpawnTheirVariant() {
        command("/spawnrangi");
        command("/spawnanela");
        List<Integer> variants = new ArrayList<>();
        for (Entity e : level.m_8583_()) {
            if (e instanceof EntityCanibal c) variants.add(c.getVariant());
        }
        // The expected list holds one cannibal with variant 0 and one with variant 8, in the
        // level's iteration order.
        assertEquals(List.of(0, 8), variants);
    }

    @Test
    void thePlayerJoinsOnGroundAndACannibalOffItFallsOutOfTheWorld() {
        command("/spawnrangi");
        // The cannibal is looked up inside the player's bounding box, so the spawn command must
        // place it overlapping the player.
        EntityCanibal rangi = level.m_45976_(EntityCanibal.class, player.m_20191_()).get(0);
        tick(20);
        assertTrue(player.m_20096_());
        // After 20 ticks the player must stand on ground at exactly y 0.
        assertEquals(0.0, player.m_20186_());
        // At 20.5, 0, 20.5 nothing is below it, and 200 ticks of falling must carry it below the
        // world.
        rangi.m_6021_(20.5, 0, 20.5); // off the spawn's ground
        tick(200);
        assertFalse(rangi.m_6084_(), "killed below the world");
    }

    @Test
    void aCannibalBroughtAtTheStartStaysOnTheSpawnsGround() {
        command("/spawnmaori");
        EntityCanibal maori = level.m_45976_(EntityCanibal.class, player.m_20191_()).get(0);
        tick(1200); // its strolls pick spots with ground under them, and no path leads off the edge
        // Staying within 2 blocks of the origin at y 0 after 1200 ticks shows it never walked off
        // the platform.
        assertTrue(maori.m_6084_() && maori.m_20186_() == 0.0 && Math.abs(maori.m_20185_()) < 2.0 && Math.abs(maori.m_20189_()) < 2.0,
                () -> "on the platform " + maori.m_20182_());
    }

    @Test
    void toggleCommandsSwitchTheirFlag() {
        // The three switches are static flags, so finally sets all of them back to true whatever
        // the outcome.
        try {
            command("/sustooff");
            command("/canibaloff");
            command("/guioff");
            assertFalse(EntityGaivota.assustarComJogador);
            assertFalse(EntityCanibal.inteligenciaLigada);
            assertFalse(StructureDiscoveryEvents.mostrarMensagens);
            command("/sustoon");
            command("/canibalon");
            command("/guion");
            assertTrue(EntityGaivota.assustarComJogador && EntityCanibal.inteligenciaLigada && StructureDiscoveryEvents.mostrarMensagens);
        } finally {
            EntityGaivota.assustarComJogador = true;
            EntityCanibal.inteligenciaLigada = true;
            StructureDiscoveryEvents.mostrarMensagens = true;
        }
    }

    @Test
    void villagesonforestSetsRuleAndFlag() {
        // The static flag is saved beforehand and restored in finally; the game rule is left as
        // the last successful call set it.
        boolean before = AldeiaStructure.gerarEmFlorestas;
        try {
            command("/villagesonforest off");
            assertFalse(level.m_46469_().m_46207_(ModGameRules.RULE_VILLAGES_IN_FORESTS));
            assertFalse(AldeiaStructure.gerarEmFlorestas);
            command("/villagesonforest on");
            assertTrue(level.m_46469_().m_46207_(ModGameRules.RULE_VILLAGES_IN_FORESTS));
            assertTrue(AldeiaStructure.gerarEmFlorestas);
            assertTrue(command("/villagesonforest maybe").startsWith("Incorrect argument"));
        } finally {
            AldeiaStructure.gerarEmFlorestas = before;
        }
    }

    @Test
    void limparmatoRemovesBeachGrassWithinRadius() {
        // One plant at offset 10, 0, -5 lies inside the cleared radius and one 70 blocks along x
        // lies outside it, so the reply reports 1 removed.
        BlockPos near = player.m_20183_().m_7918_(10, 0, -5);
        BlockPos far = player.m_20183_().m_7918_(70, 0, 0);
        level.m_7731_(near, ModBlocks.MATO_DA_PRAIA.get().m_49966_(), 3);
        level.m_7731_(far, ModBlocks.MATO_DA_PRAIA.get().m_49966_(), 3);
        assertTrue(command("/limparmato").contains(" 1 matos"));
        assertTrue(level.m_8055_(near).m_60795_());
        assertTrue(level.m_8055_(far).m_60713_(ModBlocks.MATO_DA_PRAIA.get()));
    }
}
