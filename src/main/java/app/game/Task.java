package app.game;

/**
 * A unit of work queued for the frame loop (TaskQueue.pending) or handed on as a Runnable. A task
 * that waits on something sets finished once it is done.
 */
public abstract class Task implements Runnable {
    public boolean finished;

    @Override
    public abstract void run();

    public final void execute() {
        this.run();
    }
}
