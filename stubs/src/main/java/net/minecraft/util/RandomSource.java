// Stand-in for Minecraft's RandomSource: only what this mod calls.
// A java.util.Random does the work.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    /** Where create() takes its seeds; a host may set it so that a run repeats itself. */
    java.util.concurrent.atomic.AtomicLong SEEDS = new java.util.concurrent.atomic.AtomicLong(System.nanoTime());

    static RandomSource m_216327_() { // create
        return new JavaRandom(new Random(SEEDS.getAndAdd(0x9E3779B97F4A7C15L)));
    }

    static RandomSource m_216335_(long seed) { // create
        return new JavaRandom(new Random(seed));
    }

    int m_188503_(int bound); // nextInt

    long m_188505_(); // nextLong

    boolean m_188499_(); // nextBoolean

    float m_188501_(); // nextFloat

    double m_188500_(); // nextDouble

    double m_188583_(); // nextGaussian

    default int m_216332_(int min, int max) { // nextInt
        if (min >= max) throw new IllegalArgumentException("bound - origin is non positive");
        return min + m_188503_(max - min);
    }

    default float nextFloat() {
        return m_188501_();
    }

    /** The plain implementation: every call goes to the wrapped java.util.Random. */
    final class JavaRandom implements RandomSource {
        private final Random random;

        public JavaRandom(Random random) {
            this.random = random;
        }

        @Override
        public int m_188503_(int bound) {
            return random.nextInt(bound);
        }

        @Override
        public long m_188505_() {
            return random.nextLong();
        }

        @Override
        public boolean m_188499_() {
            return random.nextBoolean();
        }

        @Override
        public float m_188501_() {
            return random.nextFloat();
        }

        @Override
        public double m_188500_() {
            return random.nextDouble();
        }

        @Override
        public double m_188583_() {
            return random.nextGaussian();
        }
    }
}
