package app.game;

// Posts one of two messages naming the source unit, chosen by mode.
public final class MessageAction11 extends Tile implements EntitySpawnCallback {
    /**
     * Only modes 0 and 1 produce a message.
     */
    public final byte mode;

    public MessageAction11(final byte mode) {
        this.mode = mode;
    }

    @Override
    public final byte getKind() {
        return 59;
    }

    // Formats the message for the current mode and posts it on the board; other modes post nothing.
    @Override
    public final void spawnEntity(final Context4 source, final Context4 target, final boolean firstFlag, final boolean secondFlag, final short value, final boolean thirdFlag, final Board board, final Combatant combatant) {
        // Both modes use entry 14 of MESSAGES with the source's display name. They differ only in
        // the text id resolved for the source (745 or 748).
        String s = null;
        switch (this.mode) {
            case 0: {
                s = Strings2.formatCategory(TextCategory.MESSAGES, 14, board.texts.resolve(745, source), new String[] { source.getDisplayName() });
                break;
            }
            case 1: {
                s = Strings2.formatCategory(TextCategory.MESSAGES, 14, board.texts.resolve(748, source), new String[] { source.getDisplayName() });
                break;
            }
            default: {
                // Returning here skips postMessage, so a null message is never posted.
                return;
            }
        }
        board.postMessage(s);
    }
}
