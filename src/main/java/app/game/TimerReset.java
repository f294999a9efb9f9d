/*
 * Removes the owner's current extra window, if there is one, and when restart is set, adds a new
 * SharedMinimizedScreen in its place. With restart false, the field is left unchanged.
 */
package app.game;

public final class TimerReset implements Runnable {

    public final HudManager owner;

    public final boolean restart;

    public TimerReset(HudManager owner, boolean restart) {
        this.owner = owner;
        this.restart = restart;
    }

    @Override
    public final void run() {
        if (owner.extraWindow != null) {
            owner.removeComponent(owner.extraWindow);
        }
        if (restart) {
            owner.extraWindow = new SharedMinimizedScreen();
            owner.addComponent(owner.extraWindow);
        }
    }
}
