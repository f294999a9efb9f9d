/*
 * Runnable that moves its UpdatePanel to phase 4 and deactivates the HUD state when run.
 */
package app.game;

public final class UpdateWorkTask implements Runnable {
    public final UpdatePanel state;

    public UpdateWorkTask(final UpdatePanel deathContext) {
        this.state = deathContext;
    }

    @Override
    public final void run() {
        this.state.phase = 4;
        Game2.hudState.setActive(false);
    }
}
