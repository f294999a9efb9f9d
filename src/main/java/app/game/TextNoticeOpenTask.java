/*
 * Runnable that guards a single chatOverlay slot on the HudManager; while it is non-null, only the
 * request type and BUSY code go back to the session.
 */
package app.game;

/**
 * Shows a {@link TextNotice} for the request, or answers BUSY while one is
 * already open.
 */
public final class TextNoticeOpenTask implements Runnable {
    public final HudManager peer;
    public final byte type;
    public final String text;

    public TextNoticeOpenTask(final HudManager peer, final byte type, final String text) {
        this.peer = peer;
        this.type = type;
        this.text = text;
    }

    @Override
    public final void run() {
        final HudManager peer;
        if ((peer = this.peer).chatOverlay != null) {
            Game2.session.sendCommand(this.type, ResultCode.BUSY.code);
        } else {
            // The overlay is stored before addComponent, so any later task finds the slot filled
            // and replies BUSY instead of opening a second notice.
            this.peer.chatOverlay = new TextNotice(this.peer, this.type, this.text);
            final HudManager peer2 = this.peer;
            peer2.addComponent(peer2.chatOverlay);
        }
    }
}
