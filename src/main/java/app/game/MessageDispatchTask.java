/*
 * TimedTask that enqueues a TextPacket with the report input's current text and the report's
 * channel on the session outbox.
 */
package app.game;

public final class MessageDispatchTask extends TimedTask {
    public final PlayerReport source;

    public MessageDispatchTask(final PlayerReport source) {
        super();
        this.source = source;
    }

    @Override
    public final void run() {
        Game2.session.outbox.enqueue(new TextPacket(this.source.inputField.editable.buffer.toString(), this.source.channel));
    }
}
