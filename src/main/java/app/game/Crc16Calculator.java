/*
 * Feeds bits, most significant first, into a 16-bit CRC with polynomial 0x8005, starting from all
 * ones.
 */
package app.game;

public final class Crc16Calculator {
    public short crc = -1;

    public final void updateCrc(int bits, int bitCount) {
        // bitCount 8 gives mask 0x80, so exactly eight bits are processed before the mask shifts
        // to zero.
        int mask = 1 << (bitCount - 1);
        do {
            boolean crcTop = (crc >> 15) == 0;
            boolean dataOne = (bits & mask) == 0;
            int shifted = (crc << 1);
            if (crcTop ^ dataOne) {
                crc = (short) (0x8005 ^ shifted);
            } else {
                crc = (short) shifted;
            }
        } while ((mask >>>= 1) != 0);
    }
}
