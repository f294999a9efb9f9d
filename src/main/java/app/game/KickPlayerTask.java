/*
 * Sends a cooldown value of 1 for the prompt's player id, then removes the prompt's dialog from
 * its parent widget and closes it.
 */
package app.game;

public final class KickPlayerTask implements Runnable {
    public final KickPrompt session;

    public KickPlayerTask(KickPrompt session) {
        this.session = session;
    }

    @Override
    public final void run() {
        Game2.session.sendCooldown(this.session.player.id, (short)1);
        Actor2 popup;
        ((Widget)(popup = this.session.dialog)).parent.removeChild(popup);
        this.session.dialog.close();
    }
}
