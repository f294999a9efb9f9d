/*
 * A Runnable whose run method does nothing, for callers that need a task object.
 */
package app.game;

public final class NoOpRunnable2 implements Runnable {
    @Override
    public final void run() {}
}
