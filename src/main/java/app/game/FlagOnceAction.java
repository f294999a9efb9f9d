package app.game;

/**
 * A caught monster's step on the desktop: when the board reaches it, the HUD opens the monster's
 * window, once (PlayerNotifier does the same from the battle history on mobile).
 */
public final class FlagOnceAction extends ExpiringResource {
    public final GameState monster;
    public boolean done = false;

    public FlagOnceAction(GameState monster) {
        this.monster = monster;
    }

    @Override
    public final void dispose() {
        if (!this.done) {
            this.done = true;
            new PlayerNotifier(this.monster).perform(null);
        }
    }

    @Override
    public final boolean isActive() {
        return this.done;
    }

    @Override
    public final int getPriority() {
        return 7;
    }
}
