/*
 * Runnable that calls toggleSettings() on its HudManager each time it runs.
 */
package app.game;

public final class SettingsToggleTask
    implements Runnable
{

    public final HudManager target;

    public SettingsToggleTask(HudManager guildactiongwindow)
    {
        target = guildactiongwindow;
    }

    @Override
    public final void run()
    {
        target.toggleSettings();
    }
}
