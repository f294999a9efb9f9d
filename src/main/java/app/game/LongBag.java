/*
 * Holds ten longs, allocated with each instance and zero-filled.
 */
package app.game;

public final class LongBag {
    public long[] ids = new long[10];
}
