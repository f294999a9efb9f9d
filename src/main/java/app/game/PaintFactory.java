package app.game;

public interface PaintFactory {
   /**
    * Builds the preview renderer for the given canvas and bounds.
    */
   PreviewRenderer create(Canvas canvas, Bounds bounds);
}
