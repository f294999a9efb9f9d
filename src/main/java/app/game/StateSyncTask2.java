/*
 * Copies the owner's enabled flag into the session's syncEnabled. When the flag is set, it also
 * raises refreshFlag and zeroes the primary entry renderer's last move and action times, if a
 * primary entry exists.
 */
package app.game;

public final class StateSyncTask2 implements Runnable {
    public final FlagAction owner;

    public StateSyncTask2(FlagAction owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        GameSession2 state = owner.getSession();
        boolean toggleState = owner.enabledFlag;
        if (toggleState) {
            // refreshFlag is only ever raised here, never cleared.
            state.refreshFlag = true;
        }
        state.syncEnabled = toggleState;
        if (toggleState) {
            ActiveEntry participant = state.worldState.primary;
            if (participant != null) {
                Renderer2 driver = participant.renderer;
                driver.lastMoveTime = 0L;
                driver.lastActionTime = 0L;
            }
        }
    }
}
