/*
 * Mutable holder for an integer x and y origin, with no logic of its own.
 */
package app.game;

public final class GridAnchor {
   public int originX;
   public int originY;
}
