/*
 * Switches the wardrobe screen to its shop panel by showing it and hiding the color panel.
 */
package app.game;

public final class ShowShopPanelTask implements Runnable {
   public final WardrobeScreen screen;

   public ShowShopPanelTask(WardrobeScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void run() {
      this.screen.shopPanel.setVisible(true);
      this.screen.colorPanel.setVisible(false);
   }
}
