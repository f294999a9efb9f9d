/*
 * Thread factory whose threads are daemons at normal priority, named "GUI-", then the factory's
 * pool number, "-invokeAsync-" and a per-factory count.
 */
package app.game;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class InvokeAsyncThreadFactory implements ThreadFactory {
    public static final AtomicInteger poolNumber = new AtomicInteger(1);
    public final AtomicInteger threadNumber;
    /**
     * The static counter gives each factory instance its own pool number, starting at 1.
     */
    public final String namePrefix = TextBuilders.newBuilder("GUI-").append(poolNumber.getAndIncrement()).append("-invokeAsync-").toString();

    public InvokeAsyncThreadFactory() {
        this.threadNumber = new AtomicInteger(1);
    }

    @Override
    public final Thread newThread(Runnable service) {
        Thread thread = new Thread(service, this.namePrefix + this.threadNumber.getAndIncrement());
        // Daemon threads do not keep the JVM alive, and priority 5 equals Thread.NORM_PRIORITY.
        thread.setDaemon(true);
        thread.setPriority(5);
        return thread;
    }
}
