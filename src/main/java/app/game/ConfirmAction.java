/*
 * A tile that, when spawning, posts a message naming a status looked up by messageCode and then
 * queues a RotateRowAction on the board. The confirmed flag picks which of two message texts is
 * used and is also passed to the queued action.
 */
package app.game;

public final class ConfirmAction extends Tile implements EntitySpawnCallback {
    public byte messageCode;
    public boolean confirmed;

    public ConfirmAction(byte messageCode, boolean confirmed) {
        this.messageCode = messageCode;
        this.confirmed = confirmed;
    }

    @Override
    public byte getKind() {
        return -16;
    }

    @Override
    public void spawnEntity(Context4 l, Context4 target, boolean intOrder, boolean readOnly, short result, boolean t, Board eff, Combatant spawner) {
        // Only the board and this tile's own fields are used; the other callback arguments are
        // ignored.
        Status h = eff.messageTable.lookup(messageCode);
        final boolean confirmed = this.confirmed;
        final String message;
        if (confirmed) {
            message = Strings2.format(TextCategory.MESSAGES, 15, 38, new String[]{
                    h.getName()
            });
        } else {
            message = Strings2.format(TextCategory.MESSAGES, 15, 40, new String[]{
                    h.getName()
            });
        }
        eff.postMessage(message);
        // The action is only added to the pending list here, after the message is posted; it is
        // not run.
        RotateRowAction sm = new RotateRowAction(this, eff, confirmed);
        eff.pendingActions.add(sm);
    }
}
