package app.game;

public final class RunScreenTask extends TimedTask
{
    public final UiRequest target;

    public RunScreenTask( final UiRequest target )
    {
        super();
        this.target = target;
    }

    @Override
    public final void run()
    {
        // Applies the request again once the timed task fires.
        this.target.apply();
    }
}
