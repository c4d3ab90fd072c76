// Stand-in for Minecraft's Axolotl: only what this mod calls.
package net.minecraft.world.entity.animal.axolotl;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

public class Axolotl extends Animal {
    public Axolotl(EntityType<? extends Axolotl> type, Level level) {
        super(type, level);
    }

    /** No offspring in the stand-in. */
    public AgeableMob m_142606_(ServerLevel level, AgeableMob partner) { // getBreedOffspring
        return null;
    }
}
