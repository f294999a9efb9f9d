package app.game;

public final class StartupTask2 implements Runnable {
    @Override
    public final void run() {
        // Queues a new PaletteReloadTask on the shared loader each time it runs.
        GameContext2.loader.enqueue(new PaletteReloadTask());
    }
}
