package app.game;

/**
 * The countdown UiManager.startTimer shows: the seconds left of the ticks it was started with,
 * counted down while drawn; at zero it leaves the window manager.
 */
public final class NpcInteractionWindow extends TextLabel2 {

    /** When the countdown ends, in milliseconds. */
    public final long endTime;

    public NpcInteractionWindow(short ticks) {
        // Chosen: one tick is one second; the tree does not fix the unit.
        this.endTime = System.currentTimeMillis() + ticks * 1000L;
        this.setText(String.valueOf(ticks));
    }

    /** Seconds left, rounded up; 0 once the time is over. */
    public final int secondsLeft() {
        long left = this.endTime - System.currentTimeMillis();
        return left <= 0 ? 0 : (int) ((left + 999) / 1000);
    }

    @Override
    public void draw(InputEvent2 gui) {
        int left = this.secondsLeft();
        if (left == 0) {
            UiManager manager = Game2.windowManager;
            if (manager != null && manager.timer == this) {
                manager.removeChild(this);
                manager.timer = null;
            }
            return;
        }
        this.setText(String.valueOf(left));
        super.draw(gui);
    }
}
