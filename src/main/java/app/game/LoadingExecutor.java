/*
 * Wraps a fixed-size thread pool whose threads come from a DaemonThreadFactory given a name, and
 * shuts it down on dispose.
 */
package app.game;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class LoadingExecutor implements Releasable {

    public final ExecutorService executor;

    public LoadingExecutor(final int maxConcurrent) {
        // The one-argument form uses a default thread name.
        this(maxConcurrent, "AsynchExecutor-Thread");
    }

    public LoadingExecutor(final int maxConcurrent, final String name) {
        this.executor = Executors.newFixedThreadPool(maxConcurrent, new DaemonThreadFactory(name));
    }

    @Override
    public void dispose() {
        this.executor.shutdown();
        try {
            // Blocks until queued tasks finish, with no practical timeout; an interrupt is
            // rethrown as a GameRuntimeException.
            this.executor.awaitTermination(Long.MAX_VALUE, TimeUnit.SECONDS);
        } catch (final InterruptedException ex) {
            throw new GameRuntimeException("Couldn't shutdown loading thread", ex);
        }
    }
}
