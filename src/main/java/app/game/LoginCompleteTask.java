/*
 * Submits the text typed into a message box. Unless the box is local-only, the text is sent with
 * the box's channel as a TextAnswerPacket. The box is then released unless its config says to keep
 * it open.
 */
package app.game;

public final class LoginCompleteTask implements Runnable {
    public final MessageBox owner;

    public LoginCompleteTask(MessageBox owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        MessageBox owner = this.owner;
        String s = owner.frame.editable.buffer.toString();

        // dispatching is set before anything is sent, so running this task again for the same box
        // does nothing.
        if (!owner.dispatching) {
            owner.dispatching = true;
            UiRequestType cfg = this.owner.config;

            if (!cfg.localOnly) {
                GameSession2 c = Game2.session;
                byte ch = owner.channel;

                c.cacheHolder.textureCache.tryAcquire();
                TextAnswerPacket message = new TextAnswerPacket(s, ch);
                c.outbox.send(message);
            }

            BaseInput baseInput = this.owner;
            if (!baseInput.config.keepOpen) {
                baseInput.release();
            }
        }
    }
}
