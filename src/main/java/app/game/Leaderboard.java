package app.game;

/**
 * The dex window (GameClient.leaderboard), laid out again when a display setting changes. The tree
 * holds no window that fills it.
 */
public class Leaderboard extends Widget {

    @Override
    public void refresh() {
        this.invalidateLayout();
    }
}
