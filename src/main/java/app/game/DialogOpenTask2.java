/*
 * Runnable that opens a chat overlay on the HUD. If an overlay is already set, it does not open a
 * second one and instead sends the BUSY result code for this type to the session.
 */
package app.game;

public final class DialogOpenTask2 implements Runnable {
   public final byte type;
   public final String text;
   public final HudManager target;

   public DialogOpenTask2(HudManager target, byte type, String text) {
      this.target = target;
      this.type = type;
      this.text = text;
   }

   @Override public final void run() {
      if (this.target.chatOverlay != null) {
         Game2.session.sendCommand(this.type, ResultCode.BUSY.code);
      } else {
         this.target.chatOverlay = new LocalizedException(this.target, this.type, this.text);
         this.target.addComponent(this.target.chatOverlay);
      }
   }
}
