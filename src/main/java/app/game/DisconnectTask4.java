package app.game;

public final class DisconnectTask4 implements Runnable {
    public final UpdatePanel state;

    public DisconnectTask4(final UpdatePanel deathContext) {
        this.state = deathContext;
    }

    @Override
    public final void run() {
        // The phase is set to 4 before the HUD is hidden.
        this.state.phase = 4;
        Game2.hudState.setActive(false);
    }
}
