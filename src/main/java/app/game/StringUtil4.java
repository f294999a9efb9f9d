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

    /**
     * The facing from tile (x, y) toward tile (toX, toY), in the step codes of MapEntity.walk:
     * 0 row + 1, 1 row - 1, 2 column - 1, 3 column + 1. The longer axis wins; a tie, or the same
     * tile, faces along the rows.
     */
    public static byte directionBetween(short x, short y, short toX, short toY) {
        int dx = toX - x;
        int dy = toY - y;
        if (Math.abs(dx) > Math.abs(dy)) {
            return (byte) (dx < 0 ? 2 : 3);
        }
        return (byte) (dy < 0 ? 1 : 0);
    }

    public static byte pack(short x, short y, short toX, short toY) {
        return directionBetween(x, y, toX, toY);
    }

    /**
     * A span of seconds as its largest units, at most maxUnits of them, for example "2d 3h" or
     * "5m 12s"; zero or less gives "0s".
     */
    public static String formatDuration(int seconds, int maxUnits) {
        if (seconds <= 0) {
            return "0s";
        }
        int[] sizes = {86400, 3600, 60, 1};
        char[] units = {'d', 'h', 'm', 's'};
        StringBuilder out = new StringBuilder();
        int shown = 0;
        for (int i = 0; i < sizes.length && shown < maxUnits; i++) {
            int count = seconds / sizes[i];
            seconds %= sizes[i];
            if (count > 0 || shown > 0) {
                if (shown > 0) {
                    out.append(' ');
                }
                out.append(count).append(units[i]);
                shown++;
            }
        }
        return out.toString();
    }

    public static String formatDuration(int seconds) {
        return formatDuration(seconds, 4);
    }

    public static String format(int seconds, int maxUnits) {
        return formatDuration(seconds, maxUnits);
    }

    /** text without leading and trailing white space when strip is set, else as it is. */
    public static String trim(String text, boolean strip) {
        return strip ? text.trim() : text;
    }

    public static String clean(String text, boolean strip) {
        return trim(text, strip);
    }

    public static String normalize(String text, boolean strip) {
        return trim(text, strip);
    }

    /** text followed by spaces up to width characters. */
    public static String pad(String text, int width) {
        StringBuilder out = new StringBuilder(text);
        while (out.length() < width) {
            out.append(' ');
        }
        return out.toString();
    }

    /**
     * Moves the buffer to the first place where the ints first and then second (in the buffer's
     * byte order) stand one after the other. Throws when they are not found.
     */
    public static void locate(int first, int second, ByteBuffer buffer) {
        buffer.position(find(buffer, first, second));
    }

    /** Moves the buffer just past the first place where the given ints stand one after the other. */
    public static void seek(ByteBuffer buffer, int... values) {
        buffer.position(find(buffer, values) + values.length * 4);
    }

    private static int find(ByteBuffer buffer, int... values) {
        int end = buffer.limit() - values.length * 4;
        search:
        for (int at = 0; at <= end; at++) {
            for (int i = 0; i < values.length; i++) {
                if (buffer.getInt(at + i * 4) != values[i]) {
                    continue search;
                }
            }
            return at;
        }
        throw new GameRuntimeException("Pattern not found");
    }

    /**
     * The field moves that the tree names: 19, which the client starts itself, and 230, which is
     * usable on any map. The tree lists no other move ids, so only these count.
     */
    public static boolean isFieldUsable(short move, boolean overworld) {
        return move == 230 || overworld && move == 19;
    }

    public static boolean isValidMove(short move, boolean overworld) {
        return isFieldUsable(move, overworld);
    }

    /**
     * Whether a field move must first have a target chosen (or be confirmed) before it is sent.
     * The tree names no move that does, so none does.
     */
    public static boolean requiresTarget(short move, boolean flag) {
        return false;
    }

    public static boolean isBattleOnly(short move, boolean flag) {
        return requiresTarget(move, flag);
    }

    public static boolean needsConfirmation(short move, boolean flag) {
        return requiresTarget(move, flag);
    }
}
