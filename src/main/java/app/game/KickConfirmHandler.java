/*
 * Handles a reply command: a case-insensitive match with string 1068 sends the owner's id, only
 * while the connection state is 3, and any other command shows warning string 1069.
 */
package app.game;

public final class KickConfirmHandler implements MessageListener {
    public final ListPresenter owner;

    public KickConfirmHandler(ListPresenter owner) {
        this.owner = owner;
    }

    @Override
    public final void onMessage(String command) {
        if (Strings2.getString(1068).equalsIgnoreCase(command)) {
            GameSession2 session = Game2.session;
            int id = this.owner.owner.id;
            int state = session.getConnectionState();
            if (state == 3) {
                session.outbox.enqueue(new IntWriteMessage(id));
            }

        } else {
            Game2.session.showWarning(Strings2.getString(1069));
        }
    }
}
