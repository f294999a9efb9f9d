package app.game;

public final class ThresholdCondition3 extends ByteEffect {
    public ThresholdCondition3(byte abilityIndex) {
        super((byte) 3, abilityIndex);
    }

    @Override
    public boolean isValid(Pokemon tile, Monster pokemon) {
        // Valid only when tile is present and its abilityIndex is at least kind.
        if (tile == null || tile.abilityIndex < this.kind) {
            return false;
        }
        return true;
    }
}
