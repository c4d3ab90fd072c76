// Stand-in for Forge's FluidType: only what this mod calls.
package net.minecraftforge.fluids;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions;
import net.minecraftforge.common.SoundAction;

/** What a kind of fluid is like (name, density, swimming, sounds), shared by its still and flowing forms. */
public class FluidType {
    private final String descriptionId;
    private final boolean canPushEntity;
    private final boolean canSwim;
    private final boolean canDrown;
    private final int density;
    private final int viscosity;
    private final int temperature;
    private final Map<SoundAction, SoundEvent> sounds;

    public FluidType(Properties properties) {
        this.descriptionId = properties.descriptionId;
        this.canPushEntity = properties.canPushEntity;
        this.canSwim = properties.canSwim;
        this.canDrown = properties.canDrown;
        this.density = properties.density;
        this.viscosity = properties.viscosity;
        this.temperature = properties.temperature;
        this.sounds = Map.copyOf(properties.sounds);
    }

    public String getDescriptionId() {
        return descriptionId;
    }

    public boolean canPushEntity() {
        return canPushEntity;
    }

    public boolean canSwim() {
        return canSwim;
    }

    public boolean canDrown() {
        return canDrown;
    }

    public int getDensity() {
        return density;
    }

    public int getViscosity() {
        return viscosity;
    }

    public int getTemperature() {
        return temperature;
    }

    public SoundEvent getSound(SoundAction action) {
        return sounds.get(action);
    }

    /** Client side: hands the fluid's render extensions to the consumer (called once on the client). */
    public void initializeClient(Consumer<IClientFluidTypeExtensions> consumer) {
    }

    public static final class Properties {
        /**
         * When descriptionId is never set, every fluid type here reports "fluid". Forge instead
         * leaves the id unset and builds it on first request from the type's registry name.
         */
        private String descriptionId = "fluid";
        private boolean canPushEntity = true;
        private boolean canSwim = true;
        private boolean canDrown;
        private int density = 1000;
        private int viscosity = 1000;
        private int temperature = 300;
        private final Map<SoundAction, SoundEvent> sounds = new HashMap<>();

        private Properties() {
        }

        public static Properties create() {
            return new Properties();
        }

        public Properties descriptionId(String descriptionId) {
            this.descriptionId = descriptionId;
            return this;
        }

        public Properties canPushEntity(boolean canPushEntity) {
            this.canPushEntity = canPushEntity;
            return this;
        }

        public Properties canSwim(boolean canSwim) {
            this.canSwim = canSwim;
            return this;
        }

        public Properties canDrown(boolean canDrown) {
            this.canDrown = canDrown;
            return this;
        }

        public Properties sound(SoundAction action, SoundEvent sound) {
            this.sounds.put(action, sound);
            return this;
        }

        public Properties density(int density) {
            this.density = density;
            return this;
        }

        public Properties viscosity(int viscosity) {
            this.viscosity = viscosity;
            return this;
        }

        public Properties temperature(int temperature) {
            this.temperature = temperature;
            return this;
        }
    }
}
