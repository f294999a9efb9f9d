/*
 * Runnable that first releases its pending action from the action's owner, then executes it.
 */
package app.game;

public final class ActionRunnable implements Runnable {
    public final PendingAction target;

    public ActionRunnable(PendingAction action) {
        target = action;
    }

    @Override
    public final void run() {
        target.owner.release(target);
        target.execute();
    }
}
