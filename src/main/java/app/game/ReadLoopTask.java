package app.game;

import java.nio.ByteBuffer;

public abstract class ReadLoopTask extends ObjectReader implements Cloneable {

    public static final Logger2 LOG = LoggerFactory.getLogger(ReadLoopTask.class);

    public ReadLoopTask(ZlibSession session, ByteBuffer buffer) {
        super(buffer, 0);
        this.attach(session);
    }

    @Override
    public final void run() {
        // Any Throwable from apply is logged with this task's toString and goes no further.
        try {
            this.apply();
        } catch (Throwable e) {
            LOG.warn(this.toString(), e);
        }
    }

    /**
     * Empty by default; subclasses may override.
     */
    public void onComplete() {
    }

}
