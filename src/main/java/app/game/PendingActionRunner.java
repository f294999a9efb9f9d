/*
 * Closes one HUD window for the inventory screen. In shop mode that is the secondary window;
 * otherwise it is the hotkey window.
 */
package app.game;

public final class PendingActionRunner implements Runnable {
    public final InventoryScreen screen;

    public PendingActionRunner(InventoryScreen inventoryScreen) {
        this.screen = inventoryScreen;
    }

    @Override
    public void run() {
        if (this.screen.shopMode) {
            HudManager hudManager = this.screen.owner;
            // Nothing happens when the window is already gone, so running this twice has no effect
            // the second time.
            if (hudManager.secondaryWindow != null) {
                hudManager.removeComponent(hudManager.secondaryWindow);
                hudManager.secondaryWindow = null;
                Console.instance.refresh();
            }
        } else {
            HudManager hudManager2 = this.screen.owner;
            Widget widget = hudManager2.hotkeyWindow;
            if (widget != null) {
                // The hotkey window's position is saved on the HUD before removal, so it stays
                // available after the widget is discarded.
                hudManager2.hotkeyX = widget.x;
                hudManager2.hotkeyY = widget.y;
                hudManager2.removeComponent(widget);
                hudManager2.hotkeyWindow = null;
                // The console is refreshed only when a window was actually removed.
                Console.instance.refresh();
            }
        }
    }

}
