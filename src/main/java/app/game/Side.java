/*
 * The four sides of a rectangle: top, left, bottom, right.
 */
package app.game;

public enum Side {
   TOP,
   LEFT,
   BOTTOM,
   RIGHT;
}
