package app.game;

/**
 * The client's data load as a task (GameClient.loadData): reads data/data.pak, then opens the
 * cartridge setup or the login.
 */
public final class LoaderTask implements Runnable {
    @Override
    public final void run() {
        Game2.gameClient.loadData();
    }
}
