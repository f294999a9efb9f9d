package app.game;

import java.util.LinkedList;

// Shared logger and list of pending entries
public class TaskQueue {
    public static final Logger2 log;

    /**
     * A raw LinkedList shared statically, created once when the class loads.
     */
    public static LinkedList pending;

    static {
        log = LoggerFactory.forClass(TaskQueue.class);
        pending = new LinkedList();
    }

    /** The client's queue, the last one made (initGraphics makes it). */
    public static TaskQueue main;

    public TaskQueue() {
        main = this;
    }

    /** Queues a task for the next frame. */
    public final void post(Runnable task) {
        pending.add(task);
    }

    public final void submit(Runnable task) {
        post(task);
    }

    /**
     * Runs the tasks queued since the last frame; the client calls it each frame, on the thread
     * that draws.
     */
    public final void runPending() {
        Object task;
        while ((task = pending.poll()) != null) {
            try {
                ((Runnable) task).run();
            } catch (RuntimeException e) {
                log.error("Queued task failed", e);
            }
        }
    }
}
