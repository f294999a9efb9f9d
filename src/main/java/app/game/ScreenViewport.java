package app.game;

/** A viewport whose world is the whole screen, one unit a pixel. */
public final class ScreenViewport extends BaseCamera {
   public ScreenViewport() {
      this(new OrthoCamera());
   }

   public ScreenViewport(CameraBase camera) {
      this.setCamera(camera);
   }

   @Override
   public void onViewportChanged(int screenWidth, int screenHeight) {
      this.setViewport(0, 0, screenWidth, screenHeight);
      this.setWorldSize(screenWidth, screenHeight);
      this.apply(true);
   }
}
