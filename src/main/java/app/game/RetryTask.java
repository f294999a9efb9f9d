package app.game;

/**
 * Watches a spinner's decrement and increment buttons: while one is held, the spinner's repeat
 * timer runs (its callback steps the value), and it stops when both are let go.
 */
public final class RetryTask implements Runnable {
    /** Delay before the first repeat, in ms. */
    public static final int INITIAL_DELAY = 300;
    public final NumberSpinnerEditor spinner;

    public RetryTask(NumberSpinnerEditor spinner) {
        this.spinner = spinner;
    }

    @Override
    public void run() {
        NumberSpinnerEditor s = this.spinner;
        if (s.decButton.model.isArmed() || s.incButton.model.isArmed()) {
            if (s.timerEntry == null) {
                if (s.canvas == null) {
                    return;
                }
                s.timerEntry = new TimerEntry(s.canvas);
                s.timerEntry.callback = s.mouseHandler;
            }
            if (s.timerEntry.state == 0) {
                s.timerEntry.priority = INITIAL_DELAY;
                s.timerEntry.state = INITIAL_DELAY;
                s.timerEntry.owner.pendingTimers.add(s.timerEntry);
            }
        } else if (s.timerEntry != null) {
            s.timerEntry.cancel();
        }
    }
}
