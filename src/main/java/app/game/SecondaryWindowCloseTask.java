/*
 * Closes the HUD's secondary window if one is open, clearing the reference and flushing the
 * console.
 */
package app.game;

public final class SecondaryWindowCloseTask implements Runnable {
   @Override
   public void run() {
      HudManager hud = HudManager.instance;
      InventoryScreen temp = hud.secondaryWindow;
      if (temp != null) {
         hud.removeComponent(temp);
         hud.secondaryWindow = null;
         Console.instance.flush();
      }
   }
}
