package app.game;

/// Single-value attribute handler: stores column 1 into [ItemData#variant] and sets the
/// first flag when the value is not -1.
public final class ValueParser implements AttributeHandler {
  public ValueParser(String[] values2, boolean[] isByHand) {
    this.values  = values2;
    this.flags   = isByHand;
  }

  @Override
  public final void apply(Object adtInfo) {
    // Throws NumberFormatException if column 1 is not an integer; column 0 is never read.
    var se = (ItemData)adtInfo; se.variant = Integer.parseInt(this.values[1]);
    // This only ever sets the flag and never clears an earlier true.
    if   (se.variant != -1) {
          this.flags[0] = true;
    }
  }

  public final String[]  values;

  public final boolean[] flags;

}
