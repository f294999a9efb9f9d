/*
 * Condition that fails for fateful-encounter Pokemon and otherwise matches when the
 * below-friendship flag (0 or 1) equals kind.
 */
package app.game;

public final class ByteCompareCondition extends ByteEffect {
   public ByteCompareCondition(byte kind) {
      super((byte)1, kind);
   }

   @Override
   public final boolean isValid(Pokemon pokemon, Monster monster) {
      if (pokemon.isFatefulEncounter()) {
         return false;
      }

      int friendship;
      // A friendship of 255 skips the happiness comparison and matches only when kind is -1.
      if ((friendship = monster.friendship) == 255) {
         return this.kind == -1;
      }

      // 1 when happiness is below the threshold, 0 otherwise.
      int below = 1;
      if (((byte)pokemon.happiness & 255) >= friendship) {
         below = 0;
      }

      return below == this.kind;
   }
}
