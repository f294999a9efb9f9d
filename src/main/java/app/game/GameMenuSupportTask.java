/*
 * Closes a game menu and then opens the support page. The menu is removed from the console and
 * disposed before the page opens.
 */
package app.game;

public final class GameMenuSupportTask implements Runnable {

    public final Console owner;
    public final GameMenu view;

    public GameMenuSupportTask(GameMenu view, Console owner) {
        this.view = view;
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.removeComponent(this.view);
        this.view.dispose();
        Game2.openSupportPage();
    }
}
