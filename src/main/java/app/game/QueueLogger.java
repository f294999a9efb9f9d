/*
 * Logger2 that turns each call into an ErrorRecord and adds it to a queue instead of writing
 * output. Each level method passes a fixed number to log: 3 for info, 2 for warn, 1 for error. log
 * fills the record with the source logger, the optional Persistable context, the message, the
 * arguments and the cause.
 */
package app.game;

import java.util.Queue;

public final class QueueLogger
    implements Logger2 {

    public String name;
    public DelegatingLogger source;
    public Queue queue;

    public QueueLogger(DelegatingLogger delegatinglogger, Queue queue1)
    {
        source = delegatinglogger;
        // The name is read once at construction; getName returns that stored string afterwards.
        name = delegatinglogger.getName();
        queue = queue1;
    }

    public final String getName()
    {
        return name;
    }

    public final boolean isDebugEnabled()
    {
        // Debug is reported as enabled whatever the source logger's settings are.
        return true;
    }

    public final void info(String s)
    {
        log(3, null, s, null, null);
    }

    public final void info(String s, Object obj)
    {
        // The argument is cast to String, so a non-String obj throws ClassCastException here.
        log(3, null, s, new Object[] {
            (String)obj
        }, null);
    }

    public final void info(String s, Throwable throwable)
    {
        log(3, null, s, null, throwable);
    }

    public final void warn(String s)
    {
        log(2, null, s, null, null);
    }

    public final void warn(String s, Throwable throwable)
    {
        log(2, null, s, null, throwable);
    }

    public final void error(String s)
    {
        log(1, null, s, null, null);
    }

    public final void error(String s, Throwable throwable)
    {
        log(1, null, s, null, throwable);
    }

    public final void error(Persistable persistable, String s, Throwable throwable)
    {
        log(1, persistable, s, null, throwable);
    }

    public final void log(int i, Persistable persistable, String s, Object args[], Throwable throwable)
    {
        ErrorRecord errorrecord = new ErrorRecord();
        System.currentTimeMillis();
        errorrecord.errorCode = i;
        errorrecord.target = source;
        errorrecord.context = persistable;
        errorrecord.message = s;
        Thread.currentThread().getName();
        errorrecord.args = args;
        errorrecord.cause = throwable;
        // Records are added in call order to the queue given at construction, which the caller can
        // drain.
        queue.add(errorrecord);
    }
}
