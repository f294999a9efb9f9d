/*
 * ImageLayout preset built from twenty fixed integers, with a static instance slot.
 */
package app.game;

public final class LookupTable extends ImageLayout {
    public static LookupTable instance;

    public LookupTable() {
        super(0, 1, 2, 3, 0, 1, 2, 3, 4, 6, 9, -1, 10, -1, 7, 8, 11, 12, 13, 14);
    }
}
