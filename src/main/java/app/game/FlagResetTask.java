/*
 * Runs on demand to hide the shared HUD menu and then show its confirm prompt.
 */
package app.game;

public final class FlagResetTask implements Runnable
{
    public final ChannelWidget widget;
    
    public FlagResetTask(final ChannelWidget widget) {
        this.widget = widget;
    }
    
    @Override
    public final void run() {
        HudManager.instance.toggleMenu(false);
        HudManager.instance.toggleConfirm(true);
    }
}
