package app.game;

/**
 * ShapeFactory that scales {@code (cx, cy)} proportionally so that the height
 * becomes {@code len}, preserving aspect ratio.
 */
public final class AspectScaler extends ShapeFactory {
   @Override
   public final Vec2 create(final float cx, final float cy, final float angle, final float len) {
      // If cy is 0, the scale is Infinity or NaN. The returned vector is the shared static one, so
      // the next call overwrites it.
      final float scale = len / cy;
      final Vec2 result = ShapeFactory.lines;
      result.x = cx * scale;
      result.y = cy * scale;
      return result;
   }
}
