/*
 * Tiles a time-scrolled texture over the camera view. Its opacity steps toward full while
 * fadingOut is false and toward zero while it is true. reset seeds alpha from visible, and render
 * steps alpha, skips drawing below 1, or draws and then restores the white tint.
 */
package app.game;

import com.badlogic.gdx.graphics.Color;

import com.badlogic.gdx.graphics.Texture;

/**
 * Implementation of a fading overlay effect.
 */

 public final class FadeOverlay2 extends OverlayBase {
  public int alpha = 0;

  /**
   * Timestamp of the last alpha update.
   */
  public long lastTick = FrameClock.getFrameTime();

  public FadeOverlay2(MapWeather stage, boolean visible) {
    super(stage, visible);
  }

  @Override
  public final void reset() {
    alpha = visible ? 255 : 0;
  }

  @Override
  public final void render(final FlippedBatch spriteBatch) {
    final long now;
    // Alpha moves by 20 at most once per interval longer than 30 clock units, whatever the frame
    // rate. Fading out from 255, thirteen steps reach -5 and drawing stops.
    if (this.lastTick + 30L < (now = FrameClock.frameTime)) {
          this.lastTick = now;
          if (this.fadingOut) {
              if (this.alpha > 0) {
                  this.alpha -= 20;
              }
          }
          else if (this.alpha < 255) {
              this.alpha += 20;
          }
      }
      if (this.alpha < 1) {
          return;
      }
      final BoundingBox bounds = Game2.gameClient.camera.getViewBounds();
      Vector3 vec;
      final long time;
      // Snapping to a 64 grid and then subtracting a time phase scrolls the tiles. With min.x 130
      // at time 1000, this gives 128 - 58 = 70.
      final int x = (int)(vec = bounds.min).x / 64 * 64 - (int)((time = FrameClock.frameTime) / 4L % 64L);
      final int y = (int)vec.y / 64 * 64 - 64 - (int)(time / 25L % 64L);
      final Texture gdxTexture = UiIconAtlas.getInstance().headFrames.getTexture();
      spriteBatch.setColor(Color.WHITE.cpy().mul(1.0f, 1.0f, 1.0f, this.alpha / 255.0f));
      gdxTexture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
      spriteBatch.drawStrip(gdxTexture, (float) x, (float) y, 0, 0, (int)(vec = bounds.dimensions).x + 512, (int)vec.y + 512);
      spriteBatch.setColor(Color.WHITE);
  }
}
