/*
 * Draws a repeating texture over the camera view that drifts left over time and fades toward alpha
 * 180, or toward 0 while fadingOut is set. The alpha changes by 10 at most once every 30 ms, and
 * reset jumps straight to the target for the current visibility.
 */
package app.game;

import com.badlogic.gdx.graphics.Color;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureWrap;

public final class ScrollBackground extends OverlayBase {
   public long lastTickTime;
   public int fadeAlpha;

   public ScrollBackground(MapWeather stage, boolean visible) {
      super(stage, visible);
      this.lastTickTime = FrameClock.getFrameTime();
      this.fadeAlpha = 0;
   }

   @Override
   public final void reset() {
      int alpha;
      if (this.visible) {
         alpha = 180;
      } else {
         alpha = 0;
      }

      this.fadeAlpha = alpha;
   }

   @Override
   public final void render(FlippedBatch batch) {
      long now;
      // The step is tied to frame time, not to frame count, so fade speed does not depend on frame
      // rate.
      if (this.lastTickTime + 30L < (now = FrameClock.frameTime)) {
         this.lastTickTime = now;
         if (this.fadingOut) {
            if (this.fadeAlpha > 0) {
               this.fadeAlpha -= 10;
            }
         } else if (this.fadeAlpha < 180) {
            this.fadeAlpha += 10;
         }
      }

      // Skips drawing entirely once fully transparent.
      if (this.fadeAlpha < 1) {
         return;
      }

      BoundingBox bounds = Game2.gameClient.camera.getViewBounds();
      Vector3 origin = bounds.min;
      byte step = 64;
      // Snap to the 64-pixel tile grid and scroll horizontally over time.
      int x = ((int)origin.x / step * step - step - (int)(FrameClock.frameTime / 60L % 64L));
      // Example: origin.x 130 snaps to 128, minus 64 gives 64, then the scroll subtracts 0 to 63,
      // moving 1 pixel every 60 ms and wrapping after 64.
      int y = (int)origin.y / step * step - step;
      Texture texture = UiIconAtlas.getInstance().bodyFrames.getTexture();
      batch.setColor(Color.WHITE.cpy().mul(1.0F, 1.0F, 1.0F, (float)this.fadeAlpha / 255.0F));
      texture.setWrap(TextureWrap.Repeat, TextureWrap.Repeat);
      float drawX = (float)x;
      float drawY = (float)y;
      Vector3 size = bounds.dimensions;
      int width = (int)size.x;
      int height = (int)size.y;
      // The extra 512 pixels cover the shift of up to about 190 pixels that the snapping and
      // scrolling push left and up.
      batch.drawStrip(texture, drawX, drawY, 0, 0, width + 512, height + 512);
      // Resets the tint so later draws on this batch are not faded.
      batch.setColor(Color.WHITE);
   }
}
