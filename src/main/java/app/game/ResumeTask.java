package app.game;

// Task that restores the session's pending state, or starts afresh when there is none, and then finishes.
public final class ResumeTask implements Runnable {
    public final GameSession session;

    public ResumeTask(GameSession session) {
        this.session = session;
    }

    @Override
    public final void run() {
        GameSession gameSession;
        PendingState pending;

        // With no pending state, the session starts fresh and shows the indicator. Otherwise it
        // restores and hides it. finish runs in both cases.
        if ((pending = (gameSession = this.session).pending) == null) {
            gameSession.startFresh();
            this.session.ui.indicator.setVisible(true);
        }
        else {
            gameSession.restore(pending);
            this.session.ui.indicator.setVisible(false);
        }
        this.session.finish();
    }
}
