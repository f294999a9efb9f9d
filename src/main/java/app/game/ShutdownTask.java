/*
 * Runnable that stops every sound on the shared sound player.
 */
package app.game;

public final class ShutdownTask implements Runnable {
    @Override
    public final void run() {
        Game2.soundPlayer.stopAll();
    }
}
