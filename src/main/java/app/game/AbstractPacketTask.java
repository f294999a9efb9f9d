/*
 * Runs a packet's apply step as a task and catches any Throwable it throws, logging it as a
 * warning together with the session and the packet instead of letting it escape run.
 */
package app.game;

public abstract class AbstractPacketTask extends ObjectReader implements Cloneable
{
    public static final Logger2 LOG = LoggerFactory.getLogger(AbstractPacketTask.class);

    public AbstractPacketTask(int size)
    {
        super(size);
    }

    @Override
    public final void run()
    {
        try
        {
            this.apply();
        }
        catch (Throwable e)
        {
            LOG.warn(TextBuilders.newBuilder("error handling ls (").append(this.session).append(") message ").append(this).toString(), e);
        }
    }
}
