/*
 * Holds four final TextMode references, one for each edge (top, left, right and bottom), set once
 * in the constructor.
 */
package app.game;

public final class EdgeSet {
   public final TextMode topEdge;

   public final TextMode leftEdge;

   public final TextMode rightEdge;
   public final TextMode bottomEdge;

   public EdgeSet(TextMode top, TextMode left, TextMode right, TextMode bottom) {
      this.topEdge = top;
      this.leftEdge = left;
      this.rightEdge = right;
      this.bottomEdge = bottom;
   }
}
