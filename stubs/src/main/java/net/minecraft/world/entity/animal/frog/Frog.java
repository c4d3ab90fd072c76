// Stand-in for Minecraft's Frog: only what this mod calls.
package net.minecraft.world.entity.animal.frog;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

public class Frog extends Animal {
    public Frog(EntityType<? extends Frog> type, Level level) {
        super(type, level);
    }

    /** No offspring in the stand-in. */
    public AgeableMob m_142606_(ServerLevel level, AgeableMob partner) { // getBreedOffspring
        return null;
    }
}
