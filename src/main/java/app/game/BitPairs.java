/*
 * Classifies a two-bit value: 0 and 1 are low, 2 and 3 are high; PAIR_ORDER lists 0, 1, 3, 2, so
 * neighbours differ in one bit.
 */
package app.game;

public abstract class BitPairs {
    public static final byte[] PAIR_ORDER = { 0, 1, 3, 2 };

    public static boolean isLowPair(byte pair) {
        return pair == 0x0 || pair == 0x1;
    }

    public static boolean isHighPair(byte pair) {
        return pair == 0x2 || pair == 0x3;
    }
}
