// Stand-in for Minecraft's GroundPathNavigation: only what this mod calls.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class GroundPathNavigation extends PathNavigation {
    private boolean canOpenDoors;
    private boolean canPassDoors;

    public GroundPathNavigation(Mob mob, Level level) {
        super(mob, level);
    }

    public void m_26477_(boolean canOpenDoors) { // setCanOpenDoors
        this.canOpenDoors = canOpenDoors;
    }

    public void m_148214_(boolean canPassDoors) { // setCanPassDoors
        this.canPassDoors = canPassDoors;
    }

    public boolean m_26478_() { // canOpenDoors
        return this.canOpenDoors;
    }

    public boolean m_148215_() { // canPassDoors
        return this.canPassDoors;
    }
}
