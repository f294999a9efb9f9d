/*
 * Runnable that sends the dialog's typed text to its target id as a ValuePacket3, clears the
 * input, and removes the listener panel from the dialog's parent.
 */
package app.game;

public final class SendMessageTask implements Runnable {
    public final MessageDialog owner;
    public final Panel listener;

    public SendMessageTask(final MessageDialog owner, final Panel listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // The text is copied out before setText empties the field.
        final String string = this.owner.inputField.content.buffer.toString();
        Game2.session.outbox.enqueue(new ValuePacket3(this.owner.target.id, string));
        this.owner.inputField.setText("", false);
        ((Widget) this.owner).parent.removeChild(this.listener);
    }
}
