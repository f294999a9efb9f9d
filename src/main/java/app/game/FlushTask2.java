package app.game;

public final class FlushTask2
    implements Runnable
{

    public final HudManager target;

    public FlushTask2(HudManager guildactiongwindow)
    {
        target = guildactiongwindow;
    }

    @Override
    public final void run()
    {
        // Runnable adapter that toggles the target's settings.
        target.toggleSettings();
    }
}
