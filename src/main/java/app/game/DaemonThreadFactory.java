/*
 * ThreadFactory giving every new thread the same fixed name and marking it daemon, so such threads
 * do not keep the JVM running.
 */
package app.game;

import java.util.concurrent.ThreadFactory;

public final class DaemonThreadFactory implements ThreadFactory {
    public final String threadName;

    public DaemonThreadFactory(final String threadName) {
        super();
        this.threadName = threadName;
    }

    @Override
    public final Thread newThread(final Runnable runnable) {
        Thread thread = new Thread(runnable, this.threadName);
        thread.setDaemon(true);
        return thread;
    }
}
