/*
 * Button action that closes the given menu window, resets its selection to the first button for
 * the next opening, and re-enables the game's HUD.
 */
package app.game;

public final class OpenMenuAction implements Runnable
{
    public final Console game;
    public final GameMenu menu;

    public OpenMenuAction(final GameMenu menu, final Console game) {
        super();
        this.menu = menu;
        this.game = game;
    }

    @Override
    public final void run() {
        this.game.closeWindow(this.menu);
        this.menu.reset();
        this.game.hud.setEnabled(true);
    }
}
