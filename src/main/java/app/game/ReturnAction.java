package app.game;

/** The battle panel's return button: asks to confirm keeping the owner's moves (selectMove with -1). */
public final class ReturnAction implements Runnable {
    public final BattlePanel panel;

    public ReturnAction(BattlePanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        this.panel.selectMove((byte) -1);
    }
}
