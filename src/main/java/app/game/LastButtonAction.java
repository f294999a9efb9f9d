package app.game;

/** The game menu's last entry: closes the menu and exits the game. */
public final class LastButtonAction implements Runnable {
    public final GameMenu menu;
    public final Console game;

    public LastButtonAction(GameMenu menu, Console game) {
        this.menu = menu;
        this.game = game;
    }

    @Override
    public final void run() {
        this.game.closeWindow(this.menu);
        new GameExitTask(this.game).run();
    }
}
