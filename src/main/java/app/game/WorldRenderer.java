package app.game;

import com.badlogic.gdx.graphics.Texture;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * The UI root of the game client: holds the console (the root panel), takes the input that the
 * client's input processors hand it, and draws each frame in the UI camera.
 */
public final class WorldRenderer extends InputEvent2 {
   public final GameClient client;
   public final OrthoCamera camera;

   public WorldRenderer(GameClient client, Console console, CanvasState canvasState, KeyNameResolver keys, CompositeInputProcessor input, OrthoCamera camera) {
      this.client = client;
      this.camera = camera;
      this.context = canvasState;
      try {
         this.themes = ThemeSet.load(new File("data/ui/skin.properties"), canvasState);
      } catch (IOException e) {
         throw new UncheckedIOException(e);
      }
      keys.inputState = this;
      input.addProcessor(this.inputProcessor);
      this.addChild(console);
      this.setSize((int) canvasState.context.worldWidth, (int) canvasState.context.worldHeight);
      this.layoutChild(console);
   }

   /** The console (the desktop) fills the GUI. */
   @Override
   public void layoutChildren() {
      super.layoutChildren();
      this.layoutChild(this.getChild(0));
   }

   /** Draws part of a texture with the UI painter's batch (SpriteBatch.drawRegion). */
   public final void drawTextureRect(Texture texture, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation, int srcX, int srcY, int srcWidth, int srcHeight, boolean flipY) {
      ((CanvasState) this.context).batch.drawRegion(texture, x, y, originX, originY, width, height, scaleX, scaleY, rotation, srcX, srcY, srcWidth, srcHeight, flipY);
   }

   /** Draws a region stretched to the given size with the UI painter's batch. */
   public final void drawRegion(TextureRegion region, int x, int y, int width, int height) {
      ((CanvasState) this.context).batch.draw(region, x, y, width, height);
   }
}
