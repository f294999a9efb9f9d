/*
 * Runnable that tells the screen's parent, if it has one, that the screen was removed as a child.
 */
package app.game;

public final class PendingNotifier implements Runnable {

    public final ChannelScreen screen;

    public PendingNotifier(ChannelScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        ChannelScreen self = this.screen;
        Widget parent = self.parent;
        if (parent != null) {
            parent.onChildRemoved(self);
        }
    }
}
