/*
 * Runnable that ends the JVM with exit status 1.
 */
package app.game;

public final class ProcessExit implements Runnable {
    @Override
    public final void run() {
        System.exit(1);
    }
}
