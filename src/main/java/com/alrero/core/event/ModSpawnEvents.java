/*
 * Registers the spawn placement rule for LULA_GIGANTE through one static handler on the MOD event
 * bus.
 */
package com.alrero.core.event;

import com.alrero.common.entity.EntityLulaGigante;
import com.alrero.common.entity.ModEntities;

import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "alrero", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModSpawnEvents {

    @SubscribeEvent
    public static void registerSpawnPlacements(SpawnPlacementRegisterEvent event) {
        // Uses IN_WATER placement with the MOTION_BLOCKING_NO_LEAVES heightmap and
        // EntityLulaGigante::checkLulaSpawnRules as the predicate. REPLACE discards any placement
        // already registered for this entity type instead of combining with it.
        event.register(
                ModEntities.LULA_GIGANTE.get(),
                SpawnPlacements.Type.IN_WATER,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                EntityLulaGigante::checkLulaSpawnRules,
                SpawnPlacementRegisterEvent.Operation.REPLACE
        );
    }
}
