// Stand-in for TerraBlender's ParameterUtils: only what this mod calls.
package terrablender.api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.world.level.biome.Climate;

/** Named climate ranges, and a builder of the climate points that combine them. */
public final class ParameterUtils {
    private ParameterUtils() {
    }

    public enum Temperature {
        ICY, COOL, NEUTRAL, WARM, HOT
    }

    public enum Continentalness {
        MUSHROOM_FIELDS, DEEP_OCEAN, OCEAN, COAST, NEAR_INLAND, MID_INLAND, FAR_INLAND
    }

    public enum Depth {
        SURFACE, UNDERGROUND, FLOOR
    }

    /**
     * Builds one climate point for every combination of the chosen values. Climate values are not
     * modelled in the stand-in, so each point stands for one combination only.
     */
    public static class ParameterPointListBuilder {
        private final List<Temperature> temperatures = new ArrayList<>();
        private final List<Continentalness> continentalnesses = new ArrayList<>();
        private final List<Depth> depths = new ArrayList<>();

        public ParameterPointListBuilder temperature(Temperature... values) {
            temperatures.addAll(Arrays.asList(values));
            return this;
        }

        public ParameterPointListBuilder continentalness(Continentalness... values) {
            continentalnesses.addAll(Arrays.asList(values));
            return this;
        }

        public ParameterPointListBuilder depth(Depth... values) {
            depths.addAll(Arrays.asList(values));
            return this;
        }

        public List<Climate.ParameterPoint> build() {
            int count = Math.max(1, temperatures.size()) * Math.max(1, continentalnesses.size()) * Math.max(1, depths.size());
            List<Climate.ParameterPoint> points = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                points.add(new Climate.ParameterPoint());
            }
            return points;
        }
    }
}
