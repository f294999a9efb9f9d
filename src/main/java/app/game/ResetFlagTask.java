/*
 * Runnable that clears the loader's running flag when it executes.
 */
package app.game;

public final class ResetFlagTask implements Runnable {
    @Override
    public void run() {
        GameContext2.loader.running = false;
    }
}
