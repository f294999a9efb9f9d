/*
 * Keeps a base world size visible on any screen by fitting it, then extending the world along the
 * axis that would otherwise leave bars, optionally capped by a maximum size. Constructors default
 * both maxima to 0, meaning no cap, and the camera to a new OrthoCamera.
 */
package app.game;

public final class ScalingViewport extends BaseCamera {
   public float baseWidth;
   public float baseHeight;
   public float maxWidth;
   public float maxHeight;

   public ScalingViewport(float baseWidth, float baseHeight) {
      this(baseWidth, baseHeight, 0.0F, 0.0F);
   }

   public ScalingViewport(float baseWidth, float baseHeight, CameraBase camera) {
      this(baseWidth, baseHeight, 0.0F, 0.0F, camera);
   }

   public ScalingViewport(float baseWidth, float baseHeight, float maxWidth, float maxHeight) {
      this(baseWidth, baseHeight, maxWidth, maxHeight, new OrthoCamera());
   }

   public ScalingViewport(float baseWidth, float baseHeight, float maxWidth, float maxHeight, CameraBase camera) {
      this.baseWidth = baseWidth;
      this.baseHeight = baseHeight;
      this.maxWidth = maxWidth;
      this.maxHeight = maxHeight;
      this.setCamera(camera);
   }

   @Override
   public final void onViewportChanged(int screenWidth, int screenHeight) {
      boolean dirty = true;
      float width = this.baseWidth;
      float height = this.baseHeight;
      Vec2 size = ShapeFactory.FIT.create(width, height, screenWidth, screenHeight);
      int scaledWidth = Math.round(size.x);
      int scaledHeight = Math.round(size.y);
      // Example: base 800x600 on a 1600x900 screen with a fitted size of 1200x900 gives ratio 1.5
      // and extra 400*600/900 = 266.67, so the world is 1066.67 wide and the viewport fills 1600
      // pixels.
      if (scaledWidth < screenWidth) {
         float ratio = (float)scaledHeight / height;
         float extra = (float)(screenWidth - scaledWidth) * (height / (float)scaledHeight);
         if (this.maxWidth > 0.0F) {
            // With maxWidth 1000 the extra is capped at 200, adding 300 pixels for a 1500-wide
            // viewport centred with 50-pixel margins.
            extra = Math.min(extra, this.maxWidth - this.baseWidth);
         }

         width += extra;
         scaledWidth = Math.round(extra * ratio) + scaledWidth;
      } else if (scaledHeight < screenHeight) {
         float ratio = (float)scaledWidth / width;
         float extra = (float)(screenHeight - scaledHeight) * (width / (float)scaledWidth);
         if (this.maxHeight > 0.0F) {
            extra = Math.min(extra, this.maxHeight - this.baseHeight);
         }

         height += extra;
         scaledHeight = Math.round(extra * ratio) + scaledHeight;
      }

      this.worldWidth = width;
      this.worldHeight = height;
      this.setViewport((screenWidth - scaledWidth) / 2, (screenHeight - scaledHeight) / 2, scaledWidth, scaledHeight);
      this.apply(dirty);
   }
}
