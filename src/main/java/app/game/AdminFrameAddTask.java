/*
 * Defers adding an admin player-search frame to a session: when run, it passes the stored frame to
 * the owner's addFrame.
 */
package app.game;

public final class AdminFrameAddTask
    implements Runnable {
    public final AdminPlayerSearchFrame target;
    public final GameSession owner;

    public AdminFrameAddTask(AdminPlayerSearchFrame target, GameSession owner) {
        this.target = target;
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.addFrame(target);
    }
}
