/*
 * Packs three bytes into the low 24 bits of an int, b1 lowest, and splits a short into its low and
 * high bytes.
 */
package app.game;

public abstract class ByteUtil {
    public static int packBytes(byte b1, byte b2, byte b3) {
        return (b1 & 0xFF) | ((b2 & 0xFF) << 8) | ((b3 & 0xFF) << 16);
    }

    public static byte lowByte(final short s) {
        return (byte) (s & 0xFF);
    }

    public static byte highByte(final short s) {
        return (byte) ((s >> 8) & 0xFF);
    }
}
