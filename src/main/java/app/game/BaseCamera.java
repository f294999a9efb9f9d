package app.game;

/**
 * Maps a world of worldWidth x worldHeight units onto a screen rectangle (viewportX/Y/Width/Height,
 * in pixels from the bottom left) and keeps its camera matching; subclasses choose the sizes in
 * onViewportChanged.
 */
public abstract class BaseCamera {
   public CameraBase camera;
   public float worldWidth;
   public float worldHeight;
   public int viewportX;
   public int viewportY;
   public int viewportWidth;
   public int viewportHeight;
   private final Vector3 tmp = new Vector3();

   /** Fits the viewport to a screen of this size and applies it. */
   public abstract void onViewportChanged(int screenWidth, int screenHeight);

   public final void setCamera(CameraBase camera) {
      this.camera = camera;
   }

   public final void setWorldSize(float worldWidth, float worldHeight) {
      this.worldWidth = worldWidth;
      this.worldHeight = worldHeight;
   }

   public final void setViewport(int x, int y, int width, int height) {
      this.viewportX = x;
      this.viewportY = y;
      this.viewportWidth = width;
      this.viewportHeight = height;
   }

   /** Sets the GL viewport to the screen rectangle and the camera to the world size. */
   public final void apply(boolean centerCamera) {
      ViewportRenderer.drawScaled(this.viewportX, this.viewportY, this.viewportWidth, this.viewportHeight);
      this.camera.zoom = this.worldWidth;
      this.camera.pan = this.worldHeight;
      if (centerCamera) {
         this.camera.position.set(this.worldWidth / 2.0F, this.worldHeight / 2.0F, 0.0F);
      }
      this.camera.update();
   }

   /** Turns screen coordinates (y down) into world coordinates, in place. */
   public final Vec2 unproject(Vec2 screenCoords) {
      this.tmp.set(screenCoords.x, screenCoords.y, 1.0F);
      this.camera.unproject(this.tmp, this.viewportX, this.viewportY, this.viewportWidth, this.viewportHeight);
      screenCoords.x = this.tmp.x;
      screenCoords.y = this.tmp.y;
      return screenCoords;
   }
}
