/*
 * Byte effect built with 14 and the given value, whose validity depends only on the Pokemon passed
 * in.
 */
package app.game;

public final class ByteTrigger extends ByteEffect {
   public ByteTrigger(byte value) {
      super((byte) 14, value);
   }

   @Override
   public final boolean isValid(Pokemon pokemon, Monster monster) {
      if (pokemon == null) {
         return false;
      } else {
         // Kind 0 needs isSpecialE true; any other kind needs it false.
         return this.kind == 0?pokemon.isSpecialE():!pokemon.isSpecialE();
      }
   }
}
