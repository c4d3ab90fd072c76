// Stand-in for TerraBlender's Regions: only what this mod calls.
package terrablender.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.mojang.datafixers.util.Pair;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Climate;

/** Keeps the registered biome regions, by region type, in registration order. */
public class Regions {
    private static final List<Region> REGIONS = new ArrayList<>();

    private Regions() {
    }

    public static synchronized void register(Region region) {
        REGIONS.add(region);
    }

    public static synchronized List<Region> get(RegionType type) {
        List<Region> out = new ArrayList<>();
        for (Region region : REGIONS) {
            if (region.getType() == type) {
                out.add(region);
            }
        }
        return Collections.unmodifiableList(out);
    }

    /**
     * What world creation does with the regions of one type: each region's addBiomes is called
     * with a mapper that records every (climate point, biome) it adds, in order.
     */
    public static List<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> addBiomes(RegionType type, Registry<Biome> registry) {
        List<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> added = new ArrayList<>();
        for (Region region : get(type)) {
            region.addBiomes(registry, added::add);
        }
        return added;
    }

    public static synchronized List<Region> getAll() {
        return Collections.unmodifiableList(new ArrayList<>(REGIONS));
    }
}
