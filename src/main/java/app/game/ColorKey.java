package app.game;

/// An entry with a code, an optional label and six integer parameters.
public final class ColorKey {
  public ColorKey(byte code, String label, int... rgb24) {
    this.code = code; this.label = label;
    this.params = rgb24;
    // Exactly six parameters are required; the fields are already assigned when this throws.
    if (!(rgb24.length == 6)) {
      throw new IllegalArgumentException("");
    }
  }

  /// Maps an index to its code: `6 + 3 * idx`.
  public static byte scaleCode(byte idx) { return (byte)(0x6 + 0x3 * idx); }
  public int[]  params;
  public String label;
  public byte   code;

  /// @return the code of this entry.
  public final byte getCode() { return code; }

  /// @return `true` iff at least one parameter is positive.
  public final boolean hasPositive() {
    for (var i : this.params) {
      if ((i > 0)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final String toString() { return label.isEmpty() ? Strings2.localize(0x938, new String[]{ Byte.toString((byte)(code+1)) }) : label;   }

}
