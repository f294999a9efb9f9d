/*
 * Closes a confirm dialog by detaching it from its parent and disposing it, then hands the text of
 * its message label's editable field to the listener.
 */
package app.game;

public final class DialogSubmitTask implements Runnable {
    public final ConfirmDialog4 connection;
    public final MessageListener sink;

    public DialogSubmitTask(ConfirmDialog4 connection, MessageListener sink) {
        this.connection = connection;
        this.sink = sink;
    }

    @Override
    public final void run() {
        ((Widget) this.connection).parent.onChildRemoved(this.connection);
        this.connection.dispose();
        this.sink.onMessage(this.connection.messageLabel.editable.toString());
    }
}
