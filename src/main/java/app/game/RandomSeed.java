/*
 * Stores a seed scrambled the way java.util.Random does: XOR with 0x5DEECE66D, keeping the low 48
 * bits.
 */
package app.game;

public final class RandomSeed {
    public long seed;

    public RandomSeed(final long seed) {
        this.setSeed(seed);
    }

    public final void setSeed(final long seed) {
        this.seed = (seed ^ 0x5DEECE66DL) & 0xFFFFFFFFFFFFL;
    }
}
