// Stand-in for Forge's SpawnPlacementRegisterEvent: only what this mod calls.
package net.minecraftforge.event.entity;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.eventbus.api.Event;

/** Posted on the mod bus; collects each entity type's spawn placement and spawn rule. */
public class SpawnPlacementRegisterEvent extends Event {
    public enum Operation {
        AND, OR, REPLACE
    }

    /**
     * One entity type's placement: where it may spawn, its first rule, and rules added later with
     * AND / OR (in order; the host combines them when it tests a spawn).
     */
    public record Entry<T extends Entity>(SpawnPlacements.Type placementType, Heightmap.Types heightmap,
                                          SpawnPlacements.SpawnPredicate<T> predicate,
                                          List<Map.Entry<Operation, SpawnPlacements.SpawnPredicate<T>>> more) {
    }

    private final Map<EntityType<?>, Entry<?>> entries;

    public SpawnPlacementRegisterEvent() {
        this(new LinkedHashMap<>());
    }

    public SpawnPlacementRegisterEvent(Map<EntityType<?>, Entry<?>> entries) {
        this.entries = entries;
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> void register(EntityType<T> entityType, SpawnPlacements.Type placementType,
                                            Heightmap.Types heightmap, SpawnPlacements.SpawnPredicate<T> predicate,
                                            Operation operation) {
        Entry<T> old = (Entry<T>) entries.get(entityType);
        if (old == null || operation == Operation.REPLACE) {
            entries.put(entityType, new Entry<>(placementType, heightmap, predicate, new ArrayList<>()));
            return;
        }
        old.more().add(new AbstractMap.SimpleImmutableEntry<>(operation, predicate));
    }

    /** What was registered, by entity type. */
    public Map<EntityType<?>, Entry<?>> getEntries() {
        return entries;
    }
}
