/*
 * Adapts a Task to Runnable; run calls task.execute directly.
 */
package app.game;

public final class TaskRunnable implements Runnable {
    public final Task task;

    public TaskRunnable(Task task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.execute();
    }
}
