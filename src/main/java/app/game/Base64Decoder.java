/*
 * Decodes standard Base64 text into bytes using the decode table of the '+' and '/' codec held in
 * ENCODER. decode() checks that the padded length is a multiple of 4, strips trailing '=', then
 * reads four characters at a time, each group giving up to three bytes.
 */
package app.game;

public final class Base64Decoder
{
    public static final Base64Codec ENCODER = new Base64Codec('+', '/');

    static {
        new Base64Codec('-', '_');
    }

    public static byte[] decode(final String s) {
        final char[] charArray = s.toCharArray();
        int n = charArray.length;
        final byte[] decodeTable = Base64Decoder.ENCODER.decodeTable;
        // Length is checked before padding is stripped, so unpadded input such as three characters
        // is rejected, while an empty string passes and returns an empty array.
        if (n % 4 == 0) {
            while (n > 0) {
                if (charArray[0 + n - 1] != '=') {
                    break;
                }
                --n;
            }
            // The output size comes from the unpadded count: "TWE=" strips to 3 characters, giving
            // 3 * 3 / 4 = 2 bytes.
            final byte[] array = new byte[n * 3 / 4];
            int n2 = 0;
            final int i = 0 + n;
            int n3 = 0;
            while (n2 < i) {
                final char c = charArray[n2++];
                final char c1 = charArray[n2++];
                char c2;
                if (n2 < i) {
                    c2 = charArray[n2++];
                }
                else {
                    // Filler for a short final group; its bits reach only bytes past the array
                    // end, which the length checks below never write.
                    c2 = 'A';
                }
                char c3;
                if (n2 < i) {
                    c3 = charArray[n2++];
                }
                else {
                    c3 = 'A';
                }
                // Characters above 0x7F are rejected before they are used as table indexes.
                if (c > '\u007f' || c1 > '\u007f' || c2 > '\u007f' || c3 > '\u007f') {
                    throw new IllegalArgumentException("Illegal character in Base64 encoded data.");
                }
                final byte b = decodeTable[c];
                final byte b2 = decodeTable[c1];
                final byte b3 = decodeTable[c2];
                final byte b4 = decodeTable[c3];
                // A negative table entry marks a character outside the alphabet.
                if (b < 0 || b2 < 0 || b3 < 0 || b4 < 0) {
                    throw new IllegalArgumentException("Illegal character in Base64 encoded data.");
                }
                // Four 6-bit values become three bytes: all of b with the top 2 bits of b2, then
                // the low 4 of b2 with the top 4 of b3, then the low 2 of b3 with b4.
                final int n6 = b << 2 | b2 >>> 4;
                final int n7 = (b2 & 0xF) << 4 | b3 >>> 2;
                final int n8 = (b3 & 0x3) << 6 | b4;
                array[n3++] = (byte)n6;
                if (n3 < array.length) {
                    array[n3++] = (byte)n7;
                }
                if (n3 < array.length) {
                    array[n3++] = (byte)n8;
                }
            }
            return array;
        }
        throw new IllegalArgumentException("Length of Base64 encoded input string is not a multiple of 4.");
    }

    private Base64Decoder() {
    }
}
