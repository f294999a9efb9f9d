/*
 * Sends the guild window's header text to the outbox as a string packet, then clears the field;
 * the text is read before clearing.
 */
package app.game;

public final class SendChatMessageTask implements Runnable {
    public final GuildWindow owner;

    public SendChatMessageTask(GuildWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Game2.session.outbox
                .send(new StringPacket2(
            this.owner.headerPanel.editable.toString()));
        this.owner.headerPanel.setText("", false);
    }
}
