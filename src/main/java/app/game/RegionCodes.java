package app.game;

/**
 * The byte code on the wire of an enum value kept as 1 + its ordinal (see RegionTable).
 */
public final class RegionCodes {
   private RegionCodes() {
   }

   // The codes are not in the tree: a value's code is its ordinal.
   public static byte codeAt(int value) {
      return (byte) RegionTable.ordinal(value);
   }
}
