package app.game;

/**
 * Stand-in for the table that gives the sound of an effect kind. The tree holds none of its rows,
 * so every effect gives code 0, which the sound manager plays as silence.
 */
public final class CodeTable {
   private CodeTable() {
   }

   public static short lookupCode(int effectId) {
      return 0;
   }
}
