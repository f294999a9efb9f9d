package app.game;

public final class RunScreenTask extends TimedTask
{
    public final ObjectUpdatePacket target;

    public RunScreenTask( final ObjectUpdatePacket target )
    {
        super();
        this.target = target;
    }

    @Override
    public final void run()
    {
        // Only forwards to dispatch once the timed task fires.
        this.target.dispatch();
    }
}
