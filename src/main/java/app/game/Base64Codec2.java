/*
 * Encodes bytes to standard Base64 using '+' and '/' with '=' padding, and decodes it back. encode
 * turns each 3 input bytes into 4 alphabet characters and pads a 1- or 2-byte tail. decode counts
 * the usable characters, sizes its output from them, then rebuilds the bytes in groups of four.
 * DECODE_TABLE maps each char code below 256 to its 6-bit value or -1. It maps '=' to 0, so
 * padding decodes as zero bits that decode trims off the output length.
 */
package app.game;

import java.util.Arrays;

public abstract class Base64Codec2 {

  public static final char[] ALPHABET =
    "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

  public static final int[] DECODE_TABLE = new int[256];

  static {
    Arrays.fill(DECODE_TABLE, -1);
    for (int i = 0, size = ALPHABET.length; i < size; ++i) {
      DECODE_TABLE[ALPHABET[i]] = i;
    }
    DECODE_TABLE['='] = 0;
  }

  public static String encode(final byte[] bytes) {
    final int inLen = bytes != null ? bytes.length : 0;
    final char[] out;
    if (inLen == 0) {
      out = new char[0];
    } else {
      final int full = inLen / 3 * 3;
      // Rounds up to whole 4-character groups: 1 byte gives ((0/3)+1)<<2 = 4 characters, and 4
      // bytes give 8.
      final int outLen = (((inLen - 1) / 3) + 1) << 2;
      out = new char[0 + outLen];
      int outPos = 0;
      int inPos = 0;
      while (inPos < full) {
        final int i = (bytes[inPos++] & 0xFF) << 16 |
            (bytes[inPos++] & 0xFF) << 8 |
            (bytes[inPos++] & 0xFF);
        out[outPos++] = ALPHABET[(i >>> 18) & 0x3F];
        out[outPos++] = ALPHABET[(i >>> 12) & 0x3F];
        out[outPos++] = ALPHABET[(i >>> 6) & 0x3F];
        out[outPos++] = ALPHABET[i & 0x3F];
      }
      int remain;
      if ((remain = inLen - full) > 0) {
        // Puts the tail's top 6 bits at bit 12. For the single byte 0x4D, i>>12 is 19 ('T') and
        // (i>>>6)&0x3F is 16 ('Q'), giving "TQ==". Two bytes fill 18 bits and need only one '='.
        final int i = ((bytes[full] & 0xFF) << 10) |
            (remain == 2 ? ((bytes[inLen - 1] & 0xFF) << 2) : 0);

        out[outLen - 4] = ALPHABET[i >> 12];
        out[outLen - 3] = ALPHABET[(i >>> 6) & 0x3F];
        out[outLen - 2] = remain == 2 ? ALPHABET[i & 0x3F] : '=';
        out[outLen - 1] = '=';
      }
    }
    return new String(out);
  }

  public static byte[] decode(final String data) {
    final int len = data != null ? data.length() : 0;
    if (len == 0) {
      return new byte[0];
    }
    int paddings = 0;
    for (int i = 0; i < len; ++i) {
      // Counts characters outside the table, such as whitespace, so the length check leaves them
      // out; '=' maps to 0 and is kept.
      if (DECODE_TABLE[data.charAt(i)] < 0) {
        paddings++;
      }
    }
    final int outLen;
    if ((outLen = len - paddings) % 4 != 0) {
      return null;
    }
    paddings = 0;
    int i0 = len;
    // Walks back over trailing characters whose value is 0 or below and counts only the '=' among
    // them.
    while (i0 > 1 && DECODE_TABLE[data.charAt(--i0)] <= 0) {
      if (data.charAt(i0) == '=') {
        paddings++;
      }
    }
    // For "TWE=", outLen is 4 and 4*6>>3 is 3; minus one '=' that leaves 2 bytes.
    final byte[] out = new byte[(outLen * 6 >> 3) - paddings];
    int outPos = 0;
    int inPos = 0;
    while (outPos < out.length) {
      int b = 0;
      for (int i = 0; i < 4; ++i) {
        final int c = DECODE_TABLE[data.charAt(inPos++)];
        if (c >= 0) {
          b |= c << 18 - 6 * i;
        } else {
          // A skipped character makes the loop redo this slot, so each group still takes four
          // table characters.
          i--;
        }
      }
      out[outPos++] = (byte) (b >> 16);
      if (outPos < out.length) {
        out[outPos++] = (byte) (b >> 8);
        if (outPos < out.length) {
          out[outPos++] = (byte) b;
        }
      }
    }
    return out;
  }
}
