package app.game;

/*
 * Base64 alphabet with two caller-chosen characters for indices 62 and 63,
 * plus a reverse lookup table for ASCII characters.
 *
 * Character layout:
 *   [0-25]   A-Z
 *   [26-51]  a-z
 *   [52-61]  0-9
 *   [62]     tokenDelim
 *   [63]     tokenSuffix
 *
 * Characters outside the alphabet map to -1 in the decode table.
 */
public final class Base64Codec {

    public final char[] alphabet;
    public final byte[] decodeTable;

    public Base64Codec(char tokenDelim, char tokenSuffix) {
        alphabet = new char[64];
        decodeTable = new byte[128];

        int idx = 0;
        for (char c = 'A'; c <= 'Z'; c++) {
            alphabet[idx++] = c;
        }
        for (char c = 'a'; c <= 'z'; c++) {
            alphabet[idx++] = c;
        }
        for (char c = '0'; c <= '9'; c++) {
            alphabet[idx++] = c;
        }

        alphabet[idx++] = tokenDelim;
        alphabet[idx++] = tokenSuffix;

        // Every slot starts at -1 so that only the 64 alphabet characters decode to a value.
        for (int i = 0; i < decodeTable.length; i++) {
            decodeTable[i] = -1;
        }
        // Both decodeTable lookups index by char, so tokenDelim and tokenSuffix must be below 128
        // or this throws. A character repeated in the alphabet decodes to its later index.
        for (int i = 0; i < 64; i++) {
            decodeTable[alphabet[i]] = (byte) i;
        }
    }
}
