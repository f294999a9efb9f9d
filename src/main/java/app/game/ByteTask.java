/*
 * Sends this task's code with a zero second byte through the game session, then, if the target HUD
 * has a minimap window open, removes it and clears the field.
 */
package app.game;

public final class ByteTask implements Runnable {
   public final byte code;
   public final HudManager target;

   public ByteTask(byte code, HudManager target) {
      this.code = code;
      this.target = target;
   }

   @Override
   public final void run() {
      Game2.session.sendCommand(this.code, (byte)0);
      HudManager hud;
      RentalWindow window;
      if((window = (hud = this.target).minimap) != null) {
         hud.removeComponent(window);
         hud.minimap = null;
      }

   }
}
