/*
 * Formats bytes as lowercase hex pairs, and a short as an uppercase four-digit literal with an
 * optional (short) cast prefix.
 */
package app.game;

public abstract class HexUtil {

  public static final char[] HEX_DIGITS = {
    '0', '1', '2', '3',
    '4', '5', '6', '7',
    '8', '9', 'a', 'b',
    'c', 'd', 'e', 'f'};

  public static String toHexString(final byte[] bytes) {
    final StringBuilder sb = new StringBuilder(bytes.length << 1);
    for (final byte b : bytes) {
      // The shift sign-extends, so the mask is needed: byte -1 gives -1 >> 4 = -1, and & 0xF makes
      // it 15, 'f'.
      sb.append(HEX_DIGITS[(b >> 4) & 0xF]);
      sb.append(HEX_DIGITS[b & 0xF]);
    }
    return sb.toString();
  }

  public static String toHexLiteral(final short value, final boolean wasCasted) {
    String s = Integer.toHexString((int) value).toUpperCase();
    // Negative shorts sign-extend to eight digits; -1 gives "FFFFFFFF", which is cut to "FFFF".
    // Short values are padded, e.g. 0x1F to "001F".
    if (s.length() == 8 && s.startsWith("FFFF")) {
      s = s.substring(4);
    }
    while(s.length() < 4) {
      s = "0" + s;
    }
    if (wasCasted) {
      return "(short)0x"+s;
    }
    return "0x"+s;
  }
}
