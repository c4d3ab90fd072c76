// Stand-in for Minecraft's BlockHitResult: only what this mod calls.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockHitResult extends HitResult {
    private final Direction direction;
    private final BlockPos blockPos;
    private final boolean miss;
    private final boolean inside;

    public BlockHitResult(Vec3 location, Direction direction, BlockPos blockPos, boolean inside) {
        this(false, location, direction, blockPos, inside);
    }

    private BlockHitResult(boolean miss, Vec3 location, Direction direction, BlockPos blockPos, boolean inside) {
        super(location);
        this.miss = miss;
        this.direction = direction;
        this.blockPos = blockPos;
        this.inside = inside;
    }

    public static BlockHitResult m_82426_(Vec3 location, Direction direction, BlockPos blockPos) { // miss
        return new BlockHitResult(true, location, direction, blockPos, false);
    }

    public BlockPos m_82425_() { // getBlockPos
        return blockPos;
    }

    public Direction m_82434_() { // getDirection
        return direction;
    }

    public boolean m_82436_() { // isInside
        return inside;
    }

    @Override
    public Type m_6662_() {
        return miss ? Type.MISS : Type.BLOCK;
    }
}
