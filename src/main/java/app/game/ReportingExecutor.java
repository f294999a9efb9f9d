/*
 * A scheduled pool with a core size of three. It rethrows the failure of each completed task to
 * the running thread's uncaught-exception handler, and it discards delayed tasks still pending at
 * shutdown.
 */
package app.game;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class ReportingExecutor extends ScheduledThreadPoolExecutor {

    public ReportingExecutor(NamedThreadFactory factory) {
        super(3, factory);
    }

    @Override
    public void shutdown() {
        // The default policy runs queued delayed tasks after shutdown; turning it off drops them
        // instead.
        setExecuteExistingDelayedTasksAfterShutdownPolicy(false);
        super.shutdown();
    }

    @Override
    public void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);
        // The cast holds because ScheduledThreadPoolExecutor wraps every task it runs in a
        // scheduled future.
        Future<?> f = (Future<?>) r;
        if (f.isDone()) {
            try {
                // On a done future, get does not block. A task's exception arrives wrapped in
                // ExecutionException and is unwrapped before it is reported; cancellation and
                // interruption are ignored.
                f.get();
            } catch (ExecutionException ex) {
                Thread t0 = Thread.currentThread();
                Thread.UncaughtExceptionHandler v = t0.getUncaughtExceptionHandler();
                v.uncaughtException(t0, ex.getCause());
            } catch (InterruptedException | CancellationException ignored) {
            }
        }
    }

}
