/*
 * Condition with type code 13 that tests a Pokemon's isSpecialC flag against its kind byte.
 */
package app.game;

public final class FlagCondition extends ByteEffect {
    public FlagCondition(byte data) {
        super((byte) 13, data);
    }

    @Override
    public final boolean isValid(Pokemon pokemon, Monster monster) {
        // A null Pokemon is never valid; kind 0 passes only when isSpecialC is true, any other
        // kind only when it is false.
        if (pokemon == null) {
            return false;
        }
        if (pokemon != null && this.kind == (byte) 0) {
            if (pokemon.isSpecialC()) {
                return true;
            }
            return false;
        } else if (pokemon.isSpecialC()) {
            return false;
        } else {
            return true;
        }
    }
}
