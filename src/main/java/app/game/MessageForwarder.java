package app.game;

/**
 * Forwards each received expression to the session outbox, tagged with the owning controller's
 * code.
 */
public final class MessageForwarder implements MessageListener {
    public final ButtonActionListener owner;

    public MessageForwarder(ButtonActionListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onMessage(String expression) {
        Game2.session.outbox.enqueue(new StringPacket4(expression, owner.controller.code));
    }
}
