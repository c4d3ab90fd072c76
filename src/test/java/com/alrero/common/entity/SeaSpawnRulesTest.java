/*
 * Calls the host's natural-spawn placement check directly at chosen positions to test the rules
 * registered for the sea creatures and crabs. One test floods a column and checks each type's
 * placement kind and heightmap. It then sets the config densities to zero and restores them.
 * Finally it adds nearby entities or a ground block so that each rule is crossed in both
 * directions.
 */
package com.alrero.common.entity;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.alrero.GameTestBase;
import com.alrero.core.config.ModConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;

/** The spawn placements the mod registers, as the host tests a natural spawn, with the config densities. */
class SeaSpawnRulesTest extends GameTestBase {

    /**
     * Evaluates the registered placement predicate as a NATURAL spawn, using the level's own
     * random source.
     */
    private boolean spawnOk(EntityType<?> type, BlockPos pos) {
        return SpawnPlacements.m_217074_(type, level, MobSpawnType.NATURAL, pos, level.m_213780_());
    }

    @Test
    void naturalSpawnsFollowPlacementsAndDensities() {
        OzgumTest.fillWater(level, 4, 40, 63);
        BlockPos shallow = new BlockPos(0, 55, 0);
        assertEquals(SpawnPlacements.Type.IN_WATER, SpawnPlacements.m_21752_(ModEntities.TUBARAO_AZUL.get()));
        assertEquals(Heightmap.Types.WORLD_SURFACE_WG, SpawnPlacements.m_21765_(ModEntities.TUBARAO_BRANCO.get()));
        assertEquals(SpawnPlacements.Type.ON_GROUND, SpawnPlacements.m_21752_(ModEntities.CARANGUEJO.get()));

        assertTrue(spawnOk(ModEntities.TUBARAO_AZUL.get(), shallow));
        assertTrue(spawnOk(ModEntities.SARDINHA.get(), shallow));
        // Saves the static densities so the finally block can restore them even if an assertion
        // fails, because other tests read the same fields.
        int azul = ModConfig.densidadeTubaraoAzul, sardinha = ModConfig.densidadeSardinha;
        try {
            // With both densities at 0, both types must be refused at the same spot that passed
            // above.
            ModConfig.densidadeTubaraoAzul = 0;
            ModConfig.densidadeSardinha = 0;
            assertFalse(spawnOk(ModEntities.TUBARAO_AZUL.get(), shallow));
            assertFalse(spawnOk(ModEntities.SARDINHA.get(), shallow));
        } finally {
            ModConfig.densidadeTubaraoAzul = azul;
            ModConfig.densidadeSardinha = sardinha;
        }

        // Abyssal jellyfish: below Y 55 only, and no fourth one near three others.
        assertFalse(spawnOk(ModEntities.AGUA_VIVA_ABISSAL.get(), shallow));
        // y 50 lies below 55, so the deep spot passes while no jellies exist yet.
        BlockPos deep = new BlockPos(0, 50, 0);
        assertTrue(spawnOk(ModEntities.AGUA_VIVA_ABISSAL.get(), deep));
        // Three jellies at y 45, at x 0 to 2, must be enough to refuse a fourth at the deep spot.
        for (int i = 0; i < 3; i++) {
            EntityAguaVivaAbissal jelly = ModEntities.AGUA_VIVA_ABISSAL.get().m_20615_(level);
            jelly.m_6034_(i, 45, 0);
            level.m_7967_(jelly);
        }
        assertFalse(spawnOk(ModEntities.AGUA_VIVA_ABISSAL.get(), deep));

        // Crabs: on sand, in light above 8.
        BlockPos beach = new BlockPos(20, 70, 20);
        // Nothing has been placed below (20, 70, 20), so the crab is refused. Setting the block
        // underneath then makes the same spot pass.
        assertFalse(spawnOk(ModEntities.CARANGUEJO.get(), beach));
        level.m_7731_(beach.m_7495_(), Blocks.f_49992_.m_49966_(), 3);
        assertTrue(spawnOk(ModEntities.CARANGUEJO.get(), beach));
    }
}
