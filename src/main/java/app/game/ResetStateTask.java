package app.game;

// Replaces the HUD manager's current panel with a freshly created one.
public final class ResetStateTask implements Runnable {

    @Override
    public final void run() {
        HudManager game;
        BreedWindow previous;
        if ((previous = (game = HudManager.instance).gamePanel) != null) {
            game.removeComponent(previous);
            game.gamePanel = null;
        }

        game.gamePanel = new BreedWindow((byte) 0);
        game.addComponent(game.gamePanel);
    }
}
