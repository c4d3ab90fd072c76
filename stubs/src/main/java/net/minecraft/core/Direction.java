// Stand-in for Minecraft's Direction: only what this mod calls.
package net.minecraft.core;

import java.util.Arrays;
import java.util.Iterator;
import java.util.function.Predicate;
import java.util.stream.Stream;
import net.minecraft.util.RandomSource;
import net.minecraft.util.StringRepresentable;

public enum Direction implements StringRepresentable {
    DOWN(0, 1, -1, "down", AxisDirection.NEGATIVE, Axis.Y, new Vec3i(0, -1, 0)),
    UP(1, 0, -1, "up", AxisDirection.POSITIVE, Axis.Y, new Vec3i(0, 1, 0)),
    NORTH(2, 3, 2, "north", AxisDirection.NEGATIVE, Axis.Z, new Vec3i(0, 0, -1)),
    SOUTH(3, 2, 0, "south", AxisDirection.POSITIVE, Axis.Z, new Vec3i(0, 0, 1)),
    WEST(4, 5, 1, "west", AxisDirection.NEGATIVE, Axis.X, new Vec3i(-1, 0, 0)),
    EAST(5, 4, 3, "east", AxisDirection.POSITIVE, Axis.X, new Vec3i(1, 0, 0));

    private static final Direction[] BY_2D = {SOUTH, WEST, NORTH, EAST};

    private final int data3d;
    private final int oppositeIndex;
    private final int data2d;
    private final String name;
    private final AxisDirection axisDirection;
    private final Axis axis;
    private final Vec3i normal;

    Direction(int data3d, int oppositeIndex, int data2d, String name, AxisDirection axisDirection, Axis axis, Vec3i normal) {
        this.data3d = data3d;
        this.oppositeIndex = oppositeIndex;
        this.data2d = data2d;
        this.name = name;
        this.axisDirection = axisDirection;
        this.axis = axis;
        this.normal = normal;
    }

    @Override
    public String m_7912_() { // getSerializedName
        return name;
    }

    public static Direction m_122407_(int value) { // from2DDataValue
        // A negative value is wrapped with floorMod here, so -1 gives EAST, while Minecraft takes
        // the absolute remainder, so -1 gives WEST there.
        return BY_2D[Math.floorMod(value, 4)];
    }

    public static Direction m_122364_(double yRot) { // fromYRot
        return m_122407_((int) Math.floor(yRot / 90.0 + 0.5) & 3);
    }

    public static Direction m_235672_(RandomSource random) { // getRandom
        return values()[random.m_188503_(6)];
    }

    public float m_122435_() { // toYRot
        return (float) ((data2d & 3) * 90);
    }

    public Direction m_122424_() { // getOpposite
        return values()[oppositeIndex];
    }

    public Direction m_122427_() { // getClockWise
        switch (this) {
            case NORTH: return EAST;
            case EAST: return SOUTH;
            case SOUTH: return WEST;
            case WEST: return NORTH;
            default: throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        }
    }

    public int m_122429_() { // getStepX
        return normal.m_123341_();
    }

    public int m_122430_() { // getStepY
        return normal.m_123342_();
    }

    public int m_122431_() { // getStepZ
        return normal.m_123343_();
    }

    public Axis m_122434_() { // getAxis
        return axis;
    }

    @Override
    public String toString() {
        return name;
    }

    public enum Axis implements StringRepresentable, Predicate<Direction> {
        X("x"),
        Y("y"),
        Z("z");

        private final String name;

        Axis(String name) {
            this.name = name;
        }

        @Override
        public String m_7912_() { // getSerializedName
            return name;
        }

        public boolean m_122479_() { // isHorizontal
            return this != Y;
        }

        @Override
        public boolean test(Direction d) {
            return d != null && d.m_122434_() == this;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    public enum AxisDirection {
        POSITIVE(1),
        NEGATIVE(-1);

        private final int step;

        AxisDirection(int step) {
            this.step = step;
        }
    }

    public enum Plane implements Iterable<Direction>, Predicate<Direction> {
        HORIZONTAL(new Direction[] {NORTH, EAST, SOUTH, WEST}),
        VERTICAL(new Direction[] {UP, DOWN});

        private final Direction[] faces;

        Plane(Direction[] faces) {
            this.faces = faces;
        }

        public Direction m_235690_(RandomSource random) { // getRandomDirection
            return faces[random.m_188503_(faces.length)];
        }

        @Override
        public boolean test(Direction d) {
            return d != null && Arrays.asList(faces).contains(d);
        }

        @Override
        public Iterator<Direction> iterator() {
            return Arrays.asList(faces).iterator();
        }
    }
}
