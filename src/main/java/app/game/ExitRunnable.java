/*
 * Runnable whose run ends the whole JVM with exit status 1.
 */
package app.game;

public final class ExitRunnable implements Runnable {

    @Override
    public final void run() {
        System.exit(1);
    }
}
