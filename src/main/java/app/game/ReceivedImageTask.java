package app.game;

import com.badlogic.gdx.graphics.Texture;

/**
 * A picture the server sent in chunks (ChunkedMessage): the HUD's picture check (ConfirmDialog5,
 * HudManager.confirmDialog), the picture with a field for the text it shows and the byte the
 * record came with (its channel) in the dialog's message. A new picture replaces the one open.
 */
public final class ReceivedImageTask implements Runnable {

   public final HudManager hud;
   public final Bitmap image;
   public final byte channel;

   public ReceivedImageTask(HudManager hud, Bitmap image, byte channel) {
      this.hud = hud;
      this.image = image;
      this.channel = channel;
   }

   @Override
   public final void run() {
      ConfirmDialog5 previous = this.hud.confirmDialog;
      if (previous != null) {
         this.hud.removeComponent(previous);
         previous.dispose();
      }
      // No picture (0xfb type 3): the check is over and none replaces it.
      if (this.image == null) {
         this.hud.confirmDialog = null;
         return;
      }
      Texture texture = new Texture(this.image);
      this.image.dispose();
      ConfirmDialog5 dialog = this.hud.confirmDialog = new ConfirmDialog5(texture, this.channel);
      this.hud.addComponent(dialog);
      dialog.pack();
      dialog.setPosition(Game2.gameClient.screenWidth() / 2 - dialog.width / 2, Game2.gameClient.screenHeight() / 2 - dialog.height / 2);
   }
}
