package app.game;

/**
 * Rejects a null tile or one whose abilityIndex is below the inherited kind. The pokemon argument
 * is not read.
 */
public final class MinLevelFilter extends ByteEffect {
    public MinLevelFilter(byte minLevel) {
        super((byte) 3, minLevel);
    }

    @Override
    public boolean isValid(Pokemon tile, Monster pokemon) {
        if (tile == null || tile.abilityIndex < this.kind) {
            return false;
        }
        return true;
    }
}
