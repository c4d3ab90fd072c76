// Stand-in for Minecraft's ContainerOpenersCounter: only what this mod calls.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public abstract class ContainerOpenersCounter {
    private int openCount;

    protected abstract void m_142292_(Level level, BlockPos pos, BlockState state); // onOpen

    protected abstract void m_142289_(Level level, BlockPos pos, BlockState state); // onClose

    protected abstract void m_142148_(Level level, BlockPos pos, BlockState state, int oldCount, int newCount); // openerCountChanged

    protected abstract boolean m_142718_(Player player); // isOwnContainer

    public void m_155452_(Player player, Level level, BlockPos pos, BlockState state) { // incrementOpeners
        int old = this.openCount++;
        // Minecraft also emits a container-open game event and schedules a recheck of openers at
        // this point; this stub does neither, so a recheck happens only when called.
        if (old == 0) {
            this.m_142292_(level, pos, state);
        }
        this.m_142148_(level, pos, state, old, this.openCount);
    }

    public void m_155468_(Player player, Level level, BlockPos pos, BlockState state) { // decrementOpeners
        if (this.openCount <= 0) {
            return;
        }
        int old = this.openCount--;
        if (this.openCount == 0) {
            this.m_142289_(level, pos, state);
        }
        this.m_142148_(level, pos, state, old, this.openCount);
    }

    public void m_155476_(Level level, BlockPos pos, BlockState state) { // recheckOpeners
        if (level == null) {
            return;
        }
        int x = pos.m_123341_();
        int y = pos.m_123342_();
        int z = pos.m_123343_();
        AABB area = new AABB(x - 5.0D, y - 5.0D, z - 5.0D, x + 6.0D, y + 6.0D, z + 6.0D);
        int count = level.m_6443_(Player.class, area, this::m_142718_).size();
        int old = this.openCount;
        if (old != count) {
            boolean nowOpen = count != 0;
            boolean wasOpen = old != 0;
            if (nowOpen && !wasOpen) {
                this.m_142292_(level, pos, state);
            } else if (!nowOpen) {
                this.m_142289_(level, pos, state);
            }
            this.openCount = count;
        }
        this.m_142148_(level, pos, state, old, count);
    }

    public int m_155450_() { // getOpenerCount
        return this.openCount;
    }
}
