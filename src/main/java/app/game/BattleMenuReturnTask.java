package app.game;

/** Passes -1 to the menu's input handler. */
public final class BattleMenuReturnTask implements Runnable {
    public final BattleMenu menu;


    public BattleMenuReturnTask(BattleMenu menu) {
        this.menu = menu;
    }

    /**
     * The cast is needed because onInput takes a byte.
     */
    @Override public final void run() {
        menu.onInput((byte) -1);
    }
}
