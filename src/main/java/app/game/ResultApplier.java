/*
 * Closes the hud's hotkey window if one is open, saving its position in hotkeyX and hotkeyY,
 * clearing the reference and refreshing the console.
 */
package app.game;

public final class ResultApplier implements Runnable {
    @Override
    public final void run() {
        HudManager hud = HudManager.instance;
        Widget win = hud.hotkeyWindow;
        if (win != null) {
            hud.hotkeyX = win.x;
            hud.hotkeyY = win.y;
            hud.removeComponent(win);
            hud.hotkeyWindow = null;
            Console.instance.refresh();
        }
    }
}
