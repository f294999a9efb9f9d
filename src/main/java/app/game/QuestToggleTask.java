package app.game;

/**
 * Runnable wrapper that lets quest toggling on the HUD be scheduled.
 */
public final class QuestToggleTask implements Runnable {
    public final HudManager target;

    public QuestToggleTask(HudManager target) {
        this.target = target;
    }

    @Override
    public final void run() {
        this.target.toggleFriends();
    }
}
