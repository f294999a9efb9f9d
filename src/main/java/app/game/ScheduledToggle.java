package app.game;

/**
 * The colour button of a tintable row in the wardrobe's shop table: the row's body slot becomes
 * the one the colour buttons paint, and the colour panel shows in place of the shop (ShowShopPanelTask
 * switches back).
 */
public final class ScheduledToggle implements Runnable {
   public final ShopTableModel table;
   public final AvatarPartSprite sprite;

   public ScheduledToggle(ShopTableModel table, AvatarPartSprite sprite) {
      this.table = table;
      this.sprite = sprite;
   }

   @Override
   public final void run() {
      WardrobeScreen screen = this.table.owner;
      screen.selectedSlot = this.sprite.part;
      screen.shopPanel.setVisible(false);
      screen.colorPanel.setVisible(true);
   }
}
