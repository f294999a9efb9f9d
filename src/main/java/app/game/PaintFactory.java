/*
 * Creates a PreviewRenderer for a given PagePacker canvas and bounds.
 */
package app.game;

public interface PaintFactory {
   PreviewRenderer create(PagePacker canvas, Bounds bounds);
}
