package app.game;

import com.badlogic.gdx.graphics.Texture;

/**
 * Shows an image that the server sent in chunks (ChunkedMessage) on the HUD, centred; a click
 * closes it.
 */
public final class ReceivedImageTask implements Runnable {

   public final HudManager hud;
   public final Bitmap image;
   // The tree does not say what the channel selects; every channel is shown the same way.
   public final byte channel;

   public ReceivedImageTask(HudManager hud, Bitmap image, byte channel) {
      this.hud = hud;
      this.image = image;
      this.channel = channel;
   }

   @Override
   public final void run() {
      final Texture texture = new Texture(this.image);
      this.image.dispose();
      final SizedButton view = new SizedButton("", texture.getWidth(), texture.getHeight());
      view.getContent().setTexture(texture);
      view.setClickListener(() -> {
         this.hud.removeComponent(view);
         texture.dispose();
      });
      this.hud.addComponent(view);
      view.setPosition(Game2.nullLogger.screenWidth() / 2 - texture.getWidth() / 2, Game2.nullLogger.screenHeight() / 2 - texture.getHeight() / 2);
   }
}
