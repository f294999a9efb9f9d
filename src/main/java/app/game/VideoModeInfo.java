package app.game;

/**
 * A video mode of a GLFW monitor; monitor is the monitor's GLFW handle.
 */
public final class VideoModeInfo extends DisplayMode2 {
   public final long monitor;

   public VideoModeInfo(long monitor, int width, int height, int refreshRate, int bitsPerPixel) {
      super(width, height, refreshRate, bitsPerPixel);
      this.monitor = monitor;
   }
}
