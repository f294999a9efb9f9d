/*
 * Creates daemon threads named NetThread0, NetThread1 and so on for network work.
 */
package app.game;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NetThreadFactory implements ThreadFactory
{
    public AtomicInteger threadCount;

    public NetThreadFactory() {
        this.threadCount = new AtomicInteger();
    }

    @Override
    public Thread newThread(Runnable r) {
        // The shared atomic counter makes each name unique across threads that call this factory
        // concurrently.
        Thread t = new Thread(r, TextBuilders.newBuilder("NetThread").append(threadCount.getAndIncrement()).toString());
        // Daemon threads do not keep the JVM running after the other threads end.
        t.setDaemon(true);
        return t;
    }
}
