package app.game;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskExecutors {
    public final ThreadPoolExecutor executor;
    public final ObjectHashMap mainQueue;
    public final ObjectHashMap connQueue;

    // Executor without a thread cap
    public TaskExecutors() {
        this(Integer.MAX_VALUE);
    }

    // Executor with a configurable maximum thread count
    // Uses a SynchronousQueue for unlimited mode, LinkedBlockingQueue for capped mode
    // Core threads time out after 60 seconds unless unlimited mode is enabled
    public TaskExecutors(int maxThreads) {
        // Integer.MAX_VALUE is the unlimited marker: zero core threads plus a SynchronousQueue, so
        // a task starts a new thread whenever none is idle.
        boolean unlimited = maxThreads == Integer.MAX_VALUE;
        this.executor = new ThreadPoolExecutor(
            unlimited ? 0 : maxThreads,
            maxThreads,
            60L,
            TimeUnit.SECONDS,
            unlimited ? new SynchronousQueue<>() : new LinkedBlockingQueue<>(),
            new NetThreadFactory()
        );
        // In capped mode core equals max and the queue is unbounded, so the pool never exceeds
        // maxThreads and idle threads still exit.
        this.executor.allowCoreThreadTimeOut(!unlimited);
        this.mainQueue = new ObjectHashMap();
        this.connQueue = new ObjectHashMap();
    }

}
