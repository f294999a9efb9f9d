/*
 * Holds a mutable array of sixteen ints, zeroed on creation.
 */
package app.game;

public final class SampleBuffer2 {
    public int[] samples = new int[16];
}
