package app.game;

/**
 * How a source size is fitted into a target size. create returns the fitted size in the shared
 * vector lines, so each call overwrites the last result.
 */
public abstract class ShapeFactory {
   public static final Vec2 lines = new Vec2();

   /** Keeps the aspect ratio and makes the source as large as fits inside the target. */
   public static final ShapeFactory FIT = new ShapeFactory() {
      @Override
      public Vec2 create(float sourceWidth, float sourceHeight, float targetWidth, float targetHeight) {
         float scale = targetHeight / targetWidth > sourceHeight / sourceWidth ? targetWidth / sourceWidth : targetHeight / sourceHeight;
         lines.x = sourceWidth * scale;
         lines.y = sourceHeight * scale;
         return lines;
      }
   };

   /** Takes the target size, whatever the source's aspect ratio. */
   public static final ShapeFactory grid = new ShapeFactory() {
      @Override
      public Vec2 create(float sourceWidth, float sourceHeight, float targetWidth, float targetHeight) {
         lines.x = targetWidth;
         lines.y = targetHeight;
         return lines;
      }
   };

   public abstract Vec2 create(float sourceWidth, float sourceHeight, float targetWidth, float targetHeight);
}
