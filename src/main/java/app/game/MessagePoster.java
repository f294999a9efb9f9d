/*
 * Sends the current text of the owner's input view to the session outbox as a string packet when
 * run.
 */
package app.game;

public final class MessagePoster implements Runnable {
    public final MessageSource owner;

    public MessagePoster(final MessageSource owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Game2.session.outbox.send(new StringPacket6(this.owner.view.input.text.toString()));
    }
}
