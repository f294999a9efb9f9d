/*
 * Runnable that, when run, shuts down the shared Console instance.
 */
package app.game;

public final class ConsoleShutdownTask implements Runnable {

    @Override
    public void run() {
        Console.instance.shutdown();
    }
}
