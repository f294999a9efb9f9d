package app.game;

/** The game menu's first entry: closes the menu and opens the settings window. */
public final class FirstButtonAction implements Runnable {
    public final GameMenu menu;
    public final Console game;

    public FirstButtonAction(GameMenu menu, Console game) {
        this.menu = menu;
        this.game = game;
    }

    @Override
    public final void run() {
        this.game.closeWindow(this.menu);
        if (this.game.hud != null) {
            this.game.hud.toggleSettings();
        }
    }
}
