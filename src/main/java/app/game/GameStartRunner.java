/*
 * Runnable that calls Console.instance.start with a fixed set of arguments.
 */
package app.game;

public final class GameStartRunner implements Runnable {
    @Override
    public final void run() {
        Console.instance.start(0, true, true, true, false, false);
    }
}
