/*
 * Re-sends a login packet with the same stored credentials whenever the current login task has an
 * updater session and is in state 15 or 16.
 */
package app.game;

public final class BattleTick implements Runnable {
    @Override
    public final void run() {
        UpdateTask task;
        ClientSession session;
        if ((task = Game2.login) != null && (session = task.updater) != null) {
            int state;
            if ((state = task.state) == 15 || state == 16) {
                session.enqueue(new LoginPacket(task.loginId,
                        task.loginKey, true, task.loginLocale, task.loginExtra));
            }
        }

    }
}
