/*
 * Wraps an int id whose bit 0x8000000 marks it as flagged. The constructor keeps the id minus that
 * bit, with a floor of zero; an unflagged id gives 0.
 */
package app.game;

public final class FlaggedId {

    public final int value;

    public FlaggedId(final int type) {
        if ((type & 0x8000000) != 0x0) {
            this.value = Math.max(type - 134217728, 0);
        }
        else {
            this.value = 0;
        }
    }

    public static int clearFlag(final int info) {
        return info & 0xf7ffffff;
    }

    public static boolean hasFlag(final int id) {
        // This tests the whole top byte, so an id that also has other high bits set is not counted
        // as flagged.
        return (id & 0xFF000000) == 0x8000000;
    }

    public final int getValue() {
        return this.value;
    }
}
