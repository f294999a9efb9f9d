/*
 * Hands out one named logger per name, created on first request. Every logger feeds a single
 * shared queue.
 */
package app.game;

import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;

public final class LoggerRegistry implements LoggerProvider {
    public final HashMap loggers = new HashMap();
    public final LinkedBlockingQueue logQueue = new LinkedBlockingQueue();
    public boolean debug = false;

    /**
     * Synchronized so that two first requests for the same name cannot create two loggers.
     */
    public final synchronized Logger2 getLogger(String name) {
        DelegatingLogger logger;
        if ((logger = (DelegatingLogger) loggers.get(name)) == null) {
            // The debug flag is read when the logger is created, so changing it later affects only
            // loggers created afterwards.
            logger = new DelegatingLogger(name, logQueue, debug);
            loggers.put(name, logger);
        }
        return logger;
    }
}
