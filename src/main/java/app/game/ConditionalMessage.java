/*
 * A tile of kind -10. When its spawn callback fires, it sends a looked-up string to the board, but
 * only when its mode is 0.
 */
package app.game;

public final class ConditionalMessage extends Tile implements EntitySpawnCallback {

    public final byte mode;

    public ConditionalMessage(byte mode) {
        this.mode = mode;
    }

    @Override
    public final byte getKind() {
        return (byte) -10;
    }

    @Override
    public final void spawnEntity(Context4 source, Context4 target, boolean sourceOnTop, boolean targetOnTop, short spawnId, boolean killedByEnemy, Board board, Combatant combatant) {
        // Any non-zero mode makes the callback do nothing.
        if (this.mode == 0) {
            String name = Strings2.lookup(200431);
            board.sendMessage(name);
        }
    }
}
