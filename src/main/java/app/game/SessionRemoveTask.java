/*
 * Runnable that removes its stored widget from its stored game session when run.
 */
package app.game;

public final class SessionRemoveTask implements Runnable {
    public final GameSession session;
    public final Widget widget;

    public SessionRemoveTask(Widget widget, GameSession session) {
        this.widget = widget;
        this.session = session;
    }

    @Override
    public void run() {
        this.session.removeComponent(this.widget);
    }
}
