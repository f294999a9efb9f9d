package app.game;

/** Keeps the frame's position when it closes, so the next one opens where it was (KeyBindings.savedX/Y). */
public final class ScreenPositionListener implements Runnable {
    public final Widget frame;

    public ScreenPositionListener(Widget frame) {
        this.frame = frame;
    }

    @Override
    public final void run() {
        KeyBindings.savedX = this.frame.x;
        KeyBindings.savedY = this.frame.y;
    }
}
