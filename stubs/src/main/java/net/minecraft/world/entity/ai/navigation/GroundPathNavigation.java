// Stand-in for Minecraft's GroundPathNavigation: only what this mod calls.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class GroundPathNavigation extends PathNavigation {
    private boolean canOpenDoors;
    private boolean canPassDoors;

    public GroundPathNavigation(Mob mob, Level level) {
        super(mob, level);
    }

    /** The game's path finder never plans a fall deeper than the mob's max fall distance: a straight line over one finds no path, and the mob stays. */
    @Override
    public boolean m_26519_(double x, double y, double z, double speedModifier) { // moveTo
        double dx = x - this.f_26494_.m_20185_();
        double dz = z - this.f_26494_.m_20189_();
        int steps = (int) Math.ceil(Math.sqrt(dx * dx + dz * dz));
        int ground = this.f_26494_.m_20183_().m_123342_();
        for (int i = 0; i <= steps; i++) {
            double f = steps == 0 ? 0.0D : (double) i / steps;
            BlockPos pos = BlockPos.m_274561_(this.f_26494_.m_20185_() + dx * f, ground, this.f_26494_.m_20189_() + dz * f);
            while (!this.holds(pos)) { // down to where it would land; the start itself may fall any depth
                pos = pos.m_7495_();
                if (pos.m_123342_() < this.f_26495_.m_141937_() || i > 0 && ground - pos.m_123342_() > this.f_26494_.m_6056_()) {
                    this.m_26573_();
                    return false;
                }
            }
            ground = pos.m_123342_();
        }
        return super.m_26519_(x, y, z, speedModifier);
    }

    /** A mob at pos stands on a solid block, in one, or in a fluid. */
    private boolean holds(BlockPos pos) {
        BlockState state = this.f_26495_.m_8055_(pos);
        return state.m_280296_() || !state.m_60819_().m_76178_() || this.f_26495_.m_8055_(pos.m_7495_()).m_280296_();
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
