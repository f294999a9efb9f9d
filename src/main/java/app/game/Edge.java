/*
 * Placement edges; only TOP and BOTTOM are flagged vertical.
 */
package app.game;

public enum Edge {
   TOP(true),
   LEFT(false),
   RIGHT(false),
   BOTTOM(true),
   ABSOLUTE(false);

   public final boolean vertical;

   private Edge(boolean vertical) {
      this.vertical = vertical;
   }
}
