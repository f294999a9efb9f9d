/*
 * Each constant picks one 16-bit field of a packed long, and SHORT_A is the highest field.
 */
package app.game;

public enum BitSlot {

    SHORT_A(0),
    SHORT_B(1),
    SHORT_C(2),
    SHORT_D(3);

    public final long mask;
    public final int shift;

    BitSlot(int index) {
        int shiftAmount = index << 4;
        this.shift = 48 - shiftAmount;
        // For example, SHORT_B gives shift 32 and mask 0x0000FFFF00000000, so extract returns 0 to
        // 65535.
        this.mask = (-0x1000000000000L) >>> shiftAmount;
    }

    public final int extract(long packedValue) {
        return (int) ((packedValue & mask) >>> shift);
    }
}
