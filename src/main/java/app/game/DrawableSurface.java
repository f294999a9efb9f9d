/*
 * Handler that can wrap a widget and draw a frame in a given rectangle.
 */
package app.game;

public interface DrawableSurface extends Handler2 {
  Widget decorate(Widget widget);

  void drawFrame(Widget widget, int x, int y, int width, int height);
}
