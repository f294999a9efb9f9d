/*
 * Plain mutable holder for the four edges of a rectangle.
 */
package app.game;

public final class RectBounds {

  public int left;
  public int top;
  public int right;
  public int bottom;
}
