package app.game;

import java.util.ArrayList;

public abstract class ZoomUtil {
  public static final float[] ZOOM_LEVELS = new float[]{1.0F, 1.25F, 1.5F, 1.75F, 2.0F};

  /**
   * Returns zooms in ascending order, and 1.0 is always included. For 1280x720 the result is [1.0,
   * 1.25], because 720 / 1.5 = 480.
   */
  public static ArrayList getUsableZooms(int width, int height) {
    ArrayList zooms = new ArrayList();
    float[] levels = ZOOM_LEVELS;
    // count must not exceed ZOOM_LEVELS.length.
    int count = 5;

    for (int i = 0; i < count; ++i) {
      float zoom;
      // a zoom other than 1 is only offered if the scaled screen stays above 500 in both dimensions
      boolean usable = MathUtil3.isEqual(zoom = levels[i], 1.0F)
          || (int) ((float) width / zoom) > 500 && (int) ((float) height / zoom) > 500;
      if (usable) {
        zooms.add(zoom);
      }
    }

    return zooms;
  }
}
