package app.game;

/**
 * The rental window's confirm button: sends the code with the items indexes of the filled cells,
 * then closes the window (ByteTask is the cancel button's counterpart).
 */
public final class LeftButtonListener implements Runnable {
   public final RentalWindow window;
   public final byte code;
   public final HudManager target;

   public LeftButtonListener(RentalWindow window, byte code, HudManager target) {
      this.window = window;
      this.code = code;
      this.target = target;
   }

   @Override
   public final void run() {
      Game2.session.sendBulk(this.code, this.window.slotIndexes);
      HudManager hud;
      RentalWindow window;
      if((window = (hud = this.target).minimap) != null) {
         hud.removeComponent(window);
         hud.minimap = null;
      }

   }
}
