package app.game;

import java.util.LinkedList;

// Shared logger and list of pending entries
public abstract class TaskQueue {
    public static final Logger2 log;

    /**
     * A raw LinkedList shared statically, created once when the class loads.
     */
    public static LinkedList pending;

    static {
        log = LoggerFactory.forClass(TaskQueue.class);
        pending = new LinkedList();
    }
}
