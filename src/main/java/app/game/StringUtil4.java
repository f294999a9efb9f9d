package app.game;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/** Static helpers: text matching, whole-stream reads, and the LZ-compressed ROM data format. */
public final class StringUtil4 {
    private StringUtil4() {
    }

    /** Reads the stream to its end and closes it. */
    public static byte[] readFully(InputStream input) throws IOException {
        try (InputStream in = input) {
            ByteArrayOutputStream out = new ByteArrayOutputStream(4096);
            byte[] chunk = new byte[4096];
            int n;
            while ((n = in.read(chunk)) != -1) {
                out.write(chunk, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** The file's text, read as UTF-8. */
    public static String readFile(File file) throws IOException {
        return new String(readFully(new FileInputStream(file)), StandardCharsets.UTF_8);
    }

    /** The next count bytes of the buffer; the position moves past them. */
    public static byte[] readBytes(int count, ByteBuffer buffer) {
        byte[] bytes = new byte[count];
        buffer.get(bytes);
        return bytes;
    }

    /**
     * 1 when the byte at the buffer's position starts data compressed with the given type (1 for
     * LZ77, whose header byte is 0x10 or 0x11), else 0. The position does not move.
     */
    public static int readFlag(ByteBuffer buffer, int type) {
        return (buffer.get(buffer.position()) >> 4 & 15) == type ? 1 : 0;
    }

    /**
     * Expands the LZ77 data (type 0x10, or the extended type 0x11) that starts at offset: a
     * header byte with the type, the 24-bit little-endian output size, then groups of eight
     * blocks led by a flag byte, most significant bit first. A clear bit copies one byte; a set
     * bit copies a run from earlier output.
     */
    public static byte[] decompress(int offset, ByteBuffer buffer) {
        int pos = offset;
        int type = buffer.get(pos) & 255;
        int size = (buffer.get(pos + 1) & 255) | (buffer.get(pos + 2) & 255) << 8 | (buffer.get(pos + 3) & 255) << 16;
        pos += 4;
        if (type != 0x10 && type != 0x11) {
            throw new GameRuntimeException("Not LZ77 data at " + offset + ": type " + type);
        }
        if (type == 0x11 && size == 0) {
            size = buffer.getInt(pos);
            pos += 4;
        }
        byte[] out = new byte[size];
        int written = 0;
        while (written < size) {
            int flags = buffer.get(pos++) & 255;
            for (int bit = 7; bit >= 0 && written < size; bit--) {
                if ((flags >> bit & 1) == 0) {
                    out[written++] = buffer.get(pos++);
                    continue;
                }
                int b0 = buffer.get(pos++) & 255;
                int b1 = buffer.get(pos++) & 255;
                int length;
                int distance;
                if (type == 0x10) {
                    length = (b0 >> 4) + 3;
                    distance = ((b0 & 15) << 8 | b1) + 1;
                } else if (b0 >> 4 == 0) {
                    int b2 = buffer.get(pos++) & 255;
                    length = ((b0 & 15) << 4 | b1 >> 4) + 0x11;
                    distance = ((b1 & 15) << 8 | b2) + 1;
                } else if (b0 >> 4 == 1) {
                    int b2 = buffer.get(pos++) & 255;
                    int b3 = buffer.get(pos++) & 255;
                    length = ((b0 & 15) << 12 | b1 << 4 | b2 >> 4) + 0x111;
                    distance = ((b2 & 15) << 8 | b3) + 1;
                } else {
                    length = (b0 >> 4) + 1;
                    distance = ((b0 & 15) << 8 | b1) + 1;
                }
                if (distance > written) {
                    throw new GameRuntimeException("LZ77 back-reference before the start at " + offset);
                }
                for (int i = 0; i < length && written < size; i++, written++) {
                    out[written] = out[written - distance];
                }
            }
        }
        return out;
    }

    /** The direction code facing the other way: 0 and 1 swap, as do 2 and 3. */
    public static byte opposite(byte direction) {
        return (byte) (direction ^ 1);
    }

    public static boolean containsIgnoreCase(String text, String part) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT));
    }

    /** True when text begins with prefix, ignoring case. */
    public static boolean matchesPrefix(String text, String prefix) {
        return text.regionMatches(true, 0, prefix, 0, prefix.length());
    }

    /** Each word with its first letter upper case and the rest lower case: "POKE BALL" gives "Poke Ball". */
    public static String normalize(String text) {
        StringBuilder out = new StringBuilder(text.length());
        boolean wordStart = true;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            out.append(wordStart ? Character.toUpperCase(c) : Character.toLowerCase(c));
            wordStart = Character.isWhitespace(c);
        }
        return out.toString();
    }

    /** The buffer's bytes from 0 to its limit in hex, 16 to a line. */
    public static String dump(ByteBuffer buffer) {
        StringBuilder out = new StringBuilder(buffer.limit() * 3);
        for (int i = 0; i < buffer.limit(); i++) {
            if (i > 0) {
                out.append(i % 16 == 0 ? '\n' : ' ');
            }
            int b = buffer.get(i) & 255;
            out.append(HexUtil.HEX_DIGITS[b >> 4]).append(HexUtil.HEX_DIGITS[b & 15]);
        }
        return out.toString();
    }

    /** The four bytes of an IPv4 address; zeros when there is none or it is not IPv4. */
    public static byte[] addressBytes(InetAddress address) {
        return address instanceof Inet4Address ? address.getAddress() : new byte[4];
    }

    /** value as a percentage of total. */
    public static double percent(int value, int total) {
        return value * 100.0D / total;
    }
}
