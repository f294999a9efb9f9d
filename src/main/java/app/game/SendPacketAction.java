/*
 * Battle tile action of kind 74 whose spawn callback sends a formatted message to the board.
 */
package app.game;

public final class SendPacketAction extends Tile implements EntitySpawnCallback {
    public final BattleClauseType owner;

    public SendPacketAction(BattleClauseType im) {
        this.owner = im;
    }

    @Override
    public final byte getKind() {
        return 74;
    }

    @Override
    public final void spawnEntity(Context4 source, Context4 target, boolean firstFlag, boolean secondFlag, short value, boolean thirdFlag, Board board, Combatant combatant) {
        BattleClauseType im = this.owner;
        // Every argument except board is ignored; message 5010 is filled with the code name of the
        // owner's codeBase.
        String message = Strings2.message(5010, Strings2.codeName(im.codeBase));
        board.send(message);
    }
}
