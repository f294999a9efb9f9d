/*
 * Runnable that sets the shared loader's running flag to false.
 */
package app.game;

public final class ClearFlagTask implements Runnable {
    public ClearFlagTask() {
        super();
    }

    @Override
    public final void run() {
        GameContext2.loader.running = false;
    }
}
