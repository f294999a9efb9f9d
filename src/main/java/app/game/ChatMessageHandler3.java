/*
 * Tile of kind 45 whose spawn callback, chosen by the type byte, sets or clears the target's
 * marked flag and sends a formatted message to the board.
 */
package app.game;

public final class ChatMessageHandler3 extends Tile implements EntitySpawnCallback {
    public final byte type;

    public ChatMessageHandler3(byte by) {
        this.type = by;
    }

    @Override
    public final byte getKind() {
        return 45;
    }

    @Override
    public final void spawnEntity(Context4 source, Context4 target, boolean bl, boolean bl2, short s, boolean bl3, Board board, Combatant combatant) {
        String message = "";
        // Type 0 marks the target and type 2 unmarks it, while type 1 only reports on the source;
        // any other value returns before sendMessage, so no message with the empty default text is
        // sent.
        switch (this.type) {
            case 0: {
                target.marked = true;
                message = Strings2.format(TextCategory.MESSAGES, 14, board.textSource.getText(577, target), target.getDisplayName());
                break;
            }
            case 1: {
                message = Strings2.format(TextCategory.MESSAGES, 14, board.textSource.getText(580, source), source.getDisplayName());
                break;
            }
            case 2: {
                target.marked = false;
                message = Strings2.format(TextCategory.MESSAGES, 14, board.textSource.getText(583, target), target.getDisplayName());
                break;
            }
            default:
                return;
        }
        board.sendMessage(message);
    }
}
