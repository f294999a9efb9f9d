/*
 * Mutable integer rectangle whose toString prints left, top, right and bottom under the labels x0,
 * y0, x1 and y1, e.g. Rect[x0=1, y0=2, x1=3, y1=4].
 */
package app.game;

public class Rect {
   public int left;
   public int top;
   public int right;
   public int bottom;

   @Override
   public final String toString() {
      return TextBuilders.newBuilder("Rect[x0=")
         .append(this.left)
         .append(", y0=")
         .append(this.top)
         .append(", x1=")
         .append(this.right)
         .append(", y1=")
         .append(this.bottom)
         .append(']')
         .toString();
   }
}
