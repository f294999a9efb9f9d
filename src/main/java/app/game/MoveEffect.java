/*
 * Tile of kind 29 that, as a spawn callback, writes one of two message strings to the board when
 * its type is FIRE or ELECTRIC and does nothing for any other type; the remaining callback
 * arguments go unused.
 */
package app.game;

public final class MoveEffect extends Tile implements EntitySpawnCallback {
    public final PokemonType type;

    public MoveEffect(PokemonType type) {
        this.type = type;
    }

    @Override
    public final byte getKind() {
        return 29;
    }

    @Override
    public final void spawnEntity(Context4 source, Context4 target, boolean firstFlag, boolean secondFlag, short value, boolean thirdFlag, Board board, Combatant combatant) {
        switch (this.type) {
            case FIRE:
                board.writeMessage(Strings2.getText(TextCategory.MESSAGES, 15, 114));
                return;
            case ELECTRIC:
                board.writeMessage(Strings2.getText(TextCategory.MESSAGES, 15, 115));
                return;
            default:
        }
    }
}
