/*
 * Holds a fixed array of ten long samples and a head index starting at 0.
 */
package app.game;

public final class RingBuffer {

    public final long[] samples = new long[10];
    public int head = 0;
}
