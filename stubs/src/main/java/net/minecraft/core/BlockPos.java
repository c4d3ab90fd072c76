// Stand-in for Minecraft's BlockPos: only what this mod calls.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.phys.AABB;

public class BlockPos extends Vec3i {
    public static final BlockPos f_121853_ = new BlockPos(0, 0, 0); // ZERO

    public BlockPos(int x, int y, int z) {
        super(x, y, z);
    }

    public BlockPos(Vec3i v) {
        this(v.m_123341_(), v.m_123342_(), v.m_123343_());
    }

    public static BlockPos m_274561_(double x, double y, double z) { // containing
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public static BlockPos m_274446_(Position pos) { // containing
        return m_274561_(pos.m_7096_(), pos.m_7098_(), pos.m_7094_());
    }

    public long m_121878_() { // asLong
        return ((long) x & 0x3FFFFFFL) << 38 | ((long) z & 0x3FFFFFFL) << 12 | ((long) y & 0xFFFL);
    }

    public static BlockPos m_122022_(long packed) { // of
        int px = (int) (packed >> 38);
        int py = (int) (packed << 52 >> 52);
        int pz = (int) (packed << 26 >> 38);
        return new BlockPos(px, py, pz);
    }

    public BlockPos m_7918_(int dx, int dy, int dz) { // offset
        return dx == 0 && dy == 0 && dz == 0 ? this : new BlockPos(x + dx, y + dy, z + dz);
    }

    public BlockPos offset(int dx, int dy, int dz) {
        return m_7918_(dx, dy, dz);
    }

    public BlockPos m_121996_(Vec3i v) { // subtract
        return m_7918_(-v.m_123341_(), -v.m_123342_(), -v.m_123343_());
    }

    public BlockPos m_7494_() { // above
        return m_121945_(Direction.UP);
    }

    public BlockPos m_6630_(int n) { // above
        return m_5484_(Direction.UP, n);
    }

    public BlockPos m_7495_() { // below
        return m_121945_(Direction.DOWN);
    }

    public BlockPos m_6625_(int n) { // below
        return m_5484_(Direction.DOWN, n);
    }

    public BlockPos m_122013_(int n) { // north
        return m_5484_(Direction.NORTH, n);
    }

    public BlockPos m_122030_(int n) { // east
        return m_5484_(Direction.EAST, n);
    }

    public BlockPos m_121945_(Direction d) { // relative
        return new BlockPos(x + d.m_122429_(), y + d.m_122430_(), z + d.m_122431_());
    }

    public BlockPos m_5484_(Direction d, int n) { // relative
        return n == 0 ? this : new BlockPos(x + d.m_122429_() * n, y + d.m_122430_() * n, z + d.m_122431_() * n);
    }

    public BlockPos m_7954_(Rotation rotation) { // rotate
        switch (rotation) {
            case CLOCKWISE_90:
                return new BlockPos(-z, y, x);
            case CLOCKWISE_180:
                return new BlockPos(-x, y, -z);
            case COUNTERCLOCKWISE_90:
                return new BlockPos(z, y, -x);
            default:
                return this;
        }
    }

    public BlockPos m_7949_() { // immutable
        return this;
    }

    public MutableBlockPos m_122032_() { // mutable
        return new MutableBlockPos(x, y, z);
    }

    public static Iterable<BlockPos> m_121976_(int x1, int y1, int z1, int x2, int y2, int z2) { // betweenClosed
        List<BlockPos> list = new ArrayList<>();
        int minX = Math.min(x1, x2), maxX = Math.max(x1, x2);
        int minY = Math.min(y1, y2), maxY = Math.max(y1, y2);
        int minZ = Math.min(z1, z2), maxZ = Math.max(z1, z2);
        // Positions come out with x fastest, then z, then y; the game's iteration goes x, then y,
        // then z, and hands back one reused mutable position rather than a new one each step.
        for (int yy = minY; yy <= maxY; yy++) {
            for (int zz = minZ; zz <= maxZ; zz++) {
                for (int xx = minX; xx <= maxX; xx++) {
                    list.add(new BlockPos(xx, yy, zz));
                }
            }
        }
        return list;
    }

    public static Iterable<BlockPos> m_121940_(BlockPos a, BlockPos b) { // betweenClosed
        return m_121976_(a.x, a.y, a.z, b.x, b.y, b.z);
    }

    public static Iterable<BlockPos> betweenClosed(BlockPos a, BlockPos b) {
        return m_121940_(a, b);
    }

    public static Stream<BlockPos> m_121886_(int x1, int y1, int z1, int x2, int y2, int z2) { // betweenClosedStream
        return StreamSupport.stream(m_121976_(x1, y1, z1, x2, y2, z2).spliterator(), false);
    }

    public static Stream<BlockPos> m_121990_(BlockPos a, BlockPos b) { // betweenClosedStream
        return m_121886_(a.x, a.y, a.z, b.x, b.y, b.z);
    }

    public static Stream<BlockPos> m_121919_(BoundingBox box) { // betweenClosedStream
        return m_121886_(box.m_162395_(), box.m_162396_(), box.m_162398_(), box.m_162399_(), box.m_162400_(), box.m_162401_());
    }

    public static Optional<BlockPos> m_121930_(BlockPos center, int horizontal, int vertical, Predicate<BlockPos> test) { // findClosestMatch
        List<BlockPos> candidates = new ArrayList<>();
        for (BlockPos p : m_121976_(center.x - horizontal, center.y - vertical, center.z - horizontal,
                center.x + horizontal, center.y + vertical, center.z + horizontal)) {
            candidates.add(p);
        }
        // Sorts by squared straight-line distance; the game instead walks out in
        // Manhattan-distance shells, so where the two orders disagree the first match found can
        // differ. Equal distances keep the x, z, y list order, since List.sort is stable.
        candidates.sort(Comparator.comparingDouble(p -> p.m_123331_(center)));
        for (BlockPos p : candidates) {
            if (test.test(p)) return Optional.of(p);
        }
        return Optional.empty();
    }

    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos() {
            this(0, 0, 0);
        }

        public MutableBlockPos(int x, int y, int z) {
            super(x, y, z);
        }

        public MutableBlockPos(double x, double y, double z) {
            this((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
        }

        @Override
        public BlockPos m_7918_(int dx, int dy, int dz) {
            return new BlockPos(x + dx, y + dy, z + dz);
        }

        @Override
        public BlockPos m_5484_(Direction d, int n) {
            return new BlockPos(x + d.m_122429_() * n, y + d.m_122430_() * n, z + d.m_122431_() * n);
        }

        @Override
        public BlockPos m_7954_(Rotation rotation) {
            return super.m_7954_(rotation).m_7949_();
        }

        @Override
        public BlockPos m_7949_() { // immutable
            return new BlockPos(x, y, z);
        }

        public MutableBlockPos m_122178_(int x, int y, int z) { // set
            this.x = x;
            this.y = y;
            this.z = z;
            return this;
        }

        public MutableBlockPos m_122154_(Vec3i v, int dx, int dy, int dz) { // setWithOffset
            return m_122178_(v.m_123341_() + dx, v.m_123342_() + dy, v.m_123343_() + dz);
        }

        public MutableBlockPos m_122173_(Direction d) { // move
            return m_122184_(d.m_122429_(), d.m_122430_(), d.m_122431_());
        }

        public MutableBlockPos m_122184_(int dx, int dy, int dz) { // move
            return m_122178_(x + dx, y + dy, z + dz);
        }

        public MutableBlockPos m_142448_(int y) { // setY
            this.y = y;
            return this;
        }
    }
}
