/*
 * Runnable that calls toggleMenu(true) on the shared HudManager instance.
 */
package app.game;

public final class AudioEnableTask implements Runnable
{
    @Override
    public final void run() {
        HudManager.instance.toggleMenu(true);
    }
}
