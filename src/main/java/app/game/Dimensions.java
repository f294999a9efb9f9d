/*
 * Plain mutable holder for an integer width and height.
 */
package app.game;

public final class Dimensions {
   public int width;
   public int height;
}
