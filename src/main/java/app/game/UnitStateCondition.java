/*
 * Condition with code 8 that tests two flags on a pokemon and chooses the test by getLength, which
 * is the stored kind minus one. A null pokemon always fails, and any case outside 0 to 3 passes.
 */
package app.game;

public final class UnitStateCondition extends ByteEffect {
    public UnitStateCondition(byte value) {
        super((byte)8, value);
    }

    @Override
    public final boolean isValid(Pokemon pokemon, Monster monster) {
        if (pokemon != null) {
            switch (this.getLength()) {
         case 0:
            return !pokemon.isSpecialA();
         case 1:
            return pokemon.isSpecialA() && !pokemon.isSpecialB();
         case 2:
            return pokemon.isSpecialA() && pokemon.isSpecialB();
         case 3:
            return pokemon.isSpecialA();
         default:
            return true;
         }
      } else {
         return false;
      }
   }

    @Override
    public final int getLength() {
        // For example, kind 3 gives case 2, which requires both flags to be set.
        return this.kind - 1;
    }
}
