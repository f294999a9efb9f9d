package app.game;

import java.nio.ByteBuffer;

/**
 * Decodes the text stored in the GBA cartridge data (names, descriptions): one byte a character
 * through DEFAULT, ended by 0xFF or the end of the data. 0xFE is a line break; 0xFD stands for a
 * text buffer named by the next byte and, like every byte not in the table, decodes as nothing.
 */
public final class StringTable2 {
    /** The cartridges' character table, byte to text (the Latin set as far as it is known). */
    public static final ByteObjectMap DEFAULT = new ByteObjectMap(256);

    static {
        put(0x00, " ");
        put(0x01, "ÀÁÂÇÈÉÊËÌ");
        put(0x0B, "ÎÏÒÓÔŒÙÚÛÑßàá");
        put(0x19, "çèéêëì");
        put(0x20, "îïòóôœùúûñ");
        put(0x2D, "&+");
        put(0x51, "¿¡");
        put(0x5B, "%()");
        put(0xA1, "0123456789!?.-");
        put(0xB0, "…“”‘’♂♀");
        put(0xB8, ",×/ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz");
        put(0xF0, ":ÄÖÜäöü");
        put(0xFE, "\n");
    }

    private StringTable2() {
    }

    /** Maps the bytes from first on, one character of chars each. */
    private static void put(int first, String chars) {
        for (int i = 0; i < chars.length(); ++i) {
            DEFAULT.put((byte) (first + i), String.valueOf(chars.charAt(i)));
        }
    }

    /** Decodes from the buffer's position; the position moves past the 0xFF that ends the text. */
    public static String readString(ByteBuffer buffer) {
        StringBuilder text = new StringBuilder();
        while (buffer.hasRemaining()) {
            byte b = buffer.get();
            if (b == -1) {
                break;
            }
            if (b == -3) {
                if (buffer.hasRemaining()) {
                    buffer.get();
                }
                continue;
            }
            Object c = DEFAULT.getValue(b);
            if (c != null) {
                text.append(c);
            }
        }
        return text.toString();
    }

    /** A fixed-length field: the text ends at 0xFF or at the field's end. */
    public static String readString(byte[] bytes) {
        return readString(ByteBuffer.wrap(bytes));
    }

    /** The text at a file offset of the cartridge data; the buffer's own position stays. */
    public static String readString(int offset, ByteBuffer data) {
        ByteBuffer at = data.duplicate();
        at.position(offset);
        return readString(at);
    }

    public static String fromBytes(byte[] bytes) { return readString(bytes); }

    public static String decodeName(byte[] bytes) { return readString(bytes); }

    public static String read(int offset, ByteBuffer data) { return readString(offset, data); }

    public static String register(int offset, ByteBuffer data) { return readString(offset, data); }
}
